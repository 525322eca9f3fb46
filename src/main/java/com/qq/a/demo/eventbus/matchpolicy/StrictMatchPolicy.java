/*
 * Matches only the exact EventType passed in and ignores the event object's superclasses and
 * interfaces; the result is a new one-element list.
 */
package com.qq.a.demo.eventbus.matchpolicy;

import com.qq.a.demo.eventbus.EventType;

import java.util.LinkedList;
import java.util.List;

public class StrictMatchPolicy implements MatchPolicy {
    @Override
    public List<EventType> findMatchEventTypes(EventType eventType, Object event) {
        List<EventType> eventTypes = new LinkedList<EventType>();
        eventTypes.add(eventType);
        return eventTypes;
    }
}
