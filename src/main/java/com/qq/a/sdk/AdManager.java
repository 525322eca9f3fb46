/*
 * Static entry points that start banner, interstitial and native ads for an activity. The banner
 * path builds the ad view, sizes it from the screen width, swaps it into the given container and
 * then loads. The interstitial paths create an AdInterstitial, optionally after a delay on the
 * main thread, and the native path hands off to ADNative. Each call creates a new ad object and
 * keeps no reference to it here.
 */
package com.qq.a.sdk;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class AdManager {

  public static void showBannerAd(Activity activity, final ViewGroup banner_container) {
    // A null container returns before any ad object is created.
    if (banner_container == null) {
      return;
    }
    UnifiedBannerView bv = new UnifiedBannerView(activity, AdConfig.app_id,
        AdConfig.banner_pos_id, new UnifiedBannerADListener() {
      @Override
      public void onNoAD(AdError error) {
        // Failures are only logged; the empty banner view stays in the container.
        Log.i("AD", "onADReceive " + "msg: " + String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
      }

      @Override
      public void onADClicked() {
        Log.i("AD", "onADClicked");
      }

      @Override
      public void onADClosed() {
        Log.i("AD", "onADClosed");
      }

      @Override
      public void onADExposure() {
        Log.i("AD", "onADExposure");
      }

      @Override
      public void onADReceive() {
        Log.i("AD", "onADReceive");
      }

      @Override
      public void onADLeftApplication() {
        Log.i("AD", "onADLeftApplication");
      }

      @Override
      public void onADOpenOverlay() {
        Log.i("AD", "onADOpenOverlay");
      }

      @Override
      public void onADCloseOverlay() {
        Log.i("AD", "onADCloseOverlay");
      }
    });
    // Keeps a 640:100 banner ratio to the screen width, e.g. a 1080-pixel-wide screen gives
    // round(1080 / 6.4) = 169 pixels of height.
    int viewHeight;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
      Point point = new Point();
      activity.getWindowManager().getDefaultDisplay().getSize(point);
      viewHeight = Math.round(point.x / 6.4f);
    } else {
      // Display.getSize is missing on older platforms, so a fixed height of 56dp converted to
      // pixels is used instead.
      viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
          activity.getResources().getDisplayMetrics());
    }
    // Removes earlier content, including a previous banner, so repeated calls do not stack
    // banners.
    if ( banner_container.getChildCount() > 0 ) {
      banner_container.removeAllViews();
    }
    banner_container.addView(bv, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT, viewHeight));
    // Loading starts only after the view is attached and sized.
    bv.loadAD();
  }

  //插屏广告
  public static void showInterstitialAD(Activity activity) {
    // Constructing AdInterstitial both starts the load and, once the ad arrives, shows it.
    new AdInterstitial(activity);
  }

  public static void showInterstitialAD(final Activity activity, int delayMillis) {
    // The delay runs on the main looper, so the AdInterstitial is created on the UI thread
    // whichever thread calls this; the activity stays referenced until the runnable runs.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        showInterstitialAD(activity);
      }
    }, delayMillis);
  }

  public static void showInterstitialDelayMillisAd(Activity activity) {
    showInterstitialAD(activity, 500);
  }

  // 原生广告
  public static void showNativeAd(Activity activity, final ViewGroup native_container) {
    // A null container returns before any request is made; otherwise ADNative loads the ad and
    // fills the container itself.
    if (native_container == null) {
      return;
    }

    new ADNative(activity, native_container, -1, -2);
  }
}
