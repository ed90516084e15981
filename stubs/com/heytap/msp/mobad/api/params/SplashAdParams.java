package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the OPPO ad SDK's splash parameters (stubs/): the stand-in fetches and draws
 * nothing, so neither value applies.
 */
public class SplashAdParams {

    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public Builder setShowPreLoadPage(boolean showPreLoadPage) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams();
        }
    }
}
