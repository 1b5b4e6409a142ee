package com.aspose.note.internal.drawing;

/**
 * A record with one 16-bit parameter.
 */
abstract class ShortValueRecord extends Record {
    short value;

    ShortValueRecord() {
    }

    ShortValueRecord(short value) {
        this.value = value;
    }

    /**
     * Reads only the first two bytes and ignores recordSize, so getSize stays 2 whatever the
     * record length.
     */
    @Override
    public void read(byte[] data, int offset, int recordSize) {
        value = RecordIo.readShort(data, offset);
    }

    @Override
    public int getSize() {
        return 2;
    }

    @Override
    public int write(byte[] data, int offset) {
        RecordIo.writeShort(data, offset, value);
        return offset + 2;
    }
}
