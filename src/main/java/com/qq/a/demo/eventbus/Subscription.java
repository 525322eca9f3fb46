/*
 * Pairs a receiving object with the reflective Method that is later invoked on it, with the event
 * as its only argument.
 */
package com.qq.a.demo.eventbus;

import java.lang.reflect.Method;

/**
 * One subscriber and its method that takes the event.
 */
public class Subscription {
    public Object subscriber;
    public Method targetMethod;

    public Subscription(Object subscriber, Method targetMethod) {
        this.subscriber = subscriber;
        this.targetMethod = targetMethod;
    }
}
