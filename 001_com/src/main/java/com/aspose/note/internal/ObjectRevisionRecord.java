package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.system.collections.Generic.List;

/**
 * Implements the precursor to a re-stated state of a revision.
 */
public final class ObjectRevisionRecord extends AbstractFileNode<ObjectRevisionRecord> {
    /**
     * Serialized as the header, object id, revision and target id, in that order.
     * ObjectRevisionRecordReader reads them back in the same order, and the fields are set only by
     * the constructor.
     */
    private ObjectHandle objectId;
    private int revision;
    private ObjectHandle targetId;

    /**
     * Initializes a new instance of the <see cref="ObjectRevisionRecord"/> class.
     * @param type The type.
     * @param revisionMarker The revision marker.
     * @param revision The revision.
     * @param inkFinishSourceRevision The ink finish source revision.
     */
    public ObjectRevisionRecord(FileNodeHeader type, ObjectHandle revisionMarker, int revision, ObjectHandle inkFinishSourceRevision) {
        super(type);
        setObjectId(revisionMarker);
        setRevision(revision);
        setTargetId(inkFinishSourceRevision);
    }

    /**
     * Gets the revision marker ID.
     * @return The <see cref="ObjectHandle"/>.
     */
    public ObjectHandle getObjectId() {
        return this.objectId;
    }

    private void setObjectId(ObjectHandle value) {
        this.objectId = value;
    }

    /**
     * Gets the revision.
     * @return The revision.
     */
    public int getRevision() {
        return this.revision;
    }

    private void setRevision(int value) {
        this.revision = value;
    }

    /**
     * Gets the ink finish source revision.
     * @return The <see cref="ObjectHandle"/>.
     */
    public ObjectHandle getTargetId() {
        return this.targetId;
    }

    private void setTargetId(ObjectHandle value) {
        this.targetId = value;
    }

    /**
     * Gets the expected length of this instance.
     * @return Int64.
     */
    @Override
    public long getSize() {
        // Adds a fixed 44 bytes to the header size, whatever the handles' own sizes are. A 4-byte
        // header gives 48.
        return Casts.toLong(Casts.toLong(getType().getSize(), Casts.UINT32) + 44L, Casts.UINT32);
    }

    /**
     * Accepts the specified visitor.
     * @param visitor The visitor.
     */
    @Override
    public void accept(FileNodeVisitor visitor) {
    }

    /**
     * Serializes the object into raw bytes.
     *
     * @return The byte representation
     */
    @Override
    public byte[] toBytes() {

        List<Byte> bytes = new List<Byte>();
        // The order of these appends is the wire order; changing it breaks reading back through
        // ObjectRevisionRecordReader.
        bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getType().toBytes())));
        bytes.addRange(
                ArrayConverter.toEnumerable(ArrayConverter.wrap(getObjectId().toBytes())));
        bytes.addRange(ArrayConverter.toEnumerable(
                ArrayConverter.wrap(BitConverter.toBytes2(getRevision()))));
        bytes.addRange(
                ArrayConverter.toEnumerable(ArrayConverter.wrap(getTargetId().toBytes())));

        return CollectionHelper.toByteArray(bytes);
    }

    /**
     * Determines whether the specified <see cref="ObjectRevisionRecord"/> is equal to this instance.
     * @param other The other.
     * @return Result of comparison.
     */
    public boolean isEqualTo(ObjectRevisionRecord other) {
        // Null never matches, and the same instance always does.
        if (ObjectUtil.referenceEquals(other, null)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }

        // All four parts must match: header, object id, revision and target id.
        return getType().isEqualTo(other.getType()) && getObjectId().equalsObject(other.getObjectId())
                && IntegerParser.areEqual(getRevision(), other.getRevision())
                && getTargetId().equalsObject(other.getTargetId());
    }
}
