package com.aspose.note.internal.drawing;

/**
 * Deletes the object at an index of the object table.
 */
public final class DeleteObjectRecord extends ShortValueRecord {
    DeleteObjectRecord() {
    }

    public DeleteObjectRecord(int index) {
        // Truncated to 16 bits: 65536 becomes 0.
        super((short) index);
    }

    @Override
    public int getType() {
        return 0x01F0;
    }

    @Override
    public void remap(int[] mapping) {
        // Rewritten through mapping when the object table is renumbered, and stored back as a
        // short.
        value = (short) remapIndex(mapping, value);
    }
}
