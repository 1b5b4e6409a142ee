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
        ObjectFactory tableReader = getOwner().getObjectReferenceTableReader();
        // Only a non-empty range that is not stp-only gets the ConditionalReader wrapper. Empty
        // and stp-only ranges use tableReader directly.
        if (!range.hasStpOnly() && !range.isEmpty())
        {
            tableReader = new ConditionalReader<>(tableReader);
        }
        
        // The cast relies on tableReader yielding an ObjectReferenceTable.
        ObjectReferenceTable property = (ObjectReferenceTable) tableReader.create(context, range);
        
        return new CompositeProperty(getHeader(), range, property);
    }
    
    @Override
    public FileNode create(ParseContext context, FileChunkReference chunkRef)
    {
        return readBlock(context, chunkRef);
    }
}
