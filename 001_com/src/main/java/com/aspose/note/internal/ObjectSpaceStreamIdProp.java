/*
 * Node holding one global id, built by its factory from the parse context root; the list resolver
 * creates it for node id 12. It writes its node type bytes and then the id bytes, and its accept
 * method makes no visitor call.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.List;

public final class ObjectSpaceStreamIdProp extends AbstractFileNode<ObjectSpaceStreamIdProp> {
	    public ObjectSpaceStreamIdProp(FileNodeHeader header, ObjectHandle globalId) {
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
	        // The 20 bytes are a fixed count for the global id and are not read from the handle;
	        // the sum is wrapped to unsigned 32 bits.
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

	    public boolean isEqualTo(ObjectSpaceStreamIdProp other) {
	        if (ObjectUtil.referenceEquals(other, null)) {
	            return false;
	        }
	        if (ObjectUtil.referenceEquals(this, other)) {
	            return true;
	        }
	        // A node matches itself at once; otherwise both the type and the global id must match.
	        return getType().isEqualTo(other.getType())
	                && getGlobalId().equalsObject(other.getGlobalId());
	    }
}
