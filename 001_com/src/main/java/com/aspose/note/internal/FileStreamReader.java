/*
 * Implements ParseContext over a ByteStream through a BinaryReader using the default text
 * encoding, reading primitives in stream order and composing small file structures from them.
 * Composite readers such as getRoot, getObjectHeader and getRevisions consume their fields
 * strictly in sequence. Each call advances the shared stream position, so callers must invoke them
 * in the order the data is laid out. withValue gives an independent reader over another stream,
 * and skip closes the underlying reader.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.Decimal;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.text.Encoding;

class FileStreamReader implements ParseContext {
    private final BinaryReader source;

    public FileStreamReader(ByteStream source) {
        this.source = new BinaryReader(source, Encoding.getDefault());
    }

    @Override
    public long readUInt64() {
        // Reports the current position of the underlying stream; nothing is read.
        return source.getBaseStream().getPosition();
    }

    @Override
    public long readInt64() {
        // Reports the total length of the underlying stream; nothing is read.
        return source.getBaseStream().getLength();
    }

    @Override
    public ParseContext withValue(ByteStream value) {
        return new FileStreamReader(value);
    }

    @Override
    public long readUnsignedBits(long length, int bitCount) {
        // Moves the underlying stream, then reports the resulting position through readUInt64.
        source.getBaseStream().seek(length, bitCount);
        return readUInt64();
    }

    @Override
    public long readSignedBits(long value, int bitCount) {
        // Same as readUnsignedBits but with the offset negated, so a positive value moves the
        // stream backwards.
        source.getBaseStream().seek(-value, bitCount);
        return readUInt64();
    }

    @Override
    public void skip() {
        source.close();
    }

    @Override
    public int readCount() {
        return source.read();
    }

    @Override
    public ByteArrayWrapper2 getStream() {
        // Reads a 16-byte identifier.
        long l = 16;
        return new ByteArrayWrapper2(readBytesAt(l));
    }

    @Override
    public ObjectHandle getRoot() {
        // Java evaluates arguments left to right, so the 16 identifier bytes are consumed before
        // the counter.
        return new ObjectHandle(getStream().copy(), readInt64Le());
    }

    @Override
    public CompactId getNodeId() {
        long size = 4;
        byte[] payload = readBytesAt(size);
        BitReader reader = new BitReader(payload);

        // The 4 bytes are 32 bits, split into an 8-bit value followed by a 24-bit unsigned value.
        return new CompactId(reader.readByte(), reader.readUnsigned(24));
    }

    @Override
    public NodePair getRange(byte positionType, byte positionLength) {
        return new NodePair(
                ((PositionFormat.PositionFormatFactory) null).read(positionType, source),
                ((LengthFormat.LengthFormatFactory) null).read(positionLength, source));
    }

    @Override
    public FileChunkReferenceSmall getFileHeader() {
        // Argument order is read order: readOffset is consumed before readInt64Le.
        return new FileChunkReferenceSmall(readOffset(), readInt64Le());
    }

    @Override
    public FileChunkReference64 getRevisions() {
        return new FileChunkReference64(readInt64Le(), readInt64Le());
    }

    @Override
    public FileChunkReferenceLarge getRevisionList() {
        return new FileChunkReferenceLarge(readOffset(), readOffset());
    }

    @Override
    public ObjectHeader getObjectHeader() {
        int size = 4;
        byte[] payload = readBytesAt(size);
        BitReader reader = new BitReader(payload);

        // The whole first 32 bits are also taken as one unsigned value straight from the payload,
        // independent of the bit reader's position.
        long references = Casts.toUInt64(BitConverter.toUInt32(payload, 0), Casts.UINT32);

        // The bit reader's fields are consumed in argument order: 16 bits, five 1-bit flags, then
        // 11 bits, filling exactly the 32 bits read above.
        return new ObjectHeader(
                reader.readUInt16(),
                references,

                reader.readFlag(),
                reader.readFlag(),

                reader.readFlag(),

                reader.readFlag(),
                reader.readFlag(),
                reader.readBitArray(11));
    }

    @Override
    public StringInStorage getStorage() {
        // Reads a length prefix followed by that many chars; the count goes through the UINT32
        // cast before the chars are read.
        long length = readInt64Le();
        String value = StringHelper.fromChars(readChars(Casts.toInt32(length, Casts.UINT32)));

        return new StringInStorage(length, value);
    }

    @Override
    public byte[] getData() {
        long l = 16;
        // Always reads 16 bytes.
        return readBytesAt(Casts.toInt64(l, Casts.UINT32));
    }

    @Override
    public byte[] readBytesAt(long size) {
        return source.readBytes((int) size);
    }

    @Override
    public boolean readBoolean() {
        return source.readBoolean();
    }

    @Override
    public byte readByte() {
        return source.readByte();
    }

    @Override
    public byte readSByte() {
        return source.readSByte();
    }

    @Override
    public char readChar() {
        return source.readChar();
    }

    @Override
    public short readInt16() {
        return source.readInt16();
    }

    @Override
    public int readInt32() {
        return source.readUInt16();
    }

    @Override
    public int readUInt32() {
        return source.readInt32();
    }

    @Override
    public long readInt64Le() {
        return source.readUInt32();
    }

    @Override
    public long readUInt64Le() {
        return source.readInt64();
    }

    @Override
    public long readOffset() {
        return source.readUInt64();
    }

    @Override
    public float readFloat() {
        return source.readSingle();
    }

    @Override
    public double readDouble() {
        return source.readDouble();
    }

    @Override
    public Decimal readBlock() {
        return source.readElement();
    }

    @Override
    public String readString() {
        return source.readString();
    }

    @Override
    public char[] readChars(int length) {
        return source.readChars(length);
    }

}
