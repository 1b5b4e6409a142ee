/*
 * Holds the layout settings of an outline on a page: its size limits, offsets, alignment and the
 * indent distances that its descendant outline elements read when they compute their left margins.
 * A new outline is stamped with the current time, starts with a maximum width of zero and an
 * unbounded maximum height, and is marked as sized by the user. Visitors see a start call, then
 * its children through the base class, then an end call.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.LineSpacing;
import com.aspose.note.internal.layout.OutlineIndents;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.core.Buffer;

import java.util.Date;

public final class Outline extends IndentatedNode<IOutlineChildNode, Outline>
        implements IPageChildNode
{
    public Outline()
    {
        super(NodeType.Outline);

        setLastModifiedTimeInternal(Buffer.now());

        setLayoutAlignmentInParent(LineSpacing.defaultInParent());
        setLayoutAlignmentSelf(LineSpacing.defaultSelf());
        setRgOutlineIndentDistance(OutlineIndents.createDefault());

        // With maxWidth at 0, calculateInnerSize lays the children out against a zero width until
        // a caller sets a width.
        setMaxWidth(0);
        setMaxHeight(Float.MAX_VALUE);

        setSizeSetByUser(true);
    }

    public Date getLastModifiedTime()
    {
        return Buffer.toDate(getLastModifiedTimeInternal());
    }

    /**
     * Both this getter and the internal setter go through Buffer.copy rather than handing out or
     * storing the field directly. setLastModifiedTime converts a Date with Buffer.fromDate first.
     */
    Buffer getLastModifiedTimeInternal()
    {
        return this.lastModifiedTime.copy();
    }

    public void setLastModifiedTime(Date value)
    {
        setLastModifiedTimeInternal(Buffer.fromDate(value));
    }

    void setLastModifiedTimeInternal(Buffer value)
    {
        this.lastModifiedTime = value.copy();
    }

    private Buffer lastModifiedTime = new Buffer();

    public float getMaxWidth()
    {
        return maxWidth;
    }

    public void setMaxWidth(float value)
    {
        maxWidth = value;
    }

    private float maxWidth;

    public float getMinWidth()
    {
        return minWidth;
    }

    public void setMinWidth(float value)
    {
        minWidth = value;
    }

    private float minWidth;

    public float getMaxHeight()
    {
        return maxHeight;
    }

    public void setMaxHeight(float value)
    {
        maxHeight = value;
    }

    private float maxHeight;

    /**
     * The offsets are plain stored values. Nothing here checks their range or ties them to
     * maxWidth.
     */
    @Override
    public float getHorizontalOffset()
    {
        return horizontalOffset;
    }

    @Override
    public void setHorizontalOffset(float value)
    {
        horizontalOffset = value;
    }

    private float horizontalOffset;

    @Override
    public float getVerticalOffset()
    {
        return verticalOffset;
    }

    @Override
    public void setVerticalOffset(float value)
    {
        verticalOffset = value;
    }

    private float verticalOffset;

    public float getReservedWidth()
    {
        return reservedWidth;
    }

    public void setReservedWidth(float value)
    {
        reservedWidth = value;
    }

    private float reservedWidth;

    public boolean getDescendantsCannotBeMoved()
    {
        return descendantsCannotBeMoved;
    }

    public void setDescendantsCannotBeMoved(boolean value)
    {
        descendantsCannotBeMoved = value;
    }

    private boolean descendantsCannotBeMoved;

    /**
     * OutlineElement.calculateMargins indexes its getIndents array from position 2 onward, shifted
     * by the element's nesting depth, and stops at the array end.
     */
    OutlineIndents getRgOutlineIndentDistance()
    {
        return rgOutlineIndentDistance;
    }

    void setRgOutlineIndentDistance(OutlineIndents value)
    {
        rgOutlineIndentDistance = value;
    }

    private OutlineIndents rgOutlineIndentDistance;

    LineSpacing getLayoutAlignmentSelf()
    {
        return layoutAlignmentSelf;
    }

    void setLayoutAlignmentSelf(LineSpacing value)
    {
        layoutAlignmentSelf = value;
    }

    private LineSpacing layoutAlignmentSelf;

    LineSpacing getLayoutAlignmentInParent()
    {
        return layoutAlignmentInParent;
    }

    void setLayoutAlignmentInParent(LineSpacing value)
    {
        layoutAlignmentInParent = value;
    }

    private LineSpacing layoutAlignmentInParent;

    boolean isSizeSetByUser()
    {
        return sizeSetByUser;
    }

    void setSizeSetByUser(boolean value)
    {
        sizeSetByUser = value;
    }

    private boolean sizeSetByUser;

    boolean isTitleText()
    {
        return titleText;
    }

    void setTitleText(boolean value)
    {
        titleText = value;
    }

    private boolean titleText;

    boolean isTitleDate()
    {
        return titleDate;
    }

    void setTitleDate(boolean value)
    {
        titleDate = value;
    }

    private boolean titleDate;

    boolean getCannotBeSelected()
    {
        return cannotBeSelected;
    }

    void setCannotBeSelected(boolean value)
    {
        cannotBeSelected = value;
    }

    private boolean cannotBeSelected;

    /**
     * Shifts the inherited indent position down by one, so an indent position of 1 reports 0.
     * OutlineElement.calculateMargins adds this value to its depth and uses it as a loop count.
     */
    @Override
    public int getInternalIndentPosition()
    {
        return getIndentPosition() - 1;
    }

    @Override
    public void accept(DocumentVisitor visitor)
    {
        visitor.visitOutlineStart(this);
        super.accept(visitor);
        visitor.visitOutlineEnd(this);
    }

    /**
     * Ignores the parent's size. Children are measured against this outline's maxWidth and an
     * unbounded height, so maxHeight plays no part in this calculation.
     */
    @Override
    LayoutSize calculateInnerSize(LayoutSize parentInnerSize)
    {
        return super.calculateInnerSize(new LayoutSize(getMaxWidth(), Float.MAX_VALUE));
    }

    /**
     * The position is taken from NodePositions.getPageChildPosition instead of the base
     * calculation, matching this node's role as an IPageChildNode.
     */
    @Override
    PointF calculateRelativePosition()
    {
        return NodePositions.getPageChildPosition(this);
    }
}
