/*
 * Represents a file node that links a revision handle to an offset value. It is built from a
 * header and both values, exposes them through getters, and can be passed to a FileNodeVisitor.
 * toBytes writes the header, the revision and the offset in that order. getSize reports the header
 * size plus 24, truncated to unsigned 32 bits. isEqualTo compares type, revision and offset.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.system.collections.Generic.List;

public final class RootObjectReferenceRecord extends AbstractFileNode<RootObjectReferenceRecord> {

    private ObjectHandle revision;
    private long offset;

    public RootObjectReferenceRecord(FileNodeHeader nodeHeader, ObjectHandle revision, long offset) {
        super(nodeHeader);
        // The handle is stored as passed and getRevision returns that same reference; no copy() is
        // made, unlike the compact id in ObjectSpaceRecord.
        this.setRevision(revision);
        this.setOffset(offset);
    }

    public ObjectHandle getRevision() {
        return this.revision;
    }

    private void setRevision(ObjectHandle value) {
        this.revision = value;
    }

    public long getOffset() {
        return this.offset;
    }

    private void setOffset(long value) {
        this.offset = value;
    }

    @Override
    public long getSize() {
        // For example, a header of size 4 gives 4 + 24 = 28; castToUInt32 keeps the sum within the
        // unsigned 32-bit range.
        return Casts.castToUInt32(Casts.castToUInt32(this.getType().getSize(), Casts.UINT32) + 24L, Casts.UINT32);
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
        // The byte layout is the header bytes, then the revision bytes, then the role as 4
        // bytes (unsigned 32-bit), which getSize counts.
        List<Byte> data = new List<Byte>();
        // Header bytes go first, then revision bytes, then the offset bytes.
        data.addRange(ArrayConverter.asEnumerable(ArrayConverter.boxBytes(this.getType().toBytes())));
        data.addRange(ArrayConverter.asEnumerable(ArrayConverter.boxBytes(this.getRevision().toBytes())));
        data.addRange(ArrayConverter.asEnumerable(ArrayConverter.boxBytes(BitConverter.toBytes(this.getOffset()))));
        return CollectionHelper.toByteArray(data);
    }

    public boolean isEqualTo(RootObjectReferenceRecord x) {
        if (ObjectUtil.referenceEquals(x, null)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, x)) {
            return true;
        }

        // Checks that the node types are equal, then the revisions with equalsObject, then the
        // offsets with UInt32Helper.isEqual; the revision must be non-null because equalsObject is
        // called on it.
        return this.getType().isEqualTo(x.getType()) && this.getRevision().equalsObject(x.getRevision()) &&
                UInt32Helper.isEqual(this.getOffset(), x.getOffset());
    }
}
