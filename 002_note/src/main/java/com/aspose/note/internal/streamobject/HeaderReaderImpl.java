/*
 * Decodes the stream-object format on top of AbstractBinaryReader's primitives. In compact
 * integers, the lowest set bit of the first byte selects the layout. Headers carry a two-bit tag:
 * 0 and 2 mark 16- and 32-bit starts, and 1 and 3 mark 8- and 16-bit ends. The generic header
 * readers peek at that tag before handing off, and the array readers bound stream-supplied counts
 * with checkCount. Malformed input raises a file-corrupted exception.
 */
package com.aspose.note.internal.streamobject;

import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.diagnostics.Debug;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.ByteArrayDataSource;
import com.aspose.note.internal.io.DataSource;
import com.aspose.note.internal.layout.BitReader;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.layout2.FileChunkReference;
import com.aspose.note.internal.layout2.DataBlob;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderBase;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderPrimary;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderSecondary;
import com.aspose.note.internal.layout2.IdPair;
import com.aspose.note.internal.layout2.ObjectSpaceLengthHeader;
import com.aspose.note.internal.layout2.ObjectSpaceLongLengthHeader;
import com.aspose.note.internal.layout2.ObjectSpaceShortLengthHeader;
import com.aspose.note.internal.layout2.ObjectSpaceVersion;
import com.aspose.note.internal.reader3.AbstractBinaryReader;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.KeyValuePair;

public class HeaderReaderImpl extends AbstractBinaryReader implements HeaderReader {

    public HeaderReaderImpl(byte[] data) {
        this(new ByteArrayDataSource(data));
    }

    public HeaderReaderImpl(DataSource stream) {
        super(stream);
    }

    @Override
    public final ObjectId readDataId() {
        // A marker of 0 arises only from an all-zero first byte, so that single byte encodes the
        // empty ID and no GUID is read. Any other compact value must be followed by a non-empty
        // GUID.
        KeyValuePair<Byte, Long> result = readCompactUInt32Pair();
        if ((0xFF & result.getKey()) == 0)
            return ObjectId.EMPTY;
        Guid g = readGuid();
        if (Guid.EMPTY.equals(g))
            throw ExceptionFactory.newFileCorrupted("Non-empty 16-bytes GUID is expected.");
        return new ObjectId(g, result.getValue());
    }

    @Override
    public final ObjectHeader readObjectInfo() {
        byte[] buffer = readBytes(Casts.truncate(4, Casts.INT32));
        BitReader reader = new BitReader(buffer);
        // id takes all four bytes as one unsigned value. The BitReader splits the same bytes into
        // a type tag, five single-bit flags and an 11-bit array, read in that order.
        long id = BinaryUtil.readUInt32(buffer, 0) & 0xffffffffL;
        int type = reader.readTypeTag();
        return new ObjectHeader(type, id, reader.readBit(),
                reader.readBit(), reader.readBit(),
                reader.readBit(), reader.readBit(),
                reader.readBitArray(11));

    }

    // Returns the length marker (the lowest set bit of the first byte) and the decoded value.
    public final KeyValuePair<Byte, Long> readCompactUInt32Pair() {
        // The lowest set bit chooses the layout. Bit 2 keeps the value in the header's top five
        // bits. Bit 5 joins its top two bits with one more byte shifted by 2. Bit 6 joins its top
        // bit with a 16-bit read shifted by 1. Bit 7 takes a 32-bit read via readUInt64. Bits 0,
        // 1, 3 and 4 are rejected. Example: 0x0C has bit 2 lowest, so it yields marker 4 and value
        // 0x0C >> 3 = 1.
        byte header = readByte();
        long value = 0;
        for (int i = 0; i < 8; i++) {
            boolean flg = (0xFF & header & 0x01) != 0;
            header = (byte) ((0xFF & header) >> 1);
            if (flg) {
                switch (i) {
                    case 2: {
                        return new KeyValuePair<Byte, Long>((byte) (1 << i), (long) (0xFF & header));
                    }
                    case 5: {
                        value = 0xFF & header;
                        value |= (long) ((0xFF & readByte()) << 2);
                        value &= 0xffffffffL;
                        return new KeyValuePair<Byte, Long>((byte) (1 << i), value);
                    }
                    case 6: {
                        value = 0xFF & header;
                        value |= (long) ((0xFFFF & readUInt16()) << 1);
                        value &= 0xffffffffL;
                        return new KeyValuePair<Byte, Long>((byte) (1 << i), value);
                    }
                    case 7:
                        return new KeyValuePair<Byte, Long>((byte) (1 << i), readUInt64() & 0xffffffffL);
                    default:
                        throw ExceptionFactory.newFileCorrupted("Compact unsigned 32-bit integer is expected");
                }
            }
        }
        return new KeyValuePair<Byte, Long>((byte) 0, 0L);
    }

    // Extracts count bits of the unsigned 32-bit value, starting at bit start.
    private static long extractBits(long value, int start, int count) {
        // count must be 1 to 31, because 1 << count is an int shift and 32 would wrap to a zero
        // mask. Example: extractBits(0x1234, 3, 6) = (0x1234 >> 3) & 0x3F = 0x06.
        Debug.check(count > 0, "At least one bit should be extracted");
        return ((value & 0xFFFFFFFFL) >> start) & (((1 << count) - 1) & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    }

    @Override
    public final long readCompactUInt64() {
        // The lowest set bit i picks the size. i = 0 keeps the other seven header bits. i = 1 to 6
        // puts i little-endian bytes above the header's remaining 7 - i bits. i = 7 returns
        // readLong(), and a zero byte decodes to 0. Example: 0x06 has i = 1, so with a following
        // byte 0x02 the value is (0x06 >> 2) + (0x02 << 6) = 129.
        byte header = readByte();
        for (int i = 0; i < 8; i++) {
            boolean isBitSet = (0xFF & header & 0x01) != 0;
            header = (byte) ((0xFF & header) >> 1);
            if (isBitSet) {
                if (i > 0) {
                    if (i < 7) {
                        long result = 0;
                        for (int byteIndex = 0; byteIndex < i; byteIndex++)
                            result |= Casts.truncate(readByte(), Casts.BYTE) << (byteIndex * 8);
                        if (i == 7)
                            return result;
                        else
                            return Casts.truncate(header, Casts.BYTE) + (result << (7 - i));
                    } else
                        return readLong();
                } else
                    return Casts.truncate(header, Casts.BYTE);
            }
        }
        return 0;
    }

    @Override
    public final ObjectSpaceShortLengthHeader readStart16() {
        // Only the first byte is read before the tag check, so a mismatch leaves one byte
        // consumed. In the little-endian word, bit 2 is the compact flag, bits 3-8 the type and
        // bits 9-15 the length. Example: bytes 0x4C 0x02 give 0x024C, meaning compact, type 9,
        // length 1.
        int header = 0xFF & readByte();
        int headerType = (int) extractBits(header, 0, 2);
        if (0 != headerType)
            throw ExceptionFactory.newFileCorrupted("16-bit Stream Object Header Start is expected");
        header |= (0xFF & readByte()) << 8;
        header &= 0xFFFF;
        boolean isCompact = (extractBits(header, 2, 1) & 0xFFFFFFFF) != 0;
        int type = (int) extractBits(header, 3, 6);
        long length = extractBits(header, 9, 7);
        return new ObjectSpaceShortLengthHeader(type, isCompact, Casts.truncate(length, Casts.UINT32));
    }

    @Override
    public final ObjectSpaceLongLengthHeader readStart32() {
        // In the four little-endian bytes, bit 2 is the compact flag, bits 3-16 the type and bits
        // 17-31 the length. A length field of 0x7FFF, its maximum, means the real length follows
        // as a compact 64-bit value.
        long header = 0xFF & readByte();
        long headerType = extractBits(header, 0, 2);
        if (2 != headerType)
            throw ExceptionFactory.newFileCorrupted("32-bit Stream Object Header Start is expected");
        header |= (long) (0xFF & readByte()) << 8;
        header |= (long) (0xFF & readByte()) << 16;
        header |= (long) (0xFF & readByte()) << 24;
        header &= 0xFFFFFFFFL;
        boolean isCompact = (extractBits(header, 2, 1) & 0xFFFFFFFF) != 0;
        int type = (int) extractBits(header, 3, 14);
        long length = extractBits(header, 17, 15);
        if ((length & 0xFFFFFFFF) == 0x7FFF)
            length = readCompactUInt64();
        else
            length = Casts.truncate(length, Casts.UINT32);
        return new ObjectSpaceLongLengthHeader(type, isCompact, length);
    }

    @Override
    public final ObjectSpaceHeaderSecondary readEnd8() {
        // The tag must be 1, and the upper six bits become the type.
        int header = 0xFF & readByte();
        int headerType = (int) extractBits(header, 0, 2);
        if (1 != headerType)
            throw ExceptionFactory.newFileCorrupted("8-bit Stream Object Header End is expected");
        header = (int) extractBits(header, 2, 6);
        return new ObjectSpaceHeaderSecondary(header);
    }

    @Override
    public final ObjectSpaceHeaderPrimary readEnd16() {
        // Here the whole 16-bit word is read before the check; tag 3 is required and the upper 14
        // bits are the type.
        int header = readUInt16();
        int headerType = (int) extractBits(header, 0, 2);
        if (3 != headerType)
            throw ExceptionFactory.newFileCorrupted("16-bit Stream Object Header End is expected");
        header = (int) extractBits(header, 2, 14);
        return new ObjectSpaceHeaderPrimary(header);
    }

    @Override
    public final ObjectSpaceLengthHeader readStart() {
        // Because readUnsignedByte only peeks, the chosen reader re-reads the tag byte. At end of
        // stream the peek returns -1, whose low bits are 3, so it falls into the default branch.
        switch (readUnsignedByte() & 0x03) {
            case 0:
                return readStart16();
            case 2:
                return readStart32();
            default:
                throw ExceptionFactory.newFileCorrupted("Stream Object Header Start is expected");
        }
    }

    @Override
    public final ObjectSpaceHeaderBase readEnd() {
        switch (readUnsignedByte() & 0x03) {
            case 1:
                return readEnd8();
            case 3:
                return readEnd16();
            default:
                throw ExceptionFactory.newFileCorrupted("Stream Object Header End is expected");
        }
    }

    @Override
    public final ObjectSpaceHeaderBase readObjectHeader() {
        // Every tag value has a branch, and the delegate peeks again before consuming.
        switch (readUnsignedByte() & 0x03) {
            case 0:
            case 2:
                return readStart();
            default:
                return readEnd();
        }
    }

    @Override
    public final ObjectSpaceVersion readSerialNumber() {
        // A lone 0x00 is the empty version. A 0x80 is followed by a GUID, which must be non-empty,
        // and then a readLong value. Any other byte is rejected.
        byte header = readByte();
        if ((0xFF & header) == 0)
            return (ObjectSpaceVersion.empty);
        if ((0xFF & header) != 0x80)
            throw ExceptionFactory.newFileCorrupted("Serial Number is expected");
        Guid g = readGuid().swapEndian();
        if (Guid.EMPTY.equals(g.swapEndian()))
            throw ExceptionFactory.newFileCorrupted("Non-empty 16-bytes GUID is expected.");
        return new ObjectSpaceVersion(g.swapEndian(), readLong());
    }

    @Override
    public final IdPair readDataPair() {
        return new IdPair(readDataId(), readDataId());
    }

    @Override
    public final DataBlob readByteArrayObject() {
        // The length is checked against the remaining bytes at one byte per item before readBytes
        // narrows it to int.
        long length = checkCount(readCompactUInt64(), 1);
        return new DataBlob(readBytes(length));
    }

    // Ensures that count items of at least minItemSize bytes each fit into the rest of the stream.
    private long checkCount(long count, int minItemSize) {
        // Rejects negative counts, counts above Integer.MAX_VALUE, and counts needing more bytes
        // than remain. Example: with 10 bytes left and minItemSize 2, at most 5 items pass.
        long remaining = getLength() - getPosition();
        if (count < 0 || count > Integer.MAX_VALUE || count > remaining / minItemSize)
            throw ExceptionFactory.newFileCorrupted("Item count exceeds the remaining stream length");
        return count;
    }

    @Override
    public final FileChunkReference readIndexRange() {
        return new FileChunkReference(readCompactUInt64(), readCompactUInt64());
    }

    public final byte[] readBytesInRange(FileChunkReference range) {
        // The finally block restores the saved position even when the read fails. Mode 0 serves
        // both the jump and the restore, so the range start is taken in the same terms as
        // getPosition().
        long position = getPosition();
        try {
            seekRelative(range.getStart(), 0);
            return readBytes(range.getLength());
        } finally {
            seekRelative(position, 0);
        }
    }

    @Override
    public final ObjectId[] readDataIdArray() {
        // An empty ID is a single zero byte, the shortest readDataId accepts, so each item needs
        // at least 1 byte.
        long count = checkCount(readCompactUInt64(), 1);
        ObjectId[] result = new ObjectId[(int) count];
        for (int i = 0; i < count; i++)
            result[i] = readDataId();
        return result;
    }

    @Override
    public final IdPair[] readDataPairArray() {
        // Each pair is two IDs of at least one byte each, hence 2 bytes per item.
        long count = checkCount(readCompactUInt64(), 2);
        IdPair[] result = new IdPair[(int) count];
        for (int i = 0; i < count; i++)
            result[i] = readDataPair();
        return result;
    }
}
