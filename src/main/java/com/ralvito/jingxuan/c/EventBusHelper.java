package com.ralvito.jingxuan.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the body of each push message to the screens registered for it (PushMessageListener). A
 * screen registers at most once, so registering again on a second start adds nothing.
 */
public class EventBusHelper {
    private static final EventBusHelper INSTANCE = new EventBusHelper();
    private final List<PushMessageListener> listeners = new ArrayList<>();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Objects that are not a PushMessageListener are ignored, so any screen may call this
     * unconditionally.
     */
    public synchronized void register(Object subscriber) {
        if (subscriber instanceof PushMessageListener && !listeners.contains(subscriber)) {
            listeners.add((PushMessageListener) subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        // Removing one that was never registered does nothing.
        listeners.remove(subscriber);
    }

    /** Called with a push message's body when one arrives. */
    public void post(String msgBody) {
        List<PushMessageListener> now;
        synchronized (this) {
            // Listeners run on a copy made under the lock. One may unregister during its own
            // callback, and no callback runs while the lock is held.
            now = new ArrayList<>(listeners);
        }
        for (PushMessageListener listener : now) {
            listener.onJPushMessageReceived(msgBody);
        }
    }
}
