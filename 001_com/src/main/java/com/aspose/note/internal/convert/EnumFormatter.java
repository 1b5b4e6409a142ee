package com.aspose.note.internal.convert;

import com.aspose.note.system.exceptions.FormatException;

/**
 * Provides format for an enumeration value.
 */
public final class EnumFormatter {
    /**
     * Gets a name for an enumeration value.
     *
     * If an enumeration value is defined, will returns a name of the enumeration value.
     * Otherwise will returns an enumeration name as number.
     *
     * @param enumType the type of the enumeration.
     * @param value the value of the enumeration.
     *
     * @return a name of the enumeration value.
     */
    public static String toName(Class<?> enumType, long value) {
        return EnumBase.getName(enumType, value);
    }

    /**
     * Returns the string representation of the underlying value of this instance of the
     * specified Enum type, using the specified format.
     *
     * @param enumType an enumeration type.
     * @param value an enum value.
     * @param format A single format specifier that indicates how to format the value.
     * @return the string representation of the underlying value of this instance of the
     * specified Enum type, using the specified format.
     */
    public static String format(Class<?> enumType, long value, String format) {
        // A null or empty format behaves as "G".
        if(format == null || format.length() == 0)
            format = "G";

        if(StringHelper.compare(format, "G", (short) 5) == 0)
            return toName(enumType, value);

        if(StringHelper.compare(format, "D", (short) 5) == 0)
            return Int64Helper.format(value);

        // The format text is passed on to Int64Helper as given.
        if(StringHelper.compare(format, "X", (short) 5) == 0)
            return Int64Helper.format(value, format);

        // "F" gives the same text as "G".
        if(StringHelper.compare(format, "F", (short) 5) == 0)
            return toName(enumType, value);

        // Any other specifier, including a longer one such as "G2", throws FormatException.
        throw new FormatException("Invalid Enum Format Specification");
    }

    /**
     * Returns the string representation of the underlying value of this instance of the
     * specified Enum type, using the specified format.
     *
     * @param enumType an enumeration type.
     * @param value an enum value.
     * @param provider Provide the format info.
     * @return the string representation of the underlying value of this instance of the
     * specified Enum type, using the specified format.
     */
    public String format(Class<?> enumType, long value, FormatProvider provider) {
        // The provider is ignored and the name is always returned, whatever culture it describes.
        return toName(enumType, value);
    }

    /**
     * Returns the string representation of the underlying value of this instance of the
     * specified Enum type, using the specified format.
     *
     * @param enumType an enumeration type.
     * @param value an enum value.
     * @param format A single format specifier that indicates how to format the value.
     * @param provider Provide the format info.
     * @return the string representation of the underlying value of this instance of the
     * specified Enum type, using the specified format.
     */
    public String format(Class<?> enumType, long value, String format, FormatProvider provider) {
        // The provider is ignored; only the format decides the output.
        return format(enumType, value, format);
    }
}
