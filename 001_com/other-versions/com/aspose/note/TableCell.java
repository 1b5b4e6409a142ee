/*
 * A table cell node holding outline elements, whose position and size come from the row and table
 * above it. The cell's index among its row's children selects the matching table column. That
 * column supplies the cell's width and, once the column is locked, a width cap for the content.
 * Heights from the base class get a fixed bottom padding added.
 */
package com.aspose.note;

import com.aspose.note.internal.ExceptionFactory;
import com.aspose.note.internal.OutlineIndentDistance;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.font3.Point;
import com.aspose.note.internal.font3.Size;

import java.awt.Color;
import java.util.Date;
import java.util.List;

/**
 * Represents a table cell
 */
public final class TableCell extends CompositeNode<OutlineElement> {

    /**
     * Offset of the content from the cell's left edge, before the widths of earlier columns are
     * added.
     */
    private static final float CONTENT_OFFSET_X = 3.8F;

    private static final float CONTENT_OFFSET_Y = 2.3F;

    /**
     * Added to both the content height and the absolute height.
     */
    private static final float BOTTOM_PADDING = 2.6F;

    private DateTime lastModifiedTime = new DateTime();

    private byte indentPosition;

    private float maxWidth;

    private com.aspose.note.internal.font3.Color backgroundColor = new com.aspose.note.internal.font3.Color();

    private OutlineIndentDistance rgOutlineIndentDistance;

    private boolean readOnly;

    /**
     * Starts with the default outline indent distances and the current time as the last-modified
     * time.
     */
    public TableCell(Document document) {
        super(document, 13);
        setRgOutlineIndentDistance(OutlineIndentDistance.createDefault());
        setLastModifiedTimeInternal(DateTime.now().copy());
    }

    public Date getLastModifiedTime() {
        return DateTime.toDate(getLastModifiedTimeInternal());
    }

    DateTime getLastModifiedTimeInternal() {
        return lastModifiedTime.copy();
    }

    public void setLastModifiedTime(Date value) {
        setLastModifiedTimeInternal(DateTime.fromDate(value));
    }

    void setLastModifiedTimeInternal(DateTime value) {
        lastModifiedTime = value.copy();
    }

    public byte getIndentPosition() {
        return indentPosition;
    }

    public void setIndentPosition(byte value) {
        indentPosition = value;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    void setMaxWidth(float value) {
        maxWidth = value;
    }

    public Color getBackgroundColor() {
        return com.aspose.note.internal.font3.Color.toJavaColor(getBackgroundColorInternal());
    }

    /**
     * Returns a copy; the setter below also stores a copy, so the colour cannot be changed from
     * outside.
     */
    com.aspose.note.internal.font3.Color getBackgroundColorInternal() {
        return backgroundColor.copy();
    }

    public void setBackgroundColor(Color value) {
        setBackgroundColorInternal(com.aspose.note.internal.font3.Color.fromJavaColor(value));
    }

    void setBackgroundColorInternal(com.aspose.note.internal.font3.Color value) {
        backgroundColor = value.copy();
    }

    OutlineIndentDistance getRgOutlineIndentDistance() {
        return rgOutlineIndentDistance;
    }

    void setRgOutlineIndentDistance(OutlineIndentDistance value) {
        rgOutlineIndentDistance = value;
    }

    boolean isReadOnly() {
        return readOnly;
    }

    void setReadOnly(boolean value) {
        readOnly = value;
    }

    @Override
    public void accept(DocumentVisitor visitor) {
        visitor.visitTableCellStart(this);
        super.accept(visitor);
        visitor.visitTableCellEnd(this);
    }

    /**
     * The type checks compare with the values that TableRow and Table pass to their base
     * constructors. A cell outside a row of a table gets only the fixed offsets.
     */
    @Override
    Point getPosition() {
        Point position = new Point(CONTENT_OFFSET_X, CONTENT_OFFSET_Y);
        if (getParentNode() != null && getInternalParentNode().getNodeType() == 12
                && getInternalParentNode().getParentNode() != null
                && getInternalParentNode().getInternalParentNode().getNodeType() == 11) {
            TableRow row = (TableRow) getParentNode();
            Table table = (Table) row.getParentNode();
            List children = row.getChildren();
            // Shift by the widths of the preceding columns
            for (int i = 0; i < children.size() && children.get(i) != this; i++) {
                position.setX(position.getX() + table.getColumns().get_Item(i).getTotalWidth());
            }
        }
        return position;
    }

    /**
     * Starts from a floor of 37.11 and rises to the widest Image child. For example, images 20 and
     * 80 wide give 80, while no images give 37.11.
     */
    float getMinimallyPossibleWidth() {
        Iterable childNodes = getChildNodesInternal(Image.class);
        float minimalWidth = 37.11F;
        for (Image image : (Iterable<Image>) childNodes) {
            if (minimalWidth < image.getWidth()) {
                minimalWidth = image.getWidth();
            }
        }
        return minimalWidth;
    }

    /**
     * Width is the column's width without its padding, and the height is 0. A cell outside a row
     * of a table measures as Size.EMPTY.
     */
    @Override
    Size calculateSize() {
        if (getParentNode() != null && getInternalParentNode().getNodeType() == 12
                && getInternalParentNode().getParentNode() != null
                && getInternalParentNode().getInternalParentNode().getNodeType() == 11) {
            TableColumn column = getColumn();
            return new Size(column.getWidth(), 0.0F);
        }
        return Size.EMPTY;
    }

    @Override
    Size getContentSize() {
        Size size = super.getContentSize().copy();
        return new Size(size.getWidth(), size.getHeight() + BOTTOM_PADDING);
    }

    @Override
    Size getAbsoluteSize() {
        Size size = super.getAbsoluteSize().copy();
        return new Size(size.getWidth(), size.getHeight() + BOTTOM_PADDING);
    }

    /**
     * Calls getColumn without the parent checks used above, so the cell must already sit in a row
     * of a table. A locked column caps the width at the column width and leaves the height open.
     * An unlocked column sets no limits and no maximum size.
     */
    @Override
    LimitedSize getLimitedSize() {
        TableColumn column = getColumn();
        if (column.getLockedWidth()) {
            LimitedSize limitedSize = new LimitedSize();
            limitedSize.setMaxSize(new Size(column.getWidth(), Float.MAX_VALUE));
            limitedSize.setWidthLimited(true);
            limitedSize.setHeightLimited(false);
            return limitedSize;
        }
        LimitedSize limitedSize = new LimitedSize();
        limitedSize.setWidthLimited(false);
        limitedSize.setHeightLimited(false);
        return limitedSize;
    }

    /**
     * Matches this cell by reference among its row's children, and uses that index into the
     * table's columns. A cell not found among the row's children raises an invalid-operation
     * exception.
     */
    private TableColumn getColumn() {
        TableRow row = (TableRow) getParentNode();
        Table table = (Table) row.getParentNode();
        List children = row.getChildren();
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) == this) {
                return table.getColumns().get_Item(i);
            }
        }
        throw ExceptionFactory.createInvalidOperationException(StringDecoder.decode(new byte[]{}));
    }
}
