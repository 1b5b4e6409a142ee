/*
 * Models a record that pairs an ObjectId with a single byte value, serialized as the ObjectId
 * bytes followed by that byte. getSize and toBytes agree by construction: the size is the
 * ObjectId's own size plus DATA_SIZE, and toBytes appends exactly one byte after
 * getOid().toBytes(). The ObjectId is copied on the way in and on the way out, so callers never
 * hold the stored instance. equals delegates same-type arguments to isEqualTo.
 */
package com.aspose.note.internal.binformat;

public class ObjectByteDeclaration implements com.aspose.note.internal.core.IEquatable<ObjectByteDeclaration>, BinaryRecord {

    public static final byte DATA_SIZE = 1;

    private ObjectId oid = new ObjectId();
    private byte value;
    
    /**
     * A null oid throws NullPointerException at oid.copy(); the byte is stored as given, negative
     * values included.
     */
    public ObjectByteDeclaration(ObjectId oid, byte value) {
        setOid(oid.copy());
        setValue(value);
    }

    public ObjectId getOid() {
        return oid.copy();
    }

    private void setOid(ObjectId value) {
        oid = value.copy();
    }

    public byte getValue() {
        return value;
    }

    private void setValue(byte value) {
        this.value = value;
    }

    @Override
    public long getSize() {
        // Example: an ObjectId reporting a size of 4 gives 4 + 1 = 5, the same length toBytes
        // produces.
        return com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(getOid().getSize(), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.toUInt32(DATA_SIZE, com.aspose.note.internal.functional.Casts.BYTE), com.aspose.note.internal.functional.Casts.UINT32);
    }

    @Override
    public byte[] toBytes() {
        com.aspose.note.system.collections.Generic.List<Byte> result = new com.aspose.note.system.collections.Generic.List<Byte>();
        result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(getOid().toBytes())));
        result.addItem(getValue());
        return com.aspose.note.internal.layout.CollectionHelper.toByteArray(result);
    }

    public boolean isEqualTo(ObjectByteDeclaration another) {
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(another, null)) {
            return false;
        }
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(this, another)) {
            return true;
        }
        // Runtime types must match exactly, so a subclass instance with identical fields is
        // rejected here.
        if (!com.aspose.note.internal.core.ReflectionHelper.getType(this).isEqualTo(com.aspose.note.internal.core.ReflectionHelper.getType(another))) {
            return false;
        }
        return getOid().isEqualTo(another.getOid().copy()) && 
               com.aspose.note.internal.core.ByteHelper.areEqual(getValue(), another.getValue());
    }

    @Override
    public boolean equals(Object another) {
        if (another instanceof ObjectByteDeclaration) {
            return isEqualTo((ObjectByteDeclaration)another);
        }
        // Null and arguments of other types reach Object.equals, which compares identity and so
        // returns false for them.
        return super.equals(another);
    }
}
