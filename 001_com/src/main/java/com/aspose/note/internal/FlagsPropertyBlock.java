/*
 * Holds a file node made of a header type, a block range, a compact style id, two flags, a 6-bit
 * type code and a property set. toBytes writes the node itself, and writeTo writes the property
 * set separately at the block's stp offset. All setters are private, and the style id is copied on
 * the way in and on the way out.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

public final class FlagsPropertyBlock extends ObjectBlockBase<FlagsPropertyBlock>
{
    /**
     * Copied on set and on get, so callers never hold a reference to this instance's CompactId.
     */
    private CompactId styleBlock = new CompactId();
    private boolean firstFlag;
    private boolean secondFlag;
    /**
     * Only the low 6 bits reach the serialized byte. Higher bits stay in memory but are dropped by
     * toBytes.
     */
    private byte typeCode;
    private ObjectSpaceObjectPropSet propertyList;
    
    public FlagsPropertyBlock(FileNodeHeader header, NodePair range, CompactId styleBlock, boolean first, boolean second, byte typeCode, ObjectSpaceObjectPropSet propertyList)
    {
        super(header, range);
        setStyleBlock(styleBlock.copy());
        setFirstFlag(first);
        setSecondFlag(second);
        setTypeCode(typeCode);
        setPropertyList(propertyList);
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
    
    public final byte getTypeCode()
    {
        return typeCode;
    }
    
    private void setTypeCode(byte value)
    {
        typeCode = value;
    }
    
    public final ObjectSpaceObjectPropSet getPropertyList()
    {
        return propertyList;
    }
    
    private void setPropertyList(ObjectSpaceObjectPropSet value)
    {
        propertyList = value;
    }
    
    @Override
    public final long getSize()
    {
        // Adds a fixed 5 to the unsigned 32-bit sum of the type and block sizes, whatever the
        // field values. Each step truncates to 32 bits, so an oversized sum wraps.
        return Casts.truncate(Casts.truncate(Casts.truncate(Casts.truncate(getType().getSize(), Casts.UINT32) + Casts.truncate(getBlock().getSize(), Casts.UINT32), Casts.UINT32), Casts.UINT32) + 5, Casts.UINT32);
    }
    
    @Override
    public final void accept(FileNodeVisitor visitor)
    {
        visitor.visit(this);
    }
    
    @Override
    public final void writeTo(RevisionWriter writer)
    {
        // Unlike toBytes, this writes only the property set, at the offset held by the block's stp
        // reference.
        writer.writeBytes(getPropertyList().toBytes(), getBlock().getStpRef().getOffset());
    }
    
    @Override
    public final byte[] toBytes()
    {
        List<Byte> buffer = new List<>();
        buffer.addRange(ArrayConverter.toList(ArrayConverter.wrap(getType().toBytes())));
        buffer.addRange(ArrayConverter.toList(ArrayConverter.wrap(getBlock().toBytes())));
        buffer.addRange(ArrayConverter.toList(ArrayConverter.wrap(getStyleBlock().toBytes())));
        // Packs the byte as bit 0 = first flag, bit 1 = second flag, bits 2 to 7 = type code
        // masked to 6 bits. For first true, second false and type code 5 this gives 1 | 0 | 20 =
        // 21 (0x15); a type code of 0x45 yields the same byte.
        buffer.addItem((byte) ((Casts.truncateToInt(Convert.toInt(Boolean.valueOf(isFirstFlag())), Casts.BYTE) << 0) | (Casts.truncateToInt(Convert.toInt(Boolean.valueOf(isSecondFlag())), Casts.BYTE) << 1) | ((Casts.truncateToInt(getTypeCode(), Casts.BYTE) & 0x3f) << 2)));
        
        return CollectionHelper.toByteArray(buffer);
    }
    
    public boolean isEquivalentTo(FlagsPropertyBlock other)
    {
        if (ObjectUtil.referenceEquals(other, null))
        {
            return false;
        }
        
        if (ObjectUtil.referenceEquals(this, other))
        {
            return true;
        }
        
        // Blocks count as equal when both are null; otherwise the other block's isEqualTo decides.
        return getType().isEqualTo(other.getType()) && (getBlock() == null && other.getBlock() == null || other.getBlock().isEqualTo(getBlock())) && getStyleBlock().isEqualTo(other.getStyleBlock().copy()) && BooleanHelper.valuesEqual(isFirstFlag(), other.isFirstFlag()) && BooleanHelper.valuesEqual(isSecondFlag(), other.isSecondFlag()) && ByteHelper.valuesEqual(getTypeCode(), other.getTypeCode()) && getPropertyList().isEqualTo(other.getPropertyList());
    }
}
