/*
 * Models a record made only of its header. Size and bytes are taken directly from that header, and
 * equality needs a matching runtime type and an equal header.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ReflectionHelper;

public final class WrapperRecord extends Record<WrapperRecord>
{
    public WrapperRecord(RecordHeader header)
    {
        super(header);
    }

    @Override
    public long getSize()
    {
        return this.getHeader().getSize();
    }

    @Override
    public void accept(NodeVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public byte[] toBytes()
    {
        return this.getHeader().toBytes();
    }

    /**
     * A null argument gives false, and the same instance gives true before any header comparison.
     */
    public boolean sameAs(WrapperRecord other)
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

        return this.getHeader().sameAs(other.getHeader());
    }

    @Override
    public boolean equals(Object obj) {
        // Anything that is not a WrapperRecord is compared by the inherited equals.
        if (obj instanceof WrapperRecord)
            return sameAs((WrapperRecord)obj);
        else
            return super.equals(obj);
    }
}
