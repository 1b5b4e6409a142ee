/*
 * Base type for profile tags; create builds the subclass that matches a four-byte type code.
 */
package com.aspose.note.internal.icc;

public abstract class Tag {
    protected long value;
    protected int index;

    public static Tag create(int type) {
        return TagFactory.create(type);
    }

    public abstract void read(BigEndianReader reader);

    protected abstract void reset();
}
