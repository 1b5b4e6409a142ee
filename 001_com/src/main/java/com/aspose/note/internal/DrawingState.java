/*
 * Holds a drawing-state node: a key handle, a timestamp and an optional parent StyleNameRecord,
 * built on a TypedNode with type code 16. DrawingStateReader fills it and DrawingStateWriter
 * serializes it.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.DateTime;

public class DrawingState extends TypedNode<ObjectHandle> {

    public DrawingState(ObjectHandle key) {
        super(16, key);

        // Runs after the field initializer, so a new state starts at zero ticks; the key stays
        // null until setKey is called.
        setTimestamp(DateTime.fromTicks(0L).copy());
    }

    public static DrawingState createDefault() {
        return new DrawingState(ObjectHandle.EMPTY);
    }

    private ObjectHandle key;

    public ObjectHandle getKey () {
        return this.key;
    }

    public void setKey(ObjectHandle value) {
        this.key = value;
    }

    private DateTime timestamp = new DateTime();

    /**
     * Getter and setter both copy, so no caller shares the stored DateTime.
     */
    public DateTime getTimestamp () {
        return this.timestamp.copy();
    }

    public void setTimestamp(DateTime value) {
        this.timestamp = value.copy();
    }

    private StyleNameRecord parent;

    public StyleNameRecord getParent() {
        return this.parent;
    }

    public void setParent(StyleNameRecord value) {
        this.parent = value;
    }
}
