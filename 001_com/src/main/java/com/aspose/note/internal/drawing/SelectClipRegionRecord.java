package com.aspose.note.internal.drawing;

/**
 * Selects the region at an index of the object table as the clip region.
 */
public final class SelectClipRegionRecord extends ShortValueRecord {
    SelectClipRegionRecord() {
    }

    public SelectClipRegionRecord(int index) {
        // The index is cut to 16 bits.
        super((short) index);
    }

    @Override
    public int getType() {
        return 0x012C;
    }

    @Override
    public void remap(int[] mapping) {
        // Keeps the record pointing at the same region after the object table is renumbered.
        value = (short) remapIndex(mapping, value);
    }
}
