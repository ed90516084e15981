package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the OPPO ad SDK's splash (stubs/): it draws nothing. Created, it loads; once loaded
 * it is shown, then dismissed.
 */
public class SplashAd extends StubAd {
    private final ISplashAdListener mListener;

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(activity, posId);
        mListener = listener;
        load();
    }

    @Override
    void onLoaded() {
        mListener.onAdShow();
        post(mListener::onAdDismissed);
    }

    @Override
    void onFailed(int code, String msg) {
        mListener.onAdFailed(code, msg);
    }
}
