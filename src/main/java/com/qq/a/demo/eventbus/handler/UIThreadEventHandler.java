/*
 * Delivers events on the Android main thread by posting each delivery to a main-looper Handler,
 * where a DefaultEventHandler does the actual work.
 */
package com.qq.a.demo.eventbus.handler;

import android.os.Handler;
import android.os.Looper;

import com.qq.a.demo.eventbus.Subscription;

public class UIThreadEventHandler implements EventHandler {
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    DefaultEventHandler mEventHandler = new DefaultEventHandler();

    @Override
    public void handleEvent(final Subscription subscription,final Object event) {
        // Posting returns at once, and the subscriber is called later on the main thread, in the
        // order the posts were made.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                mEventHandler.handleEvent(subscription,event);
            }
        });
    }
}
