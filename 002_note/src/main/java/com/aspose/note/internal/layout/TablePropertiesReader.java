package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;

/**
 * Builds a TableProperties from the owner's properties; its rows are read from the queued object
 * references.
 */
class TablePropertiesReader extends RecordHandler
{
	public TablePropertiesReader(ContentNodeInfo context, INodeSource source,
		com.aspose.note.internal.store.ObjectId revisionId)
	{
		super(context, source, revisionId);
	}

	public TableProperties readTable()
	{
		TableProperties result = new TableProperties(getContext().getPrimaryHandle());
		// Properties are handled in the owner's order; ids not listed below are passed to
		// processRecordFor.
		for (Property property : getContext().getOwner().getProperties())
		{
			switch (property.getPropertyType().getId())
			{
				case 7199:
					for (Drawable row : getSource().readNodes(getObjectRefs(), getRevisionId(),
						property.getIntegerValue(), NodeTypeIds.TABLE_ROW_NODE))
					{
						// Nodes are asked for as TABLE_ROW_NODE and each must be an
						// ObjectReference, or the cast throws. A second 7199 appends more rows.
						result.getRows().add((ObjectReference) row);
					}
					break;
				case 7511:
					result.setRowCount(PropertyValueReader.readInt32(property));
					break;
				case 7512:
					result.setColumnCount(PropertyValueReader.readInt32(property));
					break;
				case 7518:
					result.setBordersVisible(PropertyValueReader.readBoolean(property));
					break;
				case 7526:
					result.setColumnWidths(readWidths(property.getBytes()));
					break;
				case 7549:
					result.setTableStyle(readLocks(property.getBytes()));
					break;
				case 7230:
					result.setLayoutAlignmentInParent(LineSpacing.fromProperty(property));
					break;
				case 7300:
					result.setLayoutAlignmentSelf(LineSpacing.fromProperty(property));
					break;
				case 7546:
					result.setLastModifiedTime(PropertyValueReader.readNumber(property));
					break;
				case TagProperties.STATES:
					result.setTags(readTags(property));
					break;
				default:
					processRecordFor(result, property);
					break;
			}
		}
		return result;
	}

	/**
	 * A count byte followed by one float per column.
	 */
	static ColumnWidths readWidths(byte[] bytes)
	{
		// The count byte is read unsigned, 0 to 255; an empty array gives no widths.
		int count = bytes.length > 0 ? bytes[0] & 0xff : 0;
		float[] widths = new float[count];
		// Stops early when the bytes run out, leaving the remaining widths at 0. Example: [2, 00
		// 00 80 3F, 00 00 00 40] gives 1.0 and 2.0, low byte first.
		for (int i = 0; i < count && 1 + 4 * i + 4 <= bytes.length; i++)
		{
			widths[i] = Float.intBitsToFloat((bytes[1 + 4 * i] & 0xff) | ((bytes[2 + 4 * i] & 0xff) << 8)
				| ((bytes[3 + 4 * i] & 0xff) << 16) | ((bytes[4 + 4 * i] & 0xff) << 24));
		}
		return new ColumnWidths(widths);
	}

	/**
	 * A count byte followed by one bit per column.
	 */
	static ColumnLocks readLocks(byte[] bytes)
	{
		// The count is kept as the signed byte it was read as; the flags are every byte after it.
		byte count = bytes.length > 0 ? bytes[0] : 0;
		byte[] flags = new byte[Math.max(0, bytes.length - 1)];
		System.arraycopy(bytes, 1, flags, 0, flags.length);
		return new ColumnLocks(count, flags);
	}

	@Override
	public Drawable build()
	{
		return readTable();
	}
}
