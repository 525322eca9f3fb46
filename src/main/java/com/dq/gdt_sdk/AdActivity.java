package com.dq.gdt_sdk;

import android.app.Activity;

/**
 * Base of AdSplashActivity.
 */
public class AdActivity extends Activity {
}
