/*
 * Ties interstitial display to a local broadcast for every subclass: the receiver is registered in
 * onCreate and removed in onDestroy, so a send between those two points makes AdManager show an ad
 * over that activity.
 */
package com.velvolor.demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.dq.gdt_sdk.AdManager;

/**
 * Shows an interstitial ad whenever the local broadcast "broadcast.showInterstitialAD" arrives,
 * while the activity exists.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The receiver hands the activity itself to AdManager, so the interstitial opens over
     * whichever subclass instance received the broadcast.
     */
    private BroadcastReceiver mInterstitialReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AdManager.getInstance().showInterstitialAD(BaseActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(mInterstitialReceiver,
                new IntentFilter("broadcast.showInterstitialAD"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the broadcast manager from keeping, and calling into, an
        // activity that has already been destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mInterstitialReceiver);
    }
}
