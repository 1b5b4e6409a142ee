package com.aspose.note.internal.primitives;

import java.util.Arrays;

/**
 * Raw bytes of a layout property, kept as read; DEFAULT has none. Copies share nothing.
 */
public class Layout {
    public static final Layout DEFAULT = new Layout();

    private final byte[] data;

    public Layout() {
        this(new byte[0]);
    }

    public Layout(byte[] data) {
        // Cloned so the caller's array cannot change this instance; null counts as empty.
        this.data = data == null ? new byte[0] : data.clone();
    }

    public static Layout empty() {
        return new Layout();
    }

    public byte[] getData() {
        // Returns a clone each time, so callers cannot alter the stored bytes.
        return data.clone();
    }

    public Layout copy() {
        return new Layout(data);
    }

    public static boolean areEqual(Layout a, Layout b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by content, which matches hashCode.
        return obj instanceof Layout && Arrays.equals(((Layout) obj).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
