package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.system.collections.Generic.List;

/**
 * Pairs an object space id with a stream offset. The id is copied on the way in and on the way
 * out, so the record cannot be changed from outside.
 */
public final class ObjectSpaceRecord extends AbstractFileNode<ObjectSpaceRecord> {

    private CompactId objectSpace = new CompactId();
    private long offset;

    public ObjectSpaceRecord(FileNodeHeader nodeHeader, CompactId objectSpace, long offset) {
        super(nodeHeader);
        this.setObjectSpace(objectSpace.copy());
        this.setOffset(offset);
    }

    public CompactId getObjectSpace() {
        return this.objectSpace.copy();
    }

    private void setObjectSpace(CompactId value) {
        this.objectSpace = value.copy();
    }

    public long getOffset() {
        return this.offset;
    }

    private void setOffset(long value) {
        this.offset = value;
    }

    @Override
    public long getSize() {
        // The size is the header size plus 8; for example, a header size of 4 gives 12.
        return Casts.castToUInt32(Casts.castToUInt32(this.getType().getSize(), Casts.UINT32) + 8L, Casts.UINT32);
    }

    /**
     * Passes this node to the visitor for double dispatch.
     *
     * @param visitor
     *            The visitor.
     */
    @Override
    public void accept(FileNodeVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Convert the file node to a byte array.
     *
     * @return The byte array.
     */
    @Override
    public byte[] toBytes() {
        // The byte layout is the header bytes, then the object space id bytes, then the role as
        // 4 bytes (unsigned 32-bit), which getSize counts.
        List<Byte> data = new List<Byte>();
        data.addRange(ArrayConverter.asEnumerable(ArrayConverter.boxBytes(this.getType().toBytes())));
        data.addRange(ArrayConverter.asEnumerable(ArrayConverter.boxBytes(this.getObjectSpace().toBytes())));
        data.addRange(ArrayConverter.asEnumerable(ArrayConverter.boxBytes(BitConverter.toBytes(this.getOffset()))));
        return CollectionHelper.toByteArray(data);
    }

    public boolean isEqualTo(ObjectSpaceRecord v) {
        // A null argument is never equal. Otherwise the type, the object space and the offset must
        // all match.
        if (ObjectUtil.referenceEquals(v, null)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, v)) {
            return true;
        }

        return this.getType().isEqualTo(v.getType()) && this.getObjectSpace().isEqualTo(v.getObjectSpace().copy())
                && UInt32Helper.isEqual(this.getOffset(), v.getOffset());
    }
}
