package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

/**
 * File node that pairs its header with an object identifier; both size and bytes cover the header
 * first and the identifier second.
 */
public final class CompositeKey extends AbstractFileNode<CompositeKey>
{
    private ObjectHandle identifier;

    /**
     * Initializes a new instance of the <see cref="CompositeKey"/> class.
     *
     * @param fileNodeType Type of the file node.
     * @param identifier Object identifier.
     */
    public CompositeKey(FileNodeHeader fileNodeType, ObjectHandle identifier)
    {
	super(fileNodeType);
	setIdentifier(identifier);
    }

    /**
     * Gets the object identifier.
     */
    public ObjectHandle getIdentifier()
    {
	return identifier;
    }

    /**
     * Sets the identifier.
     *
     * @param value The value.
     */
    private void setIdentifier(ObjectHandle value)
    {
	identifier = value;
    }

    /**
     * Gets the object size in bytes.
     *
     * @return Object size.
     */
    @Override
    public long getSize()
    {
	// The size is the header size plus the identifier size; for example, a 4-byte header and a
	// 20-byte identifier give 24.
	return Casts.cast(Casts.cast(getType().getSize(), Casts.UINT32) + Casts.cast(getIdentifier().getSize(), Casts.UINT32), Casts.UINT32);
    }
    
    /// <summary>
    /// Accepts specified visitor.
    /// </summary>
    /// <param name="visitor">Source visitor.</param>
    @Override
    public void accept(FileNodeVisitor visitor)
    {
    }
    
    /**
     * Converts the key to its binary representation.
     *
     * @return Bytes array.
     */
    @Override
    public byte[] toBytes()
    {
	List<Byte> list = new List<Byte>();
	// Header bytes come first and identifier bytes follow; this order is the serialized layout of
	// the key.
	list.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getType().toBytes())));
	list.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getIdentifier().toBytes())));
	return CollectionHelper.toByteArray(list);
    }
    
    /**
     * Determines whether this key equals the other one.
     *
     * @param other The other.
     * @return <c>true</c> if the keys refer to the same object; otherwise, <c>false</c>.
     */
    public boolean isEqualTo(CompositeKey other)
    {
	// A null other is never equal, and the same reference is always equal without comparing
	// fields.
	if(ObjectUtil.referenceEquals(other, null))
	{
	    return false;
	}

	if(ObjectUtil.referenceEquals(this, other))
	{
	    return true;
	}

	// Otherwise both the header type and the identifier must match.
	return getType().isEqualTo(other.getType()) && getIdentifier().equalsObject(other.getIdentifier());
    }

}
