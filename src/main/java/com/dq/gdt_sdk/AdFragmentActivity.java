package com.dq.gdt_sdk;

import android.support.v4.app.FragmentActivity;

/**
 * Base of AdSplashFragmentActivity.
 */
public class AdFragmentActivity extends FragmentActivity {
}
