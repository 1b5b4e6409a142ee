package com.aspose.note.internal;

/**
 * Reads the block an object data encryption key node points at: an 8-byte header, the
 * encryption data and an 8-byte footer (the values ObjectDeclarationRef.writeTo writes).
 */
class ByteArrayWrapperReader extends AbstractReader<ByteArrayWrapper> {
    private static final long HEADER = -329990352384450457L;
    private static final long FOOTER = 2758781668404333372L;

    public ByteArrayWrapperReader(IRecordReaderFactory owner) {
        super(owner);
    }

    @Override
    public ByteArrayWrapper create(ParseContext context, FileChunkReference chunk) {
        // The header must come first. A mismatch stops the read before any key data is taken.
        if (context.readUInt64Le() != HEADER) {
            throw ExceptionFactory.createCorruptedWithMessage("The encryption key header is not correct.");
        }
        // The 16 covers the 8-byte header and the 8-byte footer. A 48-byte block leaves 32 bytes
        // of key data.
        byte[] data = context.readBytesAt(chunk.getCbRef().getLength() - 16L);
        // The footer is checked only after the data, so it must sit directly after it.
        if (context.readUInt64Le() != FOOTER) {
            throw ExceptionFactory.createCorruptedWithMessage("The encryption key footer is not correct.");
        }
        return new ByteArrayWrapper(data);
    }
}
