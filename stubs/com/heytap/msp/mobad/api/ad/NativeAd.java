package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

/**
 * Stand-in for the OPPO ad SDK's native ad (stubs/): see ViewAd.
 */
public class NativeAd extends ViewAd {
    public NativeAd(Activity activity, String posId) {
        super(activity, posId);
    }
}
