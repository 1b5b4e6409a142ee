package com.aspose.note.internal;

class BlockReaderFactory extends ObjectReaderFactory {

    private final FileContext context;

    public BlockReaderFactory(IRecordReaderFactory factory, IntArray allProps, FileContext context) {
        super(factory, allProps);
        this.context = context;
    }

    @Override
    protected ObjectFactory<FileNode> createNodeParser(FileNodeHeader header) {
        // Each listed id has a Large reader at the id one above it. Unlisted ids fall through to
        // selectExtendedReader. 0xA4 and 0xC4 match the ids the builders write.
        switch ((int) header.getNodeId()) {
        case 0x72:
            return getFactory().createFileDataReader(header, context);
        case 0x73:
            return getFactory().createLargeFileDataReader(header, context);
        case 0xA4:
            return getFactory().createEncryptedPayloadReader(header, context);
        case 0xA5:
            return getFactory().createLargeEncryptedPayloadReader(header, context);
        case 0xC4:
            return getFactory().createCipherRecordReader(header, context);
        case 0xC5:
            return getFactory().createLargeCipherRecordReader(header, context);
        }

        return selectExtendedReader(header);
    }
}
