/*
 * Loads one template-style native ad for a given container view and shows it there. The
 * constructor builds the request with the ad size and the ids from AdConfig and starts loading;
 * the SDK then calls back onADLoaded, which destroys any previous ad view, attaches the video
 * listener for video ads, renders the new view and swaps it into the container. The current ad
 * view is kept in a field so that a later load or destroy() can release it. Failures and the
 * remaining callbacks are only logged or ignored.
 */
package com.qq.a.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class ADNative implements NativeExpressAD.NativeExpressADListener {

  private String TAG = "GDT_ADNative";
  private NativeExpressADView _native_express_ad_view; // 模板广告对象
  private ViewGroup _native_express_ad_show; // 模板广告容器

  /**
   * Video callbacks that only log; onADLoaded attaches this listener to video ads only.
   */
  private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
      Log.i(TAG, "onVideoLoading");
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
      Log.i(TAG, "onVideoReady");
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
      Log.i(TAG, "onVideoError");
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
      Log.i(TAG, "onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
      Log.i(TAG, "onVideoPageClose");
    }
  };

  /**
   * Loading starts inside the constructor, so AdConfig.app_id and native_express_pos_id must
   * already hold values when it runs, as they do after AdApplication.onCreate has loaded them.
   */
  public ADNative (Activity activity, ViewGroup container_as, int express_width, int express_height) {
    _native_express_ad_show = container_as;

    // 1.初始化 NativeExpressAD
    NativeExpressAD nativeExpressAD = new NativeExpressAD(activity,
        new ADSize(express_width, express_height),
        AdConfig.app_id, AdConfig.native_express_pos_id, this);
    // 视频广告的自动播放设置（静音播放）
    nativeExpressAD.setVideoOption(
        new VideoOption.Builder().setAutoPlayPolicy(1)
            .setAutoPlayMuted(true).build());

    // 2.加载广告
    nativeExpressAD.loadAD(1); // 请求1条广告
  }

  /** 销毁之前创建的NativeExpressADView */
  public void destroy () {
    // Before any ad has loaded the field is null and this does nothing.
    if (_native_express_ad_view != null) {
      _native_express_ad_view.destroy();
    }
  }

  /**
   * 拉回调，广告加载失败
   * @param error 错误信息
   */
  @Override
  public void onNoAD(AdError error) {
    // A load failure is only logged; the container keeps whatever it showed before.
    Log.e(TAG, "Error code:" + error.getErrorCode() + "   Error Message:" + error.getErrorMsg());
  }

  /**
   * 广告加载成功，渲染并展示第一条广告
   */
  @Override
  public void onADLoaded(List<NativeExpressADView> adList) {
    Log.e(TAG, "广告加载成功");
    // 1. 销毁旧的广告对象
    if (_native_express_ad_view != null) {
      _native_express_ad_view.destroy();
    }

    // 2. 保存并渲染新的广告
    _native_express_ad_view = adList.get(0); // adList.get(0)是刚刚拉取的广告，将其保存下来
    if (_native_express_ad_view.getBoundData().getAdPatternType() == 2) { // 视频广告
      // Other ad types render without any video callbacks.
      _native_express_ad_view.setMediaListener(mediaListener);
    }
    _native_express_ad_view.render(); // 渲染广告
    // Clears whatever the container held, including the previous ad view destroyed above, so the
    // new view becomes its only child.
    if (_native_express_ad_show.getChildCount() > 0) {
      _native_express_ad_show.removeAllViews(); // 移除container中的广告view
    }
    _native_express_ad_show.addView(_native_express_ad_view); // 将adView添加到您放置广告的地方

  }
  /**
   * The render result and the interaction callbacks below are ignored; the view has already been
   * added to the container whatever the render outcome.
   */
  @Override public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
  }

  @Override
  public void onRenderFail(NativeExpressADView nativeExpressADView) {

  }

  @Override
  public void onADExposure(NativeExpressADView nativeExpressADView) {

  }

  @Override
  public void onADClicked(NativeExpressADView nativeExpressADView) {

  }

  @Override
  public void onADClosed(NativeExpressADView nativeExpressADView) {

  }

  @Override
  public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

  }

  @Override
  public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

  }

  @Override
  public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

  }

}
