package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Stand-in for the OPPO ad SDK's reward video (stubs/): no video is played. Once loaded it is
 * ready; showAd plays it through: play start, reward, complete, close.
 */
public class RewardVideoAd extends StubAd {
    private final IRewardVideoAdListener mListener;
    private boolean mReady;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(context, posId);
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        load();
    }

    @Override
    void onLoaded() {
        mReady = true;
        mListener.onAdSuccess();
    }

    @Override
    void onFailed(int code, String msg) {
        mListener.onAdFailed(code, msg);
    }

    public boolean isReady() {
        return mReady;
    }

    /** Scene 1: the reward comes when the video has played. */
    public int getRewardScene() {
        return 1;
    }

    public void showAd() {
        mReady = false;
        post(() -> {
            mListener.onVideoPlayStart();
            mListener.onReward();
            mListener.onVideoPlayComplete();
            mListener.onVideoPlayClose(0);
        });
    }
}
