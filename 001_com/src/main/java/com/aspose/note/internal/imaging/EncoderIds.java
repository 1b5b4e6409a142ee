package com.aspose.note.internal.imaging;

/**
 * Encoder categories under the names the multi-frame save code uses.
 */
public final class EncoderIds {
    /** The save flag (multi-frame, flush, next frame...). */
    public static final Encoder PARAMETER = Encoder.SAVE_FLAG;

    /**
     * PARAMETER is the very instance of Encoder.SAVE_FLAG, so == holds between them.
     */
    private EncoderIds() {
    }
}
