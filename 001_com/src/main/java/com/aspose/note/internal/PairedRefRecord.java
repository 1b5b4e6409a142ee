/*
 * A file node like PairedRefIntRecord but with a byte block between the target handle and the
 * count. PairedRefRecordReader fills the fields in the order toBytes writes them. getSize, toBytes
 * and equalsRecord all cover the data block as well as the handles, count and offset, and the
 * private setters fix every field at construction.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.UInt16Helper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.collections.Generic.List;

public final class PairedRefRecord extends AbstractFileNode<PairedRefRecord> {
    private ObjectHandle source;
    private ObjectHandle target;
    /**
     * Stored and returned as the same array, so changes made through getData alter the record.
     */
    private byte[] data;
    private int count;
    private int offset;

    public PairedRefRecord(FileNodeHeader header, ObjectHandle source, ObjectHandle target,
                           byte[] data, int count, int offset) {
        super(header);
        setSource(source);
        setTarget(target);
        setData(data);
        setCount(count);
        setOffset(offset);
    }

    public ObjectHandle getSource() {
        return source;
    }

    private void setSource(ObjectHandle value) {
        source = value;
    }

    public ObjectHandle getTarget() {
        return target;
    }

    private void setTarget(ObjectHandle value) {
        target = value;
    }

    public byte[] getData() {
        return data;
    }

    private void setData(byte[] value) {
        data = value;
    }

    public int getCount() {
        return count;
    }

    private void setCount(int value) {
        count = value;
    }

    public int getOffset() {
        return offset;
    }

    private void setOffset(int value) {
        offset = value;
    }

    @Override
    public long getSize() {
        // Header size plus 54, which is eight more than PairedRefIntRecord's 46, and the data
        // block is the only extra field. For example, a header size of 8 gives 62, cast to
        // unsigned 32-bit.
        return Casts.cast(Casts.cast(getType().getSize(), Casts.UINT32) + 54L, Casts.UINT32);
    }

    @Override
    public void accept(FileNodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public byte[] toBytes() {
        final List items = new List();

        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(getType().toBytes())));
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(getSource().toBytes())));
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(getTarget().toBytes())));
        // The data bytes sit between target and count, where PairedRefRecordReader reads them;
        // moving them would shift count and offset.
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(getData())));
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(BitConverter.toBytes2(getCount()))));
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(BitConverter.toBytes(getOffset()))));

        return CollectionHelper.toByteArray(items);
    }

    public boolean equalsRecord(PairedRefRecord other) {
        // Null yields false and the same instance yields true before the type, handles, data,
        // count and offset are compared.
        if (ObjectUtil.referenceEquals(other, null)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }

        return getType().isEqualTo(other.getType()) &&
                getSource().equalsObject(other.getSource()) &&
                getTarget().equalsObject(other.getTarget()) &&
                ArrayConverter.wrap(getData()).equals(other.getData()) &&
                IntegerParser.isEqual(getCount(), other.getCount()) &&
                UInt16Helper.isEqual(getOffset(), other.getOffset());
    }
}
