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
public final class RevisionMarkerRecord extends AbstractFileNode<RevisionMarkerRecord> {
    /**
     * Serialized as the header, object id and revision, in that order, matching
     * RevisionMarkerRecordReader. The fields are set only by the constructor.
     */
    private ObjectHandle objectId;
    private int revision;

    /**
     * Initializes a new instance of the <see cref="RevisionMarkerRecord"/> class.
     * @param type The type.
     * @param revisionMarker The revision marker.
     * @param revision The revision.
     */
    public RevisionMarkerRecord(FileNodeHeader type, ObjectHandle revisionMarker, int revision) {
        super(type);

        setObjectId(revisionMarker);
        setRevision(revision);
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
     * Gets the expected length of this instance.
     * @return Int64.
     */
    @Override
    public long getSize() {
        // Adds a fixed 24 bytes to the header size. A 4-byte header gives 28.
        return Casts.toLong(Casts.toLong(getType().getSize(), Casts.UINT32) + 24L, Casts.UINT32);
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
        // The order of these appends is the wire order read back by RevisionMarkerRecordReader.
        bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getType().toBytes())));
        bytes.addRange(
                ArrayConverter.toEnumerable(ArrayConverter.wrap(getObjectId().toBytes())));
        bytes.addRange(ArrayConverter.toEnumerable(
                ArrayConverter.wrap(BitConverter.toBytes2(getRevision()))));

        return CollectionHelper.toByteArray(bytes);
    }

    /**
     * Determines whether the specified <see cref="RevisionMarkerRecord"/> is equal to this instance.
     * @param other The other.
     * @return Result of comparison.
     */
    public boolean isEqualTo(RevisionMarkerRecord other) {
        // Null never matches, and the same instance always does.
        if (ObjectUtil.referenceEquals(other, null)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }

        // Header, object id and revision must all match.
        return getType().isEqualTo(other.getType()) && getObjectId().equalsObject(other.getObjectId())
                && IntegerParser.areEqual(getRevision(), other.getRevision());
    }
}
