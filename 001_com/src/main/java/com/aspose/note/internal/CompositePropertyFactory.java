package com.aspose.note.internal;

class CompositePropertyFactory extends HeaderedNodeBase
{
    public CompositePropertyFactory(IRecordReaderFactory factory, FileNodeHeader header)
    {
        super(factory, header);
    }
    
    public FileNode readBlock(ParseContext context, FileChunkReference chunkRef)
    {
        NodePair range = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
        ObjectFactory list14 = getOwner().getObjectReferenceTableReader();
        // Only a non-empty range that is not stp-only gets the ConditionalReader wrapper. Empty
        // and stp-only ranges use list14 directly.
        if (!range.hasStpOnly() && !range.isEmpty())
        {
            list14 = new ConditionalReader<>(list14);
        }
        
        // The cast relies on list14 yielding an ObjectReferenceTable.
        ObjectReferenceTable property = (ObjectReferenceTable) list14.create(context, range);
        
        return new CompositeProperty(getHeader(), range, property);
    }
    
    @Override
    public FileNode create(ParseContext context, FileChunkReference chunkRef)
    {
        return readBlock(context, chunkRef);
    }
}
