/*
 * AdSplash calls splashNext once the splash flow should continue to the next screen.
 */
package com.dq.gdt_sdk;

public interface AdSplashAdListener {
    void splashNext();
}
