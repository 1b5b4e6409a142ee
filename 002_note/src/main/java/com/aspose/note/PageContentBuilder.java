/*
 * Serializes one Page into a layout node tree. createPageNode copies margins, page size, author,
 * timestamps, conflict flag and background from the page, converting point values with
 * pointToHalfInch. It attaches a title node when the page has a title, and then appends one child
 * node per image, qualifying outline and attached file. Every child comes from a writer made by
 * the shared NodeSerializerFactory and is shifted by the parent's offsets. getValue builds a new
 * tree on every call.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.ParagraphProperties;
import com.aspose.note.internal.layout.ParagraphProperties2;
import com.aspose.note.internal.layout.TitleNode;
import com.aspose.note.internal.Casts;

class PageContentBuilder implements INodeSerializer {
    private final Page page;

    private final NodeSerializerFactory builderFactory;

    public PageContentBuilder(Page page, NodeSerializerFactory builderFactory) {
        this.page = page;
        this.builderFactory = builderFactory;
    }

    protected final Page getPage() {
        return page;
    }

    protected final NodeSerializerFactory getBuilderFactory() {
        return builderFactory;
    }

    public ParagraphProperties2 createPageNode() {
        ParagraphProperties2 n = new ParagraphProperties2(getPage().getNodeId());

        n.setHasMargins(true);
        n.setHasPageSize(true);

        n.setMarginLeft(DisplayUnitsConverter.pointToHalfInch(getPage().getMargin().getLeft()));
        n.setMarginRight(DisplayUnitsConverter.pointToHalfInch(getPage().getMargin().getRight()));
        n.setMarginTop(DisplayUnitsConverter.pointToHalfInch(getPage().getMargin().getTop()));
        n.setMarginBottom(DisplayUnitsConverter.pointToHalfInch(getPage().getMargin().getBottom()));
        // The content origin is the top-left margin corner, so it reuses the left and top margins
        // set just above.
        n.setContentLeft(DisplayUnitsConverter.pointToHalfInch(getPage().getMargin().getLeft()));
        n.setContentTop(DisplayUnitsConverter.pointToHalfInch(getPage().getMargin().getTop()));

        n.setSizeType(getPage().getSizeType());
        n.setAuthor(getPage().getAuthor());
        n.setLastModifiedTime(getPage().getLastModifiedTimeInternal());
        n.setConflictPage(getPage().isConflictPage());
        n.setBackgroundColor(getPage().getBackgroundColorInternal());

        LayoutSize pageLayoutSizeInternal = getPage().getPageLayoutSizeInternal();
        n.setPageWidth(DisplayUnitsConverter.pointToHalfInch(pageLayoutSizeInternal.getWidth()));
        n.setPageHeight(DisplayUnitsConverter.pointToHalfInch(pageLayoutSizeInternal.getHeight()));

        // The title node is set only when a title exists. Title text is generated separately
        // below, so a page whose title has no text gets both.
        if (getPage().getTitle() != null) {
            TitleNode titleNode = getBuilderFactory().createTitleWriter(getPage().getTitle()).getValue();
            n.setTitle(titleNode);
        }

        // A title text is generated when the title is missing, has no text node, or its text is
        // null or empty.
        if (getPage().getTitle() == null || getPage().getTitle().getTitleText() == null || StringFormatter.isNullOrEmpty(getPage().getTitle().getTitleText().getText()))
            n.setTitleText(PageTitleExtractor.findPageTitle(getPage()));

        addChildNodes(n);
        return n;
    }

    /**
     * Each child is tested as an Image, then an Outline, then an AttachedFile, and a child
     * matching none of these is skipped. Outlines flagged as title date or title text are also
     * skipped here, because the title is serialized through the title writer.
     */
    protected void addChildNodes(ParagraphProperties2 parent) {
        for (IPageChildNode child : getPage()) {
            Image image = Casts.tryCast(child, Image.class);
            if (image != null) {
                ImageNode2 imageNode = getBuilderFactory().createImageWriter(image).getValue();
                // Moves the image into parent coordinates. For example, x 10 with a horizontal
                // offset of 5 becomes 15.
                imageNode.setX(imageNode.getX() + parent.getHorizontalOffset());
                imageNode.setY(imageNode.getY() + parent.getVerticalOffset());
                parent.getChildren().add(imageNode);
                continue;
            }

            Outline outline = Casts.tryCast(child, Outline.class);
            if (outline != null && !outline.isTitleDate() && !outline.isTitleText()) {
                ParagraphProperties outlineProperties = getBuilderFactory().createOutlineWriter(outline).getValue();
                outlineProperties.setX(outlineProperties.getX() + parent.getHorizontalOffset());
                outlineProperties.setY(outlineProperties.getY() + parent.getVerticalOffset());
                parent.getChildren().add(outlineProperties);
                continue;
            }

            AttachedFile file = Casts.tryCast(child, AttachedFile.class);
            if (file != null) {
                com.aspose.note.internal.layout.ParagraphStyle fileNode = getBuilderFactory().createAttachedFileWriter(file).getValue();
                // Attached-file nodes get the same horizontal and vertical offsets, added to their
                // line-spacing and bottom-padding fields.
                fileNode.setLineSpacing(fileNode.getLineSpacing() + parent.getHorizontalOffset());
                fileNode.setBottomPadding(fileNode.getBottomPadding() + parent.getVerticalOffset());
                parent.getChildren().add(fileNode);
            }
        }
    }

    @Override
    public Object getValue() {
        return createPageNode();
    }
}
