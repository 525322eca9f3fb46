// Stand-in for an obfuscated outside class that com.qq.a.sdk.AdApplication calls with the analytics
// key and channel; it only keeps what it was given.
package com.qq.a.aa.bf;

import android.content.Context;

public class b {
    public static String key;
    public static String channel;
    public static int type;
    public static String secret;

    public static void a(Context context, String key, String channel, int type, String secret) {
        b.key = key;
        b.channel = channel;
        b.type = type;
        b.secret = secret;
    }
}
