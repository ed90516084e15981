/*
 * Loads an SDK interstitial for the configured placement and shows it as soon as it is ready, so
 * the caller makes no separate show call. Shows and clicks are logged, a close frees the ad, and a
 * failure is toasted and logged with its code and message.
 */
package com.calsanex.oppo_ad;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IAdListener;
import com.calsanex.oppo_ad.util.BehaviorAnalysis;

import java.util.HashMap;

/**
 * 插屏广告: an SDK interstitial for adConfig.interstitial, shown once loaded.
 */
public class Interstitial {

    static void showInterstitialAd(Activity activity) {
        Log.d("OPPOAD", "插屏 showInterstitialAd: ");
        final InterstitialAd interstitialAd = new InterstitialAd(activity, OPPOAdHeloer.adConfig.interstitial);
        interstitialAd.setAdListener(new IAdListener() {
            @Override
            public void onAdReady() {
                // Showing from inside onAdReady means a failed load never shows anything.
                interstitialAd.showAd();
            }

            @Override
            public void onAdShow() {
                BehaviorAnalysis.onAdShow("插屏", "oppo", "", null);
            }

            @Override
            public void onAdClick() {
                BehaviorAnalysis.onAdButtonClick("插屏", "oppo", "", null);
            }

            @Override
            public void onAdClose() {
                Log.d("OPPOAD", "插屏 onAdClose: ");
                // Frees the ad on close so that the SDK sends no further callbacks for it.
                interstitialAd.destroyAd();
                BehaviorAnalysis.onAdShowEnd("插屏", "oppo", "", "关闭", null);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                String s = "插屏 onAdFailed: " + msg + " code:" + code;
                Log.e("OPPOAD", s);
                OPPOAdHeloer.showToast(s);
                HashMap<String, Object> map = new HashMap<>();
                map.put("errcode", code);
                map.put("errmsg", msg);
                BehaviorAnalysis.onAdShowEnd("插屏", "oppo", "", "错误", map);
            }
        });
        interstitialAd.loadAd();
    }
}
