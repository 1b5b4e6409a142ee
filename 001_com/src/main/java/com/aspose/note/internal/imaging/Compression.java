package com.aspose.note.internal.imaging;

import com.aspose.note.internal.convert.ByteHasher;

/**
 * A frame dimension of a multi-frame image: pages (TIFF and most formats), time (animated GIF) or
 * resolution (icons). Two dimensions are the same when their ids are.
 */
public final class Compression {
    private static final Compression PAGE = new Compression(new ByteHasher("7462dc86-6180-4c7e-8e3f-ee7333a7a483"));
    private static final Compression TIME = new Compression(new ByteHasher("6aedbd6d-3fb5-418a-83a6-7f45229dc872"));
    private static final Compression RESOLUTION = new Compression(new ByteHasher("84236f7b-3bd3-428f-8dab-4ea1439ca315"));

    private final ByteHasher value;

    /**
     * Equality goes by id alone, so a dimension built with one of the ids above equals the shared
     * instance.
     */
    public Compression(ByteHasher value) {
        this.value = value;
    }

    /** The page dimension. */
    public static Compression defaultKind() {
        // EncoderSession tags every frame it reads from a non-GIF image with this dimension.
        return PAGE;
    }

    /** The time dimension of animated GIF frames. */
    public static Compression gifKind() {
        // EncoderSession tags frames read from a GIF with this dimension.
        return TIME;
    }

    /** The resolution dimension of icon images. */
    public static Compression iconKind() {
        return RESOLUTION;
    }

    public ByteHasher getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Compression && ((Compression) obj).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
