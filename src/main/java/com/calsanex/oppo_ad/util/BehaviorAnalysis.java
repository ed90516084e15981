package com.calsanex.oppo_ad.util;

import android.util.Log;

import java.util.Map;

/**
 * Records ad events: one log line an event, with every argument in it. params may be null.
 */
public class BehaviorAnalysis {
    private static final String TAG = "BehaviorAnalysis";

    public static void onAdShow(String adType, String platform, String adId, Map<String, Object> params) {
        Log.i(TAG, "onAdShow " + adType + " " + platform + " " + adId + " " + params);
    }

    public static void onAdButtonClick(String adType, String platform, String adId, Map<String, Object> params) {
        Log.i(TAG, "onAdButtonClick " + adType + " " + platform + " " + adId + " " + params);
    }

    public static void onAdShowEnd(String adType, String platform, String adId, String result, Map<String, Object> params) {
        Log.i(TAG, "onAdShowEnd " + adType + " " + platform + " " + adId + " " + result + " " + params);
    }
}
