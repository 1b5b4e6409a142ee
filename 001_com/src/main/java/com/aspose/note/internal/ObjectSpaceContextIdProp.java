/*
 * File node that carries a single global id, which its factory takes from the parse context root.
 * It serializes as its node type bytes followed by the id bytes, and its accept method makes no
 * call on the visitor.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.List;

public final class ObjectSpaceContextIdProp extends AbstractFileNode<ObjectSpaceContextIdProp> {
	    public ObjectSpaceContextIdProp(FileNodeHeader header, ObjectHandle globalId) {
	        super(header);
	        setGlobalId(globalId);
	    }

	    public ObjectHandle getGlobalId() {
	        return globalId;
	    }

	    private void setGlobalId(ObjectHandle value) {
	        this.globalId = value;
	    }

	    private ObjectHandle globalId;

	    @Override
	    public long getSize() {
	        long size = getType().getSize();
	        // Size is the node type's size plus a fixed 20 bytes counted for the global id,
	        // wrapped to an unsigned 32-bit value.
	        size = Casts.truncate(Casts.truncate(size, Casts.UINT32) + 20L, Casts.UINT32);
	        return size;
	    }

	    @Override
	    public void accept(FileNodeVisitor visitor) {
	    }

	    @Override
	    public byte[] toBytes() {
	        List<Byte> result = new List<Byte>();
	        result.addRange(ArrayConverter.toEnumerable(ArrayConverter.toSigned(getType().toBytes())));
	        result.addRange(ArrayConverter.toEnumerable(ArrayConverter.toSigned(getGlobalId().toBytes())));
	        return CollectionHelper.toByteArray(result);
	    }

	    public boolean isEqualTo(ObjectSpaceContextIdProp other) {
	        if (ObjectUtil.referenceEquals(other, null)) {
	            return false;
	        }
	        if (ObjectUtil.referenceEquals(this, other)) {
	            return true;
	        }
	        // Two nodes match when their types match and their global ids are equal by
	        // equalsObject.
	        return getType().isEqualTo(other.getType())
	                && getGlobalId().equalsObject(other.getGlobalId());
	    }
}
