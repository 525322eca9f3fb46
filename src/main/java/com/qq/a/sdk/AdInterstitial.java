/*
 * Creates, loads and shows one interstitial ad per instance: the constructor starts loading, the
 * SDK calls onADReceive when an ad is ready, and that callback shows it at once. The other
 * callbacks only log.
 */
package com.qq.a.sdk;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class AdInterstitial implements UnifiedInterstitialADListener {

  /**
   * Assigned before loadAD() is called, so onADReceive finds it set.
   */
  private UnifiedInterstitialAD mUnifiedInterstitialAD;

  /**
   * 创建并加载插屏广告
   */
  public AdInterstitial(Activity context) {
    // 1.创建插屏广告对象
    mUnifiedInterstitialAD = new UnifiedInterstitialAD(context,
        AdConfig.app_id,
        AdConfig.interteristal_pos_id, this);
    // 2.开始加载插屏广告
    mUnifiedInterstitialAD.loadAD();
  }


  /**
   * 插屏广告加载成功，此时调用{@link UnifiedInterstitialAD#show()}展示插屏广告
   */
  @Override
  public void onADReceive() {
    Log.i("AD", "onADReceive " + "广告加载成功");

    // 3.加载成功后展示插屏广告
    if (mUnifiedInterstitialAD != null) {
      mUnifiedInterstitialAD.show();
    }
  }

  @Override
  public void onNoAD(AdError adError) {
    // The error code is formatted as an integer and the message as text; nothing is retried after
    // a failure.
    Log.i("AD", "onNoAD " +
        "msg: " + String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
        adError.getErrorMsg()));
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
}
