/*
 * Exercises SplashActivity under Robolectric. It covers the countdown on the overlay and the move
 * to MainActivity, the settings screen after a denied permission, the move on when no ad is
 * available, and holding that move while paused. Every test starts through launch, which answers
 * the permission request the splash makes during setup.
 */
package com.velvolor.demo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dq.gdt_sdk.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Launches the splash and answers its permission request as the user would. */
    private ActivityController<SplashActivity> launch(int answer) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Only the second slot receives the answer, so the order is pinned here to keep that
        // position tied to the same permission.
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        shadow.getNextStartedActivity();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, answer, PackageManager.PERMISSION_GRANTED});
        return controller;
    }

    private static void idle(long millis) {
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertOpensMain(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsTheCountdownThenOpensTheMainScreen() {
        SplashActivity splash = launch(PackageManager.PERMISSION_GRANTED).get();
        // Runs the posted ad load, so the overlay and its countdown appear.
        idle(0);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The overlay is the last view added to the content frame, and the skip label is its
        // second child.
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        TextView skip = (TextView) overlay.getChildAt(1);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("点击跳过 5", skip.getText().toString());
        for (int i = 0; i < 3; i++) {
            idle(1100); // a tick a second, each a little late
        }
        // Three ticks from 5 leave 2, and no activity has started yet.
        assertEquals("点击跳过 2", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Two more seconds reach zero: the overlay is hidden and MainActivity opens.
        idle(2000);
        assertEquals(View.GONE, overlay.getVisibility());
        assertOpensMain(splash);
    }

    @Test
    public void aDeniedPermissionOpensTheAppSettingsAndFinishes() {
        SplashActivity splash = launch(PackageManager.PERMISSION_DENIED).get();
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package URI names this app, so the settings screen opens on its own details page.
        assertEquals("package:com.velvolor.demo", settings.getData().toString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNoAdItStillMovesOn() {
        // An empty position id makes the ad load report onNoAD, and the splash must still open
        // MainActivity.
        AdConfig.splash_pos_id = "";
        SplashActivity splash = launch(PackageManager.PERMISSION_GRANTED).get();
        idle(0);
        // The first log entry under the gdt_ad tag begins with the callback's name.
        assertTrue(ShadowLog.getLogsForTag("gdt_ad").get(0).msg.startsWith("fun : onNoAD"));
        assertOpensMain(splash);
    }

    @Test
    public void anAdEndingWhilePausedMovesOnAtTheNextResume() {
        ActivityController<SplashActivity> controller = launch(PackageManager.PERMISSION_GRANTED);
        // While paused, the ad may run out (6000 ms covers the countdown), but no activity may
        // start until the splash resumes.
        controller.pause();
        idle(6000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // The pending move happens on resume, with no looper idle needed.
        controller.resume();
        assertOpensMain(controller.get());
    }
}
