/*
 * Models a record that carries a header followed by two numbers, start and end, and writes them in
 * that order. getSize adds 8 bytes to the header's size, wrapped to 32 bits, and equality compares
 * the header and both numbers by value.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.common.ValueComparer;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.system.collections.Generic.List;

public final class OffsetRecord extends Record<OffsetRecord>
{
    /**
     * Both numbers are stored as given, and no check relates start to end.
     */
    public OffsetRecord(RecordHeader header, long start, long end)
    {
        super(header);

        this.setStart(start);
        this.setEnd(end);
    }

    public long getStart()
    {
        return this.start;
    }

    private void setStart(long value)
    {
        this.start = value;
    }

    private long start;

    public long getEnd()
    {
        return this.end;
    }

    private void setEnd(long value)
    {
        this.end = value;
    }

    private long end;

    @Override
    public long getSize()
    {
        // The header size and the 8 bytes for start and end are summed as unsigned 32-bit values,
        // so a sum past 0xFFFFFFFF wraps around.
        return Casts.castToLong(Casts.castToLong(this.getHeader().getSize(), Casts.UINT32) + 8L, Casts.UINT32);
    }

    @Override
    public void accept(NodeVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public byte[] toBytes()
    {
        List stream = new List<>();
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(this.getHeader().toBytes())));
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(BinaryUtil.toBytes(this.getStart()))));
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(BinaryUtil.toBytes(this.getEnd()))));
        return CollectionHelper.toByteArray(stream);
    }

    public boolean sameAs(OffsetRecord other)
    {
        // Null gives false and the same instance gives true. Otherwise the runtime types must
        // match before the header and both numbers are compared.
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

        return this.getHeader().sameAs(other.getHeader()) && ValueComparer.equalValues(this.getStart(),
                other.getStart()) && ValueComparer.equalValues(this.getEnd(), other.getEnd());
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not an OffsetRecord falls back to the inherited equals.
        if (obj instanceof OffsetRecord)
            return sameAs((OffsetRecord)obj);
        else
            return super.equals(obj);
    }
}
