/*
 * Holds one object declaration node whose extra field is a single reference-count byte, along with
 * its declaration body and property set. toBytes produces the node's own bytes: type, block, body
 * and count. writeTo places the property set's bytes at the block's stp offset, so the two parts
 * are written to different places. getSize and toBytes agree on the layout: getSize adds
 * TYPE_MARKER, value 1, which matches the one count byte that toBytes appends. toString renders
 * every part as nested tags.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

public class ObjectDeclaration2RefCount extends ObjectBlockBase<ObjectDeclaration2RefCount>
{
	public static final byte TYPE_MARKER = 1;

	public ObjectDeclaration2RefCount(FileNodeHeader header, NodePair nodePair, ObjectDeclarationBody body, byte countReferences, ObjectSpaceObjectPropSet propertySet)
	{
		super(header, nodePair);
		this.setBody(body);
		this.setCountReferences(countReferences);
		this.setPropertySet(propertySet);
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

	private byte countReferences;

	public byte getCountReferences()
	{
		return countReferences;
	}

	private void setCountReferences(byte value)
	{
		countReferences = value;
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

	@Override
	public long getSize()
	{
		// The result is type, block and body sizes plus TYPE_MARKER, with each partial sum cast as
		// UINT32. For example, sizes 4, 8 and 9 give 4 + 8 + 9 + 1 = 22.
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
		// Only the property set is written here, at the offset taken from the block's stp
		// reference.
		writer.writeBytes(this.getPropertySet().toBytes(), this.getBlock().getStpRef().getOffset());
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
		// The count is appended as one raw byte after the body, matching the trailing 1 in
		// getSize.
		bytes.addItem(getCountReferences());

		return CollectionHelper.toByteArray(bytes);
	}

	public boolean isEqualTo(ObjectDeclaration2RefCount other)
	{
		if (ObjectUtil.referenceEquals(other, null))
		{
			return false;
		}

		if (ObjectUtil.referenceEquals(this, other))
		{
			return true;
		}

		// Blocks count as equal when both are null or when the other block's isEqualTo accepts
		// this one.
		return 
			getType().isEqualTo(other.getType()) &&
			(this.getBlock() == null && other.getBlock() == null || other.getBlock().isEqualTo(this.getBlock())) &&
			this.getBody().isEqualTo(other.getBody()) &&
			ByteHelper.areEqual(this.getCountReferences(), other.getCountReferences()) && 
			this.getPropertySet().isEqualTo(other.getPropertySet());
	}


	@Override
	public String toString()
	{
		StringBuilderWrapper result = new StringBuilderWrapper();
		// Each field becomes an opening tag, an indented value and a closing tag. CRLFs inside a
		// value get an extra tab, so nested records sit one level deeper.
		String recordFormat = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";

		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), recordFormat, 
			new Object[]{"Body", StringHelper.replace(this.getBody().toString(), "\r\n", "\r\n\t")}));

		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), recordFormat,
			new Object[]{"Header", StringHelper.replace(this.getType().toString(), "\r\n", "\r\n\t")}));

		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), recordFormat,
			new Object[]{"Reference", StringHelper.replace(this.getBlock().toString(), "\r\n", "\r\n\t")}));

		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), recordFormat,
			new Object[]{"CountReferences", StringHelper.replace(ByteHelper.toString(this.getCountReferences(),
			CultureInfo.getInvariantCulture()), "\r\n", "\r\n\t")}));

		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), recordFormat,
			new Object[]{"PropSet", StringHelper.replace(this.getPropertySet().toString(), "\r\n", "\r\n\t")}));

		String strValue;

		// The whole combined text is indented once more before being wrapped in the outer tag.
		strValue = result.replace("\r\n", "\r\n\t").toString();

		return StringHelper.format(CultureInfo.getInvariantCulture(), "<ObjectDeclaration2RefCountFND()>{0}\r\n</ObjectDeclaration2RefCountFND()>",
			new Object[]{strValue});
	}
}
