/*
 * Reads an IndexedRecord from the reference range, the root object handle taken from the parser,
 * and the child node list. The children are parsed through a block reader factory bound to this
 * reader's file context, so they are decoded with the same context.
 */
package com.aspose.note.internal;

class IndexedRecordReader extends KeyHolderBlock {

    public IndexedRecordReader(IRecordReaderFactory factory, FileNodeHeader fileNodeHeader, FileContext context) {
        super(factory, fileNodeHeader, context);
    }

    public FileNode read(ParseContext parser, FileChunkReference reference) {
        NodePair nodePair = parser.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
        ObjectHandle objectHandle = parser.getRoot();
        FileNodeList children = new ConditionalReader<>(getOwner().getBlockReaderFactory(getKey()), 2).create(parser, nodePair);
        return new IndexedRecord(getHeader(), nodePair, objectHandle, children, getKey());
    }

    @Override
    public FileNode create(ParseContext parser, FileChunkReference reference) {
        return read(parser, reference);
    }
}
