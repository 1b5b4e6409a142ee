/*
 * Declares the primitive seek and read operations of a positioned byte reader.
 * AbstractBinaryReader implements all of them over a StreamCursor, and the public ExtendedReader
 * widens this package-private interface.
 */
package com.aspose.note.internal.reader3;

import com.aspose.note.internal.runtime.StructValue;


interface BinaryReader {

    long getPosition();

    long getLength();

    long seekRelative(long position, int mode);

    long seekBackRelative(long position, int mode);

    void align();

    int readUnsignedByte();

    byte[] readBytes(long count);

    boolean readBoolean();

    byte readByte();

    byte readSignedByte();

    char readChar();

    short readShort();

    int readUInt16();

    int readInt32();

    long readUInt64();

    long readInt64();

    long readLong();

    float readFloat();

    double readDouble();

    StructValue readStruct();

    String readString();

    char[] readChars(int count);
}
