package com.aspose.note.internal.writer;

import com.aspose.note.internal.binformat.ChunkDescriptor;
import com.aspose.note.internal.binformat.ExtendedRecord;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.layout.CollectionHelper;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes chunks into a stream.
 */
public class DocumentStreamWriter
{
    private final OutputStream output;

    public DocumentStreamWriter(OutputStream outputStream)
    {
        this.output = outputStream;
    }

    /**
     * Lays the whole file out in a memory buffer sized from the header, then copies it to the
     * output in one call.
     */
    public final void write(ChunkDescriptor chunks) throws IOException
    {
        MemoryStream stream = new MemoryStream((int) chunks.getHeader().getValueA());

        try
        {
            StreamRecordWriter writer = new StreamRecordWriter(stream);
            // Writing one byte at the last position grows the stream to the full file length, so
            // later seeks to any offset stay inside it.
            writer.writeBytesAt(new byte[1], chunks.getHeader().getValueA() - 1);

            writer.writeBytesAt(chunks.getHeader().toBytes(), Casts.toLong(0, 9));

            // The index chunk is written only when its reference is neither nil nor zero.
            if (!chunks.getHeader().getNodeD().isNil() &&
                    !chunks.getHeader().getNodeD().isZero())
            {
                writer.writeEntries(CollectionHelper.ofType(ExtendedRecord.class, chunks.getIndex()), chunks.getHeader().getNodeD().getOffset().getValue());
            }

            writer.writeEntries(chunks.getTable().getEntries(), chunks.getHeader().getNodeB().getOffset().getValue());

            // The data chunk likewise is skipped when its reference is nil or zero.
            if (!chunks.getHeader().getNodeA().isNil() &&
                    !chunks.getHeader().getNodeA().isZero())
            {
                writer.writeItems(chunks.getStream2(), chunks.getHeader().getNodeA());
            }

            writer.writeItems(chunks.getStream1(), chunks.getHeader().getNodeC());

            // Only the written length is copied, not the whole backing buffer.
            output.write(stream.getBuffer(), 0, (int) stream.getLength());
        }
        finally
        {
            stream.dispose();
        }
    }
}
