package com.aspose.note.internal.fonts2;

import com.aspose.note.internal.foundation.DataReader;

/**
 * Reads the parts of a CFF table in order: the header bytes, then its indexes.
 */
public class CffParser {
    private final DataReader reader;
    private int headerItems;
    private int headerSize = 4;

    public CffParser(DataReader reader) {
        this.reader = reader;
    }

    /**
     * Reads the next of the major version, minor version and header size bytes.
     */
    public int readHeaderItem() {
        int value = this.reader.readByte() & 0xFF;
        // The third header byte is the header size, used later to skip extra header bytes.
        if (++this.headerItems == 3) {
            this.headerSize = value;
        }
        return value;
    }

    /**
     * Reads the offset size and skips whatever the header holds after it.
     */
    public int readHeaderTail() {
        int offSize = this.reader.readByte() & 0xFF;
        // Four standard header bytes have been read by now, so a header size of 6 skips 2 more.
        if (this.headerSize > 4) {
            this.reader.readBytes(this.headerSize - 4);
        }
        return offSize;
    }

    public CffIndex readIndex() {
        return new CffIndex(this.reader);
    }
}
