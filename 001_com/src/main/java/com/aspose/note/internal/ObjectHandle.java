/*
 * Identifies an object by an identity value plus a numeric counter, and provides value equality,
 * hashing, a text form and a fixed-size binary form. The identity goes through copy() both when it
 * is stored and when it is returned. EMPTY pairs the empty identity with counter 0, while
 * createNew and the counter-only constructor generate a fresh identity. FileStreamReader.getRoot
 * builds handles from bytes read off the stream.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.system.collections.Generic.List;

public class ObjectHandle implements BinaryConvertible, Copyable<ObjectHandle> {
    public static final ObjectHandle EMPTY = new ObjectHandle(ByteArrayWrapper2.EMPTY.copy(), 0L);

    private ByteArrayWrapper2 identity = new ByteArrayWrapper2();
    private long counter;

    public static ObjectHandle createNew() {
        // A fresh identity starts at counter 1, whereas the identity-only constructor starts at 0.
        return new ObjectHandle(ByteArrayWrapper2.newId().copy(), 1L);
    }

    public ByteArrayWrapper2 getIdentity() {
        return identity.copy();
    }

    private void setIdentity(ByteArrayWrapper2 value) {
        identity = value.copy();
    }

    public long getCounter() {
        return counter;
    }

    private void setCounter(long value) {
        counter = value;
    }

    public ObjectHandle(ByteArrayWrapper2 id, long counter) {
        setIdentity(id.copy());
        setCounter(counter);
    }

    public ObjectHandle(String id, long counter) {
        setIdentity(new ByteArrayWrapper2(id));
        setCounter(counter);
    }

    public ObjectHandle(ByteArrayWrapper2 id) {
        setIdentity(id.copy());
        setCounter(0L);
    }

    /**
     * Generates a new identity on every call; only the counter comes from the caller.
     */
    public ObjectHandle(long counter) {
        setCounter(counter);
        setIdentity(ByteArrayWrapper2.newId().copy());
    }

    public boolean equalsObject(ObjectHandle other) {
        if (ObjectUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }
        // Two handles are equal when their identities are equal and their counters agree after the
        // same UINT32 cast.
        return getIdentity().equals(other.getIdentity().copy())
                && Casts.toUInt64(getCounter(), Casts.UINT32) == Casts.toUInt64(other.getCounter(), Casts.UINT32);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        // An exact runtime type match is required before the fields are compared.
        if (!ObjectUtil.getType(obj).isSameType(ObjectUtil.getType(this))) {
            return false;
        }
        return equalsObject((ObjectHandle) obj);
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than XOR, so this computes (identity hash * 397) ^ counter
        // as an Int32.
        return getIdentity().hashCode() * 397 ^ Casts.toInt32(getCounter(), Casts.UINT32);
    }

    public static boolean areEqual(ObjectHandle a, ObjectHandle b) {
        return ObjectUtil.areEqual(a, b);
    }

    public static boolean areNotEqual(ObjectHandle a, ObjectHandle b) {
        return !ObjectUtil.areEqual(a, b);
    }

    @Override
    public String toString() {
        // The invariant culture keeps the "identity, counter" text the same on every locale.
        return StringHelper.format(CultureInfo.getInvariantCulture(),
                "{0}, {1}",
                new Object[]{Casts.toObject(getIdentity()), Casts.toObject(getCounter())});
    }

    @Override
    public long getSize() {
        // A fixed size is reported for serialization, whatever the contents.
        return 20L;
    }

    @Override
    public byte[] toBytes() {
        List<Byte> buffer = new List<>();

        // Identity bytes come first, followed by the counter as 4 bytes (unsigned 32-bit), the 20
        // bytes getSize gives.
        buffer.addRange(ArrayConverter.asIterable(ArrayConverter.asArray(getIdentity().toByteArray())));
        buffer.addRange(ArrayConverter.asIterable(ArrayConverter.asArray(BitConverter.toBytes(getCounter()))));

        return CollectionHelper.toByteArray(buffer);
    }
}
