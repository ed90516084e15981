/*
 * Runs a host Activity under Robolectric whose onCreate starts each ad kind through OPPOAdHeloer,
 * then drives what those calls leave pending and prints the results. run() builds the host,
 * launches the splash activity from the Intent the host recorded, and drains the main looper so
 * the posted ad callbacks fire. It then accepts the reward prompt, drains again, and tears down
 * the native ad and the SDK. init and initConfig must come before any ad call, because each ad
 * reads its placement id from the config when it is built.
 */
package com.calsanex.oppo_ad.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.calsanex.oppo_ad.OPPOAdHeloer;
import com.calsanex.oppo_ad.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The example, not a test: a host Activity calls each job under Robolectric, and what comes back
 * is printed (mvn -q test -Dtest=HostExample).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    public static class HostActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout bannerLayout = new LinearLayout(this);
            setContentView(bannerLayout);
            OPPOAdHeloer.init(this, "demo-app-id");
            // The arguments fill the config in this order: splash, splashlan, rewardvideo,
            // rewardvideo_land, interstitial, banner, nativeright, nativenotification.
            OPPOAdHeloer.initConfig("splash", "splash-land", "reward", "reward-land",
                    "interstitial", "banner", "native", "notification");
            // false picks the portrait splash, and the tests show true starting
            // LandSplashActivity; the call only records an Intent, which run() launches.
            OPPOAdHeloer.showSplashAd(this, false);
            OPPOAdHeloer.showRewardVideoAd(this, result -> System.out.println("reward video gave: " + result));
            OPPOAdHeloer.showBanner(this, bannerLayout, v -> System.out.println("banner clicked"), Gravity.BOTTOM);
            OPPOAdHeloer.showInterstitialAd(this);
            OPPOAdHeloer.createNaviteAd(this, "little-1", 10, 20);
            // The handlers are set before loadNaviteAd so that the load result, which arrives
            // later on the main looper, reaches them.
            OPPOAdHeloer.setNaviteAdOnLoad("little-1", id -> System.out.println("native loaded: " + id));
            OPPOAdHeloer.setNaviteAdOnDestory("little-1", id -> System.out.println("native destroyed: " + id));
            OPPOAdHeloer.loadNaviteAd(this, "little-1");
            OPPOAdHeloer.showNativeNotificationAd(this);
        }
    }

    @Test
    public void run() {
        // Sends Log output, including the BehaviorAnalysis event lines, to standard output.
        ShadowLog.stream = System.out;
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Robolectric records started activities but does not launch them, so the splash is built
        // here from the recorded Intent.
        Robolectric.buildActivity(SplashActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Runs the posted ad callbacks, including the splash show and dismissal, the ad loads and
        // the reward prompt.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("reward prompt: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The positive button plays the video, and the idle below delivers its posted playback
        // callbacks and the reward result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OPPOAdHeloer.destoryNativeAd("little-1");
        OPPOAdHeloer.destory(host);
    }
}
