package com.aspose.note.internal.drawing;

/**
 * Sets the polygon fill mode (1 alternate, 2 winding).
 */
public final class PolyFillModeRecord extends ShortValueRecord {
    /**
     * Package-private no-argument constructor: the value is filled in by read.
     */
    PolyFillModeRecord() {
    }

    public PolyFillModeRecord(short value) {
        super(value);
    }

    @Override
    public int getType() {
        // Function number of this record type.
        return 0x0106;
    }
}
