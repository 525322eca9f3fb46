/*
 * Works as a lookup key. The equals and hashCode methods both combine the class and the tag, so
 * two instances built from the same pair land on the same map entry.
 */
package com.qq.a.demo.eventbus;

/**
 * The class of an event and the tag it is posted under; equal when both are.
 */
public class EventType {
    public Class<?> paramClass;
    public String tag;

    public EventType(Class<?> paramClass, String tag) {
        this.paramClass = paramClass;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EventType)) {
            return false;
        }
        EventType other = (EventType) obj;
        // Classes compare by identity, so a subclass never equals its superclass here, and a null
        // tag matches only another null tag.
        return paramClass == other.paramClass
                && (tag == null ? other.tag == null : tag.equals(other.tag));
    }

    @Override
    public int hashCode() {
        return paramClass.hashCode() * 31 + (tag == null ? 0 : tag.hashCode());
    }
}
