// Stand-in for the ad SDK's splash ad, which no registry here serves: no ad server, a placeholder
// that counts down five seconds on the main looper.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long DURATION_MILLIS = 5000;

    /**
     * skipContainer and fetchDelay are ignored here, while the SDK uses them as a custom skip view
     * and fetch timeout; onADClicked is never called.
     */
    public SplashAD(Activity activity, final ViewGroup container, View skipContainer, String appId,
                    String posId, final SplashADListener listener, int fetchDelay) {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(new AdError(4001, "app id or position id is empty"));
                }
            });
            return;
        }
        final TextView placeholder = new TextView(activity);
        placeholder.setText("AD");
        placeholder.setTextSize(48);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x1a, 0x3c, 0x8c));
        placeholder.setGravity(Gravity.CENTER);
        handler.post(new Runnable() {
            long left = DURATION_MILLIS;

            @Override
            public void run() {
                if (left == DURATION_MILLIS) {
                    container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    listener.onADPresent();
                    listener.onADExposure();
                }
                if (left > 0) {
                    listener.onADTick(left);
                    left -= 1000;
                    handler.postDelayed(this, 1000);
                } else {
                    listener.onADDismissed();
                }
            }
        });
    }
}
