/*
 * Reads a StylePropertyBlock from the context in the order its toBytes writes: range, compact id,
 * a 4-byte flag word, a little-endian 64-bit revision, and finally the property set located by the
 * range.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.BitArray;

class StylePropertyBlockFactory extends HeaderedNodeBase
{
    public StylePropertyBlockFactory(IRecordReaderFactory factory, FileNodeHeader header)
    {
        super(factory, header);
    }
    
    public FileNode readBlock(ParseContext context, FileChunkReference chunkRef)
    {
        final NodePair range = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
        final CompactId id = context.getNodeId().copy();
        
        // The first two bits read become the flags, and the remaining 30 are kept as flagBits.
        final BitReader reader = new BitReader(context.readBytesAt(4));
        final boolean firstFlag = reader.readFlag();
        final boolean secondFlag = reader.readFlag();
        final BitArray flagBits = reader.readBitArray(30);
        final long revision = context.readInt64Le();
        
        // The property list is read through ConditionalReader over propertyListReader, using the range read
        // above.
        final ObjectFactory propertyListReader = new ConditionalReader<>(getOwner().getPropertyListReader(), 1);
        final ObjectSpaceObjectPropSet propertyList = (ObjectSpaceObjectPropSet) propertyListReader.create(context, range);
        
        return new StylePropertyBlock(getHeader(), range, id.copy(), firstFlag, secondFlag, flagBits, revision, propertyList);
    }
    
    @Override
    public FileNode create(ParseContext context, FileChunkReference chunkRef)
    {
        // Delegates to readBlock. chunkRef is passed along but not used there.
        return readBlock(context, chunkRef);
    }
}
