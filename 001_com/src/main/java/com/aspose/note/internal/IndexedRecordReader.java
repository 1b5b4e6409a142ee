package com.aspose.note.internal;

class IndexedRecordReader extends KeyHolderBlock {

    public IndexedRecordReader(IRecordReaderFactory factory, FileNodeHeader fileNodeHeader, FileContext context) {
        super(factory, fileNodeHeader, context);
    }

    public FileNode read(ParseContext parser, FileChunkReference reference1) {
        NodePair nodePair = parser.getRange(getHeader().getOffsetFormat(), getHeader().getSizeFormat());
        // The handle sits between the range and the node list. The list itself is read from the
        // range, using this context.
        ObjectHandle objectHandle = parser.readObjectHandle();
        FileNodeList output1 = (FileNodeList) new ConditionalReader<>(getFactory().getNodeListReader(getContext()), 2).read(parser, nodePair);
        return new IndexedRecord(getHeader(), nodePair, objectHandle, output1, getContext());
    }

    @Override
    public Object create(ParseContext parser, FileChunkReference reference1) {
        return read(parser, reference1);
    }
}
