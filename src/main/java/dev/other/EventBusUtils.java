package dev.other;

import org.greenrobot.eventbus.EventBus;

public final class EventBusUtils {

    private EventBusUtils() {
        // no instance
    }

    public static void register(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // Registering twice makes EventBus throw; this check turns repeated calls into no-ops.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // Unknown subscribers are skipped, so repeated calls are harmless.
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(event);
    }

    public static void cancelEventDelivery(Object event) {
        EventBus eventBus = EventBus.getDefault();
        // Only valid inside a subscriber handling this event on the posting thread; elsewhere
        // EventBus throws.
        eventBus.cancelEventDelivery(event);
    }

    /**
     * Posts the given event to the event bus and holds on to the event (because it is sticky).
     * The most recent sticky event of an event's type is kept in memory for future access by
     * subscribers using {@link Subscribe#sticky()}.
     */
    public static void postSticky(Object event) {
        EventBus eventBus = EventBus.getDefault();
        eventBus.postSticky(event);
    }

    public static <T> void removeStickyEvent(Class<T> eventType) {
        EventBus eventBus = EventBus.getDefault();
        T event = eventBus.getStickyEvent(eventType);
        // Null means no sticky event of this type is stored; otherwise the stored instance itself
        // is removed.
        if (event != null) {
            eventBus.removeStickyEvent(event);
        }
    }

    public static void removeAllStickyEvents() {
        EventBus eventBus = EventBus.getDefault();
        eventBus.removeAllStickyEvents();
    }
}
