package com.aspose.note.internal.core;

import com.aspose.note.internal.convert.EnumBase;

/**
 * Base of 002's enum classes; same as convert.EnumBase. The nested classes are the name tables
 * those enums register (an anonymous subclass adds each name with its value).
 */
public abstract class EnumParser extends EnumBase {
    /** Names of an enum whose values are single choices. */
    public abstract static class SimpleEnum extends EnumBase.SingleValueEnumInfo {
        /**
         * Both arguments go unchanged to the base table.
         */
        protected SimpleEnum(Class<?> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }

        protected final void add(String name, long value) {
            // The four adders all call define. Generated tables may use any of them; they are
            // final so registration cannot be changed.
            define(name, value);
        }

        protected final void addValue(String name, long value) {
            define(name, value);
        }

        protected final void addConstant(String name, long value) {
            define(name, value);
        }

        protected final void addEntry(String name, long value) {
            define(name, value);
        }
    }

    /** Names of an enum whose values combine as bit flags. */
    public abstract static class FlagsEnum extends EnumBase.FlagsEnumInfo {
        /**
         * Same four adders as SimpleEnum, but on the flags table.
         */
        protected FlagsEnum(Class<?> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }

        protected final void add(String name, long value) {
            define(name, value);
        }

        protected final void addValue(String name, long value) {
            define(name, value);
        }

        protected final void addConstant(String name, long value) {
            define(name, value);
        }

        protected final void addEntry(String name, long value) {
            define(name, value);
        }
    }

    /** The same table under the names some enums use. */
    public abstract static class ValueMap extends SimpleEnum {
        protected ValueMap(Class<?> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    /**
     * This and the classes below differ from SimpleEnum only in name. Each passes its arguments
     * straight through.
     */
    public abstract static class Entry extends SimpleEnum {
        protected Entry(Class<?> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    public abstract static class Definition extends SimpleEnum {
        protected Definition(Class<?> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    public abstract static class EnumDescriptor extends SimpleEnum {
        protected EnumDescriptor(Class<?> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    public abstract static class Registration extends SimpleEnum {
        protected Registration(Class<?> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    public abstract static class Mapping extends SimpleEnum {
        protected Mapping(Class<?> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    public abstract static class Descriptor extends SimpleEnum {
        protected Descriptor(Class<?> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }
    }
}
