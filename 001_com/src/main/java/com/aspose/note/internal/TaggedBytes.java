/*
 * Pairs a one-byte tag with a byte payload, as used for the shape fill data that
 * ShapePropertiesReader splits out of property 7549. Both fields are final and set once, the
 * payload array is stored as passed, and equality and hashing combine tag and payload.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.Casts;

public class TaggedBytes {
    private final byte type;
    private final byte[] data;

    public TaggedBytes(byte type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public byte getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    protected boolean equalsContent(TaggedBytes obj) {
        // The tags compare as ints after Casts.BYTE; the payloads compare through
        // ObjectUtil.areEqual.
        return (Casts.castToInt(Byte.valueOf(type), Casts.BYTE) == Casts.castToInt(Byte.valueOf(obj.type), Casts.BYTE))
                && (ObjectUtil.areEqual(data, obj.data));
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectUtil.getType(obj).matches(ObjectUtil.getType(this))) {
            return equalsContent((TaggedBytes) (obj));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null payload contributes 0, leaving only the tag's hash multiplied by 397.
        return (ByteHelper.getHashCode(type) * 397) ^ (data != null ? ArrayConverter.toArray(data).hashCode() : 0);
    }

    public static boolean areEqual(TaggedBytes obj1, TaggedBytes obj2) {
        return (ObjectUtil.areEqual(obj1, obj2));
    }

    public static boolean areNotEqual(TaggedBytes obj1, TaggedBytes obj2) {
        return !(ObjectUtil.areEqual(obj1, obj2));
    }
}
