/*
 * Holds an object header packed into a long. The long is kept as the object id and also unpacked
 * into a 16-bit version, five flags and an 11-bit BitArray, 32 bits in all, matching the 4
 * reported by getSize. Static lists classify object type ids as node types or metadata types.
 * Setters are private, so fields are fixed after construction. toBytes writes back only the stored
 * object id, so the unpacked fields never feed serialization, while isEqualTo compares every
 * field.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.UInt16Helper;
import com.aspose.note.system.collections.BitArray;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

public class ObjectHeader implements BinaryConvertible, Copyable<ObjectHeader>
{
	/**
	 * Filled once in the static block and only read afterwards; a type id may be tested against
	 * either list independently.
	 */
	private static final IGenericCollection<Long> nodeTypeIds;
	private static final IGenericCollection<Long> metaDataTypeIds;
	static
	{
		nodeTypeIds = new List<Long>();
		nodeTypeIds.addItem(ObjectTypeIds.PageNode);
		nodeTypeIds.addItem(ObjectTypeIds.TitleNode);
		nodeTypeIds.addItem(ObjectTypeIds.OutlineNode);
		nodeTypeIds.addItem(ObjectTypeIds.OutlineGroup);
		nodeTypeIds.addItem(ObjectTypeIds.OutlineElementNode);
		nodeTypeIds.addItem(ObjectTypeIds.ImageNode);
		nodeTypeIds.addItem(ObjectTypeIds.RichTextOENode);
		nodeTypeIds.addItem(ObjectTypeIds.TableNode);
		nodeTypeIds.addItem(ObjectTypeIds.TableRowNode);
		nodeTypeIds.addItem(ObjectTypeIds.TableCellNode);
		nodeTypeIds.addItem(ObjectTypeIds.EmbeddedFileNode);
		nodeTypeIds.addItem(ObjectTypeIds.ParagraphStyleObjectOrForText);
		nodeTypeIds.addItem(ObjectTypeIds.NoteTagSharedDefinitionContainer);
		nodeTypeIds.addItem(ObjectTypeIds.NumberListNode);

		metaDataTypeIds = new List<Long>();
		metaDataTypeIds.addItem(ObjectTypeIds.PageMetaData);
		metaDataTypeIds.addItem(131134L);
		metaDataTypeIds.addItem(ObjectTypeIds.PageManifestNode);
		metaDataTypeIds.addItem(ObjectTypeIds.RevisionMetaData);
		metaDataTypeIds.addItem(ObjectTypeIds.SectionMetaData);
		metaDataTypeIds.addItem(ObjectTypeIds.SectionNode);
		metaDataTypeIds.addItem(ObjectTypeIds.VersionHistoryContent);
		metaDataTypeIds.addItem(ObjectTypeIds.VersionHistoryMetaData);
		metaDataTypeIds.addItem(4325377L);
		metaDataTypeIds.addItem(2228225L);
	}

	private int version;

	public int getVersion()
	{
		return version;
	}

	private void setVersion(int value)
	{
		version = value;
	}

	private long objectId;

	public long getObjectId()
	{
		return objectId;
	}

	private void setObjectId(long value)
	{
		objectId = value;
	}

	private boolean padded;

	public boolean isPadded()
	{
		return padded;
	}

	private void setPadded(boolean value)
	{
		padded = value;
	}

	private boolean extended;

	public boolean isExtended()
	{
		return extended;
	}

	private void setExtended(boolean value)
	{
		extended = value;
	}

	private boolean versioned;

	public boolean isVersioned()
	{
		return versioned;
	}

	private void setVersioned(boolean value)
	{
		versioned = value;
	}

	private boolean deleted;

	public boolean isDeleted()
	{
		return deleted;
	}

	private void setDeleted(boolean value)
	{
		deleted = value;
	}

	private boolean marked;

	public boolean isMarked()
	{
		return marked;
	}

	private void setMarked(boolean value)
	{
		marked = value;
	}

	/**
	 * Returned by reference, so a caller that changes these bits changes this header's isEqualTo
	 * result.
	 */
	private BitArray flags;

	public BitArray getFlags()
	{
		return this.flags;
	}

	private void setFlags(BitArray value)
	{
		flags = value;
	}

	/**
	 * Four bytes covers the 32 bits that the long constructor unpacks.
	 */
	@Override
	public long getSize()
	{
		return 4;
	}

	/**
	 * True only for ids in metaDataTypeIds; an id in neither list makes both isMetaDataType and
	 * isNodeType false.
	 */
	public static boolean isMetaDataType(long type)
	{
		return metaDataTypeIds.containsItem(type);
	}

	public static boolean isNodeType(long type)
	{
		return nodeTypeIds.containsItem(type);
	}

	public ObjectHeader(long value)
	{
		setObjectId(value);

		// Unpacks in read order: 16 bits of version, then the padded, extended, versioned, deleted
		// and marked flags, then 11 more bits, so only the first 32 bits the reader yields are
		// used.
		byte[] bytes = BitConverter.toBytes(value);
		BitReader reader = new BitReader(bytes);
		setVersion(reader.readUInt16());
		setPadded(reader.readFlag());
		setExtended(reader.readFlag());
		setVersioned(reader.readFlag());
		setDeleted(reader.readFlag());
		setMarked(reader.readFlag());
		setFlags(reader.readBitArray(11));
	}

	/**
	 * Fields are taken as given and objectId is not derived from them, so toBytes reflects only
	 * the objectId argument, whatever the flags say.
	 */
	public ObjectHeader(int version, long objectId, boolean padded, boolean extended, boolean versioned, boolean deleted, boolean marked, BitArray flags)
	{
		setVersion(version);
		setObjectId(objectId);
		setPadded(padded);
		setExtended(extended);
		setVersioned(versioned);
		setDeleted(deleted);
		setMarked(marked);
		setFlags(flags);
	}

	public ObjectHeader(int version, long objectId, boolean padded, boolean extended, boolean versioned, boolean deleted, boolean marked)
	{
		setVersion(version);
		setObjectId(objectId);
		setPadded(padded);
		setExtended(extended);
		setVersioned(versioned);
		setDeleted(deleted);
		setMarked(marked);
		// Starts with a fresh 11-bit BitArray, so getFlags never returns null for headers built
		// this way.
		setFlags(new BitArray(11));
	}

	@Override
	public byte[] toBytes()
	{
		// Writes only the stored object id, so a header built from a long writes back that same
		// long.
		return BitConverter.toBytes(getObjectId());
	}

	public boolean isEqualTo(ObjectHeader other)
	{
		// Null is never equal, and the identity check skips the field comparison.
		if (ObjectUtil.referenceEquals(other, null))
		{
			return false;
		}

		if (ObjectUtil.referenceEquals(this, other))
		{
			return true;
		}

		// Version goes through UInt16Helper and the flag bits through CollectionHelper.equalsBits
		// rather than BitArray reference equality.
		return UInt16Helper.isEqual(getVersion(), other.getVersion()) &&
			getObjectId() == other.getObjectId() &&
			BooleanHelper.valuesEqual(isPadded(), other.isPadded()) &&
			BooleanHelper.valuesEqual(isExtended(), other.isExtended()) &&
			BooleanHelper.valuesEqual(isVersioned(), other.isVersioned()) &&
			BooleanHelper.valuesEqual(isDeleted(), other.isDeleted()) &&
			BooleanHelper.valuesEqual(isMarked(), other.isMarked()) &&
			CollectionHelper.equalsBits(getFlags(), other.getFlags());
	}

	@Override
	public String toString()
	{
		return StringHelper.Empty;
	}
}
