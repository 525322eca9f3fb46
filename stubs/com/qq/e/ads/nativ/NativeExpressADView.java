// Stand-in for the ad SDK's native ad view, which no registry here serves: a solid placeholder of
// the requested size.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeExpressADView extends TextView {
    private final int adPatternType;
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, ADSize size, int adPatternType, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adPatternType = adPatternType;
        this.listener = listener;
        setText("AD");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        setGravity(Gravity.CENTER);
        setMinWidth(size.width);
        setMinHeight(size.height);
    }

    /** The data behind this view; here the view itself. */
    public NativeExpressADView getBoundData() {
        return this;
    }

    /** 2 for a video ad, 1 for others. */
    public int getAdPatternType() {
        return adPatternType;
    }

    /**
     * The listener is only stored; this stub never makes a video callback.
     */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Always reports onRenderSuccess on the next main-looper turn and never onRenderFail, while
     * the SDK's rendering can fail.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
    }

    /** Takes the view out of its container. */
    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
