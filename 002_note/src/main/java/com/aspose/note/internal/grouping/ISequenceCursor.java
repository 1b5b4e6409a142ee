package com.aspose.note.internal.grouping;

/**
 * Cursor over a sequence of PlanePointer values.
 */
public interface ISequenceCursor<T extends PlanePointer>
{
    void flush();

    boolean isReady();

    boolean isDone();

    /**
     * Moves to the next pointer of the current run; false at its end.
     */
    boolean advance();

    T getCurrent();
}
