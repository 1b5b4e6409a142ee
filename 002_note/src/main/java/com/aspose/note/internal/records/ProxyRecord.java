/*
 * Models a record that consists of its header alone. Size, bytes and equality all come straight
 * from that header, with a runtime-type check so that only another ProxyRecord can match.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ReflectionHelper;

public final class ProxyRecord extends Record<ProxyRecord>
{
    public ProxyRecord(RecordHeader header)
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
     * Null gives false and the same instance gives true without touching the header.
     */
    public boolean sameAs(ProxyRecord other)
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
        // Other argument types fall back to the inherited equals.
        if (obj instanceof ProxyRecord)
            return sameAs((ProxyRecord)obj);
        else
            return super.equals(obj);
    }
}
