/*
 * Builds whatever activity the manifest launches, passing it the launch intent. If it asks for
 * permissions, this grants every one, wrapped in a pause and resume. It then loops, running due
 * work, printing visible texts and advancing one second, until the activity starts another. That
 * next activity is then built from the started intent and printed too.
 */
package com.velvolor.demo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: `mvn test -Dtest=AppStart` launches the manifest's launcher
 * activity as Android would, grants the permissions it asks for, and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the run follows whichever
        // activity that names, with no class referenced in code.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity activity = splash.get();
        show(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // The system's permission screen covers the activity until the user answers.
            shadowOf(activity).getNextStartedActivity();
            // The pause and resume around the answer mirror the permission screen covering the
            // activity, so code driven by onResume runs as it would on a device.
            splash.pause();
            System.out.println("user grants " + Arrays.toString(request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // The result array matches the request's length, so every permission requested gets a
            // granted answer.
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            splash.resume();
        }
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null) {
            // idle() first runs the tasks already due, so the print shows the screen after them
            // and before the clock moves.
            shadowOf(app.getMainLooper()).idle();
            show(activity);
            shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        show(activity);
        // The next activity is built from the very intent that was started, so it receives any
        // extras the launcher activity set.
        show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get());
    }

    private static void show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "")
                + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is hidden or detached, so whole hidden
        // branches are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so blank labels add no brackets to the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
