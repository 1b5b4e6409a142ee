package com.aspose.note.internal.tiffoptions;

import com.aspose.note.internal.exif.TiffTagContainer;
import com.aspose.note.internal.tagvalues.LongArrayValue;
import com.aspose.note.internal.tagvalues.UnsignedShortArrayValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * The tags of one TIFF frame, read by the codecs. A tag added again replaces the earlier one.
 */
public class TiffOptions extends TiffTagContainer {
    /**
     * TIFF tag ids of StripOffsets and StripByteCounts.
     */
    private static final int STRIP_OFFSETS = 273;
    private static final int STRIP_BYTE_COUNTS = 279;

    /** Adds tag, or replaces the tag of the same id. */
    public void addTag(TiffValue tag) {
        setEntry(tag, -1);
    }

    /** Where each strip's data starts; null when the tag is absent. */
    public long[] getStripOffsets() {
        return getUnsignedArray(STRIP_OFFSETS);
    }

    /** The byte count of each strip; null when the tag is absent. */
    public long[] getStripByteCounts() {
        return getUnsignedArray(STRIP_BYTE_COUNTS);
    }

    // Both tags are SHORT or LONG arrays.
    private long[] getUnsignedArray(int tag) {
        TiffValue value = findEntry(tag);
        if (value instanceof LongArrayValue) {
            return ((LongArrayValue) value).getLongs();
        }
        // SHORT values are widened to long, so callers see one type for both encodings.
        if (value instanceof UnsignedShortArrayValue) {
            int[] values = ((UnsignedShortArrayValue) value).getValues();
            // A SHORT value without data reads as absent.
            if (values == null) {
                return null;
            }
            long[] result = new long[values.length];
            for (int i = 0; i < values.length; i++) {
                result[i] = values[i];
            }
            return result;
        }
        // A value of any other type reads as absent, like a missing tag.
        return null;
    }
}
