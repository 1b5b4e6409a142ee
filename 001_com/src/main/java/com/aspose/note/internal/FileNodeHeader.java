/*
 * Holds the fields of a 4-byte file node header: a node id, a data size, stp and cb format codes,
 * a base type, a reserved flag, plus a stream offset. Values are set only through the constructors
 * because the setters are private, so an instance keeps its values after construction. toBytes
 * packs the fields into 32 bits, isEqualTo compares a subset of them, and toString renders them as
 * indented XML-like text.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.system.collections.BitArray;

public class FileNodeHeader implements BinaryConvertible, Copyable<FileNodeHeader> {
    /**
     * Header length in bytes; its 32 bits hold the six fields packed by toBytes (10+13+2+2+4+1).
     */
    public static final byte headerSize = 4;

    private byte baseType;
    private byte cbFormat;
    private long fileNodeId;
    private long streamOffset;
    private boolean reserved;
    private long dataSize;
    private byte stpFormat;

    /**
     * Full constructor that sets every field, including streamOffset and the reserved flag.
     */
    public FileNodeHeader(long streamOffset, long fileNodeId, long dataSize, byte stpFormat, byte cbFormat,
                          byte baseType, boolean reserved) {
        this.setStreamOffset(streamOffset);
        this.setFileNodeId(fileNodeId);
        this.setDataSize(dataSize);
        this.setStpFormat(stpFormat);
        this.setCbFormat(cbFormat);
        this.setBaseType(baseType);
        this.setReserved(reserved);
    }

    /**
     * Leaves streamOffset at 0 and sets reserved to true.
     */
    public FileNodeHeader(long fileNodeId, long dataSize, byte stpFormat, byte cbFormat, byte baseType) {
        this.setFileNodeId(fileNodeId);
        this.setDataSize(dataSize);
        this.setStpFormat(stpFormat);
        this.setCbFormat(cbFormat);
        this.setBaseType(baseType);
        this.setReserved(true);
    }

    public byte getBaseType() {
        return baseType;
    }

    private void setBaseType(byte value) {
        this.baseType = value;
    }

    public byte getCbFormat() {
        return cbFormat;
    }

    private void setCbFormat(byte value) {
        this.cbFormat = value;
    }

    public long getFileNodeId() {
        return fileNodeId;
    }

    private void setFileNodeId(long value) {
        this.fileNodeId = value;
    }

    public long getStreamOffset() {
        return streamOffset;
    }

    private void setStreamOffset(long value) {
        this.streamOffset = value;
    }

    public boolean isReserved() {
        return reserved;
    }

    private void setReserved(boolean value) {
        this.reserved = value;
    }

    public long getDataSize() {
        return dataSize;
    }

    private void setDataSize(long value) {
        this.dataSize = value;
    }

    public byte getStpFormat() {
        return stpFormat;
    }

    private void setStpFormat(byte value) {
        this.stpFormat = value;
    }

    @Override
    public long getSize() {
        // Reports the fixed headerSize of 4, whatever the field values are.
        return Casts.convert(FileNodeHeader.headerSize, Casts.BYTE);
    }

    /**
     * Compares id, stp and cb formats, base type and reserved flag. dataSize and streamOffset are
     * not compared, so headers that differ only in those count as equal. other must be non-null
     * unless it is this instance, because its getters are called.
     */
    public boolean isEqualTo(FileNodeHeader other) {
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }

        return this.getFileNodeId() == other.getFileNodeId()
                && ByteHelper.areEqual(this.getStpFormat(), other.getStpFormat())
                && ByteHelper.areEqual(this.getCbFormat(), other.getCbFormat())
                && this.getBaseType() == other.getBaseType()
                && BooleanHelper.areEqual(this.isReserved(), other.isReserved());
    }

    @Override
    public String toString() {
        // Each field becomes an element on its own lines; for FileNodeId 5 that is "<FileNodeId>",
        // then a tab and "5", then "</FileNodeId>". Replacing each line break with a break plus a
        // tab then indents every line one level inside <FileNodeHeader>. dataSize and streamOffset
        // are left out.
        StringBuilderWrapper builder = new StringBuilderWrapper();
        String format = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";

        builder.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"FileNodeId", Casts.toText(Long.valueOf(this.getFileNodeId()))}));
        builder.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"StpFormat", Casts.toText(Byte.valueOf(this.getStpFormat()))}));
        builder.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"CbFormat", Casts.toText(Byte.valueOf(this.getCbFormat()))}));
        builder.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"BaseType", Casts.toText(Byte.valueOf(this.getBaseType()))}));
        builder.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"Reserved", Casts.toText(Boolean.valueOf(this.isReserved()))}));

        return StringHelper.format(CultureInfo.getDefault(), "<FileNodeHeader>{0}\r\n</FileNodeHeader>", new Object[]{builder.replace("\r\n", "\r\n\t")});
    }

    @Override
    public byte[] toBytes() {
        // The buffer is exactly headerSize bytes, which matches the 32 bits written below.
        byte[] bytes = new byte[headerSize];
        BitArray array = new BitArray(bytes);
        BitWriter writer = new BitWriter(array);

        // Bit layout: id(10) size(13) stp(2) cb(2) base type(4) reserved(1)
        writer.writeLong(this.getFileNodeId(), 10);
        // The field widths give the id room for 0 to 1023 and the size room for 0 to 8191.
        // Changing the order or the widths changes the byte format.
        writer.writeLong(this.getDataSize(), 13);
        writer.writeLong(Casts.convert(Byte.valueOf(this.getStpFormat()), Casts.BYTE), 2);
        writer.writeLong(Casts.convert(Byte.valueOf(this.getCbFormat()), Casts.BYTE), 2);
        writer.writeLong(this.getBaseType(), 4);
        // The final reserved bit brings the total to 32 bits.
        writer.writeBit(this.isReserved());

        // The bits written through the BitWriter are copied out of the BitArray into the buffer
        // before it is returned.
        array.copyTo(ArrayConverter.toArray(bytes), 0);

        return bytes;
    }
}
