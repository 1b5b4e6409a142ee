package com.aspose.note.internal.drawing;

/**
 * Selects the object at an index of the object table into the device context.
 */
public final class SelectObjectRecord extends ShortValueRecord {
    SelectObjectRecord() {
    }

    public SelectObjectRecord(int index) {
        super((short) index);
    }

    @Override
    public int getType() {
        return 0x012D;
    }

    @Override
    public void remap(int[] mapping) {
        // Keeps the record pointing at the same object after the object table is renumbered.
        value = (short) remapIndex(mapping, value);
    }
}
