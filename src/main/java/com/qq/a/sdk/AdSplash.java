/*
 * Drives a splash ad and decides when the host may move on. fetchSplashAD stores the views and
 * listener, checks runtime permissions and either starts the SplashAD or asks for the missing
 * permissions; the answer comes back through onRequestPermissionsResult, which retries the fetch
 * or sends the user to the app settings. The _b_jump flag links the ad's end callbacks with the
 * host's onPause and onResume, so splashNext fires only after the host has resumed.
 */
package com.qq.a.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.af;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class AdSplash implements SplashADListener {

  /**
   * Countdown text shown in the skip view, filled with whole seconds, e.g. 3s.
   */
  private static final String SKIP_TEXT = "%ds";  // 跳过按钮的倒计时格式
  private ViewGroup _ad_container;
  private TextView _ad_skip_container;

  private String _app_id;
  private String _pos_id;
  private AdSplashAdListener _my_splash_ad_listener;
  private int _fetch_delay; // 拉取时间
  /**
   * Set by onResume or by the first end-of-ad call to next(), cleared by onPause; an ad ending
   * while it is true calls splashNext at once.
   */
  private boolean _b_jump = false;

  // 检查所需权限，缺少时动态申请
  private boolean checkAndRequestPermission(Activity _activity) {
    // Runtime permissions exist only from API 23, so earlier versions go straight to the fetch.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    List<String> lackedPermission = new ArrayList<String>();
    if (!(_activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
      lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
    }
    if (!(_activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
      lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    if (!(_activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
      lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
    if (lackedPermission.size() == 0) {
      return true;
    }
    // Asks only for the missing permissions, e.g. one entry if only location is lacking; returning
    // false makes fetchSplashAD wait for the result, and request code 1024 must match the check in
    // onRequestPermissionsResult.
    String[] requestPermissions = new String[lackedPermission.size()];
    lackedPermission.toArray(requestPermissions);
    _activity.requestPermissions(requestPermissions, 1024);
    return false;
  }

  private boolean hasAllPermissionsGranted(int[] grantResults) {
    // An empty grantResults array counts as all granted, since the loop never finds a denial.
    for (int grantResult : grantResults) {
      if (grantResult == PackageManager.PERMISSION_DENIED) {
        return false;
      }
    }
    return true;
  }

  /**
   * Must be forwarded from the host activity's own callback; it reuses the views, delay and
   * listener stored by the earlier fetchSplashAD call.
   */
  public void onRequestPermissionsResult(int requestCode, @af String[] permissions,
                          @af int[] grantResults, Activity _activity) {
    if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
      fetchSplashAD(_activity, _ad_container, _ad_skip_container, _fetch_delay, _my_splash_ad_listener);
    } else {
      // Any other request code or any denied permission shows a hint, opens this app's settings
      // page and finishes the activity.
      Toast.makeText(_activity, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
          Toast.LENGTH_SHORT).show();
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.parse("package:" + _activity.getPackageName()));
      _activity.startActivity(intent);
      _activity.finish();
    }
  }

  public void fetchSplashAD(Activity _activity, ViewGroup _ad_container,
                           TextView _ad_skip_container, int fetchDelay,
                           AdSplashAdListener _my_splash_ad_listener) {
    // The parameters shadow the fields of the same names, hence the this. prefix; they are stored
    // before the permission check so a later grant can retry with them.
    this._my_splash_ad_listener = _my_splash_ad_listener;
    this._ad_container = _ad_container;
    this._ad_skip_container = _ad_skip_container;

    // Ids are read from AdConfig at each fetch, so AdConfig must be filled first.
    this._app_id = AdConfig.app_id;
    this._pos_id = AdConfig.splash_pos_id;
    this._fetch_delay = fetchDelay;
    if (checkAndRequestPermission(_activity)) {
      new SplashAD(_activity, _ad_container, _ad_skip_container, this._app_id, this._pos_id, this, fetchDelay);
    }
  }

  /**
   * Two-step gate: while the flag is false a call only sets it, while it is true the call
   * proceeds. Ad ends while paused: flag false, next() sets it true, and the following onResume
   * sees true and calls next() again, which calls splashNext.
   */
  private void next() {
    if (_b_jump) {
      // 进入下一步
      _my_splash_ad_listener.splashNext();
    } else {
      this._b_jump = true; // 设置为true, 切换到前台的时候，会调用此方法
    }
  }

  @Override public void onADDismissed() {
    Log.i("gdt_ad", "广告关闭");
    next();
  }

  @Override public void onNoAD(AdError error) {
    Log.i("gdt_ad", "fun : onNoAD " + " AdError :" + error);
    // Failure goes through the same gate as dismissal, so a missing ad still lets the host move
    // on.
    next();
  }

  @Override public void onADPresent() {
    Log.i("gdt_ad", "广告展示成功");

    // 设置 跳过 按钮
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    // setColor takes ARGB, so alpha 0x80 makes this black about half transparent.
    drawable.setColor(0x80000000);
    float radius =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20 * 2, _ad_skip_container.getResources().getDisplayMetrics());
    // setCornerRadii takes an x and a y radius for each of the four corners, so eight equal values
    // round every corner by 40dp converted to pixels.
    drawable.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius });
    // setBackground exists only from API 16; older versions use setBackgroundDrawable.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      this._ad_skip_container.setBackgroundDrawable(drawable);
    } else {
      this._ad_skip_container.setBackground(drawable);
    }
    // Shown only after styling, once the SDK reports the ad is on screen.
    this._ad_skip_container.setVisibility(View.VISIBLE);
  }

  @Override public void onADClicked() {
    Log.i("gdt_ad", "广告被点击");
  }

  @Override public void onADTick(long millisUntilFinished) {
    // Rounds to the nearest second, e.g. 2600 ms shows 3s and 2400 ms shows 2s.
    _ad_skip_container.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
  }

  @Override public void onADExposure() {
    Log.i("gdt_ad", "广告被曝光");
  }

  public void onPause() {
    // Clearing the gate means an ad ending while the host is in the background only arms the flag
    // instead of moving on.
    _b_jump = false;
  }

  public void onResume() {
    // If an ad ended while paused, next() now calls splashNext; otherwise the flag is armed for a
    // later end-of-ad callback.
    if (_b_jump) {
      // 进入下一步
      next();
    }
    _b_jump = true; // 设置为true, 切换到前台的时候，会调用此方法
  }
}
