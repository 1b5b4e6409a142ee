package com.aspose.note.internal;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

/** 
 Reference to a file data object.
 */
public final class FileDataStoreObjectReference extends ObjectBlockBase<FileDataStoreObjectReference>
{
	/** 
	 Size, in bytes, of the guid reference.
	 */
	private static final byte ALIGNMENT = 0x08 * 2;

	/** 
	 The reference to the file data object.
	 */
	private ByteArrayWrapper2 guid = new ByteArrayWrapper2();

	/** 
	 Gets the guid of the object reference.
	 * @return
	 */
	public ByteArrayWrapper2 getGuid()
	{
		return guid.copy();
	}
	void setGuid(ByteArrayWrapper2 value)
	{
		// The guid is stored as a copy of the argument.
		guid = value.copy();
	}

	/** 
	 File data object.
	 */
	private FileDataStoreObject data;

	/** 
	 Gets the file data object.
	 * @return
	 */
	public FileDataStoreObject getData()
	{
		return data;
	}
	private void setData(FileDataStoreObject value)
	{
		data = value;
	}

	/** 
	 Initializes a new instance of the <see cref="FileDataStoreObjectReference"/> class.
	  
	 @param header The base block header.
	 @param reference The object reference.
	 @param guid The object Guid reference.
	 @param data The file data object.
	 */
	public FileDataStoreObjectReference(FileNodeHeader header, NodePair reference, ByteArrayWrapper2 guid, FileDataStoreObject data)
	{
		super(header, reference);
		// Here the guid is copied before setGuid copies it again. The data object is stored as
		// given.
		setGuid(guid.copy());
		setData(data);
	}

	/** 
	 Gets the size, in bytes, of the object.
	 * @return
	 */
	@Override
	public long getSize()
	{
		// The 16 bytes of ALIGNMENT are the guid that toBytes writes after the reference. The data
		// object itself is not counted.
		return Casts.toLong(Casts.toLong(Casts.toLong(getType().getSize(), Casts.UINT32) + Casts.toLong(getBlock().getSize(), Casts.UINT32), Casts.UINT32) + Casts.toLong(ALIGNMENT, Casts.BYTE), Casts.UINT32);
	}

	/** 
	 Accepts and passes visitor through properties of FileObjectBlock.
	  
	 @param visitor Target visitor.
	 */
	@Override
	public void accept(FileNodeVisitor visitor)
	{
		// Only this node goes to the visitor. The data object is not visited separately.
		visitor.visit(this);
	}

	/** 
	 Writes data to revision.
	  
	 @param writer The revision writer.
	 */
	@Override
	public void writeTo(RevisionWriter writer)
	{
		// An empty reference, with zero offset and zero length, writes no data. Otherwise the data
		// bytes go to the reference offset.
		if (!getBlock().isEmpty())
			writer.writeBytes(getData().toBytes(), getBlock().getStpRef().getOffset());
	}

	/** 
	 Converts the FileBlock to the byte array.
	  
	 @return The byte array.
	 */
	@Override
	public byte[] toBytes()
	{
		List<Byte> result = new List<Byte>();
		result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getType().toBytes())));
		result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getBlock().toBytes())));
		// The guid comes last, after header and reference. The data object's bytes are written
		// only by writeTo.
		result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getGuid().getBytes())));
		return CollectionHelper.toByteArray(result);
	}

	/** 
	 Compares two guids.
	  
	 @param other The other <see cref="FileDataStoreObjectReference"/> object.
	 @return
	 */
	public boolean matches(FileDataStoreObjectReference other)
	{
		// first the reference equality test
		if (ObjectUtil.referenceEquals(other, null)) return false;
		if (ObjectUtil.referenceEquals(this, other)) return true;

		// Unlike toBytes, matching also compares the referenced data objects.
		return getType().isEqualTo(other.getType()) && getBlock().isEqualTo(other.getBlock()) && getGuid().equals(other.getGuid().copy()) && getData().matches(other.getData());
	}

	/** 
	 Returns a string that represents the current object.
	 * @return A string.
	 */
	@Override
	public String toString()
	{
		StringBuilderWrapper result = new StringBuilderWrapper();
		String template = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "Header", StringHelper.replace(getType().toString(), "\r\n", "\r\n\t")));
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "Reference", StringHelper.replace(getBlock().toString(), "\r\n", "\r\n\t")));
		// The guid is a single text value, so it needs no extra indentation.
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "GuidReference", Casts.toText(getGuid())));
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "Data", StringHelper.replace(getData().toString(), "\r\n", "\r\n\t")));
		return StringHelper.format(CultureInfo.getInvariantCulture(), "<FileDataStoreObjectReferenceFND>{0}\r\n</FileDataStoreObjectReferenceFND>", result.replace("\r\n", "\r\n\t"));
	}
}
