/*
 * Entry point for native, banner and interstitial ads. A lazily created singleton keeps a map from
 * each container to its current native ad. A repeat request for the same container destroys the
 * earlier ad, and detaching the container from its window removes and destroys the entry. Banners
 * take the full display width and are added straight into the container. Interstitials show as
 * soon as they are received, optionally after a delay posted to the main thread.
 */
package com.dq.gdt_sdk;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class AdManager {

    private static AdManager _instance = null;

    /**
     * Holds one native ad per container, keyed by the container itself, until the container
     * leaves its window, as when its activity is destroyed.
     */
    private HashMap<ViewGroup, ADNative> _hm_ad_native = new HashMap<ViewGroup, ADNative>();

    public static AdManager getInstance() {
        // Created on the first call and kept for the rest of the process; there is no locking.
        if (_instance == null)
            _instance = new AdManager();
        return _instance;
    }

    /**
     * 展示原生广告
     *
     * @param show_ad
     */
    public void showNativeAd(final Activity activity, final ViewGroup show_ad, final int width, final int height) {
        // A second call for the same container first destroys the native ad that is already held
        // for it.
        if (_hm_ad_native.get(show_ad) != null) {
            _hm_ad_native.get(show_ad).destroy();
        }

        ADNative adNative = new ADNative(activity, show_ad, width, height);
        // put returns null only when the container had no entry, so each container gets the detach
        // listener once. Later calls only replace the map value, and that same listener cleans it
        // up.
        if (_hm_ad_native.put(show_ad, adNative) == null) {
            show_ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The listener removes itself, then drops and destroys whatever ad is current
                    // for that container. If the container is attached again, the next
                    // showNativeAd finds no entry and adds a fresh listener.
                    v.removeOnAttachStateChangeListener(this);
                    _hm_ad_native.remove(v).destroy();
                }
            });
        }
    }

    /**
     * 关闭某个广告
     */
    public void closeBannerAd(ViewGroup show_ad) {
        // Removes every child of the container, including any banner or native ad view added here.
        show_ad.removeAllViews();
    }

    public void showBannerAd(final Activity activity, final ViewGroup show_ad) {
        UnifiedBannerView bv = new UnifiedBannerView(activity, AdConfig.app_id, AdConfig.banner_pos_id, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {

                Log.i(
                        "AD",
                        "onADReceive msg: "
                                + String.format("onNoAD, error code: %d, error msg: %s",
                                adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                Log.i("AD", "onADReceive");
            }

            @Override
            public void onADExposure() {
                Log.i("AD", "onADExposure");
            }

            @Override
            public void onADClosed() {
                Log.i("AD", "onADClosed");
            }

            @Override
            public void onADClicked() {
                Log.i("AD", "onADClicked");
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
        Point point = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(point);
        // The height keeps a fixed ratio to the display width in pixels. For example, a 1080 width
        // gives 1080 / 6.4 = 168.75, which rounds to 169.
        Integer width = point.x;
        Integer height = Math.round(width / 6.4f);
        show_ad.addView(bv, new FrameLayout.LayoutParams(width, height));
        // The load starts after the banner is in the container; the listener only logs the
        // results.
        bv.loadAD();
    }

    /**
     * Holds the most recent interstitial so its listener can show it; each showInterstitialAD call
     * replaces it.
     */
    private UnifiedInterstitialAD mUnifiedInterstitialAD;

    public void showInterstitialAD(final Activity activity, int time_millis) {
        // The activity is captured and used after time_millis on the main thread, whichever thread
        // made this call.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitialAD(activity);
            }
        }, time_millis);
    }

    public void showInterstitialAD(final Activity activity) {
        mUnifiedInterstitialAD = new UnifiedInterstitialAD(activity, AdConfig.app_id, AdConfig.interteristal_pos_id, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.i("AD", "onADReceive 广告加载成功");
                // Shows whichever interstitial the field holds when the callback fires.
                if (null != mUnifiedInterstitialAD)
                    mUnifiedInterstitialAD.show();
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i(
                        "AD",
                        "onNoAD msg: "
                                + String.format("onNoAD, error code: %d, error msg: %s",
                                adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADOpened() {
                Log.i("AD", "onADOpened");
            }

            @Override
            public void onADExposure() {
                Log.i("AD", "onADExposure");
            }

            @Override
            public void onADClicked() {
                Log.i("AD", "onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.i("AD", "onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.i("AD", "onADClosed");
            }

        });
        // Showing happens in onADReceive; on onNoAD the ad is only logged and nothing appears.
        mUnifiedInterstitialAD.loadAD();
    }


}
