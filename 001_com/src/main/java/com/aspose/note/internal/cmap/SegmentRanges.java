package com.aspose.note.internal.cmap;

/**
 * A cmap subtable made of code segments (format 4): the first and last code of each segment.
 */
public interface SegmentRanges
{
    /**
     * In the format 4 class, both arrays hold this many entries, the closing 0xFFFF segment
     * included.
     */
    int getSegmentCount();

    int[] getStartCodes();

    int[] getEndCodes();
}
