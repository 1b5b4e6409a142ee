/*
 * Reads primitive values, strings, characters and bit fields from an underlying source. The bit
 * readers take an offset and a bit count, and readBytesAt reads at a given offset.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.Decimal;

interface StreamReader {
    long readUInt64();

    long readInt64();

    long readUnsignedBits(long offset, int bitCount);

    long readSignedBits(long offset, int bitCount);

    void skip();

    int readCount();

    byte[] readBytesAt(long offset);

    boolean readBoolean();

    byte readByte();

    byte readSByte();

    char readChar();

    short readInt16();

    int readInt32();

    int readUInt32();

    long readInt64Le();

    long readUInt64Le();

    long readOffset();

    float readFloat();

    double readDouble();

    Decimal readBlock();

    String readString();

    char[] readChars(int charCount);
}
