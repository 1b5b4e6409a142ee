package com.aspose.note.internal.system;

/**
 * Base of event data; EMPTY carries none.
 */
public class EventArgs {
    /**
     * There is one shared instance, because the class has no state and every event without data
     * can use it.
     */
    public static final EventArgs EMPTY = new EventArgs();
}
