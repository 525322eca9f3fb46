/*
 * Expands a posted event into every EventType its runtime class matches: the class itself, each
 * superclass up to Object, and every interface reachable from them, all paired with the incoming
 * tag. The class walk in findMatchEventTypes calls addInterfaces at each level to collect
 * interfaces recursively.
 */
package com.qq.a.demo.eventbus.matchpolicy;

import com.qq.a.demo.eventbus.EventType;

import java.util.LinkedList;
import java.util.List;

/**
 * 默认支持对类的继承和接口
 */
public class DefaultMatchPolicy implements MatchPolicy {
    /**
     * Skips interfaces the list already contains, as judged by EventType.equals, so an interface
     * shared by several classes is added and walked once.
     */
    private void addInterfaces(List<EventType> list, Class<?> clazz,String tag) {
        if (clazz == null) {
            return;
        }
        Class<?>[] interfaces = clazz.getInterfaces();
        for (Class<?> cls : interfaces) {
            if (!list.contains(new EventType(cls,tag))) {
                list.add(new EventType(cls,tag));
                addInterfaces(list, cls,tag);
            }
        }
    }

    @Override
    public List<EventType> findMatchEventTypes(EventType eventType, Object event) {
        Class<?> clazz = event.getClass();
        List<EventType> types = new LinkedList<EventType>();
        // For an ArrayList event, the list starts with ArrayList, then its interfaces, then
        // AbstractList and its new interfaces, and so on up to Object.
        while (clazz != null) {
            types.add(new EventType(clazz,eventType.tag));
            addInterfaces(types, clazz,eventType.tag);
            clazz = clazz.getSuperclass();
        }
        return types;
    }
}
