/*
 * Builds a Page model node from a page record (a ParagraphProperties2 source, a StyleProperties
 * hierarchy and Dimension shared data), and leaves the page's child nodes to subclasses through
 * readChildren. The constructor captures the source and derives two point offsets from it. toPage
 * copies the page's own fields, attaches the title and fills a revision summary from the shared
 * data, and only then calls readChildren. Children pass through addChild, which moves them into
 * the page's coordinate space by subtracting those offsets.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.Dimension;
import com.aspose.note.internal.layout.ParagraphProperties2;
import com.aspose.note.internal.layout.StyleProperties;
import com.aspose.note.internal.drawing.LayoutSize;

abstract class BasePageReader extends ModelBuilderBase {
    /**
     * Called last in toPage, after the title, timestamps and author are settled; implementations
     * should add each child through addChild so that the offsets are applied.
     */
    protected abstract void readChildren(Page page);

    public BasePageReader(
            ModelBuilderFactory readerFactory,
            Document document,
            StyleProperties hierarchy,
            ParagraphProperties2 source,
            Dimension sharedData) {
        super(document, hierarchy);
        this.setReaderFactory(readerFactory);
        this.setSource(source);
        this.setSharedData(sharedData);
        // setSource must run before these two lines because both offsets are read from
        // getSource(); the indent and space-before values are converted once from half-inches to
        // points and reused for every child.
        this.setOffsetX(DisplayUnitsConverter.halfInchToPoint(this.getSource().getIndent()));
        this.setOffsetY(DisplayUnitsConverter.halfInchToPoint(this.getSource().getSpaceBefore()));
    }

    public Page toPage() {
        Page page = new Page();
        StyleProperties container = (StyleProperties) this.getHierarchy();

        page.setNodeId(this.getSource().getNodeId());
        page.setCreationTimeInternal(container.getTransform());
        // Narrowing cast: a hierarchy length outside the byte range wraps instead of failing.
        page.setLevel((byte) container.getLength());
        page.setLastModifiedTimeInternal(this.getSource().getFrame());
        page.setAuthor(this.getSource().getNotes());
        page.setPageLayoutSizeInternal(new LayoutSize(DisplayUnitsConverter.halfInchToPoint(this.getSource().getLeft()),
                DisplayUnitsConverter.halfInchToPoint(this.getSource().getTop())));
        page.setMargin(
                new Margins(DisplayUnitsConverter.halfInchToPoint(this.getSource().getSpaceAfter()),
                        DisplayUnitsConverter.halfInchToPoint(this.getSource().getLineSpacing()),
                        DisplayUnitsConverter.halfInchToPoint(this.getSource().getWidth()),
                        DisplayUnitsConverter.halfInchToPoint(this.getSource().getHeight())));
        page.setSizeType(this.getSource().getAlignment());
        page.setConflictPage(this.getSource().isUnderline());
        page.setBackgroundColorInternal(this.getSource().getFont());

        // The title is optional; when present it is built by the factory and passed through
        // addChild, which stores it as the page title instead of appending it as a child.
        if (this.getSource().getTitle() != null) {
            this.addChild(page, this.getReaderFactory()
                    .buildTitle(this.getDocument(), this.getSource().getTitle())
                    .build());
        }

        page.setPageContentRevisionSummary(new RevisionSummary());
        // The revision summary must be filled before the fallbacks below read it; a null shared
        // name leaves the most recent author null.
        page.getPageContentRevisionSummary().setLastModifiedTimeInternal(this.getSharedData().getLength());
        page.getPageContentRevisionSummary()
                .setAuthorMostRecent(this.getSharedData().getName() != null
                        ? this.getSharedData().getName().getValue()
                        : null);
        // fall back to the revision summary when the page has no own time or author
        if (Buffer.areEqual(page.getLastModifiedTimeInternal(), Buffer.MIN_VALUE))
            page.setLastModifiedTimeInternal(
                    page.getPageContentRevisionSummary().getLastModifiedTimeInternal());
        if (StringFormatter.isNullOrEmpty(page.getAuthor()))
            page.setAuthor(page.getPageContentRevisionSummary().getAuthorMostRecent());

        this.readChildren(page);

        return page;
    }

    /**
     * Titles are recognised by type and set with no offset change; every other node is appended
     * and shifted by the reader's offsets, e.g. with offsetX 36 a node at horizontal offset 100
     * ends at 64.
     */
    protected final void addChild(Page page, IPageChildNode node) {
        if (Casts.isInstance(node, Title.class))
            page.setTitle(Casts.tryCast(node, Title.class));
        else {
            page.appendChildLast(node);
            node.setHorizontalOffset(node.getHorizontalOffset() - this.getOffsetX());
            node.setVerticalOffset(node.getVerticalOffset() - this.getOffsetY());
        }
    }

    private ModelBuilderFactory readerFactory;

    protected final ModelBuilderFactory getReaderFactory() {
        return this.readerFactory;
    }

    private void setReaderFactory(ModelBuilderFactory value) {
        this.readerFactory = value;
    }

    private ParagraphProperties2 source;

    protected final ParagraphProperties2 getSource() {
        return this.source;
    }

    private void setSource(ParagraphProperties2 value) {
        this.source = value;
    }

    private Dimension sharedData;

    protected final Dimension getSharedData() {
        return this.sharedData;
    }

    private void setSharedData(Dimension value) {
        this.sharedData = value;
    }

    private float offsetX;

    protected final float getOffsetX() {
        return this.offsetX;
    }

    private void setOffsetX(float value) {
        this.offsetX = value;
    }

    private float offsetY;

    protected final float getOffsetY() {
        return this.offsetY;
    }

    private void setOffsetY(float value) {
        this.offsetY = value;
    }

    @Override
    public Object build() {
        return toPage();
    }
}
