package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.Trailer;
import com.aspose.note.internal.writer.StreamRecordWriter;

/**
 * Adds a trailer that can be replaced after construction; subclasses write themselves through a
 * StreamRecordWriter.
 */
public abstract class TrailedRecord<T> extends Record<T> implements WritableNode
{
    private Trailer trailer;

    protected TrailedRecord(RecordHeader header, Trailer trailer)
    {
        super(header);
        this.setTrailer(trailer);
    }

    public Trailer getTrailer()
    {
        return this.trailer;
    }

    public void setTrailer(Trailer value)
    {
        this.trailer = value;
    }

    @Override
    public abstract void write(StreamRecordWriter writer);
}
