package com.aspose.note.internal.drawing;

/**
 * Sets the binary raster operation (ROP2).
 */
public final class RasterOperationRecord extends ShortValueRecord {
    /**
     * Package-private no-argument constructor: the value is filled in by read.
     */
    RasterOperationRecord() {
    }

    public RasterOperationRecord(short value) {
        super(value);
    }

    @Override
    public int getType() {
        // Function number of this record type; RenderTarget.setRop2 interprets the value.
        return 0x0104;
    }
}
