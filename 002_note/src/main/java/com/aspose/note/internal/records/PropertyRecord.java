/*
 * Models a record made of a header, a flags number and a Guid payload, written in that order. The
 * payload passes through Guid.copy() when the record is built, when it is stored and on every
 * read. getSize counts 20 bytes past the header, and equality compares header, flags and payload
 * by value.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.common.ValueComparer;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.system.collections.Generic.List;

public final class PropertyRecord extends Record<PropertyRecord>
{
    /**
     * payload must not be null, since copy() is called on it here, and setPayload then calls
     * copy() on the result again.
     */
    public PropertyRecord(RecordHeader header, long flags, Guid payload)
    {
        super(header);
        this.setFlags(flags);
        this.setPayload(payload.copy());
    }

    public long getFlags()
    {
        return this.flags;
    }

    private void setFlags(long value)
    {
        this.flags = value;
    }

    private long flags;

    public Guid getPayload()
    {
        return this.payload.copy();
    }

    private void setPayload(Guid value)
    {
        payload = value.copy();
    }

    /**
     * The initial new Guid() is replaced by the constructor's setPayload call before the object
     * can be used.
     */
    private Guid payload = new Guid();

    @Override
    public long getSize()
    {
        // Adds 20 bytes to the header's size for the flags and the Guid, with the sum wrapped to
        // 32 bits.
        return Casts.castToLong(Casts.castToLong(this.getHeader().getSize(), Casts.UINT32) + 20L, Casts.UINT32);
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
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(BinaryUtil.toBytes(this.getFlags()))));
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(this.getPayload().toBytes())));
        return CollectionHelper.toByteArray(stream);
    }

    public boolean sameAs(PropertyRecord other)
    {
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

        // Payloads are compared with Guid.equals, only after the null, same-instance and
        // runtime-type checks have passed.
        return this.getHeader().sameAs(other.getHeader()) && ValueComparer.equalValues(this.getFlags(),
                other.getFlags()) && this.getPayload().equals(other.getPayload().copy());
    }

    @Override
    public boolean equals(Object obj) {
        // Arguments that are not PropertyRecords use the inherited equals.
        if (obj instanceof PropertyRecord)
            return sameAs((PropertyRecord)obj);
        else
            return super.equals(obj);
    }
}
