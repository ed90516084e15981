package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for the OPPO ad SDK's interstitial (stubs/): showAd puts the ad's view (see ViewAd) in
 * a dialog, which its close mark dismisses.
 */
public class InterstitialAd extends ViewAd {
    private Dialog mDialog;

    public InterstitialAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void showAd() {
        post(() -> {
            mDialog = new Dialog(mContext);
            mDialog.setContentView(getAdView());
            mDialog.show();
        });
    }

    @Override
    void close() {
        mDialog.dismiss();
        super.close();
    }
}
