package com.dq.gdt_sdk;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of AdSplashCompatActivity.
 */
public class AdAppCompatActivity extends AppCompatActivity {
}
