package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;

/**
 * Builds a table row (ObjectReference) with its cells.
 */
class TableRowReader extends RecordHandler
{
	public TableRowReader(ContentNodeInfo context, INodeSource source, ObjectId revisionId)
	{
		super(context, source, revisionId);
	}

	public ObjectReference readRow()
	{
		ObjectReference result = new ObjectReference(getContext().getPrimaryHandle());
		for (Property property : getContext().getOwner().getProperties())
		{
			switch (property.getPropertyType().getId())
			{
				case 7199:
					for (Drawable cell : getSource().readNodes(getObjectRefs(), getRevisionId(),
						property.getIntegerValue(), NodeTypeIds.TABLE_CELL_NODE))
					{
						// Cells are asked for as TABLE_CELL_NODE and each must be a
						// TableCellProperties; a repeated 7199 appends more cells.
						result.getAttributes().add((TableCellProperties) cell);
					}
					break;
				case 7546:
					// This is the same id the writer fills from getExtent.
					result.setExtent(PropertyValueReader.readNumber(property));
					break;
				default:
					processRecordFor(result, property);
					break;
			}
		}
		return result;
	}

	@Override
	public Drawable build()
	{
		return readRow();
	}
}
