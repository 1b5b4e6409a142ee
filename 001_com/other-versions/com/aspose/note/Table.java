/*
 * A table node whose children are rows, with a separate column list that holds the widths.
 * actualizeTableSize measures the cells column by column and sets each column's width. It then
 * locks every column and resets the cached size and position. calculateSize, getAbsoluteSize and
 * TableCell all read widths from these columns by index, so each row's cells line up with the
 * columns. A cell finds its column through its own index in its row.
 */
package com.aspose.note;

import com.aspose.note.internal.Enumerable;
import com.aspose.note.internal.LayoutAlignment;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.font3.Point;
import com.aspose.note.internal.font3.Size;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.util.Date;

/**
 * Represents a table
 */
public final class Table extends CompositeNode<TableRow> implements IOutlineElementChildNode {

    private final List<TableColumn> columns = new List<>();

    private DateTime lastModifiedTime = new DateTime();

    private boolean bordersVisible;

    private List<NoteTagCore> tags;

    private LayoutAlignment layoutAlignmentSelf;

    private LayoutAlignment layoutAlignmentInParent;

    /**
     * Starts with the default alignments, the current time and an empty tag list, so
     * getTagsInternal never returns null for a new table.
     */
    public Table(Document document) {
        super(document, 11);
        setLayoutAlignmentInParent(LayoutAlignment.defaultInParent());
        setLayoutAlignmentSelf(LayoutAlignment.defaultSelf());
        setLastModifiedTimeInternal(DateTime.now().copy());
        setTagsInternal(new List<>());
    }

    /**
     * Gets the last modified date and time of the node
     */
    public Date getLastModifiedTime() {
        return DateTime.toDate(getLastModifiedTimeInternal());
    }

    /**
     * Returns a copy so callers cannot change the stored time.
     */
    DateTime getLastModifiedTimeInternal() {
        return lastModifiedTime.copy();
    }

    /**
     * Sets the last modified date and time of the node
     */
    public void setLastModifiedTime(Date value) {
        setLastModifiedTimeInternal(DateTime.fromDate(value));
    }

    /**
     * Stores a copy, so later changes to the caller's value do not affect this node.
     */
    void setLastModifiedTimeInternal(DateTime value) {
        lastModifiedTime = value.copy();
    }

    public boolean isBordersVisible() {
        return bordersVisible;
    }

    public void setBordersVisible(boolean value) {
        bordersVisible = value;
    }

    public IGenericList<TableColumn> getColumns() {
        return columns;
    }

    /**
     * Wraps the internal tag list as a java.util.List through List.toJava.
     */
    public java.util.List<NoteTagCore> getTags() {
        return List.toJava(getTagsInternal());
    }

    List<NoteTagCore> getTagsInternal() {
        return tags;
    }

    private void setTagsInternal(List<NoteTagCore> tags) {
        this.tags = tags;
    }

    LayoutAlignment getLayoutAlignmentSelf() {
        return layoutAlignmentSelf;
    }

    void setLayoutAlignmentSelf(LayoutAlignment value) {
        layoutAlignmentSelf = value;
    }

    LayoutAlignment getLayoutAlignmentInParent() {
        return layoutAlignmentInParent;
    }

    void setLayoutAlignmentInParent(LayoutAlignment value) {
        layoutAlignmentInParent = value;
    }

    /**
     * The visitor sees the table start, then every row through the base class, then the table end.
     */
    @Override
    public void accept(DocumentVisitor visitor) {
        visitor.visitTableStart(this);
        super.accept(visitor);
        visitor.visitTableEnd(this);
    }

    /**
     * Needs a parent node, whose width minus a fixed 33.029972 is the room available. For example,
     * a parent 500 wide leaves 466.97.
     */
    void actualizeTableSize() {
        float availableWidth = getInternalParentNode().getSize().getWidth() - 33.029972F;

        // Locked columns keep their width unless their cells need more room
        float lockedWidth = 0.0F;
        // First pass, over locked columns: each keeps its width unless a cell's minimum is larger.
        // For example, a locked column of 40 whose cells need 37.11 and 60 becomes 60.
        for (TableColumn column : Enumerable.where(getColumns(), new Predicate<TableColumn>() {
            @Override
            public boolean invoke(TableColumn column) {
                return column.getLockedWidth();
            }
        })) {
            TableCell[] columnCells = getColumnCells(getColumns().indexOfItem(column));
            float minimalWidth = 0.0F;
            for (TableCell cell : columnCells) {
                float minimallyPossibleWidth = cell.getMinimallyPossibleWidth();
                if (minimallyPossibleWidth > minimalWidth) {
                    minimalWidth = minimallyPossibleWidth;
                }
            }
            column.setWidth(IntMath.max(column.getWidth(), minimalWidth));
            column.setMinimallyPossibleWidth(minimalWidth);
            lockedWidth += column.getWidth();
        }

        // Free columns take the width of their widest content
        float unlockedWidth = 0.0F;
        float shrinkableWidth = 0.0F;
        // Second pass, over free columns: the running maxima start at -Float.MAX_VALUE so that the
        // first cell always replaces them.
        for (TableColumn column : Enumerable.where(getColumns(), new Predicate<TableColumn>() {
            @Override
            public boolean invoke(TableColumn column) {
                return !column.getLockedWidth();
            }
        })) {
            TableCell[] columnCells = getColumnCells(getColumns().indexOfItem(column));
            float maxContentWidth = -3.4028235E38F;
            float maxMinimalWidth = -3.4028235E38F;
            for (TableCell cell : columnCells) {
                float contentWidth = cell.getContentSize().getWidth();
                if (column.getLockedWidth()) {
                    contentWidth = IntMath.max(column.getWidth(), contentWidth);
                }
                if (contentWidth > maxContentWidth) {
                    maxContentWidth = contentWidth;
                }
                float minimallyPossibleWidth = cell.getMinimallyPossibleWidth();
                if (minimallyPossibleWidth > maxMinimalWidth) {
                    maxMinimalWidth = minimallyPossibleWidth;
                }
            }
            // A free column's width is the larger of its widest content and its widest minimum.
            // The part above the minimum is what the shrink step may take back.
            column.setWidth(IntMath.max(maxContentWidth, maxMinimalWidth));
            column.setMinimallyPossibleWidth(maxMinimalWidth);
            unlockedWidth += column.getWidth();
            shrinkableWidth += column.getWidth() - maxMinimalWidth;
        }

        // Shrink free columns proportionally when the table is too wide
        float totalWidth = lockedWidth + unlockedWidth;
        // Example: with 300 available, locked columns at 100, and free columns A (150, minimum 50)
        // and B (100, minimum 50), the total is 350 and the shrinkable amount is 150. The ratio is
        // 50/150, so A becomes 116.67 and B becomes 83.33, which fits exactly. The shrinkable test
        // skips the division when nothing can shrink.
        if (totalWidth >= availableWidth && IntMath.abs(shrinkableWidth) > Float.MIN_VALUE) {
            float shrinkRatio = (totalWidth - availableWidth) / shrinkableWidth;
            for (TableColumn column : Enumerable.where(getColumns(), new Predicate<TableColumn>() {
                @Override
                public boolean invoke(TableColumn column) {
                    return !column.getLockedWidth();
                }
            })) {
                // When the excess is larger than the shrinkable amount, the ratio exceeds 1 and
                // the max clamps the column at its minimum, so the table can stay wider than the
                // room available.
                column.setWidth(IntMath.max(column.getMinimallyPossibleWidth(),
                        column.getWidth() - (column.getWidth() - column.getMinimallyPossibleWidth()) * shrinkRatio));
            }
        }

        // Locking every column means the next call treats all of them as fixed, and
        // TableCell.getLimitedSize starts capping cell widths at the column width. The resets then
        // drop the cached size and position, which were based on the old widths.
        for (TableColumn column : getColumns()) {
            column.setLockedWidth(true);
        }
        resetSize();
        resetPosition();
    }

    /**
     * Takes the cell at the given index from each row in order, so every row must have a cell at
     * that index.
     */
    TableCell[] getColumnCells(int column) {
        java.util.List<TableCell> list = new List<>();
        for (TableRow row : getChildren()) {
            list.add(row.getChildren().get(column));
        }
        return list.toArray(new TableCell[0]);
    }

    /**
     * Width is the sum of each column's width plus its padding; the height stays at the new Size's
     * default.
     */
    @Override
    Size calculateSize() {
        Size size = new Size();
        for (TableColumn column : getColumns()) {
            size.setWidth(size.getWidth() + column.getTotalWidth());
        }
        return size;
    }

    /**
     * Keeps the height from the base class but replaces the width with the same padded column sum
     * that calculateSize uses.
     */
    @Override
    Size getAbsoluteSize() {
        Size size = super.getAbsoluteSize().copy();
        float width = 0.0F;
        if (getColumns() != null) {
            for (TableColumn column : getColumns()) {
                width += column.getTotalWidth();
            }
        }
        size.setWidth(width);
        return size;
    }

    /**
     * A fixed offset, whatever the parent or contents.
     */
    @Override
    Point getPosition() {
        final float offsetY = 2.0F;
        final float offsetX = -4.0F;
        return new Point(offsetX, offsetY);
    }
}
