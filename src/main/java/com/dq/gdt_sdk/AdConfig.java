/*
 * Process-wide mutable settings. AdApplication fills them at startup, and the ad classes read them
 * whenever they create an ad.
 */
package com.dq.gdt_sdk;

public class AdConfig {
    public static String UMENG_KEY;
    public static String UMENG_CHANNEL;
    //腾讯广告平台ID
    public static String app_id;
    public static String banner_pos_id;
    public static String splash_pos_id;
    public static String interteristal_pos_id;
    public static String native_express_pos_id;
}
