package com.aspose.note.internal;

class PageRecordReader extends KeyHolderBlock {

    public PageRecordReader(IRecordReaderFactory factory, FileNodeHeader fileNodeHeader, FileContext context) {
        super(factory, fileNodeHeader, context);
    }

    public FileNode read(ParseContext parser, FileChunkReference reference1) {
        // Field order is fixed: object id, header, 32-bit size, then two storage strings. Reading
        // them in another order shifts every later field.
        ObjectId objectId = parser.readObjectId().copy();
        ObjectHeader jcid = parser.readObjectHeader();
        long size = parser.readUInt32();
        StringInStorage output1 = parser.readStringInStorage();
        StringInStorage output2 = parser.readStringInStorage();
        return new PageRecord(getHeader(), objectId.copy(), jcid, size, output1, output2, getContext());
    }

    @Override
    public Object create(ParseContext parser, FileChunkReference reference1) {
        return read(parser, reference1);
    }
}
