package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.MobAdManager;

/**
 * Stand-in for the OPPO ad SDK (stubs/): the part its ads share, not the SDK's code. A load fails
 * while the SDK is not started or the placement id is empty, and succeeds otherwise. Callbacks
 * come on the main looper, and none after destroyAd.
 */
abstract class StubAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    final Context mContext;
    final String mPosId;
    private boolean mDestroyed;

    StubAd(Context context, String posId) {
        mContext = context;
        mPosId = posId;
    }

    void post(final Runnable callback) {
        mHandler.post(() -> {
            if (!mDestroyed) callback.run();
        });
    }

    void load() {
        post(() -> {
            if (!MobAdManager.getInstance().isInited()) {
                onFailed(-1, "SDK not initialised");
            } else if (TextUtils.isEmpty(mPosId)) {
                onFailed(-2, "empty placement id");
            } else {
                onLoaded();
            }
        });
    }

    abstract void onLoaded();

    abstract void onFailed(int code, String msg);

    public void destroyAd() {
        mDestroyed = true;
    }
}
