package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.layout.Dimension;
import com.aspose.note.internal.layout.ParagraphProperties2;
import com.aspose.note.internal.layout.Platform;
import com.aspose.note.internal.layout.StyleProperties;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;

import java.awt.Color;
import java.awt.geom.Dimension2D;
import java.util.Date;

/**
 * Represents one page.
 */
public final class Page extends CompositeNode<IPageChildNode> {
    /**
     * The page width and height limits are given in half-inch units and converted to points; the
     * width runs from 2 to 44 half inches and the height from 0.5 to 44.
     */
    static final float MinPageWidth = DisplayUnitsConverter.halfInchToPoint(2);
    static final float MaxPageWidth = DisplayUnitsConverter.halfInchToPoint(44);
    static final float MinPageHeight = DisplayUnitsConverter.halfInchToPoint(0.5f);
    static final float MaxPageHeight = DisplayUnitsConverter.halfInchToPoint(44);

    private Title title;
    private int sizeType;
    private float pageWidth;
    private float pageHeight;
    private com.aspose.note.internal.drawing.LayoutSize pageLayoutSize = new com.aspose.note.internal.drawing.LayoutSize();
    private RevisionSummary pageContentRevisionSummary;
    private Buffer lastModifiedTimeInternal = new Buffer();
    private Buffer creationTimeInternal = new Buffer();
    private byte level;
    private Margins margin = new Margins();
    private String author;
    private com.aspose.note.internal.drawing.Color2 backgroundColor = new com.aspose.note.internal.drawing.Color2();
    private boolean conflictPage;
    private IGenericList<Page> pageHistory;

    /**
     * Initializes a new instance of the Page class.
     */
    public Page() {
        // The argument 2 is passed to the composite node constructor unchanged.
        super(NodeType.Page);
        // The revision summary starts with the same modification time and author as the page.
        setCreationTimeInternal(Buffer.now());
        setLastModifiedTimeInternal(Buffer.now());
        setLevel((byte) 1);
        setAuthor(Platform.getUserNameProvider().getUserName());
        setPageContentRevisionSummary(new RevisionSummary());
        // The revision summary receives its own copy of the modification time, because the getter
        // clones the buffer.
        getPageContentRevisionSummary().setLastModifiedTimeInternal(getLastModifiedTimeInternal());
        getPageContentRevisionSummary().setAuthorMostRecent(getAuthor());
        this.sizeType = PageSizeType.SizeByContent;
        // A new page sizes by content and starts with the maximum width and height as its stored
        // dimensions.
        this.pageWidth = MaxPageWidth;
        this.pageHeight = MaxPageHeight;
    }

    /**
     * Gets page content revision summary.
     *
     * @return return the revision summary.
     */
    public RevisionSummary getPageContentRevisionSummary() {
        return pageContentRevisionSummary;
    }

    public void setPageContentRevisionSummary(RevisionSummary value) {
        pageContentRevisionSummary = value;
    }

    /**
     * Gets a page title.
     *
     * @return return the page title.
     */
    public Title getTitle() {
        return title;
    }

    public void setTitle(Title value) {
        title = value;
        // A null title only clears the field; there is no parent to set.
        if (value != null) {
            value.setParent(this);
        }
    }

    /**
     * Gets or sets the last modified time.
     *
     * @return return the last modified time.
     */
    public Date getLastModifiedTime() {
        return Buffer.toDate(getLastModifiedTimeInternal());
    }

    Buffer getLastModifiedTimeInternal() {
        // Callers get a copy of the time, so changing the returned buffer leaves the page
        // unchanged.
        return this.lastModifiedTimeInternal.cloneTime();
    }

    public void setLastModifiedTime(Date value) {
        setLastModifiedTimeInternal(Buffer.fromDate(value));
    }

    void setLastModifiedTimeInternal(Buffer value) {
        lastModifiedTimeInternal = value.cloneTime();
    }

    /**
     * Gets or sets the creation time.
     *
     * @return return the creation time.
     */
    public Date getCreationTime() {
        return Buffer.toDate(getCreationTimeInternal());
    }

    Buffer getCreationTimeInternal() {
        return this.creationTimeInternal.cloneTime();
    }

    public void setCreationTime(Date value) {
        setCreationTimeInternal(Buffer.fromDate(value));
    }

    void setCreationTimeInternal(Buffer value) {
        creationTimeInternal = value.cloneTime();
    }

    /**
     * Gets or sets page level.
     *
     * @return return the page level.
     */
    public byte getLevel() {
        return level;
    }

    public void setLevel(byte value) {
        level = value;
    }

    /**
     * Gets or sets margins for object on this page.
     *
     * @return return the margin.
     */
    public Margins getMargin() {
        // Margins are copied both on get and on set, so callers never share the stored instance.
        return this.margin.Clone();
    }

    public void setMargin(Margins value) {
        margin = value.Clone();
    }

    /**
     * Gets or sets the page last modified author.
     *
     * @return return the author string.
     */
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String value) {
        author = value;
    }

    /**
     * Gets or sets background color.
     *
     * @return return the {@code Color} object.
     */
    public final Color getBackgroundColor() {
        return com.aspose.note.internal.drawing.Color2.toColor(getBackgroundColorInternal());
    }

    com.aspose.note.internal.drawing.Color2 getBackgroundColorInternal() {
        return backgroundColor.cloneColor();
    }

    public final void setBackgroundColor(Color value) {
        setBackgroundColorInternal(com.aspose.note.internal.drawing.Color2.fromColor(value));
    }

    void setBackgroundColorInternal(com.aspose.note.internal.drawing.Color2 value) {
        backgroundColor = value.cloneColor();
    }

    /**
     * Returns the page size type.
     *
     * @return The page size type.
     */
    public final int getSizeType() {
        return sizeType;
    }

    public final void setSizeType(int value) {
        sizeType = value;

        if (isSizeTypePredefined()) {
            // For a predefined type the stored width, height and layout size are replaced with the
            // table size; for SizeByContent or Custom they are kept.
            final com.aspose.note.internal.drawing.LayoutSize size = LayoutTolerance.getPageSizes().get_Item(value).cloneSize();
            this.pageWidth = size.getWidth();
            this.pageHeight = size.getHeight();
            this.pageLayoutSize = size;
        }
    }

    /**
     * Returns the page size in points.
     *
     * @return page size.
     */
    public final Dimension2D getPageLayoutSize() {
        return com.aspose.note.internal.drawing.LayoutSize.toDimension(getPageLayoutSizeInternal());
    }

    com.aspose.note.internal.drawing.LayoutSize getPageLayoutSizeInternal() {
        // With SizeByContent the size is recomputed from the content on every call, and the stored
        // layout size is ignored.
        if (getSizeType() == PageSizeType.SizeByContent) {
            return actualizeSize();
        }

        return pageLayoutSize;
    }

    public final void setPageLayoutSize(Dimension2D value) {
        setPageLayoutSizeInternal(com.aspose.note.internal.drawing.LayoutSize.fromDimension(value));
    }

    void setPageLayoutSizeInternal(com.aspose.note.internal.drawing.LayoutSize value) {
        // The value is copied into the existing layout size object, so the stored instance stays
        // the same.
        value.copyTo(this.pageLayoutSize);
        this.pageWidth = value.getWidth();
        this.pageHeight = value.getHeight();

        // A new size can move a predefined type to another predefined type or to Custom;
        // SizeByContent and Custom keep their type.
        if (isSizeTypePredefined()) {
            syncSizeType();
        }
    }

    /**
     * Gets or sets whether this page is a conflicting page.
     *
     * @return return true when the page is a conflicting page.
     */
    public final boolean isConflictPage() {
        return conflictPage;
    }

    public final void setConflictPage(boolean value) {
        conflictPage = value;
    }

    /**
     * Gets the previous versions of the Page.
     *
     * @return The page version history.
     */
    IGenericList<Page> getPageHistory() {
        return pageHistory;
    }

    void setPageHistory(IGenericList<Page> value) {
        pageHistory = value;
    }

    /**
     * Accepts node visitor.
     *
     * @param visitor the visitor.
     */
    @Override
    public void accept(DocumentVisitor visitor) {
        // The title is visited before the other children, between the page start and end
        // callbacks.
        visitor.visitPageStart(this);
        if (title != null) {
            title.accept(visitor);
        }
        super.accept(visitor);
        visitor.visitPageEnd(this);
    }

    /**
     * Returns child nodes of specified type, including the title parts.
     *
     * @param typeParameterClass the requested node type.
     * @return the matching nodes.
     */
    @Override
    <T1 extends INode> List<T1> getChildNodesInternal(Class<T1> typeParameterClass) {
        List<T1> resultNodes = new List<T1>();
        // Title parts come first in the result, in the order text, date, time, then the title
        // itself, followed by the regular children.
        if (this.title != null) {
            T1 titleTextNode = com.aspose.note.internal.Casts.tryCast(title.getTitleText(), typeParameterClass);
            if (titleTextNode != null) {
                resultNodes.addItem(titleTextNode);
            }

            T1 titleDateNode = com.aspose.note.internal.Casts.tryCast(title.getTitleDate(), typeParameterClass);
            if (titleDateNode != null) {
                resultNodes.addItem(titleDateNode);
            }

            T1 titleTimeNode = com.aspose.note.internal.Casts.tryCast(title.getTitleTime(), typeParameterClass);
            if (titleTimeNode != null) {
                resultNodes.addItem(titleTimeNode);
            }

            if (com.aspose.note.internal.Casts.isInstanceOf(title, typeParameterClass)) {
                T1 titleOe = com.aspose.note.internal.Casts.tryCast(title, typeParameterClass);
                resultNodes.addItem(titleOe);
            }
        }

        resultNodes.addRange(super.getChildNodesInternal(typeParameterClass));
        return resultNodes;
    }

    /**
     * Clones the page with optional deep-cloning for history.
     * If {@code cloneHistory} is {@code false} then history will be initialized empty.
     *
     * @param cloneHistory whether the history is cloned too.
     * @return the cloned page.
     */
    public final Page deepClone(boolean cloneHistory) {
        NodeSerializerFactoryBase cloner = new NodeSerializerFactoryBase();
        DefaultWriter writer = new DefaultWriter();
        // The page is cloned by exporting it and building it again from the export, so the clone
        // has new nodes and a new node id.
        StyleProperties pageStyle = cloner.createPageContentWriter(this, ObjectId.EMPTY).getValue();
        Dimension containerSize = cloner.createPageWriter(this, ObjectId.EMPTY).getValue();
        ParagraphProperties2 pp = cloner.createPageWriterWithFlag(this, false).getValue();
        Page page = writer.buildPage(null, pageStyle, pp, containerSize, false).build();
        page.setNodeId(ObjectId.create());

        // The clone always gets a history list of its own, which stays empty unless cloneHistory
        // is true.
        page.setPageHistory(new List<Page>());
        if (cloneHistory && getPageHistory() != null) {
            // Each history version is cloned without its own history.
            for (Page pageHistory : getPageHistory()) {
                page.getPageHistory().addItem(pageHistory.deepClone());
            }
        }

        return page;
    }

    /**
     * Returns new page-clone without history.
     *
     * @return the cloned page.
     */
    public final Page deepClone() {
        return deepClone(false);
    }

    com.aspose.note.internal.drawing.LayoutSize actualizeSize() {
        // The available size is unbounded in both directions here.
        return actualizeSize(new com.aspose.note.internal.drawing.LayoutSize(Float.MAX_VALUE, Float.MAX_VALUE));
    }

    @Override
    com.aspose.note.internal.drawing.LayoutSize calculateInnerSize(com.aspose.note.internal.drawing.LayoutSize parentInnerSize) {
        com.aspose.note.internal.drawing.LayoutSize result = getInitialInnerSize(parentInnerSize.cloneSize());
        com.aspose.note.internal.drawing.LayoutSize maxSize = maxInnerSize(parentInnerSize.cloneSize());

        for (IPageChildNode child : this) {
            Node node = com.aspose.note.internal.Casts.tryCast(child, Node.class);
            com.aspose.note.internal.drawing.LayoutSize size = node.actualizeSize(maxSize.cloneSize());
            // A child with a non-zero alignment takes the full parent width; otherwise the width
            // is its right edge, i.e. its relative x plus its width.
            if (node.getAlignment() != 0) {
                result.setWidth(parentInnerSize.getWidth());
            } else {
                result.setWidth(Math.max(result.getWidth(), size.getWidth() + node.getRelativePosition().getX()));
            }

            // The height is the lowest bottom edge among the children, i.e. vertical offset plus
            // height.
            result.setHeight(Math.max(result.getHeight(), child.getVerticalOffset() + size.getHeight()));
        }

        if (this.getTitle() != null) {
            // The title is measured against the full parent size, not against the maximum inner
            // size used for the children.
            com.aspose.note.internal.drawing.LayoutSize size = this.getTitle().actualizeSize(parentInnerSize.cloneSize());
            result.setWidth(Math.max(result.getWidth(), size.getWidth() + this.getTitle().getRelativePosition().getX()));
            result.setHeight(Math.max(result.getHeight(), this.getTitle().getVerticalOffset() + size.getHeight()));
        }

        return result;
    }

    /**
     * A page is the origin of its own content, whatever pages precede it in the document.
     */
    @Override
    com.aspose.note.internal.imageproc.PointF calculateRelativePosition() {
        return new com.aspose.note.internal.imageproc.PointF();
    }

    @Override
    Margins calculateMargins() {
        // The page margins are added to the inherited margins; for example a left margin of 10 on
        // top of 5 gives 15.
        Margins margins = super.calculateMargins().Clone();
        Margins pageMargins = getMargin();
        margins.setLeft(margins.getLeft() + pageMargins.getLeft());
        margins.setRight(margins.getRight() + pageMargins.getRight());
        margins.setTop(margins.getTop() + pageMargins.getTop());
        margins.setBottom(margins.getBottom() + pageMargins.getBottom());
        return margins;
    }

    /**
     * Returns true if the page size belongs to the {@link PageSizeType}.
     *
     * @return whether the sizeType is predefined.
     */
    private boolean isSizeTypePredefined() {
        // This is true only strictly between SizeByContent (0) and Custom (15), which means types
        // 1 to 14.
        return PageSizeType.SizeByContent < getSizeType() && getSizeType() < PageSizeType.Custom;
    }

    /**
     * Synchronizes the size type with the current page size.
     */
    private void syncSizeType() {
        for (KeyValuePair<Integer, com.aspose.note.internal.drawing.LayoutSize> size : LayoutTolerance.getPageSizes()) {
            // Sizes are compared with a tolerance, and the first predefined size that matches
            // wins.
            if (LayoutTolerance.isApproximatelyEqual(size.getValue().getWidth(), this.pageWidth)
                    && LayoutTolerance.isApproximatelyEqual(size.getValue().getHeight(), this.pageHeight)) {
                this.sizeType = size.getKey();
                return;
            }
        }

        // If no size matches, SizeByContent is kept and any other type becomes Custom.
        this.sizeType =
                sizeType == PageSizeType.SizeByContent
                        ? PageSizeType.SizeByContent
                        : PageSizeType.Custom;
    }

}
