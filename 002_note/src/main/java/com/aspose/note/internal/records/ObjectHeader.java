/*
 * Holds the two numbers of a fragment header and turns them into bytes behind a fixed signature.
 * getSize reports the constant size while toBytes builds the actual bytes, so the two must stay in
 * step. Equality is by value through sameAs.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.BinaryRecord;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.IEquatable;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.system.collections.Generic.List;

public class ObjectHeader implements IEquatable<ObjectHeader>, BinaryRecord
{
    /**
     * Written first by toBytes, ahead of the low and high values.
     */
    public static final long signature = -6604956898737785660L;

    /**
     * The signature (8 bytes), then the list id and the fragment sequence number (4 bytes each).
     */
    public static final long size = 16;

    /**
     * Only the low value is set; the high value keeps Java's default of 0.
     */
    public ObjectHeader(long oid)
    {
        this.setLow(oid);
    }

    public ObjectHeader(long uid, long base)
    {
        this.setLow(uid);
        this.setHigh(base);
    }

    public long getLow()
    {
        return this.low;
    }

    private void setLow(long value)
    {
        this.low = value;
    }

    private long low;

    public long getHigh()
    {
        return this.high;
    }

    private void setHigh(long value)
    {
        this.high = value;
    }

    private long high;

    @Override
    public long getSize()
    {
        return ObjectHeader.size;
    }

    @Override
    public byte[] toBytes()
    {
        // Bytes go out in the order signature, low, high, and a reader must take them in that same
        // order.
        List stream = new List<>();
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(BinaryUtil.signatureToBytes(ObjectHeader.signature))));
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(BinaryUtil.toBytes(this.getLow()))));
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(BinaryUtil.toBytes(this.getHigh()))));
        return CollectionHelper.toByteArray(stream);
    }

    public boolean sameAs(ObjectHeader other)
    {
        // Both values are cast to UINT32 before comparing, so only their unsigned 32-bit forms
        // count. other must not be null, because its getters are called directly.
        return Casts.castToLong(Long.valueOf(this.getLow()), Casts.UINT32) == Casts.castToLong(Long.valueOf(other.getLow()), Casts.UINT32) &&
                Casts.castToLong(Long.valueOf(this.getHigh()), Casts.UINT32) == Casts.castToLong(Long.valueOf(other.getHigh()), Casts.UINT32);
    }
}
