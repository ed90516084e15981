package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

/**
 * Stand-in for the OPPO ad SDK's banner (stubs/): see ViewAd.
 */
public class BannerAd extends ViewAd {
    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
    }
}
