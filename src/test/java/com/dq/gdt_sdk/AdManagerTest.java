/*
 * Exercises AdManager in com.dq.gdt_sdk under Robolectric. It checks the static config filled at
 * startup, per-container native ad replacement, release on destroy, banner sizing, interstitial
 * timing and the two splash base classes. Ad loads answer through the main looper, so each test
 * moves that looper with idle before it checks the views or dialogs.
 */
package com.dq.gdt_sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    /**
     * Advances the main looper's clock by millis and runs everything due by then; loads and delays
     * are posted there, so nothing appears until a test calls this.
     */
    private static void idle(long millis) {
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void applicationFillsAdConfigAndPassesKeyAndChannelOn() {
        // AdConfig and UMConfigure are static and filled during application startup, so these
        // values already hold before the test body runs.
        assertEquals("1100000001", AdConfig.app_id);
        assertEquals("2000000000000002", AdConfig.splash_pos_id);
        assertEquals("5f0000000000000000000001", UMConfigure.appKey);
        assertEquals("demo", UMConfigure.channel);
    }

    @Test
    public void aSecondNativeAdForTheSameContainerDestroysTheFirst() {
        AdManager.getInstance().showNativeAd(activity, container, 300, 200);
        // idle(0) runs the load result that is already posted, without moving the clock.
        idle(0);
        assertEquals(1, container.getChildCount());
        View first = container.getChildAt(0);
        AdManager.getInstance().showNativeAd(activity, container, 300, 200);
        idle(0);
        // The first view being detached shows that the second call removed the earlier ad rather
        // than stacking another one beside it.
        assertNull(first.getParent());
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
    }

    @Test
    public void closingTheActivityReleasesItsNativeAd() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.get().setContentView(container = new FrameLayout(controller.get()));
        AdManager.getInstance().showNativeAd(controller.get(), container, 300, 200);
        idle(0);
        assertEquals(1, container.getChildCount());
        // Only the lifecycle destroy runs between the two checks, so emptying the container is
        // tied to the activity's onDestroy.
        controller.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerSpansTheDisplayAndCloseEmptiesTheContainer() {
        AdManager.getInstance().showBannerAd(activity, container);
        idle(0);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        ViewGroup.LayoutParams params = container.getChildAt(0).getLayoutParams();
        assertEquals(size.x, params.width);
        // The height is the display width divided by 6.4 and rounded; for example, a
        // 320-pixel-wide display gives 50.
        assertEquals(Math.round(size.x / 6.4f), params.height);
        assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());
        // closeBannerAd takes effect at once; no looper idle is needed before the check.
        AdManager.getInstance().closeBannerAd(container);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsOnceLoadedAndAfterTheDelay() {
        AdManager.getInstance().showInterstitialAD(activity);
        // Nothing shows before the looper runs, because showing waits for the posted load result.
        assertNull(ShadowDialog.getLatestDialog());
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        AdManager.getInstance().showInterstitialAD(activity, 1000);
        // At 900 ms the 1000 ms delay has not elapsed, so only the first dialog counts; the next
        // 200 ms carries the clock past it.
        idle(900);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        idle(200);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Subclasses that only record whether the splash flow reached onNext.
     */
    public static class CompatSplash extends AdSplashCompatActivity {
        boolean next;

        @Override
        public void onNext() {
            next = true;
        }
    }

    public static class FragmentSplash extends AdSplashFragmentActivity {
        boolean next;

        @Override
        public void onNext() {
            next = true;
        }
    }

    @Test
    public void compatAndFragmentSplashesReachOnNext() {
        // The permissions are granted in advance, so neither splash is left waiting on a
        // permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        CompatSplash compat = Robolectric.buildActivity(CompatSplash.class).setup().get();
        compat.setAdContainer(new FrameLayout(compat));
        compat.setSkipContainer(new TextView(compat));
        compat.showSplashAd();
        FragmentSplash fragment = Robolectric.buildActivity(FragmentSplash.class).setup().get();
        fragment.setAdContainer(new FrameLayout(fragment));
        fragment.setSkipContainer(new TextView(fragment));
        fragment.showSplashAd();
        // 5500 ms covers the whole countdown of both splashes at once, since they share the main
        // looper's clock.
        idle(5500);
        assertTrue(compat.next);
        assertTrue(fragment.next);
    }
}
