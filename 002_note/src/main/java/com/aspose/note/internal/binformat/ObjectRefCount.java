/*
 * Pairs an ObjectId with a reference count and serializes them as the ObjectId bytes followed by
 * the count. getSize adds HEADER_SIZE, 4, to the ObjectId size, which matches toBytes only when
 * BinaryUtil.toBytes writes the count in 4 bytes. ObjectGroupDeclaration sums these sizes and
 * appends these bytes after its byte entries.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.convert.UInt32Helper;

public class ObjectRefCount implements com.aspose.note.internal.core.IEquatable<ObjectRefCount>, BinaryRecord {

    /**
     * Width counted for the reference count in getSize.
     */
    public static final byte HEADER_SIZE = 4;

    private ObjectId oid = new ObjectId();
    /**
     * Stored as given; no range check is made here.
     */
    private long refCount;
    
    /**
     * A null oid fails with NullPointerException at copy().
     */
    public ObjectRefCount(ObjectId oid, long refCount) {
        setOid(oid.copy());
        setRefCount(refCount);
    }

    public ObjectId getOid() {
        return oid.copy();
    }

    private void setOid(ObjectId value) {
        oid = value.copy();
    }

    public long getRefCount() {
        return refCount;
    }

    private void setRefCount(long value) {
        refCount = value;
    }

    @Override
    public long getSize() {
        // Example: an ObjectId of size 4 gives 4 + 4 = 8.
        return com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(getOid().getSize(), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.toUInt32(HEADER_SIZE, com.aspose.note.internal.functional.Casts.BYTE), com.aspose.note.internal.functional.Casts.UINT32);
    }

    @Override
    public byte[] toBytes() {
        com.aspose.note.system.collections.Generic.List<Byte> result = new com.aspose.note.system.collections.Generic.List<Byte>();
        result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(getOid().toBytes())));
        result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(com.aspose.note.internal.core.BinaryUtil.toBytes(getRefCount()))));
        return com.aspose.note.internal.layout.CollectionHelper.toByteArray(result);
    }

    public boolean isEqualTo(ObjectRefCount another) {
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(another, null)) {
            return false;
        }
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(this, another)) {
            return true;
        }
        if (!com.aspose.note.internal.core.ReflectionHelper.getType(this).isEqualTo(com.aspose.note.internal.core.ReflectionHelper.getType(another))) {
            return false;
        }
        // Equal only when both the ObjectId and the count match, after the null, identity and
        // exact-type checks.
        return getOid().isEqualTo(another.getOid().copy()) && 
            UInt32Helper.areEqual(getRefCount(), another.getRefCount());
    }

    @Override
    public boolean equals(Object another) {
        if (another instanceof ObjectRefCount) {
            return isEqualTo((ObjectRefCount)another);
        }
        return super.equals(another);
    }
}
