/*
 * Reads ad and analytics keys from the ad.properties asset into AdConfig at startup, then
 * initializes the analytics SDK with them. AdConfig fields stay null unless this onCreate runs.
 */
package com.dq.gdt_sdk;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AdApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //从广告配置文件读取配置信息
        try (InputStream in = getAssets().open("ad.properties")) {
            Properties props = new Properties();
            props.load(in);
            // A key that is absent from the file becomes an empty string, not null.
            AdConfig.UMENG_KEY = props.getProperty("UMENG_KEY", "");
            AdConfig.UMENG_CHANNEL = props.getProperty("UMENG_CHANNEL", "");
            AdConfig.app_id = props.getProperty("app_id", "");
            AdConfig.banner_pos_id = props.getProperty("banner_pos_id", "");
            AdConfig.splash_pos_id = props.getProperty("splash_pos_id", "");
            AdConfig.interteristal_pos_id = props.getProperty("interteristal_pos_id", "");
            AdConfig.native_express_pos_id = props.getProperty("native_express_pos_id", "");
        } catch (IOException e) {
            // If the asset is missing or unreadable, the error is only printed and the fields keep
            // their old values, null on a first start. The analytics init below still runs.
            e.printStackTrace();
        }

        UMConfigure.init(this, AdConfig.UMENG_KEY, AdConfig.UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
