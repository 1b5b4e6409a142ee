/*
 * Models one entry of an outline: its timestamps, its authors, an optional number list, and the
 * geometry used to place it and its list mark. Vertical spacing comes from the first and last
 * RichText children and is merged with the previous sibling's spacing. The left margin adds indent
 * distances read from the nearest enclosing Outline or TableCell, according to nesting depth. List
 * marks are measured in the number list's font.
 */
package com.aspose.note;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.Platform;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.system.collections.Generic.List;

import java.util.Date;

public final class OutlineElement extends IndentatedNode<IOutlineElementChildNode, OutlineElement>
        implements IOutlineChildNode, IOutlineElementChildNode
{
    public OutlineElement()
    {
        super(NodeType.OutlineElement);

        setLastModifiedTimeInternal(Buffer.now());
        setCreationTimeInternal(Buffer.now());

        // Both author fields start as the current platform user name, and only package code can
        // change them afterwards.
        String value = Platform.getCurrent().getUserName();
        setAuthorOriginal(value);
        setAuthorMostRecent(value);
    }

    public Date getLastModifiedTime()
    {
        return Buffer.toDate(getLastModifiedTimeInternal());
    }

    Buffer getLastModifiedTimeInternal()
    {
        return this.lastModifiedTime.copy();
    }

    public void setLastModifiedTime(Date value)
    {
        setLastModifiedTimeInternal(Buffer.fromDate(value));
    }

    /**
     * Unlike Outline, the internal setters store the passed Buffer as it is; only the getters go
     * through copy.
     */
    void setLastModifiedTimeInternal(Buffer value)
    {
        this.lastModifiedTime = value;
    }

    private Buffer lastModifiedTime = new Buffer();

    public Date getCreationTime()
    {
        return Buffer.toDate(getCreationTimeInternal());
    }

    Buffer getCreationTimeInternal()
    {
        return this.creationTime.copy();
    }

    public void setCreationTime(Date value)
    {
        setCreationTimeInternal(Buffer.fromDate(value));
    }

    void setCreationTimeInternal(Buffer value)
    {
        this.creationTime = value;
    }

    private Buffer creationTime = new Buffer();

    public NumberList getNumberList()
    {
        return numberList;
    }

    public void setNumberList(NumberList value)
    {
        numberList = value;
    }

    private NumberList numberList;

    boolean isTitleText()
    {
        return titleText;
    }

    void setTitleText(boolean value)
    {
        titleText = value;
    }

    private boolean titleText;

    float getSpaceBefore()
    {
        // Spacing comes from RichText children only. With none, the element adds no top space,
        // whatever the previous sibling's after-space is.
        List<RichText> richTexts = getChildNodesInternal(RichText.class);

        if (richTexts.size() == 0)
        {
            return 0.0f;
        }

        RichText first = richTexts.get_Item(0);

        // Adjacent outline elements share one gap: the previous element's after-space and this
        // one's before-space go to ColorMath.max instead of being added. A null before-space
        // counts as 0.
        if (Casts.is(getPreviousSibling(), OutlineElement.class))
        {
            OutlineElement previous = Casts.as(getPreviousSibling(), OutlineElement.class);
            return ColorMath.max(
                    previous.getSpaceAfter(),
                    first.getSpaceBefore() != null ? first.getSpaceBefore() : 0.0f);
        }
        else
        {
            return first.getSpaceBefore() != null ? first.getSpaceBefore() : 0.0f;
        }
    }

    float getSpaceAfter()
    {
        List<RichText> richTexts = getChildNodesInternal(RichText.class);

        if (richTexts.size() == 0)
        {
            return 0.0f;
        }

        // The last RichText child decides the after-space, and a null value counts as 0.
        RichText last = richTexts.get_Item(richTexts.size() - 1);
        return last.getSpaceAfter() != null ? last.getSpaceAfter() : 0.0f;
    }

    public final String getAuthorOriginal()
    {
        return this.authorOriginal;
    }

    final void setAuthorOriginal(String value)
    {
        this.authorOriginal = value;
    }

    private String authorOriginal;

    public final String getAuthorMostRecent()
    {
        return this.authorMostRecent;
    }

    final void setAuthorMostRecent(String value)
    {
        this.authorMostRecent = value;
    }

    private String authorMostRecent;

    @Override
    public void accept(DocumentVisitor visitor)
    {
        visitor.visitOutlineElementStart(this);
        super.accept(visitor);
        visitor.visitOutlineElementEnd(this);
    }

    @Override
    PointF calculateRelativePosition()
    {
        PointF p = super.calculateRelativePosition().copy();
        p.setX(p.getX() + getOffset());
        return p;
    }

    /**
     * Each element in the same group computes the same value, because the loop scans all sibling
     * elements rather than this one alone. Outside a group inside a table cell, the offset is 0.
     */
    final float getOffset()
    {
        // Inside a table cell, elements of a group are shifted right by the widest list mark
        if (Casts.is(getInternalParentNode(), OutlineGroup.class) &&
                Casts.is(getInternalParentNode().getInternalParentNode(), TableCell.class))
        {
            float offsetX = 0;

            int index = 0;

            for (OutlineElement node : CollectionHelper.ofType(OutlineElement.class, (OutlineGroup) getInternalParentNode()))
            {
                if (node.getNumberList() != null)
                {
                    float offset = node.getListMarkIndent() + node.getListMarkSize(++index).getWidth();
                    offsetX = Math.max(offsetX, offset);
                }
            }

            return offsetX;
        }

        return 0.0f;
    }

    @Override
    Margins calculateMargins()
    {
        Margins insets = super.calculateMargins().Clone();

        insets.setTop(insets.getTop() + getSpaceBefore());

        CompositeNodeBase node = getInternalParentNode();

        // The walk starts at the parent and climbs until it reaches an Outline or a TableCell. The
        // parent's own indent is not counted, but each higher ancestor that is IIndentable adds
        // its internal indent position to depth, and the stop node is checked too. When the parent
        // is the Outline itself, depth stays at 0.
        int depth = 0;
        while (node != null &&
                !Casts.is(node, Outline.class) &&
                !Casts.is(node, TableCell.class))
        {
            node = node.getInternalParentNode();

            if (node instanceof IIndentable)
            {
                depth += ((IIndentable) node).getInternalIndentPosition();
            }
        }

        if (node != this && node != null)
        {
            IIndentable pb = Casts.as(getInternalParentNode(), IIndentable.class);

            float[] distances =
                    node instanceof Outline
                            ? ((Outline) node).getRgOutlineIndentDistance().getIndents()
                            : ((TableCell) node).getRgOutlineIndentDistance().getIndents();

            float indent = 0.0f;

            // Adds one distance per parent indent step, starting at index 2 + depth and stopping
            // at the array end. With depth 0 and a parent internal indent position of 2,
            // distances[2] + distances[3] are summed before halfInchToPoint converts the total.
            for (int i = 0; i < pb.getInternalIndentPosition(); i++)
            {
                if (2 + depth + i >= distances.length)
                {
                    break;
                }

                indent += distances[2 + depth + i];
            }

            insets.setLeft(insets.getLeft() + DisplayUnitsConverter.halfInchToPoint(indent));
        }

        return insets;
    }

    /**
     * Numbered elements keep a fixed gap of 0.15, converted by halfInchToPoint, between the mark
     * and the text; unnumbered ones keep none.
     */
    float getListMarkIndent()
    {
        if (getNumberList() == null)
        {
            return 0;
        }

        return DisplayUnitsConverter.halfInchToPoint(0.15f);
    }

    /**
     * Starts from the content corner, which is the position plus the left and top margins, and
     * moves left by the mark indent and the mark width, so the mark ends where the text begins. An
     * unnumbered element gets an empty rectangle at that corner. The vertical anchor is the first
     * child's position, or this element's own position when it has no children.
     */
    RectF getListMarkArea(int index)
    {
        PointF position = getPosition();
        Margins margins = getMargins();

        position.setX(position.getX() + margins.getLeft());
        position.setY(position.getY() + margins.getTop());

        if (getNumberList() == null)
        {
            return new RectF(position, LayoutSize.EMPTY.copy());
        }

        position.setX(position.getX() - getListMarkIndent());

        Node node = (Node) getFirstChild();

        if (node == null)
        {
            node = this;
        }

        position.setY(node.getPosition().getY());

        LayoutSize size = getListMarkSize(index);

        position.setX(position.getX() - size.getWidth());

        RichText richText = Casts.as(node, RichText.class);
        if (richText != null)
        {
            // The first RichText child is laid out with unbounded width, and its first run's top
            // minus its height is added to y. The layout must yield at least one run.
            RunMetrics metrics =
                    TextLayout.createLayout(
                            richText.getTextRuns(),
                            Float.MAX_VALUE,
                            richText.getParagraphStyle(),
                            richText.getAlignment(),
                            richText.getLineSpacing(),
                            getDocumentContext()).getRuns().get_Item(0);

            position.setY(position.getY() + (metrics.getTop() - metrics.getHeight()));
        }
        else
        {
            // Any other first child is centred by adding half its inner height and half the scaled
            // leading of the number list's font.
            TextFontInfo context =
                    getDocumentContext()
                            .findFont(getNumberList().getFont(), getNumberList().getFontSize(), 0);

            FontScaleMetrics metrics = context.getMetrics();

            position.setY(position.getY() + node.getInnerSize().getHeight() / 2);
            position.setY(position.getY() + metrics.getScaledLeading() / 2);
        }

        return new RectF(position, size);
    }

    /**
     * The index picks which number the header shows; getOffset passes 1-based counts of numbered
     * siblings.
     */
    LayoutSize getListMarkSize(int index)
    {
        if (getNumberList() == null)
        {
            return LayoutSize.EMPTY.copy();
        }

        TextFontInfo context =
                getDocumentContext()
                        .findFont(getNumberList().getFont(), getNumberList().getFontSize(), 0);

        return TextLayout.measureText(getNumberList().getNumberedListHeader(index), context);
    }
}
