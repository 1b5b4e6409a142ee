/*
 * Holds an object declaration node with a 64-bit reference count, a declaration body and a
 * property set. toBytes produces the node bytes: type, block, body and count. writeTo places the
 * property set's bytes at the block's stp offset.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.NotImplementedException;

public class ObjectDeclarationWithPropSet extends ObjectBlockBase<ObjectDeclarationWithPropSet>
{
	/**
	 * This value is added by getSize after the type, block and body sizes.
	 */
	public static final byte TYPE_MARKER = 4;


	public ObjectDeclarationWithPropSet(FileNodeHeader header, NodePair nodePair, ObjectDeclarationBody body, long countReferences, ObjectSpaceObjectPropSet propertySet)
	{
		super(header, nodePair);
		this.setBody(body);
		this.setCountReferences(countReferences);
		this.setPropertySet(propertySet);
	}


	private ObjectSpaceObjectPropSet propertySet;

	public ObjectSpaceObjectPropSet getPropertySet()
	{
		return propertySet;
	}

	void setPropertySet(ObjectSpaceObjectPropSet value)
	{
		propertySet = value;
	}

	private ObjectDeclarationBody body;

	public ObjectDeclarationBody getBody()
	{
		return body;
	}

	private void setBody(ObjectDeclarationBody value)
	{
		body = value;
	}

	private long countReferences;

	public long getCountReferences()
	{
		return countReferences;
	}

	private void setCountReferences(long value)
	{
		countReferences = value;
	}

	@Override
	public long getSize()
	{
		// The result is type, block and body sizes plus TYPE_MARKER (4), with each partial sum
		// cast as UINT32. For example, 4 + 8 + 9 + 4 = 25.
		return Casts.castToInt64(
			Casts.castToInt64(Casts.castToInt64(
				Casts.castToInt64(Casts.castToInt64(Casts.castToInt64(this.getType().getSize(), Casts.UINT32) + Casts.castToInt64(this.getBlock().getSize(), Casts.UINT32), Casts.UINT32), Casts.UINT32) +
				Casts.castToInt64(this.getBody().getSize(), Casts.UINT32), Casts.UINT32), Casts.UINT32) +
			Casts.castToInt64(TYPE_MARKER, Casts.BYTE), Casts.UINT32);
	}

	/** 
	 Writes instance data to the specified writer.
	 
	 @param writer Revision writer.
	*/
	@Override
	public void writeTo(RevisionWriter writer)
	{
		writer.writeBytes(getPropertySet().toBytes(), getBlock().getStpRef().getOffset());
	}

	@Override
	public void accept(FileNodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public byte[] toBytes()
	{
		List bytes = new List<>();

		bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getType().toBytes())));

		bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getBlock().toBytes())));

		bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getBody().toBytes())));
		// The count is appended through BitConverter.toBytes applied to the long value.
		bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(BitConverter.toBytes(getCountReferences()))));

		return CollectionHelper.toByteArray(bytes);
	}

	public boolean isEqualTo(ObjectDeclarationWithPropSet second)
	{
		throw new NotImplementedException();
	}
}
