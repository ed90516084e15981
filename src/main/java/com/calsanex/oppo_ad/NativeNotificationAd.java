package com.calsanex.oppo_ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 原生通知: a native ad for adConfig.nativenotification across the top of the activity's
 * content. The caller keeps no reference, so all starts here; the ad's close removes it.
 */
public class NativeNotificationAd extends LittleNativeAd {

    public NativeNotificationAd(Activity activity) {
        super(activity, "nativenotification", 0, 0);
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        loadAd(OPPOAdHeloer.adConfig.nativenotification);
    }
}
