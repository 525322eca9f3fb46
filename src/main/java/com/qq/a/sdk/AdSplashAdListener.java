/*
 * Callback AdSplash uses to tell its host that the splash step is finished and the app may
 * continue.
 */
package com.qq.a.sdk;

public interface AdSplashAdListener {
  void splashNext();
}
