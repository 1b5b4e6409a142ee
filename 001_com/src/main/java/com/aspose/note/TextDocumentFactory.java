package com.aspose.note;

class TextDocumentFactory
{
    /**
     * Creates an outline with the given text, horizontally centered on a page of the given size
     * but never closer to the left edge than the margin.
     *
     * @param pageSize      The size of the page.
     * @param watermarkText The watermark text.
     * @return The created outline.
     */
    public static Outline createWatermarkOutline(
            com.aspose.note.internal.drawing.LayoutSize pageSize,
            String watermarkText)
    {
        int margin = 36;

        TextStyle textStyle = new TextStyle();
        textStyle.setFontColorInternal(com.aspose.note.internal.drawing.Color2.getDefaultColor().copy());
        textStyle.setFontName(StringDecoder.decode(new byte[] {}));
        textStyle.setFontSize(12);
        textStyle.setBold(true);

        RichText richText = new RichText(null);
        richText.setText(watermarkText);
        richText.setDefaultStyle(textStyle);
        com.aspose.note.internal.drawing.LayoutSize textSize = richText.getContentSize().copy();
        float watermarkX = com.aspose.note.internal.convert.IntMath.max(margin, (pageSize.getWidth() - textSize.getWidth()) / 2);

        Outline outline = new Outline(null);
        outline.setHorizontalOffset(watermarkX);
        outline.setMaxWidth(textSize.getWidth());
        outline.setMaxHeight(textSize.getHeight());
        OutlineElement outlineElement = new OutlineElement(null);
        outlineElement.appendChild(richText);
        outline.appendChild(outlineElement);

        return outline;
    }

    /**
     * Creates a one-page document showing the given text in the middle of the page.
     *
     * @param watermarkText The watermark text.
     * @return The created document.
     */
    public static Document createEvaluationDocument(String watermarkText)
    {
        Document doc = new Document();
        com.aspose.note.internal.drawing.LayoutSize size = StyleFactory.toPageStyle(com.aspose.note.internal.Resources.CultureInfo.getCurrentCulture()).getPageSize().copy();
        Page page = new Page(null);
        page.setWidth(size.getWidth());
        page.setHeight(size.getHeight());

        Outline outline = createWatermarkOutline(page.getAbsoluteSize().copy(), watermarkText);
        outline.setVerticalOffset((page.getHeight() - outline.getMaxHeight()) / 2);
        page.appendChild(outline);
        doc.appendChild(page);
        return doc;
    }
}
