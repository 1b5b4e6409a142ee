/*
 * Serializes a ChunkDescriptor into an in-memory buffer sized to the header's expected file
 * length, then copies that buffer to the output in one write. Each section goes to the offset
 * recorded in the header. The header bytes go at 0, the free chunk list and the hashed chunk list
 * only when their references are neither nil nor zero, and the transaction log and root file node
 * list in every case.
 */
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

    public final void write(ChunkDescriptor chunks) throws IOException
    {
        MemoryStream stream = new MemoryStream((int) chunks.getHeader().getExpectedFileLength());

        try
        {
            StreamRecordWriter writer = new StreamRecordWriter(stream);
            // Writing one zero byte at the last position first makes the stream span the full
            // expected length, so later sections can be placed at any offset inside it.
            writer.writeBytesAt(new byte[1], chunks.getHeader().getExpectedFileLength() - 1);

            writer.writeBytesAt(chunks.getHeader().toBytes(), Casts.toLong(0, Casts.INT32));

            if (!chunks.getHeader().getFreeChunkList().isNil() &&
                    !chunks.getHeader().getFreeChunkList().isZero())
            {
                writer.writeEntries(CollectionHelper.ofType(ExtendedRecord.class, chunks.getIndex()), chunks.getHeader().getFreeChunkList().getOffset().getValue());
            }

            writer.writeEntries(chunks.getTable().getEntries(), chunks.getHeader().getTransactionLog().getOffset().getValue());

            if (!chunks.getHeader().getHashedChunkList().isNil() &&
                    !chunks.getHeader().getHashedChunkList().isZero())
            {
                writer.writeItems(chunks.getHashedChunkNodes(), chunks.getHeader().getHashedChunkList());
            }

            writer.writeItems(chunks.getRootFileNodes(), chunks.getHeader().getFileNodeListRoot());

            // Only getLength bytes are copied, since the backing array can be larger than the
            // written data.
            output.write(stream.getBuffer(), 0, (int) stream.getLength());
        }
        finally
        {
            // Disposed even on failure; because output is written only at the end, nothing reaches
            // it unless every section was written.
            stream.dispose();
        }
    }
}
