package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the OPPO ad SDK's reward video parameters (stubs/): the stand-in fetches nothing,
 * so no timeout applies.
 */
public class RewardVideoAdParams {

    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
