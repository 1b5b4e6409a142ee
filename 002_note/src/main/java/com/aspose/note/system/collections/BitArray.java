package com.aspose.note.system.collections;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * A fixed number of bits. Bytes map to bits least significant bit first: byte 0 holds bits 0..7,
 * so the byte 0x01 sets bit 0 and 0x80 sets bit 7. Indexes are checked.
 */
public class BitArray {
    /**
     * Not final, because setLength replaces the array.
     */
    private boolean[] bits;

    public BitArray(int length) {
        this(length, false);
    }

    public BitArray(int length, boolean defaultValue) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        bits = new boolean[length];
        if (defaultValue) {
            java.util.Arrays.fill(bits, true);
        }
    }

    public BitArray(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        bits = new boolean[bytes.length * 8];
        for (int i = 0; i < bits.length; i++) {
            // Bit i is bit i % 8 of byte i / 8; for example, bit 10 is bit 2 of byte 1.
            bits[i] = ((bytes[i / 8] >> (i % 8)) & 1) != 0;
        }
    }

    public BitArray(int[] values) {
        if (values == null) {
            throw new ArgumentNullException("values");
        }
        bits = new boolean[values.length * 32];
        for (int i = 0; i < bits.length; i++) {
            // Bit i is bit i % 32 of values[i / 32]; for example, bit 40 is bit 8 of values[1].
            bits[i] = ((values[i / 32] >>> (i % 32)) & 1) != 0;
        }
    }

    public BitArray(boolean[] values) {
        if (values == null) {
            throw new ArgumentNullException("values");
        }
        // The array is copied, so later changes to the caller's array do not show here.
        bits = values.clone();
    }

    public BitArray(BitArray other) {
        bits = other.bits.clone();
    }

    private void check(int index) {
        if (index < 0 || index >= bits.length) {
            throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
    }

    public boolean get(int index) {
        check(index);
        return bits[index];
    }

    public void set(int index, boolean value) {
        check(index);
        bits[index] = value;
    }

    public boolean get_Item(int index) {
        return get(index);
    }

    public void set_Item(int index, boolean value) {
        set(index, value);
    }

    public void setAll(boolean value) {
        java.util.Arrays.fill(bits, value);
    }

    public int size() {
        return bits.length;
    }

    public int getLength() {
        return bits.length;
    }

    public int getCount() {
        return bits.length;
    }

    /** Grows (new bits false) or shrinks to the length. */
    public void setLength(int length) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        }
        // copyOf pads with false when growing and truncates when shrinking; for example, going
        // from length 3 to 5 adds two false bits.
        bits = java.util.Arrays.copyOf(bits, length);
    }

    /**
     * and, or, xor and not change this array in place and return it, so calls can be chained.
     */
    public BitArray and(BitArray other) {
        checkSameLength(other);
        for (int i = 0; i < bits.length; i++) {
            bits[i] &= other.bits[i];
        }
        return this;
    }

    public BitArray or(BitArray other) {
        checkSameLength(other);
        for (int i = 0; i < bits.length; i++) {
            bits[i] |= other.bits[i];
        }
        return this;
    }

    public BitArray xor(BitArray other) {
        checkSameLength(other);
        for (int i = 0; i < bits.length; i++) {
            bits[i] ^= other.bits[i];
        }
        return this;
    }

    public BitArray not() {
        for (int i = 0; i < bits.length; i++) {
            bits[i] = !bits[i];
        }
        return this;
    }

    private void checkSameLength(BitArray other) {
        if (other == null) {
            throw new ArgumentNullException("value");
        }
        if (other.bits.length != bits.length) {
            throw new ArgumentException("Array lengths must be the same.");
        }
    }

    /**
     * Copies the bits into a byte[] (packed, least significant bit first), int[] (packed) or
     * boolean[] array, starting at the given element index of that array.
     */
    public void copyTo(Object array, int index) {
        // The check for null applies to what unwrap gives, and it fails with
        // ArgumentNullException.
        Object a = ArrayConverter.unwrap(array);
        if (a == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }
        if (a instanceof byte[]) {
            byte[] b = (byte[]) a;
            // The count rounds up to whole bytes. For example, 10 bits need 2 bytes, and the last
            // byte holds bits 8 and 9 in its low two bits, with the rest zero.
            int n = (bits.length + 7) / 8;
            // Written as length - index so that a large index cannot overflow the check.
            if (b.length - index < n) {
                throw new ArgumentException("Destination array was not long enough.");
            }
            for (int i = 0; i < n; i++) {
                int v = 0;
                for (int k = 0; k < 8 && i * 8 + k < bits.length; k++) {
                    if (bits[i * 8 + k]) {
                        // Bit 7 gives v = 128, which the byte cast stores as -128.
                        v |= 1 << k;
                    }
                }
                b[index + i] = (byte) v;
            }
        } else if (a instanceof int[]) {
            int[] b = (int[]) a;
            // The count rounds up to whole ints; for example, 33 bits need 2.
            int n = (bits.length + 31) / 32;
            if (b.length - index < n) {
                throw new ArgumentException("Destination array was not long enough.");
            }
            for (int i = 0; i < n; i++) {
                int v = 0;
                for (int k = 0; k < 32 && i * 32 + k < bits.length; k++) {
                    if (bits[i * 32 + k]) {
                        // k = 31 sets the sign bit, so an int whose top bit is set comes out
                        // negative.
                        v |= 1 << k;
                    }
                }
                b[index + i] = v;
            }
        } else if (a instanceof boolean[]) {
            boolean[] b = (boolean[]) a;
            if (b.length - index < bits.length) {
                throw new ArgumentException("Destination array was not long enough.");
            }
            // A boolean array takes one element per bit, with no packing.
            System.arraycopy(bits, 0, b, index, bits.length);
        } else {
            throw new ArgumentException("Only supported array types for CopyTo on BitArrays are Boolean[], Int32[] and Byte[].");
        }
    }

    public BitArray copy() {
        return new BitArray(this);
    }

    public BitArray Clone() {
        return copy();
    }
}
