package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * A 4-byte header followed by a list of CompactId values.
 */
public class ObjectSpaceObjectStream implements BinaryConvertible, Copyable<ObjectSpaceObjectStream> {
    /**
     * Initializes a new instance of the {@link ObjectSpaceObjectStream} class.
     *
     * @param header Header of the objects stream.
     * @param body   Body of the objects stream.
     */
    public ObjectSpaceObjectStream(ObjectSpaceObjectStreamHeader header, IGenericEnumerable<CompactId> body) {
        setHeader(header);
        // The body is held as a List built from the given enumerable, so it can be iterated
        // repeatedly and compared by position.
        setBody(new List<CompactId>(body));
    }

    /**
     * Gets the header.
     *
     * @return The header.
     */
    public ObjectSpaceObjectStreamHeader getHeader() {
        return header;
    }

    private void setHeader(ObjectSpaceObjectStreamHeader value) {
        this.header = value;
    }

    private ObjectSpaceObjectStreamHeader header;

    /**
     * Gets the body.
     *
     * @return The body.
     */
    public IGenericList<CompactId> getBody() {
        return body;
    }

    private void setBody(IGenericList<CompactId> value) {
        this.body = value;
    }

    private IGenericList<CompactId> body;

    /**
     * Gets the size of this instance.
     *
     * @return Actual size, in bytes.
     */
    @Override
    public long getSize() {
        // The header must be non-null. The size is the header's 4 bytes plus each id's own size;
        // an empty body gives 4.
        long value = getHeader().getSize();
        for (CompactId id : getBody()) {
            value = Casts.truncate(Casts.truncate(value, Casts.UINT32) + Casts.truncate(id.getSize(), Casts.UINT32), Casts.UINT32);
        }
        return value;
    }

    /**
     * Gets the object representation of this instance.
     *
     * @return The array of bytes, containing the object representation of this instance.
     */
    @Override
    public byte[] toBytes() {
        List<Byte> result = new List<Byte>();
        // Header bytes come first, then each id in list order. The total must agree with getSize.
        result.addRange(ArrayConverter.toEnumerable(ArrayConverter.toSigned(getHeader().toBytes())));
        for (CompactId item : getBody()) {
            result.addRange(ArrayConverter.toEnumerable(ArrayConverter.toSigned(item.toBytes())));
        }
        return CollectionHelper.toByteArray(result);
    }

    /**
     * Returns a value indicating whether this instance is equal to a specified object.
     *
     * @param obj An object to compare to this instance.
     * @return true if obj is an instance of {@link ObjectSpaceObjectStream}
     * and equals the value of this instance; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        // Only an object of the exact same runtime type as this one can be equal.
        if (ObjectUtil.getType(obj).isSameType(ObjectUtil.getType(this))) {
            return isEqualTo((ObjectSpaceObjectStream) obj);
        }
        return false;
    }

    /**
     * Null-aware comparison: two nulls are equal, and null is never equal to non-null.
     */
    public static boolean areEqual(ObjectSpaceObjectStream left, ObjectSpaceObjectStream right) {
        if (ObjectUtil.referenceEquals(left, null)) {
            return ObjectUtil.referenceEquals(right, null);
        }
        return left.isEqualTo(right);
    }

    /**
     * The negation of areEqual, with the same null handling.
     */
    public static boolean areNotEqual(ObjectSpaceObjectStream left, ObjectSpaceObjectStream right) {
        if (ObjectUtil.referenceEquals(left, null)) {
            return !ObjectUtil.referenceEquals(right, null);
        }
        return !left.isEqualTo(right);
    }

    /**
     * Compares the current object with another object, and returns a value that indicates whether they are equal.
     *
     * @param other An object to compare with this object.
     * @return true if the current object is equal to the other parameter; otherwise, false.
     */
    public boolean isEqualTo(ObjectSpaceObjectStream other) {
        if (ObjectUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }
        // The body is compared element by element in order, so the same ids in a different order
        // are not equal.
        return getHeader().isEqualTo(other.getHeader()) && CollectionHelper.equalsCollections(getBody(), other.getBody());
    }

    /**
     * Returns a hash code for this instance.
     *
     * @return A 32-bit signed integer hash code.
     */
    @Override
    public int hashCode() {
        // A null header or body contributes 0 to the hash.
        return (getHeader() != null ? getHeader().hashCode() : 0) * 397 ^ (getBody() != null ? getBody().hashCode() : 0);
    }

    /**
     * Converts the value of this instance to its equivalent string representation.
     *
     * @return The string representation of the value of this instance.
     */
    @Override
    public String toString() {

        StringBuilderWrapper resultBuilder = new StringBuilderWrapper();
        for (CompactId item : getBody()) {
            // Each id is written followed by ';', with no separator line.
            resultBuilder.appendFormat("{0};", Casts.toText(item));
        }
        StringBuilderWrapper builder = new StringBuilderWrapper();
        builder.append(StringHelper.format(CultureInfo.getInvariant(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", "Header", StringHelper.replace(getHeader().toString(), "\r\n", "\r\n\t")));
        builder.append(StringHelper.format(CultureInfo.getInvariant(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", "Body", resultBuilder));
        return StringHelper.format(CultureInfo.getInvariant(), "<ObjectSpaceObjectStream>{0}\r\n</ObjectSpaceObjectStream>", builder.indentLines("\r\n", "\r\n\t"));
    }
}
