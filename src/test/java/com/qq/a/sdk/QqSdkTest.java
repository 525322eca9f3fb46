/*
 * Exercises the com.qq.a.sdk layer with AdApplication as the running application. It checks the
 * config and analytics values passed on at startup, the lifecycle reports, banner and native ads
 * against null and repeated containers, the interstitial delays, and the splash countdown and its
 * permission denial path. Work posted to the main looper only runs when a test idles it.
 */
package com.qq.a.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.a.aa.bb.d;
import com.qq.a.aa.bf.b;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdApplication.class)
public class QqSdkTest {

    /**
     * Moves the main looper's clock forward by millis, running every posted task that falls due.
     */
    private static void idle(long millis) {
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void applicationFillsAdConfigAndPassesKeyAndChannelOn() {
        assertEquals("1100000001", AdConfig.app_id);
        assertEquals("2000000000000004", AdConfig.native_express_pos_id);
        // The b class only records its arguments, so these checks show what AdApplication passed
        // on at startup.
        assertEquals("5f0000000000000000000001", b.key);
        assertEquals("demo", b.channel);
    }

    @Test
    public void activityReportsResumeAndPause() {
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class).setup();
        // d keeps the last context given on resume and on pause, so the identity checks show
        // AdActivity reported itself at each step.
        assertSame(controller.get(), d.resumed);
        controller.pause();
        assertSame(controller.get(), d.paused);
    }

    @Test
    public void bannerKeepsOneViewAndSkipsANullContainer() {
        Activity activity = activity();
        // A null container must be ignored without throwing; an exception here would fail the
        // test.
        AdManager.showBannerAd(activity, null);
        FrameLayout container = new FrameLayout(activity);
        AdManager.showBannerAd(activity, container);
        // Two calls on one container before the looper runs still leave a single child, so the
        // second call replaces the first rather than adding to it.
        AdManager.showBannerAd(activity, container);
        idle(0);
        assertEquals(1, container.getChildCount());
        assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void interstitialShowsNowOrAfterTheDelay() {
        Activity activity = activity();
        AdManager.showInterstitialAD(activity);
        idle(0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AdManager.showInterstitialAD(activity, 1000);
        // The counts below bound the delays. With no delay, one dialog is up at 0 ms. The default
        // from showInterstitialDelayMillisAd lands after 400 ms but by 600 ms. The explicit 1000
        // ms delay lands after 600 ms but by 1100 ms.
        AdManager.showInterstitialDelayMillisAd(activity);
        idle(400);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        idle(200);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        idle(500);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void nativeVideoAdGetsTheMediaListenerAndOneViewStays() {
        Activity activity = activity();
        AdManager.showNativeAd(activity, null);
        FrameLayout container = new FrameLayout(activity);
        AdManager.showNativeAd(activity, container);
        AdManager.showNativeAd(activity, container);
        idle(0);
        assertEquals(1, container.getChildCount());
        NativeExpressADView view = (NativeExpressADView) container.getChildAt(0);
        // The bound ad data has pattern type 2; the reflective read then checks that the manager
        // set the view's private mediaListener field.
        assertEquals(2, view.getBoundData().getAdPatternType());
        assertNotNull(ReflectionHelpers.getField(view, "mediaListener"));
    }

    /**
     * Builds its own container with the skip label inside it and calls showSplashAd from onCreate,
     * so the permission request happens during setup.
     */
    public static class Splash extends AdSplashActivity {
        TextView skip;
        boolean next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout ads = new FrameLayout(this);
            skip = new TextView(this);
            ads.addView(skip);
            setContentView(ads);
            setAdContainer(ads);
            setSkipContainer(skip);
            showSplashAd();
        }

        @Override
        public void _onNextMethod() {
            next = true;
        }
    }

    /**
     * Answers the request the splash made during setup: only the first permission gets answer, and
     * the other two are granted. Fetching the next started activity first drains the intent the
     * request left, so later checks see only what the splash itself starts.
     */
    private static Splash answeredSplash(int answer) {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash).getNextStartedActivity();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // A granted answer is also recorded with the application, so a later permission check
            // agrees with the result delivered.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{answer, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return splash;
    }

    @Test
    public void splashTicksThenRunsTheNextMethod() {
        Splash splash = answeredSplash(PackageManager.PERMISSION_GRANTED);
        // After 1100 ms one tick has passed, so the label reads 4s. The further 4400 ms brings the
        // total to 5500, past a five-second countdown.
        idle(1100);
        assertEquals("4s", splash.skip.getText().toString());
        assertFalse(splash.next);
        idle(4400);
        assertTrue(splash.next);
    }

    @Test
    public void splashWithADeniedPermissionOpensTheAppSettingsAndFinishes() {
        Splash splash = answeredSplash(PackageManager.PERMISSION_DENIED);
        // A denial shows this toast, opens the app's details settings screen and finishes the
        // splash.
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(splash.isFinishing());
    }
}
