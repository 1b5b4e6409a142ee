package com.aspose.note.internal.imaging;

import com.aspose.note.internal.convert.ByteHasher;

/**
 * The category of an encoder parameter (quality, compression, save flag...), identified by its
 * GUID.
 */
public final class Encoder {
    public static final Encoder COMPRESSION = new Encoder(new ByteHasher("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58"));
    public static final Encoder QUALITY = new Encoder(new ByteHasher("1d5be4b5-fa4a-452d-9cdd-5db35105e7eb"));
    public static final Encoder SAVE_FLAG = new Encoder(new ByteHasher("292266fc-ac40-47bf-8cfc-a85b89a655de"));

    private final ByteHasher guid;

    /**
     * An Encoder with the same GUID equals the constants above, so compare with equals, not ==.
     */
    public Encoder(ByteHasher guid) {
        this.guid = guid;
    }

    public ByteHasher getGuid() {
        return guid;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Encoder && ((Encoder) obj).guid.equals(guid);
    }

    @Override
    public int hashCode() {
        // Hashes as its GUID does, in line with equals.
        return guid.hashCode();
    }
}
