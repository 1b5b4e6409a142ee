package com.aspose.note.internal.drawing;

/**
 * A record without parameters.
 */
abstract class NoDataRecord extends Record {
    @Override
    public void read(byte[] data, int offset, int recordSize) {
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public int write(byte[] data, int offset) {
        // Nothing is written, so the offset comes back unchanged, in step with size 0.
        return offset;
    }
}
