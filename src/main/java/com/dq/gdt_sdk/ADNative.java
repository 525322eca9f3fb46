/*
 * Loads a single native express ad of a given size and places it in a container supplied by the
 * caller. The constructor starts the request at once, using ids from AdConfig, and registers this
 * object as the listener. When a load is reported, the first returned view is given centered
 * wrap-content params, added to the container and then rendered. Only load success and failure do
 * any work; destroy releases the view once one has arrived.
 */
package com.dq.gdt_sdk;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class ADNative implements NativeExpressAD.NativeExpressADListener {

    private String _LOG_TAG = "GDT_AD 广告";

    private NativeExpressADView _native_express_ad_view;
    /**
     * Container passed in by the caller; the loaded ad view is added here inside onADLoaded, after
     * the constructor has returned.
     */
    private ViewGroup _native_express_ad_show;
    private int _native_ad_gravity = Gravity.CENTER;

    public ADNative(Activity activity, ViewGroup native_express_ad_show, int width, int height){

        this._native_express_ad_show = native_express_ad_show;

        // Requests a count of 1, and onADLoaded reads only the first list element. The container
        // must still be usable when that callback arrives.
        new NativeExpressAD(activity, new ADSize(width, height),
                AdConfig.app_id, AdConfig.native_express_pos_id, this).loadAD(1);
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e(_LOG_TAG, "Error code:" + adError.getErrorCode() + "   Error Message:" + adError.getErrorMsg());
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.e(_LOG_TAG, "广告加载成功");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = _native_ad_gravity;
        // Kept in a field so destroy() can release it later.
        _native_express_ad_view = list.get(0);
        _native_express_ad_view.setLayoutParams(layoutParams);

        _native_express_ad_show.addView(_native_express_ad_view);

        // render() is called only after the view is already a child of the container.
        _native_express_ad_view.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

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

    public void destroy(){
        // The field stays null until onADLoaded runs, so calling destroy before a load finishes,
        // or after onNoAD, does nothing.
        if (null != _native_express_ad_view)
            _native_express_ad_view.destroy();
    }
}
