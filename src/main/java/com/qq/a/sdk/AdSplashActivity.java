/*
 * Base activity for a splash screen ad. Subclasses set the ad container, skip view, fetch delay
 * and start delay, then call showSplashAd, which after delayMillis on the main thread asks
 * AdSplash to fetch the ad. When AdSplash reports the end of the splash step, _onNextMethod runs;
 * it is empty here for subclasses to override. Pause, resume and permission results are forwarded
 * to AdSplash so its gate and retry logic work.
 */
package com.qq.a.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.af;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdSplashActivity extends AdActivity {
  private ViewGroup adContainer;
  private TextView skipContainer;
  private AdSplash _ad_splash;
  private int fetchDelay;
  private int delayMillis; // 延迟时间（毫秒）

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created in onCreate, so showSplashAd and the lifecycle forwards depend on onCreate having
    // run first.
    this._ad_splash = new AdSplash();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes Back and Home key-down events instead of passing them to the default
    // handling.
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public void onPause() {
    super.onPause();
    // AdSplash needs every pause and resume to gate splashNext correctly.
    this._ad_splash.onPause();
  }
  @Override public void onResume() {
    super.onResume();
    this._ad_splash.onResume();
  }

  @Override public void onRequestPermissionsResult(int requestCode, @af String[] permissions,
                                                   @af int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    this._ad_splash.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  public void setAdContainer(ViewGroup container) {
    this.adContainer = container;
  }

  public void setSkipContainer(TextView container){
    this.skipContainer = container;
  }

  public void setFetchDelay(int fetchDelay) {
    this.fetchDelay = fetchDelay;
  }

  public void setDelayMillis(int delayMillis) {
    this.delayMillis = delayMillis;
  }

  public void _onNextMethod() {}
  // 开屏广告
  public void showSplashAd() {
    // The fields are read when the delayed runnable runs, not when it is posted, so the setters
    // must have been called by then or the fetch gets null views and zero delays.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        _ad_splash.fetchSplashAD(AdSplashActivity.this, adContainer, skipContainer, fetchDelay, new AdSplashAdListener() {
          @Override
          public void splashNext() {
            // Subclasses override _onNextMethod to leave the splash screen.
            _onNextMethod();
          }
        });
      }
    }, delayMillis);
  }
}
