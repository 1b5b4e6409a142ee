package com.aspose.note.internal.functional;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The handlers of an event; raising code walks handlers, which may change while it does.
 */
public class MulticastEvent<T> {
    /**
     * Iteration sees a snapshot, so handlers added or removed while raising take effect next time.
     */
    public final java.util.List<T> handlers = new CopyOnWriteArrayList<T>();

    public void add(T handler) {
        // Null handlers are ignored.
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public void remove(T handler) {
        handlers.remove(handler);
    }

    public boolean isEmpty() {
        return handlers.isEmpty();
    }
}
