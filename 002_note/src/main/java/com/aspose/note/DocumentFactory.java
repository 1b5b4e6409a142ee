/*
 * Builds caption content for notes. One bold 12-point style in the default font is used
 * throughout, and each caption becomes a single-paragraph outline sized to its measured text and
 * centred horizontally. Two variants then place that outline: one below a set of nodes, one
 * vertically centred on a new page of a new document. A bare outline element can also be built
 * without an outline around it. createOutline does all styling and measuring; the placing methods
 * call it and then only set the vertical offset.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.foundation.MathHelper;

class DocumentFactory {
    /**
     * The colour is set from a copy of the default colour rather than the default value itself.
     */
    public static ParagraphStyle createDefaultParagraphStyle() {
        ParagraphStyle style = new ParagraphStyle();
        style.setFontColorInternal(Color2.defaultColor().copy());
        style.setFontName(DefaultStyles.getFontName());
        style.setFontSize(12);
        style.setBold(true);

        return style;
    }

    /**
     * The text style is derived from a fresh default paragraph style, so run and paragraph
     * formatting match.
     */
    public static TextStyle createDefaultTextStyle() {
        return TextStyle.fromParagraphStyle(createDefaultParagraphStyle());
    }

    /**
     * The caption is measured against a Float.MAX_VALUE width and zero height. The outline's
     * maximum width and height are set to exactly that measured size.
     */
    public static Outline createOutline(Document document, LayoutSize layoutSize, String caption) {
        final int margin = 36;

        ParagraphStyle paragraphStyle = new ParagraphStyle();
        paragraphStyle.setFontColorInternal(Color2.defaultColor());
        paragraphStyle.setFontName(DefaultStyles.getFontName());
        paragraphStyle.setFontSize(12);
        paragraphStyle.setBold(true);

        RichText richText = new RichText();
        richText.setParagraphStyle(paragraphStyle);
        richText.append(caption, TextStyle.fromParagraphStyle(paragraphStyle));

        LayoutSize textSize = richText.calculateInnerSize(new LayoutSize(Float.MAX_VALUE, 0)).copy();

        // Centres the text in the given width, with the 36 margin as a floor. A 500-wide layout
        // with 200-wide text gives (500-200)/2 = 150; a 480-wide layout with 450-wide text gives
        // 15, which is raised to 36.
        float horizontalOffset = MathHelper.max(margin, (layoutSize.getWidth() - textSize.getWidth()) / 2F);

        Outline outline = new Outline();
        outline.setHorizontalOffset(horizontalOffset);
        outline.setMaxWidth(textSize.getWidth());
        outline.setMaxHeight(textSize.getHeight());

        OutlineElement outlineElement = new OutlineElement();
        outlineElement.appendChildLast(richText);
        outline.appendChildLast(outlineElement);

        return outline;
    }

    public static Outline createOutlineBelowNodes(Document document, LayoutSize layoutSize, String caption, Node... nodes) {
        Outline outline = createOutline(document, layoutSize.copy(), caption);

        // With no nodes the offset starts from 0. Otherwise it takes the lowest bottom edge (Y
        // plus outer height) among the non-null nodes. For bottoms of 100 and 250, a top margin of
        // 10 and an outline height of 20, the offset is 250+10+20 = 280.
        float verticalOffset = -Float.MAX_VALUE;
        if (nodes == null || nodes.length == 0) {
            verticalOffset = 0;
        } else {
            for (Node node : nodes) {
                if (node == null) {
                    continue;
                }
                verticalOffset = MathHelper.max(verticalOffset, (node.getPosition().getY() + node.getOuterSize().getHeight()));
            }
        }
        outline.setVerticalOffset(verticalOffset + outline.getMargins().getTop() + outline.getMaxHeight());

        return outline;
    }

    public static Document createSampleDocument(String caption) {
        Document document = new Document();
        // Page height comes from the current culture's default page settings. The centring width
        // comes from the new page's inner size.
        LayoutSize pageSize = DefaultPageSettings.getDefaultPageSettings(CultureInfo.getCurrentCulture()).getPageSize();

        Page page = new Page();
        Outline outline = createOutline(document, page.calculateInnerSize(new LayoutSize(Float.MAX_VALUE, 0)), caption);
        // Centres the outline vertically: an 800-high page with a 20-high caption gives (800-20)/2
        // = 390.
        outline.setVerticalOffset((pageSize.getHeight() - outline.getMaxHeight()) / 2F);
        page.appendChildLast(outline);

        document.appendChildLast(page);

        return document;
    }

    /**
     * Uses the same default style for both the paragraph and the appended run.
     */
    public static OutlineElement createOutlineElement(String caption){
        RichText richText = new RichText();
        richText.setParagraphStyle(createDefaultParagraphStyle());
        richText.append(caption, createDefaultTextStyle());

        OutlineElement outlineElement = new OutlineElement();
        outlineElement.appendChildLast(richText);
        return outlineElement;
    }
}
