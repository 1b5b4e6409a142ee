/*
 * Reads a length-prefixed encrypted property block, decrypts it with the FileContext, and hands
 * the decrypted stream, positioned past its header, to the base property-list parser.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;

class HeaderStreamReader extends PropertyListReader {

    /**
     * Matches the 18-byte header (16 random bytes plus a 2-byte padding size) that
     * PayloadSerializer writes before the data.
     */
    private static final int headerSize = 18;

    private final FileContext context;

    public HeaderStreamReader(FileContext context) {
        this.context = context;
    }

    @Override
    protected RecordList readProperties(ParseContext parser) {
        int size = parser.readUInt32();

        byte[] keyInfo = parser.readBytesAt((long) size);

        MemoryStream memory = new MemoryStream();
        try {
            BinaryHelper.writeInt32(memory, size);
            memory.write(keyInfo, 0, size);

            // decrypt the block and skip its header
            ByteStream decrypted = this.context.unwrapValue(memory);
            decrypted.seek(headerSize, 0);

            return super.readProperties(parser.withValue(decrypted));
        } finally {
            if (memory != null) {
                memory.dispose();
            }
        }
    }
}
