package com.aspose.note.internal;

class BlockReaderFactory extends ObjectReaderFactory {

    private final FileContext context;

    public BlockReaderFactory(IRecordReaderFactory factory, RunTable allProps, FileContext context) {
        super(factory, allProps);
        this.context = context;
    }

    @Override
    protected ObjectFactory<FileNode> createNodeParser(FileNodeHeader header) {
        // Each listed id has a Large reader at the id one above it. Unlisted ids fall through to
        // selectExtendedReader. 0xA4 and 0xC4 match the ids the builders write.
        switch ((int) header.getFileNodeId()) {
        case 0x72:
            return getOwner().createReader25(header, context);
        case 0x73:
            return getOwner().createReader27(header, context);
        case 0xA4:
            return getOwner().createReader17(header, context);
        case 0xA5:
            return getOwner().createReader19(header, context);
        case 0xC4:
            return getOwner().createReader21(header, context);
        case 0xC5:
            return getOwner().createReader23(header, context);
        }

        return selectExtendedReader(header);
    }
}
