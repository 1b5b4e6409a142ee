package com.aspose.note.internal;

import com.aspose.note.internal.convert.BindingFlags;
import com.aspose.note.internal.convert.Decimal;
import com.aspose.note.internal.convert.StringHelper;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Casts and numeric conversions with the rules of the runtime the library was ported from.
 * <p>
 * Numeric methods take the value and the type code of its SOURCE type (3 Boolean, 4 Char,
 * 5 SByte, 6 Byte, 7 Int16, 8 UInt16, 9 Int32, 10 UInt32, 11 Int64, 12 UInt64, 13 Single,
 * 14 Double). The value is first read as that type (a Java byte holding a Byte is read as 0..255,
 * a long holding a UInt32 as its low 32 bits) and then converted, unchecked, to the type the
 * method names: integral targets keep the low bits, floating sources are truncated toward zero.
 * Methods named for no target type return the source value read that way, in the Java type of
 * the argument.
 */
public class Casts {
    /**
     * Any other code falls to the default branches: integral keeps the long unchanged and real
     * keeps the double unchanged.
     */
    public static final int BOOLEAN = 3;
    public static final int CHAR = 4;
    public static final int SBYTE = 5;
    public static final int BYTE = 6;
    public static final int INT16 = 7;
    public static final int UINT16 = 8;
    public static final int INT32 = 9;
    public static final int UINT32 = 10;
    public static final int INT64 = 11;
    public static final int UINT64 = 12;
    public static final int SINGLE = 13;
    public static final int DOUBLE = 14;

    protected Casts() {
    }

    /** The integral value of the source type, read from the low bits of the Java value. */
    protected static long integral(long value, int typeCode) {
        // Examples: BYTE with -1 gives 255, SBYTE with 200 gives -56, UINT32 with -1 gives
        // 4294967295, and BOOLEAN with any non-zero value gives 1. INT64 and UINT64 come back
        // unchanged.
        switch (typeCode) {
            case BOOLEAN:
                return value != 0 ? 1 : 0;
            case CHAR:
            case UINT16:
                return value & 0xFFFF;
            case SBYTE:
                return (byte) value;
            case BYTE:
                return value & 0xFF;
            case INT16:
                return (short) value;
            case INT32:
                return (int) value;
            case UINT32:
                return value & 0xFFFFFFFFL;
            default:
                return value;
        }
    }

    /** A floating value of the source type (Single rounds to float precision). */
    protected static double real(double value, int typeCode) {
        // A Single source is rounded through float. 0.1 becomes 0.10000000149011612.
        return typeCode == SINGLE ? (float) value : value;
    }

    /** An integral source value as a floating one; a UInt64 is read as unsigned. */
    protected static double realOf(long value, int typeCode) {
        long v = integral(value, typeCode);
        // A negative UINT64 is a value of 2^63 or more. Halving with >>> clears the sign, doubling
        // restores the size, and the low bit is added back, so -1 gives 1.8446744073709552E19
        // instead of -1.0.
        if (typeCode == UINT64 && v < 0) {
            return (double) (v >>> 1) * 2.0 + (v & 1);
        }
        return v;
    }

    /** A floating source truncated toward zero to a 64-bit integer (NaN gives 0). */
    protected static long truncateReal(double value, int typeCode) {
        double v = real(value, typeCode);
        // This literal is 2^63 as a double. A Java (long) cast would stop at Long.MAX_VALUE, so
        // larger values keep their low 64 bits instead: 2^63 gives Long.MIN_VALUE, which is 2^63
        // when read unsigned.
        if (v >= 9.223372036854775807E18) {
            // values above the signed range keep their unsigned bits, as a UInt64 target needs
            return new BigDecimal(v).toBigInteger().longValue();
        }
        // Truncates toward zero, so -2.7 gives -2. NaN gives 0 and values below -2^63 stop at
        // Long.MIN_VALUE.
        return (long) v;
    }

    /**
     * This int method and all the int methods through convertTo keep the low 32 bits. UINT32 with
     * -1 is read as 4294967295 and comes back as -1.
     */
    public static int toInt(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    /**
     * The double overloads truncate to 64 bits first, then keep the low 32 bits. 3.0E9 gives
     * 3000000000 and then -1294967296.
     */
    public static int toInt(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int toInt32(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int toInt32(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int castToInt(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int castToInt(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int castToInt32(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int castToInt32(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int castInt(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int castInt(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int byteToInt32(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int byteToInt32(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    /**
     * Same conversion as toInt. The result is a signed int, so values of 2^31 or more come back
     * negative.
     */
    public static int toUnsignedInt(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int toUnsignedInt(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int unboxToInt(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int unboxToInt(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int unboxInt(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int unboxInt(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int truncateToInt(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int truncateToInt(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int truncateInt(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int truncateInt(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int castToIndex(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int castToIndex(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int toChunkIndex(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int toChunkIndex(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int castValue(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int castValue(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int narrow(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int narrow(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int encodeCount(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int encodeCount(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int castWide(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int castWide(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int castToType(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int castToType(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int convertTo(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int convertTo(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    /**
     * The int result lies in 0..65535. INT16 with -1 gives 65535, and 70000.9 gives 70000 and then
     * 4464.
     */
    public static int toUShort(long value, int typeCode) {
        return (int) (integral(value, typeCode) & 0xFFFF);
    }

    public static int toUShort(double value, int typeCode) {
        return (int) (truncateReal(value, typeCode) & 0xFFFF);
    }

    public static int toUInt16(long value, int typeCode) {
        return (int) (integral(value, typeCode) & 0xFFFF);
    }

    public static int toUInt16(double value, int typeCode) {
        return (int) (truncateReal(value, typeCode) & 0xFFFF);
    }

    public static int castToUInt16(long value, int typeCode) {
        return (int) (integral(value, typeCode) & 0xFFFF);
    }

    public static int castToUInt16(double value, int typeCode) {
        return (int) (truncateReal(value, typeCode) & 0xFFFF);
    }

    public static int castToUShort(long value, int typeCode) {
        return (int) (integral(value, typeCode) & 0xFFFF);
    }

    public static int castToUShort(double value, int typeCode) {
        return (int) (truncateReal(value, typeCode) & 0xFFFF);
    }

    /**
     * The int result lies in 0..255. INT32 with -1 gives 255, and 300 gives 44.
     */
    public static int toUnsignedByte(long value, int typeCode) {
        return (int) (integral(value, typeCode) & 0xFF);
    }

    public static int toUnsignedByte(double value, int typeCode) {
        return (int) (truncateReal(value, typeCode) & 0xFF);
    }

    public static int unboxAs(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int unboxAs(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static int truncateValue(long value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static int truncateValue(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    /**
     * No narrowing happens here, so the only change is the source reading. UINT32 with -1 gives
     * 4294967295.
     */
    public static long toLong(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long toLong(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long toInt64(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long toInt64(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long castToLong(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long castToLong(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long castToInt64(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long castToInt64(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long castLong(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long castLong(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    /**
     * The long result lies in 0..4294967295. INT32 with -1 gives 4294967295, and -1.5 gives -1 and
     * then 4294967295.
     */
    public static long toUInt32(long value, int typeCode) {
        return integral(value, typeCode) & 0xFFFFFFFFL;
    }

    public static long toUInt32(double value, int typeCode) {
        return truncateReal(value, typeCode) & 0xFFFFFFFFL;
    }

    public static long castToUInt32(long value, int typeCode) {
        return integral(value, typeCode) & 0xFFFFFFFFL;
    }

    public static long castToUInt32(double value, int typeCode) {
        return truncateReal(value, typeCode) & 0xFFFFFFFFL;
    }

    public static long toUInt(long value, int typeCode) {
        return integral(value, typeCode) & 0xFFFFFFFFL;
    }

    public static long toUInt(double value, int typeCode) {
        return truncateReal(value, typeCode) & 0xFFFFFFFFL;
    }

    /**
     * Same as toLong. A value of 2^63 or more comes back as its negative bit pattern.
     */
    public static long toUnsignedLong(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long toUnsignedLong(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long unboxToLong(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long unboxToLong(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long unboxLong(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long unboxLong(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long maskLong(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long maskLong(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long convertToLong(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long convertToLong(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long convertLong(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long convertLong(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    /**
     * Returns the 64-bit pattern. INT64 with -1 gives -1, which read unsigned is 2^64-1, and
     * doubles of 2^63 or more keep their unsigned bits.
     */
    public static long toUInt64(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long toUInt64(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long castToUInt64(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long castToUInt64(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long truncateLong(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long truncateLong(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long toCounter(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long toCounter(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long encodeLength(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long encodeLength(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long encodeKey(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long encodeKey(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    public static long fromByte(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long fromByte(double value, int typeCode) {
        return truncateReal(value, typeCode);
    }

    /**
     * Returns a signed Java byte. BYTE with 200 gives -56, and reading that back with the BYTE
     * code gives 200 again.
     */
    public static byte toByte(long value, int typeCode) {
        return (byte) integral(value, typeCode);
    }

    public static byte toByte(double value, int typeCode) {
        return (byte) truncateReal(value, typeCode);
    }

    public static byte castToByte(long value, int typeCode) {
        return (byte) integral(value, typeCode);
    }

    public static byte castToByte(double value, int typeCode) {
        return (byte) truncateReal(value, typeCode);
    }

    public static byte convertByte(long value, int typeCode) {
        return (byte) integral(value, typeCode);
    }

    public static byte convertByte(double value, int typeCode) {
        return (byte) truncateReal(value, typeCode);
    }

    public static byte truncateToByte(long value, int typeCode) {
        return (byte) integral(value, typeCode);
    }

    public static byte truncateToByte(double value, int typeCode) {
        return (byte) truncateReal(value, typeCode);
    }

    /**
     * Keeps the low 16 bits as signed. UINT16 with 65535 gives -1.
     */
    public static short toInt16(long value, int typeCode) {
        return (short) integral(value, typeCode);
    }

    public static short toInt16(double value, int typeCode) {
        return (short) truncateReal(value, typeCode);
    }

    public static short toShort(long value, int typeCode) {
        return (short) integral(value, typeCode);
    }

    public static short toShort(double value, int typeCode) {
        return (short) truncateReal(value, typeCode);
    }

    public static short castToShort(long value, int typeCode) {
        return (short) integral(value, typeCode);
    }

    public static short castToShort(double value, int typeCode) {
        return (short) truncateReal(value, typeCode);
    }

    public static short castToInt16(long value, int typeCode) {
        return (short) integral(value, typeCode);
    }

    public static short castToInt16(double value, int typeCode) {
        return (short) truncateReal(value, typeCode);
    }

    public static short maskShort(long value, int typeCode) {
        return (short) integral(value, typeCode);
    }

    public static short maskShort(double value, int typeCode) {
        return (short) truncateReal(value, typeCode);
    }

    /**
     * UINT64 values of 2^63 or more come out positive, through realOf.
     */
    public static double toDouble(long value, int typeCode) {
        return realOf(value, typeCode);
    }

    public static double toDouble(double value, int typeCode) {
        return real(value, typeCode);
    }

    /**
     * Rounds to double first and then to float, so a large 64-bit value is rounded twice.
     */
    public static float toFloat(long value, int typeCode) {
        return (float) realOf(value, typeCode);
    }

    public static float toFloat(double value, int typeCode) {
        return (float) real(value, typeCode);
    }

    public static float toSingle(long value, int typeCode) {
        return (float) realOf(value, typeCode);
    }

    public static float toSingle(double value, int typeCode) {
        return (float) real(value, typeCode);
    }

    /**
     * Keeps the low 16 bits. INT32 with 65601 gives 'A', which is 65.
     */
    public static char toChar(long value, int typeCode) {
        return (char) integral(value, typeCode);
    }

    public static char toChar(double value, int typeCode) {
        return (char) truncateReal(value, typeCode);
    }

    /**
     * The int overloads narrow back to int. UINT32 with -1 is read as 4294967295 but comes back as
     * -1, so only the long overloads keep an unsigned 32-bit value.
     */
    public static int cast(int value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static long cast(long value, int typeCode) {
        return integral(value, typeCode);
    }

    /**
     * A float argument is already float precision, so the float overloads return it unchanged
     * whatever the code.
     */
    public static float cast(float value, int typeCode) {
        return (float) real(value, typeCode);
    }

    /**
     * Only SINGLE changes a double argument. Integral codes do not truncate here, so cast(2.7,
     * INT32) stays 2.7.
     */
    public static double cast(double value, int typeCode) {
        return real(value, typeCode);
    }

    public static int convert(int value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static long convert(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static float convert(float value, int typeCode) {
        return (float) real(value, typeCode);
    }

    public static double convert(double value, int typeCode) {
        return real(value, typeCode);
    }

    public static int truncate(int value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static long truncate(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static float truncate(float value, int typeCode) {
        return (float) real(value, typeCode);
    }

    public static double truncate(double value, int typeCode) {
        return real(value, typeCode);
    }

    public static int mask(int value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static long mask(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static float mask(float value, int typeCode) {
        return (float) real(value, typeCode);
    }

    public static double mask(double value, int typeCode) {
        return real(value, typeCode);
    }

    public static int unbox(int value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static long unbox(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static float unbox(float value, int typeCode) {
        return (float) real(value, typeCode);
    }

    public static double unbox(double value, int typeCode) {
        return real(value, typeCode);
    }

    public static int castTo(int value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static long castTo(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static float castTo(float value, int typeCode) {
        return (float) real(value, typeCode);
    }

    public static double castTo(double value, int typeCode) {
        return real(value, typeCode);
    }

    public static int toUnsigned(int value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static long toUnsigned(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static float toUnsigned(float value, int typeCode) {
        return (float) real(value, typeCode);
    }

    public static double toUnsigned(double value, int typeCode) {
        return real(value, typeCode);
    }

    public static int changeType(int value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static long changeType(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static float changeType(float value, int typeCode) {
        return (float) real(value, typeCode);
    }

    public static double changeType(double value, int typeCode) {
        return real(value, typeCode);
    }

    public static int toNumber(int value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static long toNumber(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static float toNumber(float value, int typeCode) {
        return (float) real(value, typeCode);
    }

    public static double toNumber(double value, int typeCode) {
        return real(value, typeCode);
    }

    /**
     * Same as cast; nothing is compared.
     */
    public static int compare(int value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static long compare(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static float compare(float value, int typeCode) {
        return (float) real(value, typeCode);
    }

    public static double compare(double value, int typeCode) {
        return real(value, typeCode);
    }

    /**
     * Same as cast; nothing is shifted.
     */
    public static int shiftRight(int value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static long shiftRight(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static float shiftRight(float value, int typeCode) {
        return (float) real(value, typeCode);
    }

    public static double shiftRight(double value, int typeCode) {
        return real(value, typeCode);
    }
    public static Decimal toDecimal(long value, int typeCode) {
        long v = integral(value, typeCode);
        // Values from 2^63 to 2^64-1 go through the unsigned string, so -1 gives
        // 18446744073709551615.
        if (typeCode == UINT64 && v < 0) {
            return new Decimal(new BigDecimal(new java.math.BigInteger(Long.toUnsignedString(v))));
        }
        return new Decimal(v);
    }

    public static Decimal toDecimal(double value, int typeCode) {
        // Starts from the shortest decimal text of the double, then rounds to 7 significant digits
        // for Single and 15 otherwise. The Single 0.1 reads as 0.10000000149011612 and becomes
        // 0.1.
        BigDecimal d = new BigDecimal(Double.toString(real(value, typeCode)))
                .round(new MathContext(typeCode == SINGLE ? 7 : 15)).stripTrailingZeros();
        // Stripping can leave a negative scale, as 1200 becomes 1.2E+3. That is set back to scale
        // 0, so the Decimal holds 1200.
        return new Decimal(d.scale() < 0 ? d.setScale(0) : d);
    }

    /** The object as the given type, or null when it is not one (C# "as"). */
    @SuppressWarnings("unchecked")
    public static <T> T tryCast(Object value, Class<T> type) {
        // Primitive types are checked against their wrapper class, so a boxed Integer with
        // int.class is returned and null gives null.
        return isInstance(value, type) ? (T) boxedClass(type).cast(value) : null;
    }

    public static <T> T as(Object value, Class<T> type) {
        return tryCast(value, type);
    }

    public static <T> T asType(Object value, Class<T> type) {
        return tryCast(value, type);
    }

    public static <T> T castAs(Object value, Class<T> type) {
        return tryCast(value, type);
    }

    public static <T> T safeCast(Object value, Class<T> type) {
        return tryCast(value, type);
    }

    /** The object as the type the caller expects (an unchecked reference cast). */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value) {
        // No check is made. A value of the wrong type fails only where the caller uses it.
        return (T) value;
    }

    /** The object as the given type; null stays null, any other type fails (C# cast). */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value, Class<T> type) {
        // Null passes even for a primitive type; only unbox rejects that.
        if (value == null) {
            return null;
        }
        // Exact type only, with no numeric widening. An Integer given long.class throws
        // ClassCastException.
        if (!isInstance(value, type)) {
            throw new ClassCastException("Unable to cast object of type '" + value.getClass().getName()
                    + "' to type '" + type.getName() + "'.");
        }
        return (T) value;
    }

    public static <T> T castTo(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T unbox(Object value, Class<T> type) {
        // Null into a primitive throws here with the runtime's message, where cast would return
        // null.
        if (value == null && type.isPrimitive()) {
            throw new NullPointerException("Object reference not set to an instance of an object.");
        }
        return cast(value, type);
    }

    /** Whether the object is a non-null instance of the type (C# "is"). */
    public static boolean isInstance(Object value, Class<?> type) {
        return value != null && boxedClass(type).isInstance(value);
    }

    public static boolean isInstanceOf(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean is(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isType(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    /**
     * void.class is the only primitive left at the end. It maps to Void, which has no instances,
     * so nothing matches it.
     */
    private static Class<?> boxedClass(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        if (type == char.class) return Character.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == boolean.class) return Boolean.class;
        return Void.class;
    }

    public static BindingFlags typeOf(Class<?> type) {
        return BindingFlags.fromClass(type);
    }

    public static BindingFlags toBindingFlags(Class<?> type) {
        return BindingFlags.fromClass(type);
    }

    public static BindingFlags fromClass(Class<?> type) {
        return BindingFlags.fromClass(type);
    }

    public static Object box(Object value) {
        return value;
    }

    public static Object toObject(Object value) {
        return value;
    }

    public static Object unwrap(Object value) {
        return value;
    }

    /** The default value of a type: zero (or false) for primitive types, null otherwise. */
    @SuppressWarnings("unchecked")
    public static <T> T defaultValue(Class<T> type) {
        // Only primitive class objects give a value. Integer.class and every other reference type
        // give null.
        Object result = null;
        if (type == int.class) result = 0;
        else if (type == long.class) result = 0L;
        else if (type == byte.class) result = (byte) 0;
        else if (type == short.class) result = (short) 0;
        else if (type == char.class) result = (char) 0;
        else if (type == float.class) result = 0f;
        else if (type == double.class) result = 0d;
        else if (type == boolean.class) result = false;
        return (T) result;
    }

    /** The text of a value as the ported runtime writes it (True/False, shortest round-trip numbers). */
    public static String toText(Object value) {
        return StringHelper.valueOf(value);
    }

    public static String toStr(Object value) {
        return StringHelper.valueOf(value);
    }

    public static String asString(Object value) {
        return StringHelper.valueOf(value);
    }

    public static String toString(Object value) {
        return StringHelper.valueOf(value);
    }

    public static int castDoubleToInt(double value, int typeCode) {
        return (int) truncateReal(value, typeCode);
    }

    public static long maskUnsigned(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static int convertToType(int value, int typeCode) {
        return (int) integral(value, typeCode);
    }

    public static long convertToType(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long convertByteToLong(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static String toDisplayString(Object value) {
        return StringHelper.valueOf(value);
    }
}
