/*
 * Checks two event match policies and the main-thread event handler under Robolectric. The default
 * policy must expand the event's class into its supertypes, each once and each keeping the given
 * tag, from the runtime class first to Object last. The strict policy must return just the given
 * type. The handler test checks that delivery is posted to the main looper and happens only after
 * that looper's queued tasks run.
 */
package com.qq.a.demo.eventbus;

import android.os.Looper;

import com.qq.a.demo.eventbus.handler.UIThreadEventHandler;
import com.qq.a.demo.eventbus.matchpolicy.DefaultMatchPolicy;
import com.qq.a.demo.eventbus.matchpolicy.StrictMatchPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void defaultPolicyListsEachSupertypeOnceWithTheTag() {
        // The given type is Object, yet ArrayList comes first, so the list is built from the event
        // object's runtime class.
        List<EventType> types = new DefaultMatchPolicy().findMatchEventTypes(
                new EventType(Object.class, "tag"), new ArrayList<String>());
        assertEquals(new EventType(ArrayList.class, "tag"), types.get(0));
        assertEquals(new EventType(Object.class, "tag"), types.get(types.size() - 1));
        assertTrue(types.contains(new EventType(AbstractList.class, "tag")));
        assertTrue(types.contains(new EventType(List.class, "tag")));
        // Equal list and HashSet sizes prove there are no duplicates, using EventType's equality.
        assertEquals(types.size(), new HashSet<EventType>(types).size());
    }

    @Test
    public void strictPolicyGivesOnlyTheGivenType() {
        EventType given = new EventType(Number.class, "tag");
        // 42 boxes to Integer, yet only Number comes back.
        assertEquals(Arrays.asList(given), new StrictMatchPolicy().findMatchEventTypes(given, 42));
    }

    /**
     * Public so getMethod can find onEvent.
     */
    public static class Subscriber {
        public Object received;

        public void onEvent(String event) {
            received = event;
        }
    }

    @Test
    public void uiThreadHandlerDeliversOnTheMainLooper() throws Exception {
        Subscriber subscriber = new Subscriber();
        new UIThreadEventHandler().handleEvent(
                new Subscription(subscriber, Subscriber.class.getMethod("onEvent", String.class)), "hello");
        // Still null here, so handleEvent posts the call instead of making it at once.
        assertNull(subscriber.received);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", subscriber.received);
    }
}
