/*
 * Parses file node lists like its parent, except that id 194 nodes, the kind StreamBuilder writes,
 * go to the owner's hashed record reader; every other id uses the inherited parser.
 */
package com.aspose.note.internal;

class TypedNodeCreator extends FileNodeListParser {
    public TypedNodeCreator(IRecordReaderFactory readerFactory, RunTable source) {
        super(readerFactory, source);
    }

    @Override
    protected ObjectFactory<FileNode> createNodeParser(FileNodeHeader header) {
        switch ((int) header.getFileNodeId()) {
            case 194:
                return getOwner().createHashedRecordReader(header);
            default:
                return super.createNodeParser(header);
        }
    }
}
