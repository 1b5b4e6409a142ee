package com.aspose.note.internal.grouping;

/**
 * Cursor over a sequence of PlanePointer values.
 */
public interface ISequenceCursor
{
    void flush();

    boolean isReady();

    boolean isDone();

    PlanePointer getCurrent();
}
