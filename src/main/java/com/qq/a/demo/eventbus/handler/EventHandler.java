/*
 * Contract for delivering one event to one subscription; each implementation decides on which
 * thread the delivery runs.
 */
package com.qq.a.demo.eventbus.handler;

import com.qq.a.demo.eventbus.Subscription;

public interface EventHandler {

    public void handleEvent(final Subscription subscription, final Object event);
}
