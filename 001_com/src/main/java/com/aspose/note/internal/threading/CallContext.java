package com.aspose.note.internal.threading;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values that flow with a logical call (the runtime's LogicalCallContext).
 */
public class CallContext {
    private final Map<String, Object> data;
    private boolean disposed;

    public CallContext() {
        this(new HashMap<String, Object>());
    }

    /**
     * The map becomes this context's own. createCopy passes a fresh one, so copies share no map.
     */
    private CallContext(Map<String, Object> data) {
        this.data = data;
    }

    public Object getData(String name) {
        return data.get(name);
    }

    public void setData(String name, Object value) {
        data.put(name, value);
    }

    public void freeNamedDataSlot(String name) {
        data.remove(name);
    }

    /** A copy holding the same values, which then change independently. */
    public CallContext createCopy() {
        return new CallContext(new HashMap<String, Object>(data));
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Values are cleared, but getData and setData keep working on the empty map afterwards.
     */
    public void dispose() {
        disposed = true;
        data.clear();
    }
}
