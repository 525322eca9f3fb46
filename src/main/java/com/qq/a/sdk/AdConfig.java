/*
 * Static holders for the ad ids and keys; AdApplication.onCreate fills them and the ad classes
 * read them when building requests.
 */
package com.qq.a.sdk;

public class AdConfig {
  public static String UMENG_KEY;
  public static String UMENG_CHANNEL;
  public static String banner_pos_id;
  public static String splash_pos_id;
  public static String app_id;
  public static String interteristal_pos_id;
  public static String native_express_pos_id;
}
