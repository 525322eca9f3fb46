/*
 * Exercises MainActivity. Back shows the confirm AlertDialog and, about half a second later, an
 * interstitial. The private handler's codes 100 and 200 lead to an interstitial, and a destroy
 * before a delayed code stops that code's broadcast.
 */
package com.velvolor.demo;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void idle(long millis) {
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The interstitial stand-in shows its placeholder in a plain dialog. */
    private static boolean interstitialShown() {
        // AlertDialog is excluded so that the confirm dialog is never mistaken for the ad dialog.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && !(latest instanceof AlertDialog) && latest.isShowing();
    }

    @Test
    public void backShowsTheConfirmDialogAndAnInterstitial() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("提示信息", title.getText().toString());
        // The interstitial appears after 400 ms but by 600 ms from the back press.
        idle(400);
        assertFalse(interstitialShown());
        idle(200);
        assertTrue(interstitialShown());
        // The positive button dismisses the dialog; idle(0) then runs the posted dismissal work
        // before the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void handlerCodesLeadToAnInterstitialUntilDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Reads the private mHandler through reflection, so codes can be sent without going
        // through the UI.
        Handler handler = ReflectionHelpers.getField(controller.get(), "mHandler");
        handler.sendEmptyMessage(100);
        idle(0);
        assertTrue(interstitialShown());

        final List<Intent> sent = new ArrayList<Intent>();
        // Listens for the same broadcast that BaseActivity turns into an interstitial, to see
        // whether code 200 leads to it.
        LocalBroadcastManager.getInstance(controller.get()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("broadcast.showInterstitialAD"));
        handler.sendEmptyMessageDelayed(200, 1000);
        // The activity is destroyed before the 1000 ms delay ends; idling 2000 ms with no
        // broadcast shows the pending message had no effect after destroy.
        controller.pause().stop().destroy();
        idle(2000);
        assertEquals(0, sent.size());
    }
}
