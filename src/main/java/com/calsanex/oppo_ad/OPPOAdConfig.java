/*
 * Holds the eight placement ids that each ad reads when it is built. An empty id makes that ad's
 * load fail.
 */
package com.calsanex.oppo_ad;

/**
 * The placement ids, one an ad kind, named as the ads read them. OPPOAdHeloer.initConfig
 * replaces the whole config.
 */
public class OPPOAdConfig {
    public String splash;
    public String splashlan;
    public String rewardvideo;
    public String rewardvideo_land;
    public String interstitial;
    public String banner;
    public String nativeright;
    public String nativenotification;

    /**
     * Leaves every id null until fields are set.
     */
    public OPPOAdConfig() {
    }

    /**
     * initConfig passes its arguments in this same order, and the tests check the order field by
     * field.
     */
    public OPPOAdConfig(String splash, String splashlan,
                        String rewardvideo, String rewardvideo_land,
                        String interstitial,
                        String banner,
                        String nativeright,
                        String nativenotification) {
        this.splash = splash;
        this.splashlan = splashlan;
        this.rewardvideo = rewardvideo;
        this.rewardvideo_land = rewardvideo_land;
        this.interstitial = interstitial;
        this.banner = banner;
        this.nativeright = nativeright;
        this.nativenotification = nativenotification;
    }
}
