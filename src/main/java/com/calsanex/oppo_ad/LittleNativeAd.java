/*
 * Keeps one native ad and its view, placed by layout margins in the activity's content
 * FrameLayout. loadAd releases any previous ad and starts a new SDK load. When the ad is ready,
 * its view is added with the stored layout params and visibility, and the host's load handler
 * receives the id. Position and visibility are stored before they are applied, so a change made
 * before the view exists takes effect when it arrives. destroy and each style change run on the UI
 * thread through runOnUiThread.
 */
package com.calsanex.oppo_ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.IAdListener;
import com.calsanex.oppo_ad.util.BehaviorAnalysis;

import java.util.HashMap;

import wendu.dsbridge.CompletionHandler;

/**
 * A native ad that the host knows by its own id. Its view sits at (x, y) pixels in the activity's
 * content view, NAVITE_AD_WIDTH wide. The host may call from another thread, so view changes are
 * posted to the UI thread.
 */
public class LittleNativeAd {
    private final Activity mActivity;
    private final String mOnlyId;
    /**
     * Package-visible so that a subclass can change the width; NativeNotificationAd sets
     * MATCH_PARENT.
     */
    final FrameLayout.LayoutParams mLayoutParams;
    /**
     * Remembered across loads: hiding before onAdReady still leaves the new view GONE.
     */
    private int mVisibility = View.VISIBLE;
    private NativeAd mNativeAd;
    private View mAdView;
    private CompletionHandler<String> mOnLoadCallback;
    private CompletionHandler<String> mOnErrorCallback;
    private CompletionHandler<String> mOnDestoryCallback;

    public LittleNativeAd(Activity activity, String onlyId, int x, int y) {
        mActivity = activity;
        mOnlyId = onlyId;
        // x and y become the left and top margins in pixels; for example, (10, 20) puts the ad 10
        // pixels from the left and 20 from the top of the content view.
        mLayoutParams = new FrameLayout.LayoutParams(OPPOAdHeloer.NAVITE_AD_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
    }

    public String getOnlyId() {
        return mOnlyId;
    }

    public void setOnLoadCallback(CompletionHandler<String> call) {
        mOnLoadCallback = call;
    }

    public void setOnErrorCallback(CompletionHandler<String> call) {
        mOnErrorCallback = call;
    }

    public void setNaviteAdOnDestory(CompletionHandler<String> call) {
        mOnDestoryCallback = call;
    }

    /**
     * Loads the placement's ad and shows it once loaded.
     */
    public void loadAd(String placementId) {
        // Releasing first makes a reload replace the old view and ad, so views never pile up for
        // one id.
        release();
        final NativeAd nativeAd = new NativeAd(mActivity, placementId);
        mNativeAd = nativeAd;
        nativeAd.setAdListener(new IAdListener() {
            @Override
            public void onAdReady() {
                mAdView = nativeAd.getAdView();
                // Applies the stored visibility before the view is attached, so a hidden ad never
                // appears briefly.
                mAdView.setVisibility(mVisibility);
                ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mAdView, mLayoutParams);
                // The load handler receives the host's id, not the placement id.
                complete(mOnLoadCallback, mOnlyId);
            }

            @Override
            public void onAdShow() {
                BehaviorAnalysis.onAdShow("原生", "oppo", "", null);
            }

            @Override
            public void onAdClick() {
                BehaviorAnalysis.onAdButtonClick("原生", "oppo", "", null);
            }

            @Override
            public void onAdClose() {
                Log.d("OPPOAD", "原生 onAdClose: " + mOnlyId);
                // A close frees the view and the ad but does not call the destroy handler; only
                // destroy() does.
                release();
                BehaviorAnalysis.onAdShowEnd("原生", "oppo", "", "关闭", null);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                String s = "原生 onAdFailed: " + msg + " code:" + code;
                Log.e("OPPOAD", s);
                OPPOAdHeloer.showToast(s);
                HashMap<String, Object> map = new HashMap<>();
                map.put("errcode", code);
                map.put("errmsg", msg);
                BehaviorAnalysis.onAdShowEnd("原生", "oppo", "", "错误", map);
                // The error handler receives the SDK message, for example "empty placement id",
                // not the id.
                complete(mOnErrorCallback, msg);
            }
        });
        nativeAd.loadAd();
    }

    public void updateAdStyle(int x, int y) {
        // The margins change the shared params object, and refresh sets it on the view again so
        // the new position is laid out.
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        refresh();
    }

    public void show() {
        mVisibility = View.VISIBLE;
        refresh();
    }

    public void hide() {
        mVisibility = View.GONE;
        refresh();
    }

    /**
     * Removes the ad and frees it, then tells the host.
     */
    public void destroy() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The destroy handler is called even if no ad had loaded, since release does
                // nothing when there is no view or ad.
                release();
                complete(mOnDestoryCallback, mOnlyId);
            }
        });
    }

    private void refresh() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before a load succeeds there is no view, so only the stored state changes, and
                // onAdReady applies it later.
                if (mAdView != null) {
                    mAdView.setVisibility(mVisibility);
                    mAdView.setLayoutParams(mLayoutParams);
                }
            }
        });
    }

    private void release() {
        if (mAdView != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            mAdView = null;
        }
        if (mNativeAd != null) {
            // destroyAd stops any further SDK callbacks for the old ad.
            mNativeAd.destroyAd();
            mNativeAd = null;
        }
    }

    private static void complete(CompletionHandler<String> call, String value) {
        // A handler that was never set is skipped.
        if (call != null) {
            call.complete(value);
        }
    }
}
