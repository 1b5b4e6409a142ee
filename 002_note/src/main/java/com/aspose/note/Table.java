/*
 * Models a table node whose children are rows, holding column definitions, border visibility,
 * tags, a last-modified timestamp and two layout alignments. Layout sizing starts in
 * getInitialInnerSize, which first gives every zero-width column the widest measured width of the
 * cells in that column and then sums each column's total width into the table width. Rows read the
 * same column list when sizing their cells, so column widths are state shared between the table,
 * its rows and its cells. Visiting brackets the rows between table start and end callbacks.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.LineSpacing;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.util.Date;

/**
 Represents a table which can host other OneNote elements.
 */
public final class Table extends CompositeNode<TableRow>
        implements IOutlineElementChildNode, ITaggable
{
    /**
     * Indexed in step with the cells of each row: the column at index i sizes the i-th cell of
     * every row, so a row must not have more cells than there are columns.
     */
    private final List<TableColumn> columns = new List<TableColumn>();
	
	private Buffer lastModifiedTime = new Buffer();
	
	private boolean bordersVisible;
	
	private List<ITag> tags;
	
    private LineSpacing layoutAlignmentSelf;

    private LineSpacing layoutAlignmentInParent;

    public Table()
    {
        super(NodeType.Table);
        setLayoutAlignmentInParent(LineSpacing.defaultInParent());
        setLayoutAlignmentSelf(LineSpacing.defaultSelf());

        // A new table is stamped with the current time and starts with default alignments and an
        // empty tag list.
        setLastModifiedTimeInternal(Buffer.now());
        this.tags = new List<ITag>();
    }    
    
    /**
     Last modified time of this table.
     */
    public Date getLastModifiedTime() {
        return Buffer.toDate(getLastModifiedTimeInternal());
    }
    
    Buffer getLastModifiedTimeInternal() {
        return this.lastModifiedTime.copy();
    }
    
    public void setLastModifiedTime(Date value) {
        setLastModifiedTimeInternal(Buffer.fromDate(value));
    }
    
    void setLastModifiedTimeInternal(Buffer value) {
        this.lastModifiedTime = value.copy();
    }
    
    /**
     Specifies whether borders of this table are visible while rendering.
     */
    public boolean isBordersVisible() {
    	return this.bordersVisible;
    }
    
    public void setBordersVisible(boolean value) {
    	this.bordersVisible = value;
    }
    
    /**
     The columns present in this grid. The width of table is naturally equals to total width of its columns.
     */
    public IGenericList<TableColumn> getColumns() {
        return this.columns;
    }
    
    @Override
    public final List<ITag> getTags() {
        return this.tags;
    }
    
    LineSpacing getLayoutAlignmentSelf() {
        return this.layoutAlignmentSelf;
    }    
    
    void setLayoutAlignmentSelf(LineSpacing value) {
        this.layoutAlignmentSelf = value;
    }   
    
    LineSpacing getLayoutAlignmentInParent() {
        return this.layoutAlignmentInParent;
    }
    
    void setLayoutAlignmentInParent(LineSpacing value) {
        this.layoutAlignmentInParent = value;
    }
    
    @Override
    public void accept(DocumentVisitor visitor) {
        // The visitor sees the table start, then whatever the base class visits for the rows, then
        // the table end, in that order.
        visitor.visitTableStart(this);
        super.accept(visitor);
        visitor.visitTableEnd(this);
    }
    
	@Override
	float calculateTagsWidth() {
        return TagLayoutBuilder.calculateWidth(getTags(), 10f);
    }
	
    @Override
    LayoutSize getInitialInnerSize(LayoutSize parentInnerSize) {
        // Must run before the sum, because the sum reads the widths it writes; those widths stay
        // stored in the columns, so later calls skip columns that were filled in here.
        this.adjustZeroColumnWidthToFitContent();
        LayoutSize result = new LayoutSize();
        if (this.columns != null) {
            for (TableColumn column : this.columns) {
                // Only width is accumulated; height stays at the LayoutSize default. Example:
                // column widths 50 and 0, where the zero column's widest cell is 45, give 54.3 +
                // 49.3 = 103.6.
                result.setWidth(result.getWidth() + column.getTotalWidth());
            }
        }
        return result;
    }
	
    // If table column's width is 0 set its width to its content's width
	final void adjustZeroColumnWidthToFitContent() {
        for (int i = 0; i < getColumns().size(); i++)
        {
            float columnWidth = getColumns().get_Item(i).getWidth();
            // Any width whose magnitude exceeds Float.MIN_VALUE counts as set, negative widths
            // included; only zero or the smallest subnormal value is treated as unset.
            if (Math.abs(columnWidth) > Float.MIN_VALUE) {
                continue;
            }
            
            // Each row's cell at this column index is measured against an unbounded size, so it
            // reports its natural width; the widest cell wins, and with no rows the width stays 0.
            for (TableRow row : this) {
                columnWidth = Math.max(columnWidth, 
                	CollectionHelper.getChildAt(row, i).actualizeSize(new LayoutSize(Float.MAX_VALUE, Float.MAX_VALUE)).getWidth());
            }
            
            getColumns().get_Item(i).setWidth(columnWidth);
        }
	}
}
