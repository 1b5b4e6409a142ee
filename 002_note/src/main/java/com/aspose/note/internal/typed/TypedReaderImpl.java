/*
 * Implements TypedReader with fixed-size fields read straight from the shared cursor, in contrast
 * to the marker-prefixed compact fields of HeaderReaderImpl.
 */
package com.aspose.note.internal.typed;

import com.aspose.note.internal.binformat.CbFormat;
import com.aspose.note.internal.binformat.CbChunkReference;
import com.aspose.note.internal.binformat.StpChunkReference;
import com.aspose.note.internal.binformat.ExtendedChunkReference;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.GenericChunkReference;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.PositionFormat;
import com.aspose.note.internal.binformat.StringInStorageBuffer;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.ByteArrayDataSource;
import com.aspose.note.internal.io.DataSource;
import com.aspose.note.internal.layout.BitReader;
import com.aspose.note.internal.reader3.AbstractBinaryReader;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.StringFormatter;

public class TypedReaderImpl extends AbstractBinaryReader implements TypedReader {

    public TypedReaderImpl(byte[] data) {
        this(new ByteArrayDataSource(data));
    }

    public TypedReaderImpl(DataSource dataSource) {
        super(dataSource);
    }

    @Override
    public final TypedReader withStream(DataSource bufferedStream) {
        return new TypedReaderImpl(bufferedStream);
    }

    /**
     * Unlike HeaderReaderImpl.readDataId, this has no marker byte and no empty case: the 16 GUID
     * bytes come first, then the readUInt64 value.
     */
    @Override
    public final com.aspose.note.internal.store.ObjectId readDataId() {
        return new com.aspose.note.internal.store.ObjectId(readGuid(), readUInt64());
    }

    @Override
    public final ObjectId readFileNode() {
        byte[] buffer = readBytes(Casts.truncate(4, Casts.INT32));
        BitReader reader = new BitReader(buffer);
        // BitReader splits the four bytes into an 8-bit field, narrowed to byte, followed by a
        // 24-bit field.
        return new ObjectId((byte) reader.readBitsLong(8), reader.readBitsLong(24));
    }

    @Override
    public final FileChunkReference readFileRef(byte positionFormat, byte lengthFormat) {
        // Position and then length are decoded straight from the cursor, each in the encoding its
        // format byte selects, and are wrapped together in a GenericChunkReference.
        PositionFormat position = PositionFormat.StpFormatFactory.readWithFormat(positionFormat, getStream());
        CbFormat length = CbFormat.CbFormatFactory.readWithFormat(lengthFormat, getStream());
        return new GenericChunkReference(position, length);
    }

    @Override
    public final CbChunkReference readFileChunk() {
        // Reads a readLong value first, then a readUInt64 value.
        return new CbChunkReference(readLong(), readUInt64());
    }

    @Override
    public final ExtendedChunkReference readRange() {
        return new ExtendedChunkReference(readUInt64(), readUInt64());
    }

    @Override
    public final StpChunkReference readExtent() {
        return new StpChunkReference(readLong(), readLong());
    }

    @Override
    public final com.aspose.note.internal.binformat.ObjectHeader readObjectInfo() {
        byte[] bytes = readBytes(Casts.truncate(4, Casts.INT32));
        BitReader br = new BitReader(bytes);
        // Decodes the same way as HeaderReaderImpl.readObjectInfo: the whole word is the id, while
        // BitReader splits it into a type tag, five flags and an 11-bit array.
        long oid = BinaryUtil.readUInt32(bytes, 0) & 0xffffffffL;
        int otid = br.readTypeTag();
        return new com.aspose.note.internal.binformat.ObjectHeader(otid, oid, br.readBit(), br.readBit(), br.readBit(), br.readBit(), br.readBit(),
                        br.readBitArray(11));

    }

    @Override
    public final StringInStorageBuffer readNamedString() {
        // The count is in characters, not bytes, and is kept in the result beside the text; it is
        // narrowed to int for readChars.
        long length = this.readUInt64();
        String data = StringFormatter.fromChars(readChars((int) length));
        return new StringInStorageBuffer(length, data);
    }
}
