/*
 * Models a record holding a header and three numbers, written after the header in constructor
 * order. The getters expose them as getIndexCopyFromStart, getEntriesToCopy and
 * getIndexCopyToStart. getSize adds 12 bytes to the header size, and equality compares the header
 * and all three numbers by value.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.common.ValueComparer;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.system.collections.Generic.List;

public final class RangeRecord extends Record<RangeRecord>
{
    /**
     * first maps to getIndexCopyFromStart, second to getEntriesToCopy and third to
     * getIndexCopyToStart. The values are stored as given, with no range checks.
     */
    public RangeRecord(RecordHeader header, long first, long second, long third)
    {
        super(header);
        this.setFirst(first);
        this.setSecond(second);
        this.setThird(third);
    }

    public long getIndexCopyFromStart()
    {
        return this.first;
    }

    private void setFirst(long value)
    {
        this.first = value;
    }

    private long first;

    public long getEntriesToCopy()
    {
        return this.second;
    }

    private void setSecond(long value)
    {
        this.second = value;
    }

    private long second;

    public long getIndexCopyToStart()
    {
        return this.third;
    }

    private void setThird(long value)
    {
        this.third = value;
    }

    private long third;

    @Override
    public long getSize()
    {
        // Example: a header whose getSize is 8 gives 8 + 12 = 20. The sum is taken as unsigned
        // 32-bit, so it wraps instead of going past 0xFFFFFFFF.
        return Casts.castToLong(Casts.castToLong(this.getHeader().getSize(), Casts.UINT32) + 12L, Casts.UINT32);
    }

    @Override
    public void accept(NodeVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public byte[] toBytes()
    {
        // The order must match the constructor: getIndexCopyFromStart, then getEntriesToCopy, then
        // getIndexCopyToStart.
        List stream = new List<>();
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(this.getHeader().toBytes())));
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(BinaryUtil.toBytes(this.getIndexCopyFromStart()))));
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(BinaryUtil.toBytes(this.getEntriesToCopy()))));
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(BinaryUtil.toBytes(this.getIndexCopyToStart()))));
        return CollectionHelper.toByteArray(stream);
    }

    public boolean sameAs(RangeRecord other)
    {
        // After the null, identity and runtime-type checks, the header and all three numbers must
        // match.
        if (ReflectionHelper.referenceEquals(other, null))
        {
            return false;
        }

        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }

        if (!ReflectionHelper.getType(this).isSameType(ReflectionHelper.getType(other)))
        {
            return false;
        }

        return this.getHeader().sameAs(other.getHeader()) && ValueComparer.equalValues(this.getIndexCopyFromStart(),
                other.getIndexCopyFromStart()) && ValueComparer.equalValues(this.getEntriesToCopy(), other.getEntriesToCopy()) && ValueComparer.equalValues(this.getIndexCopyToStart(), other.getIndexCopyToStart());
    }

    @Override
    public boolean equals(Object obj) {
        // Other argument types defer to the inherited equals.
        if (obj instanceof RangeRecord)
            return sameAs((RangeRecord)obj);
        else
            return super.equals(obj);
    }
}
