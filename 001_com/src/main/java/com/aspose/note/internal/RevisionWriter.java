/*
 * Writes into a ByteStream through a BinaryWriter with the default Encoding, placing each write
 * with a seek to an explicit offset. writeChunks first lets every MutableFileNode in the list
 * write itself through this writer. It then writes the HeaderHolder items' bytes starting at the
 * commands reference's stp offset.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.BinaryWriter;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

public class RevisionWriter {

    public ByteStream getOutput() {
        return writer.getStream();
    }

    public RevisionWriter(ByteStream stream) {
        writer = new BinaryWriter(stream, Encoding.getDefault());
    }

    /**
     * Every call here passes origin 0 together with an explicit offset.
     */
    private void seek(long offset, int origin) {
        writer.getStream().seek(offset, origin);
    }

    public void writeBytes(byte[] bytes, long offset) {
        seek(offset, 0);
        writer.write(bytes);
    }

    public void writeChunks(FileNodeList items, FileChunkReference commands) {

        // Mutable nodes are visited before any header is written, so header bytes come last.
        for (FileNode item : items) {
            MutableFileNode mutable = Casts.as(item, MutableFileNode.class);
            if (mutable != null) {
                mutable.visitMutable(this);
            }
        }
        // Only list items that are HeaderHolder instances are written, in list order.
        writeRevisionEntries(CollectionHelper.ofType(HeaderHolder.class, items.getItems()),
                commands.getStpRef().getOffset());
    }

    public void writeRevisionEntries(IGenericEnumerable<HeaderHolder> input, long offset) {
        seek(offset, 0);
        for (HeaderHolder headerHolder : input) {
            writer.write(headerHolder.toBytes());
            // A header with only an stp part is followed directly by the next one. Otherwise
            // writing jumps to its stp offset and the next header goes there.
            if (!headerHolder.getHeader().hasStpOnly()) {
                seek(headerHolder.getHeader().getStpRef().getOffset(), 0);
            }
        }
    }

    private final BinaryWriter writer;
}
