/*
 * Builds and loads an SDK banner for the configured banner placement, and reacts to its listener
 * callbacks. Once the banner is ready, its view goes into the host's layout at the requested
 * gravity. Clicks are logged and passed on, a close removes and frees the banner, and a failure is
 * toasted and logged with its code and message. build returns before any callback, so the view
 * appears only after the SDK reports ready.
 */
package com.calsanex.oppo_ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IAdListener;
import com.calsanex.oppo_ad.util.BehaviorAnalysis;

import java.util.HashMap;

/**
 * 横幅广告: an SDK banner for adConfig.banner, its view in the host's layout once loaded. Closing
 * the banner removes it.
 */
public class BannerAdBuider {

    /**
     * @param listener view点击监听, handed the banner's clicks
     * @param type     广告位置, the banner's place in rootlayout as a Gravity value (TOP, BOTTOM)
     */
    static void build(Activity activity, final LinearLayout rootlayout, final View.OnClickListener listener, final int type) {
        Log.d("OPPOAD", "横幅 build: ");
        // The placement id is read now, so initConfig must already have run; with an empty id the
        // load fails instead of adding a view.
        final BannerAd bannerAd = new BannerAd(activity, OPPOAdHeloer.adConfig.banner);
        bannerAd.setAdListener(new IAdListener() {
            @Override
            public void onAdReady() {
                // The gravity is set only on success, so a failed load leaves rootlayout
                // unchanged.
                rootlayout.setGravity(type);
                rootlayout.addView(bannerAd.getAdView());
            }

            @Override
            public void onAdShow() {
                BehaviorAnalysis.onAdShow("横幅", "oppo", "", null);
            }

            @Override
            public void onAdClick() {
                BehaviorAnalysis.onAdButtonClick("横幅", "oppo", "", null);
                if (listener != null) {
                    // The host receives the same view object that was added to rootlayout.
                    listener.onClick(bannerAd.getAdView());
                }
            }

            @Override
            public void onAdClose() {
                Log.d("OPPOAD", "横幅 onAdClose: ");
                // The view is removed from the layout first, and destroyAd then stops any further
                // SDK callbacks for this banner.
                rootlayout.removeView(bannerAd.getAdView());
                bannerAd.destroyAd();
                BehaviorAnalysis.onAdShowEnd("横幅", "oppo", "", "关闭", null);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                String s = "横幅 onAdFailed: " + msg + " code:" + code;
                Log.e("OPPOAD", s);
                OPPOAdHeloer.showToast(s);
                // The error code and message go into the event record, for example code -2 with
                // "empty placement id" when the banner id is empty.
                HashMap<String, Object> map = new HashMap<>();
                map.put("errcode", code);
                map.put("errmsg", msg);
                BehaviorAnalysis.onAdShowEnd("横幅", "oppo", "", "错误", map);
            }
        });
        bannerAd.loadAd();
    }
}
