/*
 * Maps the file node id in a parsed header to the reader that decodes it, and hands each reader
 * the FileContext given at construction. Ids 0xA4 and 0xC4 are the ids that
 * EncryptedPayloadBuilder and CipherBlockBuilder write (164 and 196).
 */
package com.aspose.note.internal;

class BlockReaderFactory extends ObjectReaderFactory {

    private final FileContext context;

    public BlockReaderFactory(IRecordReaderFactory factory, RunTable allProps, FileContext context) {
        super(factory, allProps);
        this.context = context;
    }

    @Override
    protected ObjectFactory<FileNode> createNodeParser(FileNodeHeader header) {
        switch ((int) header.getFileNodeId()) {
        case 0x72:
            return getOwner().createMetadataRecordReader(header, context);
        case 0x73:
            return getOwner().createPageRecordReader(header, context);
        case 0xA4:
            return getOwner().createEncryptedPayloadReader(header, context);
        case 0xA5:
            return getOwner().createObjectSpaceParser(header, context);
        case 0xC4:
            return getOwner().createCipherRecordReader(header, context);
        case 0xC5:
            return getOwner().createCipherPayloadReader(header, context);
        }

        // Any id not matched above falls back to the base class's selection.
        return selectExtendedReader(header);
    }
}
