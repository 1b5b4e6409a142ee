package com.aspose.note.internal;

import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

import java.util.Iterator;

/** 
 File reference to object file data store.
 */
public final class FileDataStoreListReference extends ObjectBlockBase<FileDataStoreListReference>
{
	/** 
	 The list of FileDataStoreObjectReference FileNodes.
	 */
	private FileNodeList contents;

	/** 
	 Gets the list of FileNodes.
	 * @return
	 */
	public FileNodeList getContents()
	{
		// Contents may be null; accept then visits nothing.
		return contents;
	}
	void setContents(FileNodeList value)
	{
		contents = value;
	}

	/** 
	 Initializes a new instance of the <see cref="FileDataStoreListReference"/> class.
	  
	 @param header The base header.
	 @param reference The object reference.
	 @param data The object data.
	 */
	public FileDataStoreListReference(FileNodeHeader header, NodePair reference, FileNodeList data)
	{
		super(header, reference);
		setContents(data);
	}

	/** 
	 Gets the size, in bytes, of the object.
	 * @return
	 */
	@Override
	public long getSize()
	{
		// Contents are not counted. The size covers only the header and reference bytes, matching
		// what toBytes emits.
		return Casts.toLong(Casts.toLong(getType().getSize(), Casts.UINT32) + Casts.toLong(getBlock().getSize(), Casts.UINT32), Casts.UINT32);
	}

	/** 
	 Accepts and passes visitor through properties of FileObjectBlock.
	  
	 @param visitor Target visitor.
	 */
	@Override
	public void accept(FileNodeVisitor visitor)
	{
		if (getContents() != null)
		{
			// Nodes are visited in list order. This node itself is never passed to the visitor.
			Iterator iterator = getContents().iterator();
			while (iterator.hasNext())
				((FileNode)iterator.next()).accept(visitor);
		}
	}

	/** 
	 Writes data to revision.
	  
	 @param writer The revision writer.
	 */
	@Override
	public void writeTo(RevisionWriter writer)
	{
		// Contents go to the writer together with the reference that locates them, not as part of
		// this node's own bytes.
		writer.writeChunks(getContents(), getBlock());
	}

	/** 
	 Converts the FileBlock to the byte array.
	  
	 @return The byte array.
	 */
	@Override
	public byte[] toBytes()
	{
		List<Byte> result = new List<Byte>();
		// Header bytes come first, then reference bytes. The order and total must stay in step
		// with getSize.
		result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getType().toBytes())));
		result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getBlock().toBytes())));
		return CollectionHelper.toByteArray(result);
	}

	/** 
	 Compares two contents.
	  
	 @param other The other <see cref="FileDataStoreListReference"/> object.
	 @return Comparison result.
	 */
	public boolean matches(FileDataStoreListReference other)
	{
		// first the reference equality test
		if (ObjectUtil.referenceEquals(other, null)) return false;
		if (ObjectUtil.referenceEquals(this, other)) return true;

		// Header, reference and the full contents list must all match, so nodes with the same
		// reference but different contents differ.
		return getType().isEqualTo(other.getType()) && getBlock().isEqualTo(other.getBlock()) && getContents().isEqual(other.getContents());
	}

	/** 
	 Returns a string that represents the current object.
	 * @return
	 */
	@Override
	public String toString()
	{

		StringBuilderWrapper result = new StringBuilderWrapper();
		String template = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "Header", StringHelper.replace(getType().toString(), "\r\n", "\r\n\t")));
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "Reference", StringHelper.replace(getBlock().toString(), "\r\n", "\r\n\t")));
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "Contents", StringHelper.replace(getContents().toString(), "\r\n", "\r\n\t")));
		// Each nested section is indented once when inserted and again when wrapped, giving one
		// tab per nesting level.
		return StringHelper.format(CultureInfo.getInvariantCulture(), "<FileDataStoreListReferenceFND>{0}\r\n</FileDataStoreListReferenceFND>", result.replace("\r\n", "\r\n\t"));
	}
}
