package com.aspose.note.internal;

import com.aspose.note.internal.core.Guid;

/**
 * The 16-byte identifier under the name 001's callers use; the same value as core.Guid, with the
 * factories giving this type. c(), a() and a(x, y) are the copy, byte and equality members under
 * the names some 001 callers use.
 */
public class ByteArrayWrapper2 extends Guid {
    /**
     * The shared instance made by the no-argument constructor. createDefault builds a new one on
     * each call rather than returning this one.
     */
    public static final ByteArrayWrapper2 EMPTY = new ByteArrayWrapper2();

    public ByteArrayWrapper2() {
        super();
    }

    public ByteArrayWrapper2(byte[] value) {
        super(value);
    }

    public ByteArrayWrapper2(String value) {
        super(value);
    }

    public ByteArrayWrapper2(Guid value) {
        super(value);
    }

    public static ByteArrayWrapper2 newGuid() {
        return new ByteArrayWrapper2(Guid.newGuid());
    }

    public static ByteArrayWrapper2 newId() {
        return newGuid();
    }

    public static ByteArrayWrapper2 createNew() {
        return newGuid();
    }

    public static ByteArrayWrapper2 createDefault() {
        return new ByteArrayWrapper2();
    }

    public static ByteArrayWrapper2 toJava(Guid value) {
        // Null stays null. Any other Guid, including a ByteArrayWrapper2, is wrapped in a new
        // instance.
        return value == null ? null : new ByteArrayWrapper2(value);
    }

    /**
     * copy and every getter below build a new ByteArrayWrapper2 from this value on each call; none
     * of them returns this.
     */
    @Override
    public ByteArrayWrapper2 copy() {
        return new ByteArrayWrapper2(this);
    }

    @Override
    public ByteArrayWrapper2 Clone() {
        return copy();
    }

    @Override
    public ByteArrayWrapper2 getGuid() {
        return copy();
    }

    @Override
    public ByteArrayWrapper2 getValue() {
        return copy();
    }

    public ByteArrayWrapper2 getId() {
        return copy();
    }

    public ByteArrayWrapper2 c() {
        return copy();
    }

    public byte[] a() {
        return toByteArray();
    }

    /**
     * Static, so both values are arguments. They may be any Guid, not only this type.
     */
    public static boolean a(Guid x, Guid y) {
        return areEqual(x, y);
    }
}
