/*
 * A file node carrying a source and a target handle, a count and an offset, with a fixed size and
 * byte layout. PairedRefIntRecordReader builds it from a parse context in the same field order
 * that toBytes writes, and equalsRecord compares two records field by field. The setters are
 * private, so the fields are fixed at construction.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.UInt16Helper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.collections.Generic.List;

public final class PairedRefIntRecord extends AbstractFileNode<PairedRefIntRecord> {
    private ObjectHandle source;
    private ObjectHandle target;
    private int count;
    private int offset;

    public PairedRefIntRecord(FileNodeHeader header, ObjectHandle source, ObjectHandle target,
                              int count, int offset){
        super(header);
        setSource(source);
        setTarget(target);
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
        // Computed as the header size plus a fixed 46, cast to unsigned 32-bit, so it never
        // depends on field values; for example, a header size of 8 gives 8 + 46 = 54.
        return Casts.cast(Casts.cast(getType().getSize(), Casts.UINT32) + 46L, Casts.UINT32);
    }

    @Override
    public void accept(FileNodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public byte[] toBytes() {
        final List items = new List();

        // Bytes are appended as type, source, target, count, offset. This order matches what the
        // reader consumes, so reordering would break a read-write round trip.
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(getType().toBytes())));
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(getSource().toBytes())));
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(getTarget().toBytes())));
        // Count and offset go through different BitConverter methods, toBytes2 and toBytes.
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(BitConverter.toBytes2(getCount()))));
        items.addRange(ArrayConverter.toList(ArrayConverter.wrap(BitConverter.toBytes(getOffset()))));

        return CollectionHelper.toByteArray(items);
    }

    public boolean equalsRecord(PairedRefIntRecord other) {
        // Null yields false and the same instance yields true before any field is compared. The
        // offset is compared through UInt16Helper, while the count uses IntegerParser.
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
                UInt16Helper.isEqual(getOffset(), other.getOffset());
    }
}
