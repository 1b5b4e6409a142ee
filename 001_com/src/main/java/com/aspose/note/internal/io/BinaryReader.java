package com.aspose.note.internal.io;

import com.aspose.note.internal.convert.Decimal;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.FormatException;
import com.aspose.note.system.exceptions.IO.EndOfStreamException;

/**
 * Reads little-endian values and strings from a stream (BinaryReader in .NET). A value that the
 * stream ends inside of throws EndOfStreamException. Characters are decoded with the given
 * encoding, UTF-8 by default.
 */
public class BinaryReader {
    private final Stream stream;
    private final Encoding encoding;
    private final boolean leaveOpen;
    /**
     * This holds the low surrogate of a supplementary character so the next read returns it; -1
     * means none is held.
     */
    private int pendingChar = -1;

    public BinaryReader(DataStream input) {
        this(input, Encoding.getUtf8(), false);
    }

    public BinaryReader(DataStream input, Encoding encoding) {
        this(input, encoding, false);
    }

    public BinaryReader(DataStream input, Encoding encoding, boolean leaveOpen) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        if (encoding == null) {
            throw new ArgumentNullException("encoding");
        }
        if (!input.canRead()) {
            throw new ArgumentException("Stream was not readable.");
        }
        // Other DataStreams are wrapped, so the reader always works on a Stream.
        this.stream = input instanceof Stream ? (Stream) input : new StreamWrapper(input);
        this.encoding = encoding;
        this.leaveOpen = leaveOpen;
    }

    public Stream getBaseStream() {
        return stream;
    }

    public void close() {
        // With leaveOpen, the caller keeps ownership of the stream and must close it.
        if (!leaveOpen) {
            stream.close();
        }
    }

    public void dispose() {
        close();
    }

    private byte[] fill(int size) {
        byte[] b = new byte[size];
        int done = 0;
        while (done < size) {
            int n = stream.read(b, done, size - done);
            // A stream may return fewer bytes than asked, so the loop repeats. A read of 0 means
            // the end, and the value cannot be completed.
            if (n <= 0) {
                throw new EndOfStreamException("Unable to read beyond the end of the stream.");
            }
            done += n;
        }
        return b;
    }

    private long readLittleEndian(int size) {
        byte[] b = fill(size);
        long v = 0;
        // Bytes are assembled from the last one back; bytes 01 02 give 0x0201.
        for (int i = size - 1; i >= 0; i--) {
            v = (v << 8) | (b[i] & 0xFF);
        }
        return v;
    }

    public int read(byte[] buffer, int index, int count) {
        return stream.read(buffer, index, count);
    }

    /**
     * The next character, or -1 at the end of the stream.
     */
    public int read() {
        if (pendingChar >= 0) {
            int c = pendingChar;
            pendingChar = -1;
            return c;
        }
        // A seekable stream at its end reports -1 without trying to read.
        if (stream.canSeek() && stream.getPosition() >= stream.getLength()) {
            return -1;
        }
        int first = stream.readByte();
        if (first < 0) {
            return -1;
        }
        return decodeChar(first);
    }

    public boolean readBoolean() {
        return fill(1)[0] != 0;
    }

    public byte readByte() {
        return fill(1)[0];
    }

    public byte readSByte() {
        // A Java byte is already signed, so this is readByte.
        return readByte();
    }

    public byte[] readBytes(int count) {
        if (count < 0) {
            throw new ArgumentException("Non-negative number required.");
        }
        byte[] b = new byte[count];
        int done = 0;
        while (done < count) {
            int n = stream.read(b, done, count - done);
            if (n <= 0) {
                break;
            }
            done += n;
        }
        // As in .NET, a stream that ends early gives a shorter array.
        return done == count ? b : java.util.Arrays.copyOf(b, done);
    }

    public short readInt16() {
        return (short) readLittleEndian(2);
    }

    public int readUInt16() {
        // The value stays 0 to 65535 because it comes from a long without sign extension.
        return (int) readLittleEndian(2);
    }

    public int readInt32() {
        return (int) readLittleEndian(4);
    }

    public int readInt() {
        return readInt32();
    }

    public long readUInt32() {
        // Returned as a long, so 0 to 4294967295 fits without going negative.
        return readLittleEndian(4);
    }

    public long readInt64() {
        return readLittleEndian(8);
    }

    public long readUInt64() {
        // The value is read as a long, so values above Long.MAX_VALUE come out negative.
        return readLittleEndian(8);
    }

    public float readSingle() {
        return Float.intBitsToFloat(readInt32());
    }

    public float readFloat() {
        return readSingle();
    }

    public double readDouble() {
        return Double.longBitsToDouble(readInt64());
    }

    /**
     * A .NET decimal: a 96-bit unsigned integer (low, middle, high 32-bit words) and a flags word
     * holding the scale (bits 16-23) and the sign (bit 31).
     */
    public Decimal readElement() {
        // The words are read in stream order (low, middle, high), then the flags.
        int lo = readInt32();
        int mid = readInt32();
        int hi = readInt32();
        return Decimal.fromBits(lo, mid, hi, readInt32());
    }

    public char readChar() {
        int c = read();
        if (c < 0) {
            throw new EndOfStreamException("Unable to read beyond the end of the stream.");
        }
        return (char) c;
    }

    public char[] readChars(int count) {
        StringBuilder sb = new StringBuilder(count);
        while (sb.length() < count) {
            int c = read();
            if (c < 0) {
                // At the end of the stream the array comes back shorter than count. A
                // supplementary character counts as two chars.
                break;
            }
            sb.append((char) c);
        }
        return sb.toString().toCharArray();
    }

    /**
     * A string written by BinaryWriter.write(String): its byte length as a 7-bit encoded integer,
     * then the bytes in the reader's encoding.
     */
    public String readString() {
        int length = read7BitEncodedInt();
        // A fifth byte can carry bits into bit 31, which gives a negative length.
        if (length < 0) {
            throw new FormatException("Invalid string length.");
        }
        byte[] b = fill(length);
        return encoding.getString(b);
    }

    public int read7BitEncodedInt() {
        int result = 0;
        // At most five bytes, seven bits each, low bits first; 300 is stored as 0xAC 0x02.
        for (int shift = 0; shift < 35; shift += 7) {
            int b = fill(1)[0] & 0xFF;
            // At shift 28, only the low four bits of the byte stay in the int.
            result |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new FormatException("Too many bytes in what should have been a 7-bit encoded Int32.");
    }

    /**
     * Decodes one character whose first byte is given, reading further bytes of it as needed.
     */
    private int decodeChar(int first) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        bytes.write(first);
        // Bytes are added one at a time, up to nine in all, until the encoding yields a character
        // other than the replacement character.
        for (int i = 0; i < 8; i++) {
            String s = encoding.getString(bytes.toByteArray());
            if (s.length() > 0 && s.charAt(0) != '\uFFFD') {
                // A supplementary character decodes to a surrogate pair; the second half is kept
                // for the next read.
                if (s.length() > 1 && Character.isHighSurrogate(s.charAt(0))) {
                    pendingChar = s.charAt(1);
                }
                return s.charAt(0);
            }
            int next = stream.readByte();
            if (next < 0) {
                break;
            }
            bytes.write(next);
        }
        String s = encoding.getString(bytes.toByteArray());
        // Bytes that never decode give U+FFFD.
        return s.isEmpty() ? '\uFFFD' : s.charAt(0);
    }
}
