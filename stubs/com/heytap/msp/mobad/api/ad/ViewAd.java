package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IAdListener;

/**
 * Stand-in for the OPPO ad SDK (stubs/): an ad that hands the app a view. The view is a label
 * with the placement id, which reports clicks, and a close mark "×" (its second child). It counts
 * as shown once it is on a window.
 */
abstract class ViewAd extends StubAd {
    IAdListener mListener;
    private View mAdView;

    ViewAd(Context context, String posId) {
        super(context, posId);
    }

    public void setAdListener(IAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    void onLoaded() {
        mListener.onAdReady();
    }

    @Override
    void onFailed(int code, String msg) {
        mListener.onAdFailed(code, msg);
    }

    void close() {
        mListener.onAdClose();
    }

    public View getAdView() {
        if (mAdView == null) {
            LinearLayout view = new LinearLayout(mContext);
            TextView label = new TextView(mContext);
            label.setText("广告 " + mPosId);
            TextView close = new TextView(mContext);
            close.setText("×");
            close.setOnClickListener(v -> close());
            view.addView(label);
            view.addView(close);
            view.setOnClickListener(v -> mListener.onAdClick());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    mListener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            mAdView = view;
        }
        return mAdView;
    }
}
