/*
 * Abstract base that adds a replaceable FileChunkReference trailer to a record and requires each
 * subclass to write itself through a StreamRecordWriter.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.writer.StreamRecordWriter;

public abstract class TrailedRecord<T> extends Record<T> implements WritableNode
{
    private FileChunkReference trailer;

    protected TrailedRecord(RecordHeader header, FileChunkReference trailer)
    {
        super(header);
        this.setTrailer(trailer);
    }

    public FileChunkReference getTrailer()
    {
        return this.trailer;
    }

    /**
     * This setter is public, so the trailer can be swapped after construction.
     */
    public void setTrailer(FileChunkReference value)
    {
        this.trailer = value;
    }

    @Override
    public abstract void write(StreamRecordWriter writer);
}
