package com.aspose.note.internal.io;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.NotSupportedException;
import com.aspose.note.system.exceptions.IO.IOException;

import java.util.Arrays;

/**
 * A stream over a byte array. Created empty (or with a capacity) it grows as it is written;
 * created over a given array it writes into that array and cannot grow beyond it.
 */
public class MemoryStream extends Stream {
    private byte[] buffer;
    /**
     * Index in the array where stream position 0 sits. The length and position fields are array
     * indices, so the public values subtract origin.
     */
    private final int origin;
    private int length;
    private int position;
    /** The end a stream over a given array may not grow past. */
    private final int limit;
    private final boolean writable;

    public MemoryStream() {
        this(0);
    }

    public MemoryStream(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        this.buffer = new byte[capacity];
        this.origin = 0;
        // A stream made this way may grow to any size that fits in an int.
        this.limit = Integer.MAX_VALUE;
        this.writable = true;
    }

    public MemoryStream(byte[] buffer) {
        this(buffer, 0, buffer == null ? 0 : buffer.length, true);
    }

    public MemoryStream(byte[] buffer, boolean writable) {
        this(buffer, 0, buffer == null ? 0 : buffer.length, writable);
    }

    public MemoryStream(byte[] buffer, int index, int count) {
        this(buffer, index, count, true);
    }

    public MemoryStream(byte[] buffer, int index, int count, boolean writable) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        // Written as a subtraction so that index + count cannot overflow; with an array of 4,
        // index 2 and count 3 are rejected.
        if (index < 0 || count < 0 || buffer.length - index < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        }
        this.buffer = buffer;
        this.origin = index;
        this.position = index;
        this.length = index + count;
        // Over new byte[10] with index 2 and count 5, the stream covers array indices 2 to 6 and
        // may never grow past index 7.
        this.limit = index + count;
        this.writable = writable;
    }

    @Override
    public boolean canRead() {
        return !isDisposed();
    }

    @Override
    public boolean canSeek() {
        return !isDisposed();
    }

    @Override
    public boolean canWrite() {
        return writable && !isDisposed();
    }

    @Override
    public long getLength() {
        return length - origin;
    }

    @Override
    public long getPosition() {
        return position - origin;
    }

    @Override
    public void setPosition(long value) {
        if (value < 0 || value > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("value");
        }
        // The position may lie past the end: reads there return 0, and a write zero-fills the gap
        // first.
        position = (int) (origin + value);
    }

    @Override
    public long seek(long offset, int loc) {
        long base;
        switch (loc) {
            case 0:
                base = origin;
                break;
            case 1:
                base = position;
                break;
            case 2:
                base = length;
                break;
            default:
                throw new ArgumentException("Invalid seek origin.");
        }
        long target = base + offset;
        // The start of the stream is origin, not array index 0.
        if (target < origin) {
            throw new IOException("An attempt was made to move the position before the beginning of the stream.");
        }
        if (target > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("offset");
        }
        position = (int) target;
        // Returned relative to the stream's start, like getPosition.
        return position - origin;
    }

    @Override
    public void setLength(long value) {
        if (!canWrite()) {
            throw new NotSupportedException("Stream does not support writing.");
        }
        if (value < 0 || value > Integer.MAX_VALUE - origin) {
            throw new ArgumentOutOfRangeException("value");
        }
        int newLength = (int) (origin + value);
        ensureCapacity(newLength);
        if (newLength > length) {
            // Bytes past the old length may still hold data from before a shrink, so growing
            // clears them.
            Arrays.fill(buffer, length, newLength, (byte) 0);
        }
        length = newLength;
        // Shrinking pulls a position beyond the new end back to that end.
        if (position > newLength) {
            position = newLength;
        }
    }

    @Override
    public int read(byte[] target, int offset, int count) {
        if (target == null) {
            throw new ArgumentNullException("buffer");
        }
        if (offset < 0 || count < 0 || target.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        }
        // A position past the length makes n negative, and that also returns 0.
        int n = Math.min(count, length - position);
        if (n <= 0) {
            return 0;
        }
        System.arraycopy(buffer, position, target, offset, n);
        position += n;
        return n;
    }

    @Override
    public int readByte() {
        // Returns the byte as 0 to 255, or -1 at the end.
        return position >= length ? -1 : buffer[position++] & 0xFF;
    }

    @Override
    public void write(byte[] source, int offset, int count) {
        if (source == null) {
            throw new ArgumentNullException("buffer");
        }
        if (offset < 0 || count < 0 || source.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        }
        if (!canWrite()) {
            throw new NotSupportedException("Stream does not support writing.");
        }
        int end = position + count;
        if (end > length) {
            ensureCapacity(end);
            // After a seek past the end, the gap between the old length and the position is zeroed
            // so stale bytes do not show.
            if (position > length) {
                Arrays.fill(buffer, length, position, (byte) 0);
            }
            length = end;
        }
        System.arraycopy(source, offset, buffer, position, count);
        position = end;
    }

    @Override
    public void writeByte(byte value) {
        write(new byte[]{value}, 0, 1);
    }

    @Override
    public void flush() {
        // The data lives in the array; there is nothing to push further.
    }

    private void ensureCapacity(int required) {
        // For a given array the limit is index + count, so growing past it throws even when the
        // array itself is longer.
        if (required > limit) {
            throw new NotSupportedException("Memory stream is not expandable.");
        }
        if (required <= buffer.length) {
            return;
        }
        // Growth is to at least 256 bytes and otherwise doubles: 0 needing 10 grows to 256, and
        // 300 needing 301 grows to 600.
        int capacity = Math.max(Math.max(required, 256), buffer.length * 2);
        buffer = Arrays.copyOf(buffer, capacity);
    }

    /**
     * A copy of the content (from the stream's start to its length).
     */
    public byte[] toArray() {
        return Arrays.copyOfRange(buffer, origin, length);
    }

    /**
     * The array the stream writes into; it may be longer than the stream's length.
     */
    public byte[] getBuffer() {
        // Not a copy: writes to it show in the stream, and its length can exceed the stream's.
        return buffer;
    }
}
