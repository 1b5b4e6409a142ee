/*
 * Serializes a group of declarations: three header values (SCount, RCount, Flags) counted as 4
 * bytes each, followed by every ObjectByteDeclaration and then every ObjectRefCount, each in list
 * order. getSize mirrors that by adding 12 to the sizes of all entries, so it stays consistent
 * with toBytes only while every entry's getSize matches its own toBytes length. The counts are
 * either supplied by the caller or taken from the list sizes at construction, and are not
 * recomputed afterwards.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.convert.UInt32Helper;

public class ObjectGroupDeclaration implements com.aspose.note.internal.core.IEquatable<ObjectGroupDeclaration>, BinaryRecord {
    
    /**
     * Widths that getSize counts for the three header values; BinaryUtil.toBytes has to emit 4
     * bytes per value for the size to match the bytes.
     */
    private static final long FIELD_SIZE_1 = 4;
    private static final long FIELD_SIZE_2 = 4;
    private static final long FIELD_SIZE_3 = 4;

    private long sCount;
    private long rCount;
    private long flags;
    /**
     * Held by reference, not copied: adding to the caller's list later changes getSize and toBytes
     * but leaves SCount as it was.
     */
    private com.aspose.note.system.collections.Generic.IGenericList<ObjectByteDeclaration> byteEntries;
    private com.aspose.note.system.collections.Generic.IGenericList<ObjectRefCount> refEntries;

    public ObjectGroupDeclaration(long sCount, 
                                  long rCount, 
                                  long flags, 
                                  com.aspose.note.system.collections.Generic.IGenericList<ObjectByteDeclaration> byteEntries, 
                                  com.aspose.note.system.collections.Generic.IGenericList<ObjectRefCount> refEntries) {
        // Counts are stored as given and never checked against the list sizes, so the written
        // counts can disagree with the entries that follow.
        setSCount(sCount);
        setRCount(rCount);
        setFlags(flags);
        setByteEntries(byteEntries);
        setRefEntries(refEntries);
    }

    public ObjectGroupDeclaration(long flags, 
                                  com.aspose.note.system.collections.Generic.IGenericList<ObjectByteDeclaration> byteEntries, 
                                  com.aspose.note.system.collections.Generic.IGenericList<ObjectRefCount> refEntries) {
        // List sizes become the counts here, e.g. two byte entries and no ref entries give SCount
        // 2 and RCount 0; a null list throws NullPointerException at size().
        setSCount(com.aspose.note.internal.functional.Casts.toUInt32(Integer.valueOf(byteEntries.size()), com.aspose.note.internal.functional.Casts.INT32));
        setRCount(com.aspose.note.internal.functional.Casts.toUInt32(Integer.valueOf(refEntries.size()), com.aspose.note.internal.functional.Casts.INT32));        
        setFlags(flags);
        setByteEntries(byteEntries);
        setRefEntries(refEntries);
    }
    
    public long getSCount() {
        return sCount;
    }

    private void setSCount(long value) {
        sCount = value;
    }

    public long getRCount() {
        return rCount;
    }

    private void setRCount(long value) {
        rCount = value;
    }

    public long getFlags() {
        return flags;
    }

    private void setFlags(long value) {
        flags = value;
    }

    public com.aspose.note.system.collections.Generic.IGenericList<ObjectByteDeclaration> getByteEntries() {
        return byteEntries;
    }

    private void setByteEntries(com.aspose.note.system.collections.Generic.IGenericList<ObjectByteDeclaration> value) {
        byteEntries = value;
    }

    public com.aspose.note.system.collections.Generic.IGenericList<ObjectRefCount> getRefEntries() {
        return refEntries;
    }

    private void setRefEntries(com.aspose.note.system.collections.Generic.IGenericList<ObjectRefCount> value) {
        refEntries = value;
    }

    @Override
    public long getSize() {
        // Starts from 4 + 4 + 4 = 12 for the header values. Example: if an ObjectId serializes to
        // N bytes, two byte entries (N + 1 each) and one ref entry (N + 4) give 12 + 2(N + 1) + N
        // + 4 = 3N + 18.
        long size = com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(FIELD_SIZE_1, com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.toUInt32(FIELD_SIZE_2, com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.toUInt32(FIELD_SIZE_3, com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32);
        for (ObjectByteDeclaration entry : getByteEntries()) {
            size = com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(size, com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.toUInt32(entry.getSize(), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32);
        }
        // Ref entries are summed after byte entries; the order does not change the total but
        // matches toBytes.
        for (ObjectRefCount entry : getRefEntries()) {
            size = com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(size, com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.toUInt32(entry.getSize(), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32);
        }
        return size;
    }

    @Override
    public byte[] toBytes() {
        com.aspose.note.system.collections.Generic.List<Byte> result = new com.aspose.note.system.collections.Generic.List<Byte>();
        result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(com.aspose.note.internal.core.BinaryUtil.toBytes(getSCount()))));
        result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(com.aspose.note.internal.core.BinaryUtil.toBytes(getRCount()))));
        result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(com.aspose.note.internal.core.BinaryUtil.toBytes(getFlags()))));
        // All byte entries are written before any ref entry, each list in its own order.
        for (ObjectByteDeclaration byteEntry : getByteEntries()) {
            result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(byteEntry.toBytes())));
        }
        for (ObjectRefCount refEntry : getRefEntries()) {
            result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(refEntry.toBytes())));
        }
        return com.aspose.note.internal.layout.CollectionHelper.toByteArray(result);
    }

    public boolean isEqualTo(ObjectGroupDeclaration another) {
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(another, null)) {
            return false;
        }
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(this, another)) {
            return true;
        }
        if (!com.aspose.note.internal.core.ReflectionHelper.getType(this).isEqualTo(com.aspose.note.internal.core.ReflectionHelper.getType(another))) {
            return false;
        }
        // The stored counts are compared as well as the lists, so two groups with equal entries
        // but different explicit counts are unequal.
        return UInt32Helper.areEqual(getSCount(), another.getSCount()) &&
               UInt32Helper.areEqual(getRCount(), another.getRCount()) &&
               UInt32Helper.areEqual(getFlags(), another.getFlags()) &&
               com.aspose.note.internal.layout.CollectionHelper.listsEqual(getByteEntries(), another.getByteEntries()) &&
               com.aspose.note.internal.layout.CollectionHelper.listsEqual(getRefEntries(), another.getRefEntries());
    }
    
    @Override
    public boolean equals(Object another) {
        if (another instanceof ObjectGroupDeclaration) {
            return isEqualTo((ObjectGroupDeclaration)another);
        }
        return super.equals(another);
    }
}
