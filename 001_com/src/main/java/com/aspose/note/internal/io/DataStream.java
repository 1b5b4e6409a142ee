package com.aspose.note.internal.io;

import com.aspose.note.internal.tiff.Fraction;
import com.aspose.note.internal.tiff.FractionLong;
import com.aspose.note.system.exceptions.IO.EndOfStreamException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of every stream in the library, with the semantics of a .NET stream: a position and a
 * length, seek from an origin (0 begin, 1 current position, 2 end), read returning the number of
 * bytes read (0 at the end), dispose/close. On top of that it reads and writes typed values in its
 * byte order (little-endian unless a DataStreamFactory wrapper sets big-endian, as TIFF 'MM' does).
 */
public abstract class DataStream {
    /**
     * Little-endian is the default; only the constructor or setLittleEndian changes it.
     */
    private boolean littleEndian = true;
    private boolean disposed;

    protected DataStream() {
    }

    protected DataStream(boolean littleEndian) {
        this.littleEndian = littleEndian;
    }

    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    // getLength/length and getPosition/position are two names for one value: a subclass
    // overrides either of each pair.
    public long getLength() {
        // Each pair of accessors calls the other, so a subclass that overrides neither recurses
        // until StackOverflowError.
        return length();
    }

    public long length() {
        return getLength();
    }

    public long getPosition() {
        return position();
    }

    public long position() {
        return getPosition();
    }

    public abstract void setPosition(long value);

    public abstract void setLength(long value);

    /**
     * Moves the position relative to origin 0 (begin), 1 (current) or 2 (end) and returns it.
     */
    public abstract long seek(long offset, int origin);

    public long seek(long offset) {
        return seek(offset, 0);
    }

    /**
     * Reads up to count bytes into buffer at offset and returns how many were read; 0 at the end.
     */
    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    public abstract void flush();

    public int read(byte[] buffer) {
        return read(buffer, 0, buffer.length);
    }

    /**
     * Returns the next byte as 0..255, or -1 at the end of the stream.
     */
    public int readByte() {
        byte[] one = new byte[1];
        // The stream gives 0 at its end, which becomes -1 here. The mask keeps byte 0xFF at 255,
        // so it cannot be mistaken for -1.
        return read(one, 0, 1) == 0 ? -1 : one[0] & 0xFF;
    }

    public void writeByte(byte value) {
        write(new byte[]{value}, 0, 1);
    }

    public void writeByte(int value) {
        writeByte((byte) value);
    }

    /**
     * The stream this one stands for; a wrapper returns the stream it wraps.
     */
    public DataStream getStream() {
        return this;
    }

    public void close() {
        dispose(true);
    }

    public void dispose() {
        close();
    }

    protected void dispose(boolean disposing) {
        // This only marks the stream disposed; close and dispose() both end up here, so subclasses
        // release resources by overriding it.
        disposed = true;
    }

    protected boolean isDisposed() {
        return disposed;
    }

    /**
     * Flushes what was written through getOutputStream.
     */
    public void finish() {
        flush();
    }

    /**
     * A java.io view reading from the current position; closing the view does not close the stream.
     */
    public InputStream toInputStream() {
        return new InputStream() {
            @Override
            public int read() {
                return DataStream.this.readByte();
            }

            @Override
            public int read(byte[] b, int off, int len) {
                // java.io requires 0 for a zero-length request; passing it on would give 0, which
                // would be read as the end.
                if (len == 0) {
                    return 0;
                }
                int n = DataStream.this.read(b, off, len);
                // The stream's 0 at its end becomes java.io's -1.
                return n == 0 ? -1 : n;
            }

            @Override
            public long skip(long n) throws IOException {
                if (!canSeek()) {
                    return super.skip(n);
                }
                // The step is clamped to the bytes left and to at least 0. A negative n skips
                // nothing, and a position at the end skips 0.
                long step = Math.max(0, Math.min(n, getLength() - getPosition()));
                seek(step, 1);
                return step;
            }

            @Override
            public int available() {
                // Clamped to Integer.MAX_VALUE for long streams; a stream that cannot seek reports
                // 0.
                return canSeek() ? (int) Math.max(0, Math.min(Integer.MAX_VALUE, getLength() - getPosition())) : 0;
            }
        };
    }

    public InputStream getInputStream() {
        return toInputStream();
    }

    /**
     * A java.io view writing at the current position; closing the view flushes the stream.
     */
    public OutputStream toOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                DataStream.this.writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                DataStream.this.write(b, off, len);
            }

            @Override
            public void flush() {
                DataStream.this.flush();
            }

            @Override
            public void close() {
                // Closing the view only flushes; the stream stays open for its owner.
                DataStream.this.flush();
            }
        };
    }

    public OutputStream getOutputStream() {
        return toOutputStream();
    }

    // ---- typed values in the stream's byte order ----

    public boolean isLittleEndian() {
        return littleEndian;
    }

    protected void setLittleEndian(boolean value) {
        littleEndian = value;
    }

    /**
     * Reads exactly count bytes; a shorter stream throws EndOfStreamException.
     */
    public byte[] readBytes(long count) {
        // A negative count throws NegativeArraySizeException before anything is read.
        byte[] result = new byte[(int) count];
        readFully(result);
        return result;
    }

    public void readBytes(byte[] buffer) {
        readFully(buffer);
    }

    public byte[] readByteArray(long count) {
        return readBytes(count);
    }

    public byte[] readSignedBytes(long count) {
        return readBytes(count);
    }

    public void writeBytes(byte[] buffer) {
        write(buffer, 0, buffer.length);
    }

    public void writeSignedBytes(byte[] buffer) {
        writeBytes(buffer);
    }

    private void readFully(byte[] buffer) {
        int done = 0;
        while (done < buffer.length) {
            int n = read(buffer, done, buffer.length - done);
            // A read of 0 before the buffer is full means the stream ended inside the value.
            if (n <= 0) {
                throw new EndOfStreamException();
            }
            done += n;
        }
    }

    private long readValue(int size) {
        byte[] b = readBytes(size);
        long v = 0;
        for (int i = 0; i < size; i++) {
            // Bytes 12 34 give 0x3412 little-endian and 0x1234 big-endian.
            int k = littleEndian ? size - 1 - i : i;
            v = (v << 8) | (b[k] & 0xFF);
        }
        return v;
    }

    private void writeValue(long value, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            // The write mirrors readValue, so a value written then read in the same byte order
            // comes back unchanged.
            int shift = 8 * (littleEndian ? i : size - 1 - i);
            b[i] = (byte) (value >>> shift);
        }
        write(b, 0, size);
    }

    public int readUInt16() {
        // The value is not sign-extended, so the result is 0 to 65535.
        return (int) readValue(2);
    }

    public short readInt16() {
        return (short) readValue(2);
    }

    public long readUInt32() {
        // The result is 0 to 4294967295, held in a long.
        return readValue(4);
    }

    public int readInt32() {
        return (int) readValue(4);
    }

    public long readInt64() {
        return readValue(8);
    }

    public float readSingle() {
        return Float.intBitsToFloat(readInt32());
    }

    public double readDouble() {
        return Double.longBitsToDouble(readInt64());
    }

    public void writeUInt16(int value) {
        writeValue(value, 2);
    }

    public void writeInt16(short value) {
        writeValue(value, 2);
    }

    public void writeUInt32(long value) {
        writeValue(value, 4);
    }

    public void writeInt32(int value) {
        writeValue(value, 4);
    }

    public void writeInt64(long value) {
        writeValue(value, 8);
    }

    public int[] readUInt16Array(long count) {
        int[] r = new int[(int) count];
        for (int i = 0; i < r.length; i++) {
            r[i] = readUInt16();
        }
        return r;
    }

    public short[] readInt16Array(long count) {
        short[] r = new short[(int) count];
        for (int i = 0; i < r.length; i++) {
            r[i] = readInt16();
        }
        return r;
    }

    public int[] readInt32Array(long count) {
        int[] r = new int[(int) count];
        for (int i = 0; i < r.length; i++) {
            r[i] = readInt32();
        }
        return r;
    }

    public int[] readInt32Values(long count) {
        return readInt32Array(count);
    }

    /**
     * Unsigned 32-bit values (TIFF LONG).
     */
    public long[] readLongArray(long count) {
        long[] r = new long[(int) count];
        for (int i = 0; i < r.length; i++) {
            r[i] = readUInt32();
        }
        return r;
    }

    public long[] readLongs(long count) {
        return readLongArray(count);
    }

    public float[] readFloatArray(long count) {
        float[] r = new float[(int) count];
        for (int i = 0; i < r.length; i++) {
            r[i] = readSingle();
        }
        return r;
    }

    public float[] readFloats(long count) {
        return readFloatArray(count);
    }

    public double[] readDoubleArray(long count) {
        double[] r = new double[(int) count];
        for (int i = 0; i < r.length; i++) {
            r[i] = readDouble();
        }
        return r;
    }

    /**
     * Unsigned rationals (TIFF RATIONAL): numerator and denominator as unsigned 32-bit values.
     */
    public FractionLong[] readRationalArray(long count) {
        FractionLong[] r = new FractionLong[(int) count];
        for (int i = 0; i < r.length; i++) {
            // The numerator precedes the denominator in the stream.
            long numerator = readUInt32();
            r[i] = new FractionLong(numerator, readUInt32());
        }
        return r;
    }

    /**
     * Signed rationals (TIFF SRATIONAL): numerator and denominator as signed 32-bit values.
     */
    public Fraction[] readSignedRationalArray(long count) {
        Fraction[] r = new Fraction[(int) count];
        for (int i = 0; i < r.length; i++) {
            int numerator = readInt32();
            r[i] = new Fraction(numerator, readInt32());
        }
        return r;
    }

    public void writeUInt16Array(int[] values) {
        for (int v : values) {
            writeUInt16(v);
        }
    }

    public void writeInt16Array(short[] values) {
        for (short v : values) {
            writeInt16(v);
        }
    }

    public void writeInt32Array(int[] values) {
        for (int v : values) {
            writeInt32(v);
        }
    }

    public void writeLongs(long[] values) {
        for (long v : values) {
            // Each value is written as four unsigned bytes, matching readLongArray; bits above 32
            // are dropped.
            writeUInt32(v);
        }
    }

    public void writeFloats(float[] values) {
        for (float v : values) {
            // The raw bit pattern is written in the stream's byte order, matching readFloatArray.
            writeInt32(Float.floatToIntBits(v));
        }
    }

    public void writeDoubles(double[] values) {
        for (double v : values) {
            writeInt64(Double.doubleToLongBits(v));
        }
    }

    public void writeRationals(FractionLong[] values) {
        for (FractionLong v : values) {
            // The numerator is written first, matching readRationalArray.
            writeUInt32(v.getNumerator());
            writeUInt32(v.getDenominator());
        }
    }

    public void writeRationalArray(Fraction[] values) {
        for (Fraction v : values) {
            writeInt32(v.getNumerator());
            writeInt32(v.getDenominator());
        }
    }
}
