package com.aspose.note.internal.io;

import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * Writes little-endian values and strings to a stream (BinaryWriter in .NET). Characters and
 * strings are encoded with the given encoding, UTF-8 by default.
 */
public class BinaryWriter {
    private final Stream stream;
    private final Encoding encoding;
    private final boolean leaveOpen;

    public BinaryWriter(DataStream output) {
        this(output, Encoding.getUtf8(), false);
    }

    public BinaryWriter(DataStream output, Encoding encoding) {
        this(output, encoding, false);
    }

    public BinaryWriter(DataStream output, Encoding encoding, boolean leaveOpen) {
        if (output == null) {
            throw new ArgumentNullException("output");
        }
        if (encoding == null) {
            throw new ArgumentNullException("encoding");
        }
        if (!output.canWrite()) {
            throw new ArgumentException("Stream was not writable.");
        }
        // Other DataStreams are wrapped, so the writer always works on a Stream.
        this.stream = output instanceof Stream ? (Stream) output : new StreamWrapper(output);
        this.encoding = encoding;
        this.leaveOpen = leaveOpen;
    }

    public Stream getBaseStream() {
        // The flush comes first, so a caller using the base stream sees every byte written so far.
        flush();
        return stream;
    }

    public Stream getStream() {
        return getBaseStream();
    }

    public void flush() {
        stream.flush();
    }

    public void close() {
        // Written bytes are flushed even when leaveOpen keeps the stream open.
        flush();
        if (!leaveOpen) {
            stream.close();
        }
    }

    public void dispose() {
        close();
    }

    private void writeLittleEndian(long value, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            // Low byte first: 0x01020304 is written as 04 03 02 01.
            b[i] = (byte) (value >>> (8 * i));
        }
        stream.write(b, 0, size);
    }

    public void write(byte[] buffer, int index, int count) {
        stream.write(buffer, index, count);
    }

    public void write(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        stream.write(buffer, 0, buffer.length);
    }

    public void writeBytes(byte[] buffer) {
        write(buffer);
    }

    public void write(byte value) {
        writeByte(value);
    }

    public void writeByte(byte value) {
        stream.write(new byte[]{value}, 0, 1);
    }

    public void write(boolean value) {
        writeByte((byte) (value ? 1 : 0));
    }

    public void write(short value) {
        writeInt16(value);
    }

    public void writeInt16(short value) {
        writeLittleEndian(value, 2);
    }

    public void writeShort(short value) {
        writeInt16(value);
    }

    public void writeUInt16(int value) {
        // Only the low 16 bits are written, so 65535 and -1 both give FF FF.
        writeLittleEndian(value, 2);
    }

    public void write(int value) {
        writeInt32(value);
    }

    public void writeInt32(int value) {
        writeLittleEndian(value, 4);
    }

    public void writeInt(int value) {
        writeInt32(value);
    }

    /**
     * A count as a 32-bit integer.
     */
    public void writeCount(int value) {
        writeInt32(value);
    }

    public void writeUInt32(long value) {
        // Only the low 32 bits are written.
        writeLittleEndian(value, 4);
    }

    public void write(long value) {
        writeLittleEndian(value, 8);
    }

    public void writeInt64(long value) {
        writeLittleEndian(value, 8);
    }

    public void write(float value) {
        writeFloat(value);
    }

    public void writeFloat(float value) {
        writeInt32(Float.floatToIntBits(value));
    }

    public void write(double value) {
        write(Double.doubleToLongBits(value));
    }

    public void write(char value) {
        writeChar(value);
    }

    public void writeChar(char value) {
        // The byte count depends on the encoding; in UTF-8 one char takes one to three bytes.
        write(encoding.getBytes(new char[]{value}));
    }

    public void write(char[] chars) {
        write(encoding.getBytes(chars));
    }

    /**
     * The string's byte length as a 7-bit encoded integer, then its bytes.
     */
    public void write(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        byte[] bytes = encoding.getBytes(value);
        // The prefix is the byte count, not the char count, so readString can read exactly that
        // many bytes.
        write7BitEncodedInt(bytes.length);
        write(bytes);
    }

    public void write7BitEncodedInt(int value) {
        // Negative values are taken as unsigned 32 bits so the loop ends; -1 gives FF FF FF FF 0F.
        long v = value & 0xFFFFFFFFL;
        while (v >= 0x80) {
            // The low seven bits go out with the high bit set, which marks that more bytes follow.
            writeByte((byte) (v | 0x80));
            v >>>= 7;
        }
        writeByte((byte) v);
    }
}
