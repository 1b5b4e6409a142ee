package com.aspose.note.internal.convert;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.primitives.ByteParser;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.FormatException;
import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.system.exceptions.NotImplementedException;
import com.aspose.note.system.exceptions.OverflowException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base class and helper methods for all enums.
 */
public abstract class EnumBase extends CloneableBase<EnumBase> {

    protected static class EnumRegistry extends ConcurrentHashMap<Class<?>, EnumInfo> {
    }

    /**
     * Registers an enum information.
     *
     * @param info the information of the registered enum.
     */
    public static void register(EnumInfo info) {
        // One entry per enum class; registering the same class again replaces the earlier info.
        registry.put(info.getEnumType(), info);
    }

    private static EnumInfo getInfo(Class<?> enumType) {
        // An unregistered type is loaded and initialized by name so that its static initializer
        // can call register. Any loading failure is ignored, and the second check throws
        // IllegalStateException instead.
        if (!registry.containsKey(enumType)) {
            try {
                Class.forName(enumType.getName());
            } catch (Exception e) {
            }
            if (!registry.containsKey(enumType)) {
                throw new IllegalStateException();
            }
        }
        return registry.get(enumType);
    }

    private static EnumInfo.ValueNameMap getValueNames(Class<?> enumType) {
        EnumInfo info = getInfo(enumType);
        return info.valueNames;
    }

    /**
     * Gets a name of the enum specified by value.
     *
     * @param enumType an enumeration type.
     * @param value a numeric value.
     * @return a name of the enum specified by value.
     */
    public static String getName(Class<?> enumType, long value) {
        return getInfo(enumType).nameOf(value);
    }

    /**
     * Gets a value of the enum specified by name.
     *
     * @param enumType an enumeration type.
     * @param name an enumeration name.
     * @return a value of the enum specified by name.
     */
    public static long getValue(Class<?> enumType, String name) {
        return getInfo(enumType).parseValue(name, false);
    }

    /**
     * Gets a contains value of the enum item.
     *
     * @return a contains value of the enum item.
     */

    public long get_Value() {
        throw new InvalidOperationException("should be overrided");
    }

    /**
     * Gets a caption for the enum item.
     *
     * @return a name of the enum item.
     */
    public String get_Caption() {
        throw new InvalidOperationException("should be overrided");
    }

    /**
     * Gets an enumeration of all enum names defined in the enumType.
     *
     * @param enumType an enumeration type.
     * @return an enumeration of all enum names defined in the enumType.
     */
    public static Collection<String> getNames(Class<?> enumType) {
        EnumInfo.ValueNameMap valueNames = getValueNames(enumType);
        // Names come back in ascending value order, as a live view of the registered map rather
        // than a copy.
        return valueNames.values();
    }

    /**
     * Gets an enumeration of all enum names defined in the enumType.
     *
     * @param enumType an enumeration type.
     * @return an enumeration of all enum names defined in the enumType.
     */
    public static String[] getNames(BindingFlags enumType) {
        EnumInfo.ValueNameMap valueNames = getValueNames(enumType.getType());
        return valueNames.values().toArray(new String[0]);
    }

    /**
     * Gets an enumeration of all enum elements defined in the enumType.
     *
     * @param enumType an enumeration type.
     * @return an ConverterArray.
     */
    public static ArrayConverter getValues(BindingFlags enumType) {
        EnumInfo.ValueNameMap valueNames = getValueNames(enumType.getType());
        Set<Long> keys = valueNames.keySet();
        return ArrayConverter.of((Object) keys.toArray(new Long[keys.size()]));
    }

    /**
     * Tests to see whether the given the specified enum type and value are specified for an enumeration.
     *
     * @param enumType an enumeration type.
     * @param value an enum value.
     * @return <b>true</b> if the specified value is one of the values of type type; otherwise, <b>false</b>.
     */
    public static boolean isDefined(Class<?> enumType, long value) {
        EnumInfo.ValueNameMap valueNames = getValueNames(enumType);
        return valueNames.containsKey(value);
    }

    /**
     * Tests to see whether the given the specified enum type and value are specified for an enumeration.
     *
     * @param enumType an enumeration type.
     * @param value an enum value.
     * @return <b>true</b> if the specified value is one of the values of type type; otherwise, <b>false</b>.
     */
    public static boolean isDefined(BindingFlags enumType, long value) {
        return isDefined(enumType.getType(), value);
    }

    /**
     * Tests to see whether the given the specified enum type and string value are specified for an enumeration.
     *
     * @param enumType an enumeration type.
     * @param value an enum value.
     * @return <b>true</b> if the specified value is one of the string values of type type; otherwise, <b>false</b>.
     */
    public static boolean isDefined(BindingFlags enumType, String value) {
        EnumInfo.ValueNameMap valueNames = getValueNames(enumType.getType());
        // Names are matched exactly and case-sensitively, through equals.
        return valueNames.containsValue(value);
    }

    /**
     * Tests to see whether the given the specified enum type and string value are specified for an enumeration.
     *
     * @param enumType an enumeration type.
     * @param value an enum value. Can be <b>string</b>, <b>long</b>, <b>short</b>, <b>int</b>, <b>byte</b>
     * @return <b>true</b> if the specified value is one of the string values of type type; otherwise, <b>false</b>.
     */
    public static boolean isDefined(BindingFlags enumType, Object value) {
        if (value instanceof String) {
            return isDefined(enumType, (String) value);
        }
        if (value instanceof Long) {
            return isDefined(enumType, (long) (Long) value);
        }
        if (value instanceof Integer) {
            return isDefined(enumType, (long) (Integer) value);
        }
        if (value instanceof Short) {
            return isDefined(enumType, (long) (Short) value);
        }
        if (value instanceof Byte) {
            return isDefined(enumType, (long) (Byte) value);
        }
        // Any other type, including null, an enum item or a floating-point value, is reported as
        // undefined rather than rejected.
        return false;
    }

    /**
     * Not supported for a <b>Class</b> enum type.
     *
     * @param enumType an enumeration type.
     * @param value an enum value.
     * @param format A single format specifier that indicates how to format the value.
     * @return never returns.
     * @throws NotImplementedException always.
     */
    public static String format(Class<?> enumType, long value, String format) {
        throw new NotImplementedException();
    }

    /**
     * Returns the string representation of the underlying value of this instance of the
     * specified Enum type, using the specified format.
     *
     * @param enumType an enumeration type.
     * @param value an enum value.
     * @param format A single format specifier that indicates how to format the value.
     *  - "G" returns the string representation of an enum value.
     *  - "F" returns the string representation of an enum value, which is identical to "G".
     *  - "X" returns the hexadecimal representation of the value.
     *  - "D" returns the string representation of a number.
     *
     * @return the string representation of the underlying value of this instance of the
     * specified Enum type, using the specified format.
     */
    public static String format(BindingFlags enumType, Object value, String format) {
        if (enumType == null) {
            throw new ArgumentNullException("enumType");
        }
        if (!enumType.isEnum()) {
            throw new ArgumentException("Type provided must be an Enum.", "enumType");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (format == null) {
            throw new ArgumentNullException("format");
        }
        BindingFlags type = Casts.toBindingFlags(value.getClass());
        BindingFlags underlyingType = getUnderlyingType(enumType);
        long val = 0;
        if (type.isEnum()) {
            if (type != enumType) {
                throw new ArgumentException(StringHelper.format("Object must be the same type as the enum. The type passed in was '{0}'; the enum type was '{1}'.", type.toString(), enumType.toString()));
            }

            if (type.getBaseType().isType(Casts.toBindingFlags(FlagEnum.class))) {
                val = ((EnumBase) value).get_Value();
            } else if (type.isType(Casts.toBindingFlags(Long.class)) || type.isType(Casts.toBindingFlags(Long.TYPE))) {
                val = (Long) value;
            } else if (type.isType(Casts.toBindingFlags(String.class))) {
                val = getValue(enumType.getType(), (String) value);
            }
        } else {
            // The value must be of the same type as the Underlying type of the Enum
            if (type != underlyingType) {
                throw new ArgumentException(StringHelper.format("Enum underlying type and the object must be same type or object. Type passed in was '{0}'; the enum underlying type was '{1}'.", type.toString(), underlyingType.toString()));
            }
            val = Convert.toInt64(value);
        }

        // Checked before charAt, so an empty format throws FormatException rather than an index
        // error.
        if (format.length() != 1) {
            // all acceptable format string are of length 1
            throw new FormatException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
        }

        char formatCh = format.charAt(0);

        switch (formatCh) {
            case 'G':
            case 'g':
            case 'F':
            case 'f':
                // "F" gives the same text as "G". For a flags enum the text comes from
                // FlagsEnumInfo.nameOf and may join several names.
                return getName(enumType.getType(), val);

            case 'X':
            case 'x':
                return formatHex(val);

            case 'D':
            case 'd':
                return Int64Helper.format(val);
        }
        throw new FormatException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
    }

    private static String formatHex(Object value) {
        // Each type code selects a fixed digit count matching the width of its type (X2, X4, X8 or
        // X16), so the hex text is zero-padded to full width. Any other code throws
        // InvalidOperationException.
        switch (BindingFlags.getTypeCode(Casts.toBindingFlags(value.getClass()))) {
            case 5:
                return ByteHexFormatter.format((byte) value, "X2", null);
            case 6:
                return ByteHelper.toText((byte) value, "X2", null);
            case 7:
                return Int16HexFormatter.format((short) value, "X4", null);
            case 8:
                return UInt16Helper.format((int) value, "X4", null);
            case 9:
                return IntegerParser.format((int) value, "X8", null);
            case 10:
                return UInt32Helper.format((long) value, "X8", null);
            case 11:
                return Int64Helper.format((long) value, "X16", null);
            case 12:
                return UnsignedInt64Helper.format((long) value, "X16", null);
        }
        throw new InvalidOperationException("Unknown enum type.");
    }

    /**
     * Converts the string representation of the name or numeric value of one or more enumerated constants to an equivalent enumerated object.
     *
     * @param enumType the enum type
     * @param value the string representation of the enumeration name or underlying value to convert.
     * @return an object of type enumType whose value is represented by value.
     */
    public static long parse(Class<?> enumType, String value) {
        return parse(enumType, value, false);
    }

    /**
     * Converts the string representation of the name or numeric value of one or more enumerated constants to an equivalent enumerated object.
     * A parameter specifies whether the operation is case-sensitive.
     *
     * @param enumType the enum type
     * @param value the string representation of the enumeration name or underlying value to convert.
     * @param ignoreCase <b>true</b> to ignore case; <b>false</b> to regard case.
     * @return an object of type enumType whose value is represented by value.
     */
    public static long parse(Class<?> enumType, String value, Boolean ignoreCase) {
        String[] continuousPieces = StringHelper.split(value, EnumSeparatorCharArray);
        // Only a lone piece is tried as a number. The number is returned without checking that the
        // enum defines it, and before the enum's registration is looked up.
        if (continuousPieces.length == 1) {
            long[] parsedValue = new long[1];
            // The else belongs to the range check. Text that is not a number does not throw here
            // but falls through to the name lookup. A number outside the int range, such as
            // "3000000000", throws OverflowException.
            if (Int64Helper.tryParse(value, ByteParser.INTEGER, null, parsedValue))
                if (parsedValue[0] <= Integer.MAX_VALUE && parsedValue[0] >= Integer.MIN_VALUE)
                    return parsedValue[0];
                else
                    throw new OverflowException();
        }

        EnumInfo info = getInfo(enumType);

        long longValue = 0;
        // Each comma-separated piece is trimmed and must be a defined name, even one that looks
        // numeric. The values are added, not OR-ed: with A=1 and AB=3, "A, AB" gives 4 and "A, A"
        // gives 2.
        for (String singlePiece : continuousPieces)
            longValue += info.parseValue(singlePiece.trim(), ignoreCase);
        return longValue;
    }

    /**
     * Converts the string representation of the name or numeric value of one or more enumerated constants to an equivalent enumerated object.
     *
     * @param enumType the enum type
     * @param value the string representation of the enumeration name or underlying value to convert.
     * @return an object of type enumType whose value is represented by value.
     */
    public static long parse(BindingFlags enumType, String value) {
        return parse(enumType.getType(), value);
    }

    /**
     * Converts the string representation of the name or numeric value of one or more enumerated constants to an equivalent enumerated object.
     * A parameter specifies whether the operation is case-sensitive.
     *
     * @param enumType the enum type
     * @param value the string representation of the enumeration name or underlying value to convert.
     * @param ignoreCase <b>true</b> to ignore case; <b>false</b> to regard case.
     * @return an object of type enumType whose value is represented by value.
     */
    public static long parse(BindingFlags enumType, String value, Boolean ignoreCase) {
        return parse(enumType.getType(), value, ignoreCase);
    }

    /**
     * Returns the underlying type of the specified enumeration.
     *
     * @param enumType an enumeration
     * @return the underlying type of the specified enumeration.
     */
    public static Class<? extends Number> getUnderlyingType(Class<?> enumType) {
        EnumInfo info = getInfo(enumType);
        return info.getUnderlyingType();
    }

    /**
     * Returns the underlying type of the specified enumeration.
     *
     * @param enumType an enumeration
     * @return the underlying type of the specified enumeration.
     */
    public static BindingFlags getUnderlyingType(BindingFlags enumType) {
        return Casts.toBindingFlags(getUnderlyingType(enumType.getType()));
    }

    /**
     * Not supported.
     *
     * @param enumType an enumeration
     * @param value the object to be enum-ed
     * @return never returns.
     * @throws NotImplementedException always.
     */
    public static Object toObject(BindingFlags enumType, Object value) {
        throw new NotImplementedException();
    }

    /**
     * An item holding a raw long value and its caption, combined through the bitwise helpers
     * below.
     */
    public abstract static class FlagEnum extends EnumBase {
        private long value;
        private String caption;

        protected FlagEnum(long value, String caption) {
            this.value = value;
            this.caption = caption;
        }

        @Override
        public final long get_Value() {
            return this.value;
        }

        @Override
        public final String get_Caption() {
            return this.caption;
        }

        public static <T extends FlagEnum> T fromValue(Class<T> enumType, long value) {
            // An unregistered type throws IllegalStateException here, outside the try, so it is
            // not turned into InvalidOperationException.
            String name = EnumBase.getName(enumType, value);
            try {
                // Needs a public constructor taking (long, String), and any reflection failure,
                // including its absence, is reported as InvalidOperationException. The caption is
                // the name computed for the value, so a combined flag value gets a joined caption
                // such as "A, B".
                return enumType.getConstructor(long.class, String.class).newInstance(value, name);
            } catch (Exception e) {
                throw new InvalidOperationException();
            }
        }

        @SuppressWarnings("unchecked")
        public <T extends FlagEnum> T orWith(T obj) {
            // The result is built as the receiver's class with the combined bits and a freshly
            // computed caption, and both operands are left unchanged.
            return (T) FlagEnum.fromValue(this.getClass(), this.get_Value() | obj.get_Value());
        }

        @SuppressWarnings("unchecked")
        public <T extends FlagEnum> T xorWith(T obj) {
            return (T) FlagEnum.fromValue(this.getClass(), this.get_Value() ^ obj.get_Value());
        }

        @SuppressWarnings("unchecked")
        public <T extends FlagEnum> T andWith(T obj) {
            return (T) FlagEnum.fromValue(this.getClass(), this.get_Value() & obj.get_Value());
        }

        @Override
        public int hashCode() {
            // Keeps only the low 32 bits, so 0x100000001 hashes as 1. Equal objects share a value
            // and so share a hash.
            return (int) value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof FlagEnum) {
                FlagEnum o = (FlagEnum) obj;
                // Equality needs both the value and the caption to match.
                return o.value == value && StringHelper.areEqual(o.caption, caption);
            }
            return false;
        }
    }

    /**
     * Info for enums whose values combine as bit flags; the names of undefined values are built
     * from their flags.
     */
    public static abstract class FlagsEnumInfo extends EnumInfo {
        protected FlagsEnumInfo(Class<?> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }

        @Override
        protected String nameOf(long value) {
            // Zero is handled first because every value contains a zero flag. It shows the zero
            // name if one is defined, otherwise "0".
            if (value == 0) {
                return valueNames.containsKey(value) ? valueNames.get(value) : Long.toString(value);
            }

            // An exact match, including a named combination, wins over splitting into separate
            // flags.
            if (valueNames.containsKey(value)) {
                return valueNames.get(value);
            }

            // Walks the defined flags in ascending value order. Each flag whose bits are all still
            // present is taken and its bits cleared, and leftover bits are appended as a decimal
            // number. With A=1, B=2 and C=4, the value 3 gives "A, B" and 9 gives "A, 8".
            Set<String> knownValues = new LinkedHashSet<>();
            for (Map.Entry<Long, String> entry : valueNames.entrySet()) {
                Long iVal = entry.getKey();
                String iName = entry.getValue();
                if (iVal == 0) {
                    // a zero flag is only named when the whole value is zero
                    continue;
                }
                if ((value & iVal) == iVal) {
                    knownValues.add(iName);
                    value ^= iVal;
                }
            }

            if (value != 0) {
                knownValues.add(Long.toString(value));
            }

            StringBuilder sb = new StringBuilder();
            Iterator<String> all = knownValues.iterator();
            while (all.hasNext()) {
                sb.append(all.next());
                if (!all.hasNext()) {
                    break;
                }
                sb.append(", ");
            }

            return sb.toString();
        }
    }

    public static abstract class SingleValueEnumInfo extends EnumInfo {
        protected SingleValueEnumInfo(Class<?> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }

        @Override
        protected String nameOf(long value) {
            // Undefined values are shown as decimal text rather than throwing; for example 42
            // gives "42".
            return valueNames.containsKey(value) ? valueNames.get(value) : Long.toString(value);
        }
    }

    public static final char[] EnumSeparatorCharArray = { ',' };
    private static volatile EnumRegistry registry;

    static {
        registry = new EnumRegistry();
    }

    public static abstract class EnumInfo {
        /**
         * Sorted by value, which fixes the order of getNames, getValues and the flag splitting in
         * FlagsEnumInfo.nameOf.
         */
        protected static class ValueNameMap extends TreeMap<Long, String> {
        }

        private final Class<?> enumType;
        private final Class<? extends Number> underlyingType;
        protected final ValueNameMap valueNames;

        protected EnumInfo(Class<?> enumType, Class<? extends Number> underlyingType) {
            this.enumType = enumType;
            this.underlyingType = underlyingType;
            this.valueNames = new ValueNameMap();
        }

        protected final void define(String name, long value) {
            // Keyed by value, so defining a second name for the same value replaces the first and
            // getNames never shows aliases.
            valueNames.put(value, name);
        }

        public final Class<?> getEnumType() {
            return this.enumType;
        }

        public final Class<? extends Number> getUnderlyingType() {
            return this.underlyingType;
        }

        protected abstract String nameOf(long value);

        public final long parseValue(String name, boolean ignoreCase) {
            // The first match in ascending value order wins, so a name defined for two values
            // parses to the smaller one. No match throws ArgumentException.
            for (Map.Entry<Long, String> entry : this.valueNames.entrySet()) {
                if (StringHelper.compare(entry.getValue(), name, ignoreCase) == 0) {
                    return entry.getKey();
                }
            }
            throw new ArgumentException("Requested value '{0}' was not found.", name);
        }
    }

    @Override
    public void CloneTo(EnumBase obj) {
    }

    @Override
    public EnumBase Clone() {
        // The same instance is returned instead of a copy, and CloneTo copies nothing, so a clone
        // shares all state with the original.
        return this;
    }
}
