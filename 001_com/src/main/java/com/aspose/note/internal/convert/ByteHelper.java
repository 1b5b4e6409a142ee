/*
 * Static helpers that treat a Java byte as an unsigned value from 0 to 255 for comparison,
 * equality, hashing, parsing and formatting. Each comparison masks with 0xFF before comparing.
 * Parsing and formatting delegate to ByteParser and ByteFormatter. Overloads without a provider
 * use the current culture info, and those without a format pass a null format string.
 */
package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureHelper;
import com.aspose.note.internal.primitives.ByteFormatter;
import com.aspose.note.internal.primitives.ByteParser;
import com.aspose.note.system.exceptions.ArgumentException;

public class ByteHelper 
{
    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 255; 


    /**
     * Masking makes the order unsigned: (byte)0x80 is -128 in Java but compares as 128, so
     * compare((byte)0x80, (byte)1) returns 1.
     */
    public static int compare(byte first, byte other ) 
    {
        if ((first & 0xFF) < (other& 0xFF))
            return -1;
        if ( (first & 0xFF) > (other & 0xFF))
            return 1;
        return 0;
    }

    /**
     * Null ranks below every byte; an argument whose class is not Byte throws ArgumentException.
     */
    public static int compareTo(byte b, Object arg0) 
    {
        if (arg0 == null)
            return 1;
        if (arg0.getClass()!= Byte.class)
            throw new ArgumentException("Object must be of type Byte");

        byte value = Convert.toByte(arg0);

        if ( (b & 0xFF) < (value & 0xFF)) 
            return -1;
        if ((b & 0xFF) > (value & 0xFF))
            return 1;

        return 0;
    }

    public static boolean valuesEqual(byte b, byte other) 
    {
        return (b & 0xFF) == (other & 0xFF);
    }

    /**
     * Returns false for null or a non-Byte object rather than throwing.
     */
    public static boolean valueEquals(byte b, Object oObject) 
    {
        if (oObject==null || oObject.getClass()!=Byte.class)
            return false;

        return (Convert.toByte(oObject) & 0xFF) == (b & 0xFF);
    }

    public static int toUnsigned(byte b) 
    {
        return b & 0xFF;
    }

    public static int getHashCodeSeed() 
    {
        return 6;
    }

    public static byte parse(String value)
    {
        return ByteParser.parse(value);
    }

    public static byte parse(String s, int style)
    {
        return ByteParser.parse(s, style);
    }

    public static byte parse(String s, FormatProvider info)
    {
        return ByteParser.parse(s, info);
    }

    public static byte parse(String s, int style, FormatProvider info)
    {
        return ByteParser.parse(s, style, info);
    }

    public static String toText(byte value)
    {
        return ByteFormatter.format(null, value, CultureHelper.getCurrentInfo());
    }

    public static String toText(byte value, FormatProvider fp)
    {
        return ByteFormatter.format(null, value, fp);
    }

    public static String toText(byte value, String sfmt)
    {
        return ByteFormatter.format(sfmt, value, CultureHelper.getCurrentInfo());
    }

    public static String toText(byte value, String sfmt, FormatProvider info)
    {
        return ByteFormatter.format(sfmt, value, info);
    }

    /**
     * Any exception from parsing, not only a format error, is caught; result[0] is then set to 0
     * and false is returned. result itself must be a non-null array with at least one slot.
     */
    public static boolean tryParse(String s, int style, FormatProvider info, byte[] result)
    {
        try{
            result[0] = ByteHelper.parse(s, style, info);
            return true;
        }catch(Exception e) {
            result[0] =(byte) 0;
            return false;
        }
    }

    public static boolean tryParse(String s, byte[] result) 
    {
        // Uses the ByteParser.INTEGER style with the current culture info.
        return tryParse(s, ByteParser.INTEGER, CultureHelper.getCurrentInfo(), result);
    }

    public static boolean areEqual(byte a, byte b) {
        // Comparing the signed bytes gives the same answer as valuesEqual, since equal bit
        // patterns are equal either way.
        return a == b;
    }

    public static boolean equal(byte a, byte b) {
        return a == b;
    }

    /** The unsigned value, as the ported runtime hashes a Byte. */
    public static int getHashCode(byte value) {
        return value & 0xFF;
    }

    public static int hashCodeOf(byte value) {
        return getHashCode(value);
    }

    public static int hashOf(byte value) {
        return getHashCode(value);
    }

    public static int toInt(byte value) {
        return value & 0xFF;
    }

    public static String toString(byte value, FormatProvider provider) {
        return toText(value, provider);
    }

    public static String format(byte value, FormatProvider provider) {
        return toText(value, provider);
    }
}
