/*
 * Writes a ParsedFile by placing each part at its root's offset in a byte buffer, then copying
 * that buffer to the output stream. The buffer length is the header's last-modified time, which
 * FileLoaderBase fills with the parts store's total size.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a parsed file to an output stream.
 */
class FileWriter {
    private final OutputStream stream;

    /**
     * Initializes a new instance of the class.
     * @param stream The stream.
     */
    public FileWriter(OutputStream stream) {
        this.stream = stream;
    }

    /**
     * Writes the specified parse file.
     *
     * @param parseFile The parse file.
     */
    public void write(ParsedFile parseFile)
            throws IOException {
        // The whole file is held in memory, and its length is cast to int.
        byte[] buffer = new byte[(int) (parseFile.getHeader().getLastModifiedTime())];
        ByteStream memoryStream = new MemoryStream(buffer);

        try {
            RevisionWriter writer = new RevisionWriter(memoryStream);

            // Writes one zero byte at the last offset (2047 for a 2048-byte buffer) before any
            // other part is written.
            writer.writeBytes(new byte[1], parseFile.getHeader().getLastModifiedTime() - 1L);
            writer.writeBytes(parseFile.getHeader().toBytes(), 0L);
            // Revision entries and index chunks are skipped when their reference is stp-only or
            // empty, the same test that ends the parser's walks.
            if (!(parseFile.getHeader().getRevisionRoot().hasStpOnly() ||
                    parseFile.getHeader().getRevisionRoot().isEmpty())) {
                writer.writeRevisionEntries(CollectionHelper.ofType(HeaderHolder.class, parseFile.getBlocks()),
                        parseFile.getHeader().getRevisionRoot().getStpRef().getOffset());
            }

            writer.writeBytes(parseFile.getLogs().toBytes(), parseFile.getHeader().getHistoryRoot().getStpRef().getOffset());

            if (!(parseFile.getHeader().getIndexRoot().hasStpOnly() ||
                    parseFile.getHeader().getIndexRoot().isEmpty())) {
                writer.writeChunks(parseFile.getObjectStore(), parseFile.getHeader().getIndexRoot());
            }

            // The object root is written with no such test.
            writer.writeChunks(parseFile.getBaseStore(), parseFile.getHeader().getObjectRoot());
        } finally {
            if (memoryStream != null) {
                memoryStream.dispose();
            }
        }

        // Runs only if every write succeeded, so a failure leaves the output untouched.
        stream.write(buffer);
    }
}
