package com.aspose.note.internal.typed;

import com.aspose.note.internal.binformat.CbFormat;
import com.aspose.note.internal.binformat.FileChunk;
import com.aspose.note.internal.binformat.FileExtent;
import com.aspose.note.internal.binformat.FileRange;
import com.aspose.note.internal.binformat.FileReference;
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

    @Override
    public final com.aspose.note.internal.store.ObjectId readDataId() {
        return new com.aspose.note.internal.store.ObjectId(readGuid().swapEndian(), readUInt64());
    }

    @Override
    public final ObjectId readFileNode() {
        byte[] buffer = readBytes(Casts.truncate(4, 9));
        BitReader reader = new BitReader(buffer);
        return new ObjectId(reader.readUInt32(), reader.readBitsLong(24));
    }

    @Override
    public final FileReference readFileRef(byte positionFormat, byte lengthFormat) {
        long position = PositionFormat.FIXED_POSITION.readWithFormat(positionFormat, getStream());
        long length = CbFormat.FIXED_LENGTH.readWithFormat(lengthFormat, getStream());
        return new FileReference(position, length);
    }

    @Override
    public final FileChunk readFileChunk() {
        return new FileChunk(readLong(), readUInt64());
    }

    @Override
    public final FileRange readRange() {
        return new FileRange(readUInt64(), readUInt64());
    }

    @Override
    public final FileExtent readExtent() {
        return new FileExtent(readLong(), readLong());
    }

    @Override
    public final com.aspose.note.internal.binformat.ObjectHeader readObjectInfo() {
        byte[] bytes = readBytes(Casts.truncate(4, 9));
        BitReader br = new BitReader(bytes);
        long oid = (long) BinaryUtil.readUInt32(bytes, 0) & 0xffffffffL;
        int otid = br.readTypeTag();
        return new com.aspose.note.internal.binformat.ObjectHeader(otid, oid, br.readBit(), br.readBit(), br.readBit(), br.readBit(), br.readBit(),
                        br.readBits(11));

    }

    @Override
    public final StringInStorageBuffer readNamedString() {
        long length = this.readUInt64();
        String data = StringFormatter.fromChars(readChars((int) length));
        return new StringInStorageBuffer(length, data);
    }
}
