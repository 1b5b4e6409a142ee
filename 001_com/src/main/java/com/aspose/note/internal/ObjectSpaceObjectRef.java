package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.List;

/**
 * A file node that refers to a list of further nodes. It carries the pair read from its header and
 * a global id.
 */
public final class ObjectSpaceObjectRef extends ObjectBlockBase<ObjectSpaceObjectRef> {
	    /**
	     * Fixed byte count that getSize adds to the type and pair sizes.
	     */
	    public static final byte BODY_SIZE = 20;
	    private final FileNodeList objectId;

	    /**
	     * Instantiates a new object.
	     *
	     * @param header   the header
	     * @param pair     the pair
	     * @param globalId the global id
	     * @param objectId the object id
	     */
	    public ObjectSpaceObjectRef(FileNodeHeader header, NodePair pair, ObjectHandle globalId, FileNodeList objectId) {
	        super(header, pair);
	        setGlobalId(globalId);
			this.objectId = objectId;
	    }

	    /**
	     * Gets the object id.
	     *
	     * @return the object id
	     */
	    public FileNodeList getObjectId() {
	        return objectId;
	    }

	    /**
	     * Gets the global id.
	     *
	     * @return the global id
	     */
	    public ObjectHandle getGlobalId() {
	        return globalId;
	    }

	    private void setGlobalId(ObjectHandle value) {
	        this.globalId = value;
	    }

	    private ObjectHandle globalId;

	    /**
	     * Returns the size of this node, in bytes.
	     *
	     * @return Actual size
	     */
	    @Override
	    public long getSize() {
	        // The size is type size plus pair size plus BODY_SIZE (20).
	        return Casts.truncate(
	                Casts.truncate(Casts.truncate(getType().getSize(), Casts.UINT32) + Casts.truncate(getBlock().getSize(), Casts.UINT32), Casts.UINT32) +
	                        Casts.truncate(BODY_SIZE, Casts.BYTE), Casts.UINT32);
	    }

	    /**
	     * Accepts the specified visitor.
	     *
	     * @param visitor The visitor, visiting this instance.
	     */
	    @Override
	    public void accept(FileNodeVisitor visitor) {
	        CollectionHelper.last(CollectionHelper.ofType(ContainerRecord.class, getObjectId())).accept(visitor);
	    }

	    /**
	     * Writes the referenced list with the given writer.
	     *
	     * @param visitor The writer to write with.
	     */
	    @Override
	    public void writeTo(RevisionWriter visitor) {
	        // Writes the referenced node list with this node's pair. This node's own bytes come
	        // from toBytes.
	        visitor.writeChunks(objectId, getBlock());
	    }

	    /**
	     * Returns a byte array representation of this instance.
	     *
	     * @return byte array.
	     */
	    @Override
	    public byte[] toBytes() {
	        List<Byte> result = new List<Byte>();
	        // Bytes go out in this order: type, pair, global id. The referenced list is not part
	        // of them.
	        result.addRange(ArrayConverter.toEnumerable(ArrayConverter.toSigned(getType().toBytes())));
	        result.addRange(ArrayConverter.toEnumerable(ArrayConverter.toSigned(getBlock().toBytes())));
	        result.addRange(ArrayConverter.toEnumerable(ArrayConverter.toSigned(getGlobalId().toBytes())));
	        return CollectionHelper.toByteArray(result);
	    }

	    /**
	     * Checks if this instance is equal to the other one.
	     *
	     * @param other Instance of the other object reference.
	     * @return Result
	     */
	    public boolean isEqualTo(ObjectSpaceObjectRef other) {
	        if (ObjectUtil.referenceEquals(other, null)) {
	            return false;
	        }
	        if (ObjectUtil.referenceEquals(this, other)) {
	            return true;
	        }
	        // Equality also compares the referenced list, which toBytes leaves out. Two instances
	        // with equal bytes can therefore still differ.
	        return getType().isEqualTo(other.getType())
	                && getBlock().isEqualTo(other.getBlock())
	                && getGlobalId().equalsObject(other.getGlobalId())
	                && getObjectId().isEqual(other.getObjectId());
	    }
}
