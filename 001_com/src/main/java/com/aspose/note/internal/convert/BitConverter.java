/*
 * Converts between primitives and byte arrays in little-endian order, and formats bytes as
 * hyphen-separated hex. Every numeric read and write delegates to ByteOrderConverter and passes
 * IS_LITTLE_ENDIAN. The numeric read methods pass index shifted left by three, so the reader
 * receives index times eight, while toBoolean indexes the array directly. The toBytes family
 * narrows int and long before writing, whereas getBytes writes each type at its full width. The
 * many short-named methods at the end forward to these groups.
 */
package com.aspose.note.internal.convert;

import com.aspose.note.internal.primitives.ByteOrderConverter;

public class BitConverter
{

    /**
     * Fixed at true, so every conversion here uses little-endian order whatever the platform.
     */
    public static final boolean IS_LITTLE_ENDIAN = true;

    /**
     * Masking with 0xffff makes a stored 0xFFFF come back as 65535 rather than -1.
     */
    public static int toUInt16(byte[] bytes, int index)
    {
        return ByteOrderConverter.readInt16(bytes, index << 3, IS_LITTLE_ENDIAN) & 0xffff;
    }

    /**
     * The long mask 0xffffffffL widens before masking, so 0xFFFFFFFF reads as 4294967295 instead
     * of -1.
     */
    public static long toUInt32(byte[] bytes, int index)
    {
        return ByteOrderConverter.readInt32(bytes, index << 3, IS_LITTLE_ENDIAN) & 0xffffffffL;
    }

    public static long toInt64(byte[] bytes, int index)
    {
        return ByteOrderConverter.readInt64(bytes, index << 3, IS_LITTLE_ENDIAN);
    }

    public static int toInt16(byte[] bytes, int index)
    {
        return ByteOrderConverter.readInt16(bytes, index << 3, IS_LITTLE_ENDIAN);
    }

    public static int toInt32(byte[] bytes, int index)
    {
        return ByteOrderConverter.readInt32(bytes, index << 3, IS_LITTLE_ENDIAN);
    }

    /**
     * Same call as toInt64; DoubleToBits reads through this one.
     */
    public static long toInt642(byte[] bytes, int index)
    {
        return ByteOrderConverter.readInt64(bytes, index << 3, IS_LITTLE_ENDIAN);
    }

    /**
     * Reads the byte at index itself, with no shift; any nonzero byte is true.
     */
    public static boolean toBoolean(byte[] bytes, int index)
    {
        return bytes[index] != 0;
    }

    public static char toChar(byte[] bytes, int index)
    {
        // The cast keeps the low 16 bits, so a read of -1 becomes the char 0xFFFF.
        return (char)ByteOrderConverter.readInt16(bytes, index << 3, IS_LITTLE_ENDIAN);
    }

    public static float toSingle(byte[] bytes, int index)
    {
        return ByteOrderConverter.readSingle(bytes, index << 3, IS_LITTLE_ENDIAN);
    }

    public static double toDouble(byte[] bytes, int index)
    {
        return ByteOrderConverter.readDouble(bytes, index << 3, IS_LITTLE_ENDIAN);
    }

    public static byte[] toBytes(byte value)
    {
        return new byte[] { value };
    }

    public static byte[] toBytes(Boolean value)
    {
        // A null Boolean throws NullPointerException when it is unboxed.
        return new byte[] { (byte)(value ? 1 : 0) };
    }

    public static byte[] toBytes(char value)
    {
        // The char's 16 bits are reinterpreted as a short and written unchanged.
        return BitConverter.toBytes((short)(value));
    }

    public static byte[] toBytes(double value)
    {
        return ByteOrderConverter.getBytes((value), IS_LITTLE_ENDIAN);
    }

    public static byte[] toBytes(float value)
    {
        return ByteOrderConverter.getBytes((value), IS_LITTLE_ENDIAN);
    }

    public static byte[] toBytes(short value)
    {
        return ByteOrderConverter.getBytes((value), IS_LITTLE_ENDIAN);
    }

    public static byte[] toBytes(int value)
    {
        // Only the low 16 bits are kept, so 0x12345 is written as the short 0x2345.
        return ByteOrderConverter.getBytes((short)(value & 0xffff), IS_LITTLE_ENDIAN);
    }

    public static byte[] toBytes2(int value)
    {
        return ByteOrderConverter.getBytes((value), IS_LITTLE_ENDIAN);
    }

    public static byte[] toBytes(long value)
    {
        // Only the low 32 bits are kept and written as an int, so 0x100000002L is written as 2.
        return ByteOrderConverter.getBytes(((int)(value & 0xffffffffL)), IS_LITTLE_ENDIAN);
    }

    public static byte[] toBytes2(long value)
    {
        // toBytes2 and toBytes3 both write the full long.
        return ByteOrderConverter.getBytes(value, IS_LITTLE_ENDIAN);
    }

    public static byte[] toBytes3(long value)
    {
        return ByteOrderConverter.getBytes((value), IS_LITTLE_ENDIAN);
    }

    public static String toHexString(byte[] bytes)
    {
        return toHexStringFrom(bytes, 0);
    }

    public static String toHexStringFrom(byte[] value, int startIndex)
    {
        // A startIndex equal to value.length gives an empty slice; past it, the length turns
        // negative.
        return toHexString(value, startIndex, value.length - startIndex);
    }

    public static String toHexString(byte[] value, int startIndex, int length)
    {
        // The slice is copied out first, so only length bytes from startIndex are formatted; a
        // negative length throws NegativeArraySizeException and a range beyond the array makes
        // System.arraycopy throw IndexOutOfBoundsException.
        byte[] bytes = new byte[length];
        System.arraycopy(value, startIndex, bytes, 0, length);
        return ByteOrderConverter.formatBytes(bytes, ByteOrderConverter.HexStyle.DEFAULT,
            ByteOrderConverter.Separator.HYPHEN, false, ByteOrderConverter.HexOptions.DEFAULT);
    }

    public static double BitsToDouble(long value)
    {
        // Round-trips through the long's bytes; index 0 makes the shift in the reader give 0 as
        // well.
        return toDouble(toBytes2(value), 0);
    }

    public static long DoubleToBits(double value)
    {
        // Mirror of BitsToDouble: the double's bytes are read back as a long.
        return toInt642(toBytes(value), 0);
    }

    // GetBytes of the ported runtime: little-endian bytes of the full width of each type.

    public static byte[] getBytes(short value)
    {
        return ByteOrderConverter.getBytes(value, IS_LITTLE_ENDIAN);
    }

    public static byte[] getBytes(int value)
    {
        return ByteOrderConverter.getBytes(value, IS_LITTLE_ENDIAN);
    }

    public static byte[] getBytes(long value)
    {
        return ByteOrderConverter.getBytes(value, IS_LITTLE_ENDIAN);
    }

    public static byte[] getBytes(float value)
    {
        return ByteOrderConverter.getBytes(value, IS_LITTLE_ENDIAN);
    }

    public static byte[] getBytes(double value)
    {
        return ByteOrderConverter.getBytes(value, IS_LITTLE_ENDIAN);
    }

    public static byte[] getBytes(boolean value)
    {
        return new byte[] { (byte)(value ? 1 : 0) };
    }

    /** The 8 bytes of a long (Int64 or UInt64). */
    public static byte[] getInt64Bytes(long value) { return getBytes(value); }
    public static byte[] getUInt64Bytes(long value) { return getBytes(value); }
    public static byte[] getBytesUInt64(long value) { return getBytes(value); }
    public static byte[] toInt64Bytes(long value) { return getBytes(value); }
    public static byte[] longToBytes(long value) { return getBytes(value); }
    public static byte[] encodeLong(long value) { return getBytes(value); }
    public static byte[] toByteArray(long value) { return getBytes(value); }
    public static byte[] signatureToBytes(long value) { return getBytes(value); }

    /** The 4 bytes of a UInt32 held in a long. */
    public static byte[] toUInt32Bytes(long value) { return getBytes((int) value); }
    public static byte[] getBytesUInt32(long value) { return getBytes((int) value); }
    public static byte[] toInt32Bytes(long value) { return getBytes((int) value); }
    public static byte[] toBytesUnsigned(long value) { return getBytes((int) value); }
    /**
     * Writes all four bytes of the int, unlike toBytes(int), which keeps two.
     */
    public static byte[] toBytesUnsigned(int value) { return getBytes(value); }

    public static byte[] intToBytes(int value) { return getBytes(value); }
    public static byte[] encodeInt(int value) { return getBytes(value); }
    public static byte[] toByteArray(int value) { return getBytes(value); }
    public static byte[] encodeShort(short value) { return getBytes(value); }
    public static byte[] floatToBytes(float value) { return getBytes(value); }

    /**
     * These forwarders reach the same read methods, so they share the index shift.
     */
    public static long readUInt32(byte[] bytes, int index) { return toUInt32(bytes, index); }
    public static int toInt(byte[] bytes, int index) { return toInt32(bytes, index); }
    public static float toFloat(byte[] bytes, int index) { return toSingle(bytes, index); }
    /**
     * The int from toInt16 is narrowed back to short, keeping its 16 bits.
     */
    public static short decodeShort(byte[] bytes, int index) { return (short) toInt16(bytes, index); }
    public static int decodeInt(byte[] bytes, int index) { return toInt32(bytes, index); }
    public static long decodeLong(byte[] bytes, int index) { return toInt64(bytes, index); }

    public static long bytesToLong(byte[] bytes, int index) { return toInt64(bytes, index); }
}
