/*
 * A file node that has the fields of PairedRefIntRecord plus an extra handle after the offset.
 * RefIntRefRecordReader reads source, target, count, offset and extra in the same order that
 * toBytes writes them. getSize uses a fixed length, and equalsRecord compares all six parts
 * including the type. The private setters fix each field at construction.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.UInt16Helper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.collections.Generic.List;

public final class RefIntRefRecord extends AbstractFileNode<RefIntRefRecord> {
    private ObjectHandle source;
    private ObjectHandle target;
    private int count;
    private int offset;
    /**
     * The trailing handle, written and read last.
     */
    private ObjectHandle extra;

    public RefIntRefRecord(FileNodeHeader header, ObjectHandle source, ObjectHandle target,
                           int count, int offset, ObjectHandle extra) {
        super(header);
        setSource(source);
        setTarget(target);
        setCount(count);
        setOffset(offset);
        setExtra(extra);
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

    public ObjectHandle getExtra() {
        return extra;
    }

    private void setExtra(ObjectHandle value) {
        extra = value;
    }

    @Override
    public long getSize() {
        // Header size plus a fixed 66, cast to unsigned 32-bit; for example, a header size of 8
        // gives 74. It is 20 more than PairedRefIntRecord, whose fields it shares apart from the
        // extra handle.
        return Casts.cast(Casts.cast(getType().getSize(), Casts.UINT32) + 66L, Casts.UINT32);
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
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(BitConverter.toBytes2(getCount()))));
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(BitConverter.toBytes(getOffset()))));
        // The extra handle comes last, after the offset, which is where the reader takes it;
        // writing it earlier would misplace count and offset.
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(getExtra().toBytes())));
        return CollectionHelper.toByteArray(items);
    }

    public boolean equalsRecord(RefIntRefRecord other) {
        // Null yields false and the same instance yields true; otherwise the extra handle must
        // also match.
        if (ObjectUtil.referenceEquals(other, null)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }

        return getType().isEqualTo(other.getType()) &&
                getSource().equalsObject(other.getSource()) &&
                getTarget().equalsObject(other.getTarget()) &&
                IntegerParser.isEqual(getCount(), other.getCount()) &&
                UInt16Helper.isEqual(getOffset(), other.getOffset()) &&
                getExtra().equalsObject(other.getExtra());
    }
}
