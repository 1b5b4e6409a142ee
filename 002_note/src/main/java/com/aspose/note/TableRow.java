/*
 * Models a table row node whose children are cells, stamped with its creation time. Layout sizes
 * each cell against the total width of the column at the same index in the parent table and merges
 * the results; the minimum width is the sum of cell minimums plus their left and right margins.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.drawing.LayoutSize;

import java.util.Date;

/**
 Represents a row of the table, which can hold a number of OneNote elements.
 */
public final class TableRow extends CompositeNode<TableCell>
{
    private Buffer lastModifiedTime = new Buffer();
    
    public TableRow() {
        super(NodeType.TableRow);
        setLastModifiedTimeInternal(Buffer.now());
    }
    
    /**
     Last modified time of this row.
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

    @Override
    public void accept(DocumentVisitor visitor) {
        visitor.visitTableRowStart(this);
        super.accept(visitor);
        visitor.visitTableRowEnd(this);
    }
    
    @Override
    float getMinInnerWidth()
    {
        float rowMinInnerWidth = 0.0f;
        for (TableCell cell : this)
        {
            Margins margins = cell.getMargins();
            // Example: two cells each with minimum 37.11 and margins of 2.9 left and 1.4 right
            // give 2 × 41.41 = 82.82.
            rowMinInnerWidth += cell.getMinInnerWidth() + margins.getLeft() + margins.getRight();
        }

        return rowMinInnerWidth;
    }
    
    @Override
    LayoutSize calculateInnerSize(LayoutSize parentInnerSize) {
        // The initial size is taken from a copy, but the loop below overwrites the width of the
        // caller's parentInnerSize, so after the call it holds the last cell's column width.
        LayoutSize rowInnerSize = getInitialInnerSize(parentInnerSize.copy());
        Table parent = (Table) getParentNode();
        int offset = 0;
        for (Node child : this)
        {
            parentInnerSize.setWidth(
                	parent != null ? parent.getColumns().get_Item(offset).getTotalWidth() : 1);
            rowInnerSize = LayoutTolerance.combine(rowInnerSize, 
                	child.actualizeSize(maxInnerSize(parentInnerSize.copy())));
            offset++;
        }

        return rowInnerSize;
    }
}
