/*
 * Calls each OPPOAdHeloer job the way a host would, then checks the views, dialogs, toasts,
 * handler results and logged events. Each test starts with a fresh Activity, the SDK initialised
 * with app id "app", and the placements "s", "sl", "rv", "rvl", "i", "b", "n", "nn". Ad callbacks
 * are posted to the main looper, so tests call idle() before checking results. Ad views are found
 * by their label "广告 " plus the placement id, and each view's close mark is its second child.
 */
package com.calsanex.oppo_ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job through OPPOAdHeloer as a host calls it, with the ad SDK's stand-in from stubs/. */
@RunWith(RobolectricTestRunner.class)
public class OPPOAdHeloerTest {
    private Activity activity;
    private ViewGroup content;
    /**
     * Collects the values the handlers deliver, in the order they arrive.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        OPPOAdHeloer.init(activity, "app");
        OPPOAdHeloer.initConfig("s", "sl", "rv", "rvl", "i", "b", "n", "nn");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins every line logged under the BehaviorAnalysis tag. The ad id is empty, so event text
     * holds two spaces, as in "oppo  关闭".
     */
    private static String events() {
        return ShadowLog.getLogsForTag("BehaviorAnalysis").toString();
    }

    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Checks which splash class was started, then builds it from that Intent, because Robolectric
     * does not launch it.
     */
    private static SplashActivity startedSplash(Activity activity, Class<? extends SplashActivity> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void initKeepsTheContextForToastsAndDestoryStopsTheSdk() {
        OPPOAdHeloer.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        // After destory, a reward request shows no prompt, is toasted with the SDK's
        // not-initialised message, and gives "0".
        OPPOAdHeloer.destory(activity);
        OPPOAdHeloer.showRewardVideoAd(activity, results::add);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("SDK not initialised"));
        assertEquals(Arrays.asList("0"), results);
    }

    @Test
    public void initConfigSetsThePlacementsInItsOrder() {
        OPPOAdConfig c = OPPOAdHeloer.adConfig;
        assertEquals(Arrays.asList("s", "sl", "rv", "rvl", "i", "b", "n", "nn"), Arrays.asList(c.splash,
                c.splashlan, c.rewardvideo, c.rewardvideo_land, c.interstitial, c.banner, c.nativeright,
                c.nativenotification));
    }

    @Test
    public void splashShowsFinishesOnDismissalAndSwallowsBackAndLandscapeReadsTheLandId() {
        OPPOAdHeloer.showSplashAd(activity, false);
        SplashActivity splash = startedSplash(activity, SplashActivity.class);
        // Back returns true while the splash is up, so it is consumed; the idle then runs the show
        // and the dismissal that finishes the splash.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertTrue(events().contains("onAdShow 开屏"));
        assertTrue(splash.isFinishing());

        // With an empty splash id, no activity is started at all.
        OPPOAdHeloer.initConfig("", "sl", "rv", "rvl", "i", "b", "n", "nn");
        OPPOAdHeloer.showSplashAd(activity, false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        OPPOAdHeloer.showSplashAd(activity, true);
        SplashActivity land = startedSplash(activity, LandSplashActivity.class);
        idle();
        // The landscape splash reads "sl", so it loads without a failure toast and then finishes.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(land.isFinishing());
    }

    @Test
    public void rewardVideoPromptsWithTheTipCancelGivesZeroAndPlayGivesOne() {
        OPPOAdHeloer.showRewardVideoAd(activity, results::add);
        idle();
        // Cancelling the first prompt gives "0"; the second prompt is played and gives "1" after
        // the idle delivers the posted playback.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        OPPOAdHeloer.showRewardVideoAd(activity, results::add);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("视频播放完成可以获取奖励", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("0", "1"), results);
        assertTrue(events().contains("onAdShowEnd 激励视频 oppo  关闭"));
    }

    @Test
    public void rewardVideoWithEmptyIdFailsIsToastedAndGivesZero() {
        // An empty portrait reward id means no prompt: the failure is toasted, logged as an error
        // event, and gives "0".
        OPPOAdHeloer.initConfig("s", "sl", "", "rvl", "i", "b", "n", "nn");
        OPPOAdHeloer.showRewardVideoAd(activity, results::add);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("empty placement id"));
        assertTrue(events().contains("onAdShowEnd 激励视频 oppo  错误"));
        assertEquals(Arrays.asList("0"), results);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeRewardVideoUsesTheLandId() {
        // The "land" qualifier makes the reward video read rewardvideo_land ("rvl"), so the empty
        // portrait id does not matter and the prompt shows.
        OPPOAdHeloer.initConfig("s", "sl", "", "rvl", "i", "b", "n", "nn");
        OPPOAdHeloer.showRewardVideoAd(activity, results::add);
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void bannerGoesInRootLayoutAtTheGravityHandsOnClicksAndCloses() {
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        View[] clicked = new View[1];
        OPPOAdHeloer.showBanner(activity, root, v -> clicked[0] = v, Gravity.BOTTOM);
        idle();
        // LinearLayout adds a horizontal gravity when only a vertical one is given, so only the
        // vertical bits are compared.
        assertEquals(Gravity.BOTTOM, root.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        ViewGroup banner = (ViewGroup) root.getChildAt(0);
        assertTrue(shows(banner, "广告 b"));
        assertTrue(events().contains("onAdShow 横幅"));
        // A click on the banner view reaches the host's listener with that view, and a click on
        // the close mark removes the banner.
        banner.performClick();
        assertSame(banner, clicked[0]);
        banner.getChildAt(1).performClick();
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void interstitialShowsTheConfiguredAd() {
        OPPOAdHeloer.showInterstitialAd(activity);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "广告 i"));
        assertTrue(events().contains("onAdShow 插屏"));
    }

    @Test
    public void adsWithEmptyIdsShowNothingAndAreToasted() {
        // The interstitial, banner and notification ids are empty, so each of those loads fails
        // and nothing is added or shown.
        OPPOAdHeloer.initConfig("s", "sl", "rv", "rvl", "", "", "n", "");
        LinearLayout root = new LinearLayout(activity);
        OPPOAdHeloer.showBanner(activity, root, null, Gravity.TOP);
        idle();
        assertEquals(0, root.getChildCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("横幅 onAdFailed"));
        OPPOAdHeloer.showInterstitialAd(activity);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("插屏 onAdFailed"));
        OPPOAdHeloer.showNativeNotificationAd(activity);
        idle();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void nativeAdsLiveByTheirIds() {
        OPPOAdHeloer.createNaviteAd(activity, "a", 10, 20);
        OPPOAdHeloer.createNaviteAd(activity, "b", 30, 40);
        OPPOAdHeloer.setNaviteAdOnLoad("a", v -> results.add("load " + v));
        OPPOAdHeloer.setNaviteAdOnError("a", v -> results.add("error " + v));
        OPPOAdHeloer.setNaviteAdOnDestory("a", v -> results.add("destory " + v));
        // The loads are posted in call order, so after the idle, ad "a" is child 0 and "b" is
        // child 1 of the content view.
        OPPOAdHeloer.loadNaviteAd(activity, "a");
        OPPOAdHeloer.loadNaviteAd(activity, "b");
        idle();
        View a = content.getChildAt(0);
        View b = content.getChildAt(1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) b.getLayoutParams();
        assertEquals(Arrays.asList(30, 40, OPPOAdHeloer.NAVITE_AD_WIDTH),
                Arrays.asList(params.leftMargin, params.topMargin, params.width));

        // No idle is needed: the test runs on the main thread, where runOnUiThread runs the change
        // at once.
        OPPOAdHeloer.updateNaviteAd("a", 50, 60);
        params = (FrameLayout.LayoutParams) a.getLayoutParams();
        assertEquals(Arrays.asList(50, 60), Arrays.asList(params.leftMargin, params.topMargin));
        OPPOAdHeloer.nativeAdHide("a");
        assertEquals(View.GONE, a.getVisibility());
        OPPOAdHeloer.nativeAdShow("a");
        assertEquals(View.VISIBLE, a.getVisibility());

        OPPOAdHeloer.destoryNativeAd("a");
        assertEquals(1, content.getChildCount());
        assertSame(b, content.getChildAt(0));
        OPPOAdHeloer.destoryNativeAd("b");
        assertEquals(0, content.getChildCount());
        // Only "a" had handlers, so destroying "b" adds nothing to the results.
        assertEquals(Arrays.asList("load a", "destory a"), results);
    }

    @Test
    public void nativeLoadErrorReachesTheHandlerAndUnknownIdsChangeNothing() {
        // With an empty nativeright id, the load of "c" fails and its error handler receives the
        // message.
        OPPOAdHeloer.initConfig("s", "sl", "rv", "rvl", "i", "b", "", "nn");
        OPPOAdHeloer.createNaviteAd(activity, "c", 0, 0);
        OPPOAdHeloer.setNaviteAdOnError("c", results::add);
        OPPOAdHeloer.loadNaviteAd(activity, "c");
        // Calls for an id that was never created deliver nothing and add no view.
        OPPOAdHeloer.setNaviteAdOnLoad("unknown", results::add);
        OPPOAdHeloer.loadNaviteAd(activity, "unknown");
        OPPOAdHeloer.destoryNativeAd("unknown");
        idle();
        assertEquals(Arrays.asList("empty placement id"), results);
        assertEquals(0, content.getChildCount());
        OPPOAdHeloer.destoryNativeAd("c");
    }

    @Test
    public void notificationAdSpansTheTopAndItsCloseRemovesIt() {
        OPPOAdHeloer.showNativeNotificationAd(activity);
        idle();
        ViewGroup ad = (ViewGroup) content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(0, params.topMargin);
        assertTrue(shows(ad, "广告 nn"));
        // The close mark removes the notification ad, whose width spans the content view and whose
        // top margin is 0.
        ad.getChildAt(1).performClick();
        assertEquals(0, content.getChildCount());
        assertTrue(events().contains("onAdShowEnd 原生 oppo  关闭"));
    }
}
