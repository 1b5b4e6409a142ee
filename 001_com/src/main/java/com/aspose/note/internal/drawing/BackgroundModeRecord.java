package com.aspose.note.internal.drawing;

/**
 * Sets the background mode (1 transparent, 2 opaque).
 */
public final class BackgroundModeRecord extends ShortValueRecord {
    BackgroundModeRecord() {
    }

    /**
     * Stored as given; values other than 1 and 2 are not rejected.
     */
    public BackgroundModeRecord(short value) {
        super(value);
    }

    @Override
    public int getType() {
        return 0x0102;
    }
}
