// Stand-in for an obfuscated outside class that com.qq.a.sdk.AdActivity calls on each resume (b)
// and pause (a); it only keeps the context it was last given.
package com.qq.a.aa.bb;

import android.content.Context;

public class d {
    public static Context resumed;
    public static Context paused;

    public static void b(Context context) {
        resumed = context;
    }

    public static void a(Context context) {
        paused = context;
    }
}
