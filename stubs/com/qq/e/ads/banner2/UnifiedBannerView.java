// Stand-in for the ad SDK's banner view, which no registry here serves: no ad server, a solid
// placeholder once loaded.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends TextView {
    private final String appId;
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    /**
     * Never contacts a server: it posts onNoAD for an empty id, or fixed "AD" text and both
     * callbacks, unlike the SDK, which requests an ad over the network.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "app id or position id is empty"));
                    return;
                }
                setText("AD");
                setBackgroundColor(Color.rgb(0xff, 0xc1, 0x07));
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }
}
