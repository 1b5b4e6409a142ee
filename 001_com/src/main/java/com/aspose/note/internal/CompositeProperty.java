/*
 * Represents a file node whose payload is an object reference table, sized, serialized and
 * compared from its header type, its block range and that table. getBlock().hasStpOnly() selects
 * the layout. When it is true, toBytes places the table's bytes after the type and block, getSize
 * counts them, and writeTo writes nothing. When it is false, the node's bytes hold only type and
 * block, and writeTo writes the table at the block's stp offset.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

public final class CompositeProperty extends ObjectBlockBase<CompositeProperty>
{
    private ObjectReferenceTable payload;
    
    public CompositeProperty(FileNodeHeader header, NodePair range, ObjectReferenceTable payload)
    {
        super(header, range);
        setPayload(payload);
    }
    
    public final ObjectReferenceTable getPayload()
    {
        return payload;
    }
    
    private void setPayload(ObjectReferenceTable value)
    {
        payload = value;
    }
    
    @Override
    public final long getSize()
    {
        // Each operand and the sum are truncated to unsigned 32 bits, so a total above 0xFFFFFFFF
        // wraps instead of growing.
        long size = Casts.truncate(Casts.truncate(getType().getSize(), Casts.UINT32) + Casts.truncate(getBlock().getSize(), Casts.UINT32), Casts.UINT32);
        if (getBlock().hasStpOnly())
        {
            size = Casts.truncate(Casts.truncate(size, Casts.UINT32) + Casts.truncate(getPayload().getSize(), Casts.UINT32), Casts.UINT32);
        }
        
        return size;
    }
    
    @Override
    public final void accept(FileNodeVisitor visitor)
    {
    }
    
    @Override
    public final void writeTo(RevisionWriter writer)
    {
        if (getBlock().hasStpOnly())
        {
            return;
        }
        
        writer.writeBytes(getPayload().toBytes(), getBlock().getStpRef().getOffset());
    }
    
    @Override
    public final byte[] toBytes()
    {
        List<Byte> buffer = new List<>();
        buffer.addRange(ArrayConverter.toList(ArrayConverter.wrap(getType().toBytes())));
        buffer.addRange(ArrayConverter.toList(ArrayConverter.wrap(getBlock().toBytes())));
        if (getBlock().hasStpOnly())
        {
            buffer.addRange(ArrayConverter.toList(ArrayConverter.wrap(getPayload().toBytes())));
        }
        
        return CollectionHelper.toByteArray(buffer);
    }
    
    public boolean isEquivalentTo(CompositeProperty other)
    {
        if (ObjectUtil.referenceEquals(other, null))
        {
            return false;
        }
        
        if (ObjectUtil.referenceEquals(this, other))
        {
            return true;
        }
        
        // Only type and payload are compared, so two properties with different block ranges still
        // count as equivalent.
        return getType().isEqualTo(other.getType()) && getPayload().isEqualTo(other.getPayload());
    }
}
