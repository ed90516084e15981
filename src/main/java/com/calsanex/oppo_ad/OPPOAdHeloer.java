/*
 * Static facade over the ad SDK. init keeps a weak context and starts MobAdManager, and initConfig
 * swaps the whole placement config that the splash, reward and native paths read. Each show call
 * posts its work to the activity's UI thread with runOnUiThread. Reward video picks its placement
 * from the current screen orientation and reports back through a dsbridge CompletionHandler. Small
 * native ads live in a static list keyed by getOnlyId: createNaviteAd must run first, and then
 * load, update, the callback setters, show, hide and destroy look the ad up by id and return
 * silently when it is absent.
 */
package com.calsanex.oppo_ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.heytap.msp.mobad.api.MobAdManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import wendu.dsbridge.CompletionHandler;

public class OPPOAdHeloer {

    /**
     * Starts as a default-constructed OPPOAdConfig, so reads before initConfig see its default
     * fields; initConfig replaces the object rather than changing its fields.
     */
    public static OPPOAdConfig adConfig = new OPPOAdConfig();

    /**
     * Held weakly so this static helper does not keep the init context alive; showToast is its
     * only reader here.
     */
    private static WeakReference<Context> mWeakReference;


    public static void destory(Context context) {
        // Tells the SDK to exit; nothing here clears adConfig, the native ad list or the stored
        // context.
        MobAdManager.getInstance().exit(context);
    }

    public static void init(final Context context, String oppoappid) {
        // Never cleared, only replaced by the next init call.
        mWeakReference = new WeakReference<>(context);
        MobAdManager.getInstance().init(context, oppoappid);
    }

    public static void initConfig(String splash, String splashLand,
                                  String rewardvideo, String rewardvideo_land,
                                  String interstitial,
                                  String banner,
                                  String nativeright,
                                  String nativenotification) {
        // The arguments are positional and all eight are Strings, so a change in order here
        // compiles without error but maps placements to the wrong fields.
        adConfig = new OPPOAdConfig(splash, splashLand,
                rewardvideo, rewardvideo_land,
                interstitial,
                banner,
                nativeright,
                nativenotification
        );
    }

    /**
     * The placement is chosen when the runnable runs on the UI thread, using the orientation at
     * that moment. The caller gets "1" when the reward is earned and "0" when the prompt is
     * cancelled or the load fails.
     */
    public static void showRewardVideoAd(final Activity activity, final CompletionHandler<String> call) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String rewardvideo = adConfig.rewardvideo;
                // For example, a 2340x1080 window counts as landscape and uses rewardvideo_land,
                // while a square window uses the portrait placement.
                if (OPPOAdHeloer.isScreenLandscape(activity)) {
                    rewardvideo = adConfig.rewardvideo_land;
                }
                RewardVideo.showVideoAd(activity, rewardvideo, new RewardVideoAdCall() {
                    @Override
                    public void onResult(int code) {
                        call.complete(String.valueOf(code));
                    }
                });
            }
        });

    }

    public static void showSplashAd(Activity activity, boolean islandscape) {
        try {
            if (islandscape) {
                // A null or empty placement skips the splash, so the caller carries on with no
                // screen launched.
                if (TextUtils.isEmpty(adConfig.splashlan)) return;
                activity.startActivity(new Intent(activity, LandSplashActivity.class));
            } else {
                if (TextUtils.isEmpty(adConfig.splash)) return;
                activity.startActivity(new Intent(activity, SplashActivity.class));
            }
        } catch (Exception e) {
            // Any exception from starting the activity is logged and swallowed, so the caller
            // never sees a failure.
            Log.e("OPPOAD", "showSplashAd: ", e);
        }
    }

    /**
     * 横幅广告
     *
     * @param activity
     * @param rootlayout
     * @param listener   view点击监听
     * @param type       广告位置
     */
    public static void showBanner(final Activity activity, final LinearLayout rootlayout, final View.OnClickListener listener, final int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Runs on the UI thread because it builds views into rootlayout; type and listener
                // pass through unchanged.
                BannerAdBuider.build(activity, rootlayout, listener, type);

            }
        });


    }

    public static void showInterstitialAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Interstitial.showInterstitialAd(activity);
            }
        });
    }

    public static void showToast(String msg) {
        Context context = mWeakReference == null ? null : mWeakReference.get();
        // Does nothing before init or after the context has been garbage-collected.
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static final int NAVITE_AD_WIDTH = 200;

    /**
     * Registry keyed by getOnlyId. Ids are not checked for uniqueness, so with duplicates every
     * lookup returns the first one added. It is not synchronized and is read and written on the
     * caller's thread.
     */
    private static ArrayList<LittleNativeAd> mLittleNativeList = new ArrayList<>();


    /**
     * Always returns the nativeright placement.
     */
    private static String getNativeTopOnPlacementID() {
        return adConfig.nativeright;
    }

    private static void removeLittleNativeAd(LittleNativeAd nativeAd) {

        Iterator<LittleNativeAd> iterator = mLittleNativeList.iterator();
        while (iterator.hasNext()) {
            // Removes every entry that shares the id, not just the given instance.
            if (iterator.next().getOnlyId().equals(nativeAd.getOnlyId())) {
                iterator.remove();
            }
        }
    }

    private static LittleNativeAd getLittleNativeAd(String onlyId) {
        Iterator<LittleNativeAd> iterator = mLittleNativeList.iterator();
        while (iterator.hasNext()) {
            LittleNativeAd ad = iterator.next();
            if (ad.getOnlyId().equals(onlyId)) {
                return ad;
            }
        }
        return null;
    }

    public static void createNaviteAd(final Activity activity, final String id, final int x, final int y) {
        // Built on the calling thread; the x and y given here can be changed later through
        // updateNaviteAd.
        LittleNativeAd littleNativeAd = new LittleNativeAd(activity, id, x, y);
        mLittleNativeList.add(littleNativeAd);
    }

    public static void loadNaviteAd(final Activity activity, final String id) {
        // The lookup runs on the caller's thread, and only loadAd is posted. The placement is read
        // when the runnable runs, so an initConfig made in between is picked up.
        final LittleNativeAd littleNativeAd = getLittleNativeAd(id);
        if (littleNativeAd == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                littleNativeAd.loadAd(getNativeTopOnPlacementID());
            }
        });
    }

    public static void updateNaviteAd(final String onlyId, final int x, final int y) {
        LittleNativeAd littleNativeAd = getLittleNativeAd(onlyId);
        if (littleNativeAd == null) return;
        // Runs on the calling thread, unlike loadNaviteAd.
        littleNativeAd.updateAdStyle(x, y);

    }

    public static void setNaviteAdOnError(String onlyId, CompletionHandler<String> call) {
        LittleNativeAd littleNativeAd = getLittleNativeAd(onlyId);
        if (littleNativeAd == null) return;
        littleNativeAd.setOnErrorCallback(call);
    }

    public static void setNaviteAdOnDestory(String onlyId, CompletionHandler<String> call) {
        LittleNativeAd littleNativeAd = getLittleNativeAd(onlyId);
        if (littleNativeAd == null) return;
        littleNativeAd.setNaviteAdOnDestory(call);
    }

    public static void setNaviteAdOnLoad(String onlyId, CompletionHandler<String> call) {
        LittleNativeAd littleNativeAd = getLittleNativeAd(onlyId);
        if (littleNativeAd == null) return;
        littleNativeAd.setOnLoadCallback(call);
    }

    public static void nativeAdShow(String id) {
        LittleNativeAd littleNativeAd = getLittleNativeAd(id);
        if (littleNativeAd == null) return;
        littleNativeAd.show();
    }

    public static void nativeAdHide(String id) {
        LittleNativeAd littleNativeAd = getLittleNativeAd(id);
        if (littleNativeAd == null) return;
        littleNativeAd.hide();
    }

    public static void destoryNativeAd(String id) {
        LittleNativeAd littleNativeAd = getLittleNativeAd(id);
        if (littleNativeAd == null) return;
        // destroy runs before removal; after that, every id-based call for this id returns early
        // until createNaviteAd registers it again.
        littleNativeAd.destroy();
        removeLittleNativeAd(littleNativeAd);
    }

    public static boolean isScreenLandscape(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = context.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        // Compares the default display's current pixel size, so a 1080x1080 display counts as
        // portrait.
        if (dm.widthPixels > dm.heightPixels) {
            return true;
        } else {
            return false;
        }
    }

    public static void showNativeNotificationAd(Activity activity) {
        // The new instance is not stored here, so the id-based native methods cannot reach it.
        new NativeNotificationAd(activity);
    }
}
