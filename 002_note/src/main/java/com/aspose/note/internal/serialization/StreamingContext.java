package com.aspose.note.internal.serialization;

/**
 * Where a serialized object goes or comes from: state bits and an optional context object.
 */
public class StreamingContext {
    private final int state;
    private final Object context;

    public StreamingContext(int state) {
        // Without a context object, getContext returns null.
        this(state, null);
    }

    public StreamingContext(int state, Object context) {
        this.state = state;
        this.context = context;
    }

    public int getState() {
        return state;
    }

    public Object getContext() {
        return context;
    }
}
