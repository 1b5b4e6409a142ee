/*
 * Wraps a Stream in a BinaryWriter and writes byte blocks and record sequences at given positions
 * by seeking before each write. writeItems lets each writable node write itself through this
 * writer. It then writes the set's ExtendedRecords starting at the chunk reference's offset.
 */
package com.aspose.note.internal.writer;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ExtendedRecord;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.BinaryWriter;
import com.aspose.note.internal.io.Stream;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.records.RecordSet;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.records.WritableNode;
import com.aspose.note.internal.text.Encoding;

/**
 * Writes records to a stream.
 */
public class StreamRecordWriter
{
    private final BinaryWriter stream;

    public final Stream getStream()
    {
        return stream.getBaseStream();
    }

    public StreamRecordWriter(Stream stream)
    {
        this.stream = new BinaryWriter(stream, Encoding.getDefault());
    }

    private void writeOffset(long offset, int origin)
    {
        // Every call in this class passes origin 0.
        stream.getBaseStream().seek(offset, origin);
    }

    public final void writeBytesAt(byte[] bytes, long offset)
    {
        writeOffset(offset, 0);
        stream.write(bytes);
    }

    public final void writeItems(RecordSet items, FileChunkReference context)
    {
        // Items that are not WritableNode are skipped here; the ExtendedRecords among the items
        // are written afterwards.
        for (VisitableNode item : items)
        {
            WritableNode node = Casts.tryCast(item, WritableNode.class);
            if (node != null)
            {
                node.write(this);
            }
        }

        Iterable<ExtendedRecord> filter = CollectionHelper.ofType(ExtendedRecord.class, items.getItems());
        writeEntries(filter, context.getOffset().getValue());
    }

    public void writeEntries(Iterable<ExtendedRecord> table, long index)
    {
        // Records are written back to back from index, except that a record whose child reference
        // is not nil moves the position to the child's offset before the next record.
        writeOffset(index, 0);

        for (ExtendedRecord record : table)
        {
            stream.write(record.toBytes());

            if (!record.getChild().isNil())
            {
                writeOffset(record.getChild().getOffset().getValue(), 0);
            }
        }
    }

}
