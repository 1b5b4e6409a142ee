package com.aspose.note.internal.imaging;

import com.aspose.note.internal.system.Disposable;

/**
 * One encoder parameter holding a single long value (a quality, a compression or a save flag).
 */
public class EncoderParam implements Disposable {
    /** The value type of a parameter holding 32-bit unsigned values. */
    private static final int TYPE_LONG = 4;

    private final Encoder id;
    /**
     * Holds one value only, so getNumberOfValues is always 1.
     */
    private final long value;

    public EncoderParam(Encoder id, long value) {
        this.id = id;
        this.value = value;
    }

    public Encoder getId() {
        return id;
    }

    public int getNumberOfValues() {
        return 1;
    }

    public long getValue() {
        return value;
    }

    public int getType() {
        return TYPE_LONG;
    }

    /**
     * Holds nothing to release, so this does nothing and EncoderParams may call it freely.
     */
    @Override
    public void dispose() {
    }
}
