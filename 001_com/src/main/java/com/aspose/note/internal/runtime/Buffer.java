package com.aspose.note.internal.runtime;

/**
 * Alias of core.Buffer for callers that name it in this package; its copies keep this type.
 */
public class Buffer extends com.aspose.note.internal.core.Buffer {
    public Buffer() {
        super();
    }

    public Buffer(long ticks, int kind) {
        super(ticks, kind);
    }

    @Override
    protected Buffer create(long ticks, int kind) {
        // Returns this subclass, so copies made through the base class keep the runtime.Buffer
        // type.
        return new Buffer(ticks, kind);
    }

    @Override
    public Buffer copy() {
        // Copies ticks and kind into a new runtime.Buffer.
        return new Buffer(getTicks(), getKind());
    }
}
