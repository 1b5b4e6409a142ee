/*
 * Models a table cell node that holds outline content and stores a timestamp, maximum width,
 * background color, outline indents and a read-only flag. Its layout hooks place it inside the
 * table: its position starts from the parent's left and top margins and moves right by the total
 * width of every column before it in its row. Its margins grow by fixed padding plus room for the
 * widest list mark and tags among its outline elements. The minimum inner width is floored at a
 * fixed value.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.foundation.MathHelper;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.OutlineIndents;

import java.awt.Color;
import java.util.Date;

/**
 Represents a cell of the table, which can hold a number of OneNote elements.
 */
public final class TableCell extends IndentatedNode<IOutlineChildNode, TableCell>
{
    private Buffer lastModifiedTime = new Buffer();
    
    private float maxWidth;
    
    private Color2 backgroundColor = new Color2();
    
    private OutlineIndents rgOutlineIndentDistance;
    
    private boolean readOnly;
    
    public TableCell() {
        super(NodeType.TableCell);
        // Indents start from the default set; the timestamp starts at creation time.
        setRgOutlineIndentDistance(OutlineIndents.createDefault());
        setLastModifiedTimeInternal(Buffer.now());
    }
    
    /**
     Last modified time of this cell.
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
     Maximum width of this cell.
     */
    public float getMaxWidth() {
        return this.maxWidth;
    }
    
    void setMaxWidth(float value) {
        this.maxWidth = value;
    }
    
    /**
     Background color of the table cell.
     */
    public java.awt.Color getBackgroundColor() {
        return Color2.toColor(getBackgroundColorInternal());
    }
    
    Color2 getBackgroundColorInternal() {
        return this.backgroundColor.copy();
    }
    
    public void setBackgroundColor(java.awt.Color value) {
        setBackgroundColorInternal(Color2.fromColor(value));
    }
    
    void setBackgroundColorInternal(Color2 value) {
        this.backgroundColor = value.copy();
    }
    
    OutlineIndents getRgOutlineIndentDistance() {
        return this.rgOutlineIndentDistance;
    }
    
    void setRgOutlineIndentDistance(OutlineIndents value) {
        this.rgOutlineIndentDistance = value;
    }
    
    boolean isReadOnly() {
        return this.readOnly;
    }
    
    void setReadOnly(boolean value) {
        this.readOnly = value;
    }
    
    @Override
    public void accept(DocumentVisitor visitor) {
        visitor.visitTableCellStart(this);
        super.accept(visitor);
        visitor.visitTableCellEnd(this);
    }
    
    @Override
    float getMinInnerWidth() {
        // Floors the inherited minimum at 37.11, so even an empty cell reports at least that
        // width.
        return MathHelper.max(37.11f, super.getMinInnerWidth());
    }    
    
    @Override
    PointF calculateRelativePosition() {
        PointF result = PointF.EMPTY.copy();
        // Without an internal parent the position starts at the origin.
        if (getInternalParentNode() != null)
        {
            result = new PointF(
                    getInternalParentNode().getMargins().getLeft(), 
                    getInternalParentNode().getMargins().getTop());
        }
        
        // Both casts need the cell to be attached to a row that is itself inside a Table; a
        // detached cell fails here.
        TableRow row = (TableRow) getParentNode();
        Table table = (Table) row.getParentNode();
        int offset = 0;
        // Sums the total widths of the columns to the left of this cell. Example: columns of width
        // 50 and 0 put the third cell 54.3 + 41 = 95.3 to the right of the margin start.
        for (TableCell cell : row)
        {
            if (cell == this)
            {
                break;
            }

            result.setX(result.getX() + table.getColumns().get_Item(offset).getTotalWidth());
            offset++;
        }
        
        return result;
    }
    
    /**
     Internal position of the node.
    */
    @Override
    public int getInternalIndentPosition() {
        return super.getIndentPosition() - 1;
    }
    
    // Calculate margins based on: 
    // 1. base margins
    // 2. size of outline lists in this cell
    @Override
    Margins calculateMargins() {
        Margins margins = super.calculateMargins();
        // Fixed padding on each side is added to the inherited margins before list marks are
        // considered.
        margins.setLeft(margins.getLeft() + 2.9f);
        margins.setRight(margins.getRight() + 1.4f);
        margins.setTop(margins.getTop() + 2.3f);
        margins.setBottom(margins.getBottom() + 2.6f);
        
        float listMarkIndent = 0;
        int listItemOrderNumber = 0;
        // Outline elements found under the cell are numbered 1, 2, 3 and so on in find order, and
        // that number is passed to getListMarkSize so each mark is measured at its own position in
        // the list.
        for (OutlineElement child : CollectionHelper.find(OutlineElement.class, this))
        {
            listItemOrderNumber++;
            float childListMarkWidth = child.getListMarkSize(listItemOrderNumber).getWidth() + child.getListMarkIndent();

            float childListCollapsedMarkWidth = 0;
            // Widest tag width among the nodes found under this element; it is added to the
            // element's mark width.
            for (Node m : CollectionHelper.find(Node.class, child))
            {
                childListCollapsedMarkWidth = Math.max(childListCollapsedMarkWidth, m.calculateTagsWidth());
            }

            // Keeps only the widest combined value. Example: elements with mark plus indent of 15
            // and 17 and tag widths 0 and 8 give max(15, 25) = 25 added to the left margin; with
            // no outline elements nothing is added.
            listMarkIndent = Math.max(listMarkIndent, childListMarkWidth + childListCollapsedMarkWidth);
        }

        // Make room for list marks and tags
        margins.setLeft(margins.getLeft() + listMarkIndent);
    
        return margins;
    }
}
