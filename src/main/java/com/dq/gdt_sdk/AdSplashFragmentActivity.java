/*
 * Splash screen base on AdFragmentActivity. A subclass provides the ad container, skip view, fetch
 * delay and start delay, then calls showSplashAd. After delayMillis on the main thread, that call
 * hands everything to AdSplash.fetchSplashAD and maps splashNext to onNext. onPause, onResume and
 * permission results are relayed to the same AdSplash for foreground gating and the permission
 * retry.
 */
package com.dq.gdt_sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class AdSplashFragmentActivity extends AdFragmentActivity {

    private AdSplash _ad_splash;
    private ViewGroup adContainer;
    private View skipContainer;
    /**
     * Passed through to SplashAD as its fetch delay.
     */
    private int fetchDelay;
    /**
     * Pause before the fetch; 0 when no setter was called.
     */
    private int delayMillis;


    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public void setSkipContainer(View skipContainer) {
        this.skipContainer = skipContainer;
    }

    public void setFetchDelay(int fetchDelay) {
        this.fetchDelay = fetchDelay;
    }

    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * Fields are read only when the delayed runnable executes, and _ad_splash must already exist
     * from onCreate.
     */
    public void showSplashAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                _ad_splash.fetchSplashAD(AdSplashFragmentActivity.this,
                        adContainer, skipContainer, fetchDelay, new AdSplashAdListener() {
                            @Override
                            public void splashNext() {
                                onNext();
                            }
                        });
            }
        }, delayMillis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _ad_splash = new AdSplash();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Relayed after the superclass call; any denial ends this activity after opening settings.
        _ad_splash.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for back and home, consuming both keys.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        _ad_splash.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the ad ended while paused, this resume makes AdSplash call onNext.
        _ad_splash.onResume();
    }

    /**
     * Empty hook reached through splashNext; override it with the navigation away from the splash.
     */
    public void onNext() {
    }


}
