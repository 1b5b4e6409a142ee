package com.aspose.note.internal.drawing;

import com.aspose.note.internal.font3.TextFormat;

/**
 * Sets the text alignment flags from a text format: centre (6) or right (2) for centre and far
 * alignment, and right-to-left reading (256).
 */
public final class TextFormatRecord extends ShortValueRecord {
    TextFormatRecord() {
    }

    public TextFormatRecord(TextFormat format) {
        super(toFlags(format));
    }

    private static short toFlags(TextFormat format) {
        // Alignment 1 maps to 6, 2 to 2 and anything else to 0; for example, alignment 1 with
        // right-to-left gives 262.
        int flags = format.getAlignment() == 1 ? 6 : format.getAlignment() == 2 ? 2 : 0;
        if (format.isRightToLeft()) {
            flags |= 256;
        }
        return (short) flags;
    }

    @Override
    public int getType() {
        return 0x012E;
    }
}
