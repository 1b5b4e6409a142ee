package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

/**
 * Writes a table (TableProperties, 0x60022) with its rows and cells, in the form
 * TablePropertiesReader reads.
 */
class TablePropertiesWriter extends BlockWriter<TableProperties>
{
	public TablePropertiesWriter(ObjectWriter writer)
	{
		super(writer);
	}

	@Override
	public void write(TableProperties table)
	{
		List<ObjectId> refs = new List<ObjectId>();
		List<Property> properties = new List<Property>();
		// Written for every table, before any rows, from the Buffer the node starts with or was
		// given.
		properties.addItem(PropertyFactory.createDateValue(7546, table.getLastModifiedTime()));
		// With no rows 7199 is left out, and the reader then leaves the rows list empty.
		if (table.getRows().size() > 0)
		{
			properties.addItem(PropertyFactory.createTimestamp(7199, table.getRows().size()));
			for (ObjectReference row : table.getRows())
			{
				// refs lists the row ids in row order, while 7199 carries only their count. Each
				// row's entry is put before the table's own.
				refs.addItem(row.getNodeId());
				writeRow(row);
			}
		}
		// Both counts come from the fields, not from the rows list, so they can differ from its
		// size.
		properties.addItem(PropertyFactory.createInt(7511, table.getRowCount()));
		properties.addItem(PropertyFactory.createInt(7512, table.getColumnCount()));
		addBoolean(properties, 7518, table.isBordersVisible());
		if (table.getColumnWidths() != null)
		{
			properties.addItem(PropertyFactory.createRawBlob(7526, widthsToBytes(table.getColumnWidths())));
		}
		if (table.getTableStyle() != null)
		{
			properties.addItem(PropertyFactory.createRawBlob(7549, locksToBytes(table.getTableStyle())));
		}
		addValue(properties, 7230, table.getLayoutAlignmentInParent());
		addValue(properties, 7300, table.getLayoutAlignmentSelf());
		writeChildren(properties, refs, table.getTags());
		getWriter().putEntry(new PropertyList(properties), table.getNodeId(), NodeTypeIds.TABLE_NODE, refs);
	}

	private void writeRow(ObjectReference row)
	{
		List<ObjectId> refs = new List<ObjectId>();
		List<Property> properties = new List<Property>();
		properties.addItem(PropertyFactory.createDateValue(7546, row.getExtent()));
		if (row.getAttributes().size() > 0)
		{
			properties.addItem(PropertyFactory.createTimestamp(7199, row.getAttributes().size()));
			for (TableCellProperties cell : row.getAttributes())
			{
				refs.addItem(cell.getNodeId());
				new TableCellNodeWriter(getWriter()).write(cell);
			}
		}
		getWriter().putEntry(new PropertyList(properties), row.getNodeId(), NodeTypeIds.TABLE_ROW_NODE, refs);
	}

	private static byte[] widthsToBytes(ColumnWidths widths)
	{
		float[] values = widths.getWidths();
		byte[] bytes = new byte[1 + 4 * values.length];
		bytes[0] = (byte) values.length;
		for (int i = 0; i < values.length; i++)
		{
			int bits = Float.floatToIntBits(values[i]);
			for (int b = 0; b < 4; b++)
			{
				// Low byte first, the order readWidths puts them back together in. Two widths take
				// 1 + 4 × 2 = 9 bytes.
				bytes[1 + 4 * i + b] = (byte) (bits >>> (8 * b));
			}
		}
		return bytes;
	}

	private static byte[] locksToBytes(ColumnLocks locks)
	{
		byte[] flags = locks.getLockFlags();
		byte[] bytes = new byte[1 + flags.length];
		// Count and flags go back unchanged, in the layout readLocks splits them from.
		bytes[0] = locks.getCount();
		System.arraycopy(flags, 0, bytes, 1, flags.length);
		return bytes;
	}
}
