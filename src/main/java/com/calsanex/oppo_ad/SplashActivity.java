/*
 * Shows a portrait splash ad as a full-screen activity. onCreate sets the cutout mode and the
 * layout, then fetchSplashAd creates the ad with a 3000 ms timeout and no preload page. The
 * activity finishes itself on a two-argument load failure, on dismissal, or on any exception while
 * the ad is being created, and it releases the ad in onDestroy. Back and Home key events are
 * consumed, so leaving the screen depends on those finish calls.
 */
package com.calsanex.oppo_ad;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.calsanex.oppo_ad.util.BehaviorAnalysis;

import java.util.HashMap;

public class SplashActivity extends Activity {

    private static final int FETCH_TIME_OUT = 3000;//开屏广告加载超时时间
    private SplashAd mSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cutout field exists from API 28 on; short-edges mode lets the window extend into a
        // cutout on the screen's short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
        setContentView(R.layout.activity_splash);
        fetchSplashAd();
    }

    private void fetchSplashAd() {
        try {

            SplashAdParams adParams = new SplashAdParams.Builder()
                    // 设置开屏广告超时时间  ： 单位：毫秒(ms)
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setShowPreLoadPage(false)
                    .build();

            // 创建开屏广告实例
            Log.d("OPPOAD", " 开屏 fetchSplashAd: ");
            // Reads adConfig.splash (splashlan in LandSplashActivity) at launch. showSplashAd only
            // starts this activity when that value is non-empty.
            mSplashAd = new SplashAd(this, getSplashId(), new ISplashAdListener() {
                @Override
                public void onAdShow() {
                    Log.d("OPPOAD", " 开屏 onAdShow: ");
                    BehaviorAnalysis.onAdShow("开屏", "oppo", "", null);
                }

                @Override
                public void onAdFailed(String msg) {
                    // This overload only logs and does not finish, unlike the two-argument
                    // overload.
                    Log.e("OPPOAD", " 开屏 onAdFailed: " + msg);

                }

                @Override
                public void onAdFailed(final int code, String msg) {
                    Log.e("OPPOAD", " 开屏 onAdFailed: " + msg + "  code:" + code);
                    OPPOAdHeloer.showToast(" 开屏 onAdFailed: " + msg + "  code:" + code);
                    HashMap<String,Object> map=new HashMap<>();
                    map.put("errcode",code);
                    map.put("errmsg",msg);
                    BehaviorAnalysis.onAdShowEnd("开屏", "oppo", "", "错误",map );
                    // Finishing on failure matters because the key handling below stops Back from
                    // closing the screen.
                    finish();
                }

                @Override
                public void onAdClick() {
                    BehaviorAnalysis.onAdButtonClick("开屏", "oppo", "", null);
                }

                @Override
                public void onAdDismissed() {
                    Log.d("OPPOAD", " 开屏 onAdDismissed: ");
                    BehaviorAnalysis.onAdShowEnd("开屏", "oppo", "", "关闭",null);
                    finish();
                }

                @Override
                public void onAdShow(String msg) {
                    Log.d("OPPOAD", " 开屏 onAdShow: " + msg);
                }
            }, adParams);
        } catch (Exception e) {
            // Creation errors also close the screen, leaving mSplashAd null.
            finish();
        }
    }

    /**
     * Protected so a subclass can supply another placement; this class returns the portrait value.
     */
    protected String getSplashId() {
        return OPPOAdHeloer.adConfig.splash;
    }

    @Override
    protected void onDestroy() {
        // Null when creation threw before the field was assigned.
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    // 屏蔽返回键和Home键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the key, so super never handles Back.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
