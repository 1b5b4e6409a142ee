package com.aspose.note.internal.pixels;

/**
 * Receives the bytes a TIFF codec encodes, strip by strip: the bytes of each row, then the end of
 * that row, so the writer can close a strip once it holds its rows.
 */
public interface StripDataSink {
    /** Writes the first length bytes of buffer. */
    void writeBytes(byte[] buffer, int length);

    /** Marks the end of one encoded row. */
    void endRow();

    /** Marks the end of rows encoded rows at once. */
    void advanceRows(int rows);
}
