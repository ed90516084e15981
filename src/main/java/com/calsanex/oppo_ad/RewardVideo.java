/*
 * Runs one reward-video flow at a time through static state. showVideoAd stores the activity
 * weakly along with the result callback, destroys any previous ad, and loads a new one with a 5000
 * ms fetch timeout. On a successful load, the shared listener picks a tip by reward scene and
 * shows a dialog; Play calls playVideo and Cancel reports 0. A two-argument load failure also
 * reports 0, and onReward reports 1, always through whichever callback the latest showVideoAd
 * stored.
 */
package com.calsanex.oppo_ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.calsanex.oppo_ad.util.BehaviorAnalysis;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RewardVideo {

    static WeakReference<Activity> mWeakReference ;
    /**
     * Shared by every ad instance because the listener is static; each showVideoAd call replaces
     * it.
     */
    private static    RewardVideoAdCall  mRewardVideoAdCall;
    private static RewardVideoAd mRewardVideoAd;
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取奖励";
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取奖励";
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取奖励";
    private static String mRewardTips;

    static void showVideoAd(final Activity activity, String rewardVideoId, RewardVideoAdCall rewardVideoAdCall) {
        Log.d("OPPOAD", "激励视频 showVideoAd: ");
        mWeakReference=new WeakReference<>(activity);
        mRewardVideoAdCall = rewardVideoAdCall;

        // The previous ad is destroyed first, so only one instance sits behind the shared
        // listener.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
            mRewardVideoAd = null;
        }
        // Assigned before loadAd because onAdSuccess and playVideo read this field.
        mRewardVideoAd = new RewardVideoAd(activity, rewardVideoId, mListener);
        RewardVideoAdParams adParams = new RewardVideoAdParams.Builder()
                // 设置本次拉取广告的超时时间 ： 单位：毫秒
                .setFetchTimeout(5000L)
                .build();
        // 加载激励视频
        mRewardVideoAd.loadAd(adParams);
    }

    static void playVideo() {
        // When the ad is not ready, nothing is shown.
        if (mRewardVideoAd.isReady()) {
            // 展示广告
            mRewardVideoAd.showAd();
        }
    }

    private static IRewardVideoAdListener mListener = new IRewardVideoAdListener() {
        /**
         * 广告数据请求成功回调
         */
        @Override
        public void onAdSuccess() {
            int rewardScene = mRewardVideoAd.getRewardScene();
            switch (rewardScene) {
                case 1:
                    // 看视频获取奖励
                    mRewardTips = REWARD_SCENE_PLAY_COMPLETE_TIPS;
                    break;
                case 2:
                    // 安装完成获取奖励
                    mRewardTips = REWARD_SCENE_INSTALL_COMPLETE_TIPS;
                    break;
                case 3:
                    // 安装完成点击打开获取奖励
                    mRewardTips = REWARD_SCENE_LAUNCH_APP_TIPS;
                    break;
                // An unknown scene leaves mRewardTips unchanged, so the dialog reuses the previous
                // tip, or null if none was set before.
                default:
                    break;
            }
            // With no live activity no dialog is shown, and the flow stops here without calling
            // the result callback.
            if (mWeakReference.get() == null|| mWeakReference.get().isFinishing()){
                return;
            }

            // Non-cancelable, so the dialog closes only through one of its two buttons, and each
            // button leads to a different outcome.
            new AlertDialog.Builder(mWeakReference.get()).setCancelable(false).setTitle("获取奖励提示").setMessage(mRewardTips).setPositiveButton("播放", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    playVideo();
                    dialog.dismiss(); //关闭dialog

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mRewardVideoAdCall.onResult(0);
                    dialog.dismiss(); //关闭dialog

                }
            }).create().show();
        }

        /**
         * 广告数据请求失败回调
         */
        @Override
        public void onAdFailed(String msg) {
            // This overload only logs; the caller receives 0 only from the two-argument overload
            // below.
            Log.e("OPPOAD", "激励视频 onAdFailed: " + msg);
        }

        @Override
        public void onAdFailed(int code, String msg) {
            // Failure is logged, toasted, sent to analytics and reported to the caller as 0.
            String s = "激励视频 onAdFailed: " + msg + " code:" + code;
            Log.e("OPPOAD", s);
            OPPOAdHeloer.showToast(s);
            HashMap<String,Object> map=new HashMap<>();
            map.put("errcode",code);
            map.put("errmsg",msg);
            BehaviorAnalysis.onAdShowEnd("激励视频", "oppo", "", "错误",map );
            mRewardVideoAdCall.onResult(0);
        }

        /**
         * 广告点击回调
         */
        @Override
        public void onAdClick(long l) {
            Log.d("OPPOAD", "激励视频 onAdClick: ");
            BehaviorAnalysis.onAdButtonClick("激励视频", "oppo", "", null);
        }

        /**
         * 视频播放开始
         */
        @Override
        public void onVideoPlayStart() {
            // The show event is recorded when playback starts, not when the load succeeds.
            BehaviorAnalysis.onAdShow("激励视频", "oppo", "", null);
            Log.d("OPPOAD", "RewardVideo onVideoPlayStart: ");
        }

        /**
         * 视频播放结束
         */
        @Override
        public void onVideoPlayComplete() {
            Log.d("OPPOAD", "激励视频 onVideoPlayComplete: ");
        }


        /**
         * 视频播放错误回调
         */
        @Override
        public void onVideoPlayError(String msg) {
            Log.e("OPPOAD", "激励视频 onVideoPlayError: " + msg);
        }

        /**
         * 广告播放关闭回调
         */
        @Override
        public void onVideoPlayClose(long l) {
            Log.d("OPPOAD", "激励视频 onVideoPlayClose: " + l);
            // Closing records only the end event; the reward result arrives separately through
            // onReward.
            BehaviorAnalysis.onAdShowEnd("激励视频", "oppo", "", "关闭",null);
        }

        /**
         * 广告落地页打开回调
         */
        @Override
        public void onLandingPageOpen() {
            Log.d("OPPOAD", "激励视频 onLandingPageOpen: ");

        }

        @Override
        public void onLandingPageClose() {
            Log.d("OPPOAD", "激励视频 onLandingPageClose: ");
        }

        @Override
        public void onReward(Object... objects) {
            Log.d("OPPOAD", "激励视频 onReward: ");
            mRewardVideoAdCall.onResult(1);
        }
    };
}
