package com.aspose.note.internal.metafile;

/**
 * A logical palette a metafile creates (EMR_CREATEPALETTE). The pictures drawn here take their
 * colours directly, so the palette only occupies its handle.
 */
public class ColorPalette extends MetafileRecord {
    /** The handle, then LOGPALETTE: version, entry count, and four bytes per entry. */
    public void read(RecordInput input) {
        readHandle(input);
        input.readUInt16();
        int count = input.readUInt16();
        // The entries are passed over so that the input stays positioned after the record. A count
        // of 16 skips 64 bytes.
        input.readBytes(count * 4);
    }
}
