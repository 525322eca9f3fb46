/*
 * Invokes the subscriber's method directly on the caller's thread; any exception is printed and
 * swallowed, so it never reaches the code that asked for delivery.
 */
package com.qq.a.demo.eventbus.handler;

import com.qq.a.demo.eventbus.Subscription;

/**
 * Delivers the event on the calling thread.
 */
public class DefaultEventHandler implements EventHandler {

    @Override
    public void handleEvent(Subscription subscription, Object event) {
        try {
            subscription.targetMethod.invoke(subscription.subscriber, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
