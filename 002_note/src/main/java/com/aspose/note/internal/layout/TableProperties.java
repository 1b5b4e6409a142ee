package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

/**
 * Table node (kind 20): its rows, the row and column counts, the column widths and locks, border
 * visibility, alignment and tags.
 */
public class TableProperties extends IdentifiedNode<ObjectId>
{
	/**
	 * Final and created here, so the rows list is never null and never replaced; readers and
	 * writers add to it in place.
	 */
	private final ImageNode rows = new ImageNode();
	/**
	 * Starts as an empty Buffer, so the writer has a value for 7546 even when nothing set one.
	 */
	private Buffer lastModifiedTime = new Buffer();
	/**
	 * Kept apart from the rows list; reading and writing never derive one count from the other.
	 */
	private int rowCount;
	private int columnCount;
	private boolean bordersVisible;
	private LineSpacing layoutAlignmentInParent;
	private LineSpacing layoutAlignmentSelf;
	private IGenericList<RevisionState> tags;
	/**
	 * Null until set; the writer then leaves property 7526 out.
	 */
	private ColumnWidths columnWidths;
	private ColumnLocks tableStyle;

	public TableProperties(ObjectId nodeId)
	{
		super(20, nodeId);
	}

	/**
	 * The rows, in order.
	 */
	public ImageNode getRows()
	{
		return rows;
	}

	public Buffer getLastModifiedTime()
	{
		return lastModifiedTime;
	}

	public void setLastModifiedTime(Buffer value)
	{
		lastModifiedTime = value;
	}

	public int getRowCount()
	{
		return rowCount;
	}

	public void setRowCount(int value)
	{
		rowCount = value;
	}

	public int getColumnCount()
	{
		return columnCount;
	}

	public void setColumnCount(int value)
	{
		columnCount = value;
	}

	public boolean isBordersVisible()
	{
		return bordersVisible;
	}

	public void setBordersVisible(boolean value)
	{
		bordersVisible = value;
	}

	public LineSpacing getLayoutAlignmentInParent()
	{
		return layoutAlignmentInParent;
	}

	public void setLayoutAlignmentInParent(LineSpacing value)
	{
		layoutAlignmentInParent = value;
	}

	public LineSpacing getLayoutAlignmentSelf()
	{
		return layoutAlignmentSelf;
	}

	public void setLayoutAlignmentSelf(LineSpacing value)
	{
		layoutAlignmentSelf = value;
	}

	public IGenericList<RevisionState> getTags()
	{
		return tags;
	}

	public void setTags(IGenericList<RevisionState> value)
	{
		tags = value;
	}

	public ColumnWidths getColumnWidths()
	{
		return columnWidths;
	}

	public void setColumnWidths(ColumnWidths value)
	{
		columnWidths = value;
	}

	/**
	 * The locked columns, or null when none is locked.
	 */
	public ColumnLocks getTableStyle()
	{
		return tableStyle;
	}

	public void setTableStyle(ColumnLocks value)
	{
		tableStyle = value;
	}
}
