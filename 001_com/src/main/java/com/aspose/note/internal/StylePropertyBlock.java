/*
 * Represents a file node carrying a compact style id, two flags, further flag bits, a revision
 * number and a property set. StylePropertyBlockFactory reads these fields in the same order
 * toBytes writes them. toBytes produces the node's own bytes, and writeTo places the property set
 * at the block's stp offset. The constructor sets every field once, and the style id is copied
 * both in and out.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.BitArray;
import com.aspose.note.system.collections.Generic.List;

public final class StylePropertyBlock extends ObjectBlockBase<StylePropertyBlock>
{
    private ObjectSpaceObjectPropSet propertyList;
    private CompactId styleBlock = new CompactId();
    private boolean firstFlag;
    private boolean secondFlag;
    /**
     * Holds the 30 bits the factory reads after the two flags. toBytes does not write them and
     * isEquivalentTo does not compare them.
     */
    private BitArray flagBits;
    /**
     * toBytes writes this through BitConverter as a long, but isEquivalentTo compares it as an
     * unsigned 32-bit value.
     */
    private long revision;
    
    public StylePropertyBlock(
            FileNodeHeader header,
            NodePair range,
            CompactId styleBlock,
            boolean first,
            boolean second,
            BitArray flag,
            long revision,
            ObjectSpaceObjectPropSet propertyList)
    {
        super(header, range);
        setStyleBlock(styleBlock.copy());
        setFirstFlag(first);
        setSecondFlag(second);
        setFlagBits(flag);
        setRevision(revision);
        setPropertyList(propertyList);
    }
    
    public final ObjectSpaceObjectPropSet getPropertyList()
    {
        return propertyList;
    }
    
    private void setPropertyList(ObjectSpaceObjectPropSet value)
    {
        propertyList = value;
    }
    
    public final CompactId getStyleBlock()
    {
        return styleBlock.copy();
    }
    
    private void setStyleBlock(CompactId value)
    {
        styleBlock = value.copy();
    }
    
    public final boolean isFirstFlag()
    {
        return firstFlag;
    }
    
    private void setFirstFlag(boolean value)
    {
        firstFlag = value;
    }
    
    public final boolean isSecondFlag()
    {
        return secondFlag;
    }
    
    private void setSecondFlag(boolean value)
    {
        secondFlag = value;
    }
    
    public final BitArray getFlagBits()
    {
        return flagBits;
    }
    
    private void setFlagBits(BitArray value)
    {
        flagBits = value;
    }
    
    public final long getRevision()
    {
        return revision;
    }
    
    private void setRevision(long value)
    {
        revision = value;
    }
    
    @Override
    public final long getSize()
    {
        // Adds a fixed 12 to the unsigned 32-bit sum of the type and block sizes, whatever the
        // field values. It truncates after each step, so large sums wrap.
        return Casts.truncate(Casts.truncate(Casts.truncate(Casts.truncate(getType().getSize(), Casts.UINT32) + Casts.truncate(getBlock().getSize(), Casts.UINT32), Casts.UINT32), Casts.UINT32) + 12, Casts.UINT32);
    }
    
    @Override
    public final void accept(FileNodeVisitor visitor)
    {
        visitor.visit(this);
    }
    
    @Override
    public final void writeTo(RevisionWriter writer)
    {
        writer.writeBytes(getPropertyList().toBytes(), getBlock().getStpRef().getOffset());
    }
    
    @Override
    public final byte[] toBytes()
    {
        List<Byte> buffer = new List<>();
        buffer.addRange(ArrayConverter.toList(ArrayConverter.wrap(getType().toBytes())));
        buffer.addRange(ArrayConverter.toList(ArrayConverter.wrap(getBlock().toBytes())));
        buffer.addRange(ArrayConverter.toList(ArrayConverter.wrap(getStyleBlock().toBytes())));
        
        // Four zero bytes are reserved here so the revision is appended after them. The flag word
        // is copied over them once the buffer becomes an array.
        final int startIndex = buffer.size();
        buffer.addRange(ArrayConverter.toList(ArrayConverter.wrap(new byte[4])));
        // A fresh 32-bit array, with only bits 0 and 1 set from the two flags, becomes the flag
        // word.
        final BitArray flagBits = new BitArray(32);
        flagBits.set(0, isFirstFlag());
        flagBits.set(1, isSecondFlag());
        buffer.addRange(ArrayConverter.toList(ArrayConverter.wrap(BitConverter.toBytes(getRevision()))));
        
        byte[] vid = CollectionHelper.toByteArray(buffer);
        // Must run after toByteArray, because copyTo writes into the finished array starting at
        // startIndex, the offset recorded before the placeholder was added.
        flagBits.copyTo(ArrayConverter.wrap(vid), startIndex);
        
        return vid;
    }
    
    public boolean isEquivalentTo(StylePropertyBlock other)
    {
        if (ObjectUtil.referenceEquals(other, null))
        {
            return false;
        }
        
        if (ObjectUtil.referenceEquals(this, other))
        {
            return true;
        }
        
        // Apart from the flag bits, every field is compared. Blocks count as equal when both are
        // null.
        return getType().isEqualTo(other.getType()) && (getBlock() == null && other.getBlock() == null || other.getBlock().isEqualTo(getBlock())) && getStyleBlock().isEqualTo(other.getStyleBlock().copy()) && BooleanHelper.valuesEqual(isFirstFlag(), other.isFirstFlag()) && BooleanHelper.valuesEqual(isSecondFlag(), other.isSecondFlag()) && UInt32Helper.isEqual(getRevision(), other.getRevision()) && getPropertyList().isEqualTo(other.getPropertyList());
    }
}
