package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK (stubs/): the events of its banner, interstitial and native ads.
 */
public interface IAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String msg);
}
