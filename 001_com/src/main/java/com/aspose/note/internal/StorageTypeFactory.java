/*
 * Selects the parser for each file node header while a file node list is parsed. Three node ids
 * get their own factories from the owner; every other id is left to FileNodeListParser.
 */
package com.aspose.note.internal;

class StorageTypeFactory extends FileNodeListParser {

    public StorageTypeFactory(IRecordReaderFactory recordReaderFactory, RunTable runTable) {
        super(recordReaderFactory, runTable);
    }

    @Override
    protected ObjectFactory<FileNode> createNodeParser(FileNodeHeader header) {
        // The long id is narrowed to int before matching, and any id without a case falls through
        // to the base parser.
        switch ((int) header.getFileNodeId()) {
            case 0x4:
                return this.getOwner().createObjectSpaceContextIdPropFactory(header);
            case 0x8:
                return this.getOwner().createObjectSpaceObjectRefFactory(header);
            case 0x90:
                return this.getOwner().createFileDataStoreListReferenceParser(header);
        }

        return super.createNodeParser(header);
    }
}
