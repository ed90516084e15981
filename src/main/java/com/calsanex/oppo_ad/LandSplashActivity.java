package com.calsanex.oppo_ad;

/**
 * The landscape twin of SplashActivity: the same splash for the landscape placement.
 */
public class LandSplashActivity extends SplashActivity {

    @Override
    protected String getSplashId() {
        return OPPOAdHeloer.adConfig.splashlan;
    }
}
