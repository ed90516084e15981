package com.heytap.msp.mobad.api;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the OPPO ad SDK's manager (stubs/), not the SDK: it records whether the SDK is
 * started, so that ads load after init with an app id and fail before it or after exit.
 */
public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private String mAppId;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        mAppId = appId;
    }

    public void exit(Context context) {
        mAppId = null;
    }

    public boolean isInited() {
        return !TextUtils.isEmpty(mAppId);
    }
}
