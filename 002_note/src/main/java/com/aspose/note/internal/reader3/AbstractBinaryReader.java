/*
 * Implements every BinaryReader operation, plus GUID reads, by delegating to one StreamCursor
 * built over the given DataSource with Encoding.getUnicode(). Subclasses add format-specific
 * decoders on top of these primitives. All reads and seeks share that cursor's position: each read
 * advances it, and the seek methods return the position reached so callers can record offsets.
 */
package com.aspose.note.internal.reader3;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.DataSource;
import com.aspose.note.internal.io.StreamCursor;
import com.aspose.note.internal.runtime.StructValue;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.exceptions.IO.IOException;

public abstract class AbstractBinaryReader implements BinaryReader {

    /**
     * Sole cursor for this reader; the position, the length and every read come from it, and
     * subclasses reach it through getStream().
     */
    private final StreamCursor stream;

    public AbstractBinaryReader(DataSource source) {
        stream = new StreamCursor(source, Encoding.getUnicode());
    }

    public final StreamCursor getStream() {
        return stream;
    }

    @Override
    public final long getPosition() {
        return getStream().seeker().position();
    }

    @Override
    public final long getLength() {
        return getStream().seeker().length();
    }

    /**
     * Moves by position in the given seek mode, then reports the resulting position from
     * getPosition().
     */
    @Override
    public final long seekRelative(long position, int mode) {
        getStream().seeker().seekRelative(position, mode);
        return getPosition();
    }

    /**
     * Same as seekRelative with the offset negated, so a positive position moves backward;
     * readUnsignedByte uses it to undo a one-byte read.
     */
    @Override
    public final long seekBackRelative(long position, int mode) {
        getStream().seeker().seekRelative(-position, mode);
        return getPosition();
    }

    @Override
    public final void align() {
        getStream().align();
    }

    // Peeks the next byte without consuming it; -1 if it cannot be read.
    @Override
    public final int readUnsignedByte() {
        try {
            // The mask yields 0 to 255, so -1 can only mean a failed read. Seeking back one byte
            // restores the position, which lets callers such as HeaderReaderImpl.readStart
            // dispatch on the low bits before the chosen reader consumes the byte.
            int result = 0xFF & getStream().readByte();
            seekBackRelative(Casts.truncate(1, Casts.INT32), 1);
            return result;
        } catch (IOException ex) {
            return -1;
        }
    }

    /**
     * Builds a Guid from the next 16 bytes; readGuidBytes reads the same bytes but returns them
     * raw.
     */
    public final Guid readGuid() {
        return new Guid(readBytes(16));
    }

    public final byte[] readGuidBytes() {
        return readBytes(16);
    }

    /**
     * The count is narrowed to int before reading, so readers that take counts from the stream
     * keep them at or below Integer.MAX_VALUE first, as HeaderReaderImpl does with checkCount.
     */
    @Override
    public final byte[] readBytes(long count) {
        return getStream().readBytes((int) count);
    }

    @Override
    public final boolean readBoolean() {
        return getStream().readBoolean();
    }

    @Override
    public final byte readByte() {
        return getStream().readByte();
    }

    @Override
    public final byte readSignedByte() {
        return getStream().readSignedByte();
    }

    @Override
    public final char readChar() {
        return getStream().readChar();
    }

    @Override
    public final short readShort() {
        return getStream().readShort();
    }

    @Override
    public final int readUInt16() {
        return getStream().readUInt16();
    }

    @Override
    public final int readInt32() {
        return getStream().readInt32();
    }

    /**
     * Reads an unsigned 32-bit value; the format's counts and offsets of this size are kept in
     * longs.
     */
    @Override
    public final long readUInt64() {
        return getStream().readUInt32();
    }

    @Override
    public final long readInt64() {
        return getStream().readInt64();
    }

    @Override
    public final long readLong() {
        return getStream().readLong();
    }

    @Override
    public final float readFloat() {
        return getStream().readFloat();
    }

    @Override
    public final double readDouble() {
        return getStream().readDouble();
    }

    @Override
    public final StructValue readStruct() {
        return getStream().readStruct();
    }

    @Override
    public final String readString() {
        return getStream().readString();
    }

    @Override
    public final char[] readChars(int count) {
        return getStream().readChars(count);
    }
}
