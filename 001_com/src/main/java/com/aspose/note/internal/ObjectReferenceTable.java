/*
 * Models a table of three 32-bit fields (a reference count, a guid count and a crc) followed by a
 * list of one-byte dependency entries and a list of 32-bit dependency entries. toBytes writes the
 * three fields, then every reference entry, then every guid entry, each list in order. getSize
 * sums the same parts with each step masked to 32 bits. Equality compares the three fields as
 * unsigned values and both lists through CollectionHelper.equalsCollections.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class ObjectReferenceTable implements BinaryConvertible, Copyable<ObjectReferenceTable>
{
    /**
     * Each of the three fixed fields is counted as 4 bytes in getSize.
     */
    private static final long firstFieldSize = 0x00000004;
    private static final long secondFieldSize = 0x00000004;
    private static final long thirdFieldSize = 0x00000004;

    private long referenceCount;
    private long guidCount;
    private long crc;
    private IGenericList<ObjectInfoDependencyOverride8> references;
    private IGenericList<ObjectInfoDependencyOverride32> guids;

    /**
     * Stores the counts as given, without checking them against the list sizes.
     * ObjectReferenceTableReader uses this form and builds lists of exactly those lengths.
     */
    public ObjectReferenceTable(long referenceCount, long guidCount, long crc,
                                IGenericList<ObjectInfoDependencyOverride8> references, IGenericList<ObjectInfoDependencyOverride32> guids)
    {
        setReferenceCount(referenceCount);
        setGuidCount(guidCount);
        setCrc(crc);
        setReferences(references);
        setGuids(guids);
    }
    
    /**
     * Derives both counts from the list sizes, so at construction the counts always match the
     * lists.
     */
    public ObjectReferenceTable(long crc, IGenericList<ObjectInfoDependencyOverride8> references, IGenericList<ObjectInfoDependencyOverride32> guids)
    {
        setReferenceCount(Casts.maskLong(Integer.valueOf(references.size()), Casts.INT32));
        setGuidCount(Casts.maskLong(Integer.valueOf(guids.size()), Casts.INT32));
        setCrc(crc);
        setReferences(references);
        setGuids(guids);
    }

    public long getReferenceCount()
    {
        return referenceCount;
    }

    private void setReferenceCount(long value)
    {
        referenceCount = value;
    }

    public long getGuidCount()
    {
        return guidCount;
    }

    private void setGuidCount(long value)
    {
        guidCount = value;
    }

    public long getCrc()
    {
        return crc;
    }

    private void setCrc(long value)
    {
        crc = value;
    }

    public IGenericList<ObjectInfoDependencyOverride8> getReferences()
    {
        return references;
    }

    private void setReferences(IGenericList<ObjectInfoDependencyOverride8> value)
    {
        references = value;
    }

    public IGenericList<ObjectInfoDependencyOverride32> getGuids()
    {
        return guids;
    }

    private void setGuids(IGenericList<ObjectInfoDependencyOverride32> value)
    {
        guids = value;
    }

    @Override
    public long getSize()
    {
        // Starts at 12 bytes for the three fixed fields, then adds each entry's own size. With two
        // reference entries and one guid entry whose ids each report c bytes, the result is 12 +
        // 2(c + 1) + (c + 4), which is 30 when c is 4.
        long size = Casts.maskLong(Casts.maskLong(firstFieldSize, Casts.UINT32) + Casts.maskLong(secondFieldSize, Casts.UINT32), Casts.UINT32);
        size = Casts.maskLong(size + Casts.maskLong(thirdFieldSize, Casts.UINT32), Casts.UINT32);

        for (ObjectInfoDependencyOverride8 reference : getReferences())
        {
            size = Casts.maskLong(Casts.maskLong(size, Casts.UINT32) + Casts.maskLong(reference.getSize(), Casts.UINT32), Casts.UINT32);
        }

        for (ObjectInfoDependencyOverride32 guid : getGuids())
        {
            size = Casts.maskLong(Casts.maskLong(size, Casts.UINT32) + Casts.maskLong(guid.getSize(), Casts.UINT32), Casts.UINT32);
        }

        return size;
    }

    @Override
    public byte[] toBytes()
    {
        List<Byte> result = new List<Byte>();
        // The field order matches the order readTable reads them: reference count, guid count,
        // crc.
        result.addRange(ArrayConverter.toRange(ArrayConverter.toList(BitConverter.toBytes(getReferenceCount()))));
        result.addRange(ArrayConverter.toRange(ArrayConverter.toList(BitConverter.toBytes(getGuidCount()))));
        result.addRange(ArrayConverter.toRange(ArrayConverter.toList(BitConverter.toBytes(getCrc()))));

        // Reference entries come before guid entries, as in readTable.
        for (ObjectInfoDependencyOverride8 item : getReferences())
        {
            result.addRange(ArrayConverter.toRange(ArrayConverter.toList(item.toBytes())));
        }

        for (ObjectInfoDependencyOverride32 item : getGuids())
        {
            result.addRange(ArrayConverter.toRange(ArrayConverter.toList(item.toBytes())));
        }

        return CollectionHelper.toByteArray(result);
    }

    public boolean isEqualTo(ObjectReferenceTable other)
    {
        if (ObjectUtil.referenceEquals(other, null))
        {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other))
        {
            return true;
        }

        // The stored counts are compared as well as the lists, so a table built with mismatched
        // counts will not equal one built from list sizes.
        return UInt32Helper.isEqual(getReferenceCount(), other.getReferenceCount())
                && UInt32Helper.isEqual(getGuidCount(), other.getGuidCount())
                && UInt32Helper.isEqual(getCrc(), other.getCrc())
                && CollectionHelper.equalsCollections(getReferences(), other.getReferences())
                && CollectionHelper.equalsCollections(getGuids(), other.getGuids());
    }
}
