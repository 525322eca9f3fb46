/*
 * Strategy that maps a posted event and its EventType to the list of EventTypes whose subscribers
 * should receive it.
 */
package com.qq.a.demo.eventbus.matchpolicy;

import com.qq.a.demo.eventbus.EventType;

import java.util.List;

public interface MatchPolicy {

    List<EventType> findMatchEventTypes(EventType eventType, Object event);
}
