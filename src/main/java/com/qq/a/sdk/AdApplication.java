/*
 * At startup, reads the ad.properties asset into the static AdConfig fields, then passes the key
 * and channel values to b.a.
 */
package com.qq.a.sdk;

import android.app.Application;

import com.qq.a.aa.bf.b;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AdApplication extends Application {
  public AdApplication() {
  }

  public AdApplication(int i) {
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // A missing key becomes an empty string; if the asset cannot be opened or read, the
    // IOException is printed and no field is assigned, so on a fresh start they stay null.
    Properties props = new Properties();
    try (InputStream in = this.getAssets().open("ad.properties")) {
      // 引入资源文件
      props.load(in);

      AdConfig.UMENG_KEY = props.getProperty("UMENG_KEY", "");
      AdConfig.UMENG_CHANNEL = props.getProperty("UMENG_CHANNEL", "");

      AdConfig.app_id = props.getProperty("app_id", "");
      AdConfig.banner_pos_id = props.getProperty("banner_pos_id", "");
      AdConfig.splash_pos_id = props.getProperty("splash_pos_id", "");
      AdConfig.interteristal_pos_id = props.getProperty("interteristal_pos_id", "");
      AdConfig.native_express_pos_id = props.getProperty("native_express_pos_id", "");

    } catch (IOException e) {
      e.printStackTrace();
    }

    // Runs even when loading failed, so b.a may then receive null key and channel.
    b.a(this, AdConfig.UMENG_KEY, AdConfig.UMENG_CHANNEL, 1, null);
  }
}
