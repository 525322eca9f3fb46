/*
 * Runs a splash ad for a host activity and decides when to move on. fetchSplashAD stores the
 * containers, delay and listener, checks runtime permissions, and only when they are granted
 * creates the SplashAD with this object as the listener. Otherwise it requests the permissions,
 * and the host forwards the result to onRequestPermissionsResult, which retries or opens app
 * settings. The host must also forward onPause and onResume, because _b_jump uses them so that
 * splashNext fires only while the activity is in the foreground.
 */
package com.dq.gdt_sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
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
    private static final String TAG = "gdt_ad";
    /**
     * The %d receives remaining seconds rounded to a whole number.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    public AdSplash() {

    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, "fun : onNoAD  AdError :" + adError);
        // A failed load counts as finished and goes through the same foreground gate as a
        // dismissal.
        next();
    }

    @Override
    public void onADDismissed() {
        Log.i(TAG, "广告关闭");
        next();
    }

    @Override
    public void onADPresent() {
        Log.i(TAG, "广告展示成功");
        // The skip view is set visible once the ad is on screen.
        _ad_skip_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "广告被点击");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "广告被曝光");
    }

    /**
     * Converts milliseconds to rounded seconds, so 2600 ms shows 3 and 2400 ms shows 2. The skip
     * view must be a TextView, or the cast throws.
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        ((TextView) _ad_skip_container).setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
    }

    /**
     * True while the activity is resumed and nothing is pending. It is also set to true when the
     * ad ends during a pause, so the next onResume can advance.
     */
    private boolean _b_jump = false;
    private int _get_ad_count = 0;

    /**
     * 启动下一页
     */
    private void next() {
        // Ending while in the foreground calls splashNext at once. Ending while paused only sets
        // the flag, and onResume then finishes the job.
        if (_b_jump) {
            _my_splash_ad_listener.splashNext();
        } else {
            _b_jump = true;
        }
    }

    public void onPause() {
        // Clearing the flag makes a dismissal that happens during the pause wait for onResume.
        this._b_jump = false;
    }

    public void onResume() {
        // This is true here only if next() set it while paused, as when the ad ends after the user
        // left the app. On the first resume it is false, so nothing fires.
        if (this._b_jump) {
            next();
        }
        this._b_jump = true;
    }

    private String _app_id;
    private String _pos_id;
    private int _fetch_delay;
    private ViewGroup _ad_container;
    private View _ad_skip_container;

    private AdSplashAdListener _my_splash_ad_listener;

    public void fetchSplashAD(Activity activity, ViewGroup ad_container, View ad_skip_container,
                              int fetchDelay, AdSplashAdListener listener) {
        this._my_splash_ad_listener = listener;
        this._ad_container = ad_container;
        this._ad_skip_container = ad_skip_container;
        this._app_id = AdConfig.app_id;
        this._pos_id = AdConfig.splash_pos_id;
        this._fetch_delay = fetchDelay;
        // Without every permission the ad is not created yet; the retry comes through
        // onRequestPermissionsResult.
        if (checkAndRequestPermission(activity)) {
            new SplashAD(activity, ad_container, ad_skip_container, _app_id, _pos_id, this, fetchDelay);
        }
    }

    /**
     * An empty results array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 6.0以上需要权限申请
     */
    private boolean checkAndRequestPermission(final Activity activity) {
        // Below API 23, permissions are granted at install, so the ad loads without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> lackedPermission = new ArrayList<String>();
            if (!(activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (!(activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!(activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // 权限都已经有了，那么直接调用SDK
            if (lackedPermission.size() == 0) {
                return true;
            } else {
                // 请求权限方法
                String[] requestPermissions = new String[lackedPermission.size()];
                lackedPermission.toArray(requestPermissions);
                // 1024 must match the code tested in onRequestPermissionsResult.
                activity.requestPermissions(requestPermissions, 1024);
                return false;
            }

        } else {
            // 这个说明系统版本在6.0之下，不需要动态申请权限。
            return true;
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, Activity activity) {
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            // The retry reuses the values stored by the first fetchSplashAD call, which therefore
            // must have run already.
            this.fetchSplashAD(activity, _ad_container, _ad_skip_container, _fetch_delay, _my_splash_ad_listener);
        } else {
            Toast.makeText(activity, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            // On denial the user is sent to this app's settings page, and the splash activity
            // closes.
            activity.finish();
        }
    }
}
