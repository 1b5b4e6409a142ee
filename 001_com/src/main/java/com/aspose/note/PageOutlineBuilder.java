package com.aspose.note;

class PageOutlineBuilder implements IFactory
{
    private final ConverterFactory builder;
    private final Page page;
    private final IFactory<com.aspose.note.internal.ParagraphNode> source;
    private final String text;

    /**
     * Initializes a page outline builder.
     *
     * @param builder  The converter factory.
     * @param page     The page.
     * @param source   The paragraph factory.
     * @param text     The watermark text.
     */
    public PageOutlineBuilder(
            ConverterFactory builder,
            Page page,
            IFactory<com.aspose.note.internal.ParagraphNode> source,
            String text)
    {
        this.builder = builder;
        this.page = page;
        this.source = source;
        this.text = text;
    }

    /**
     * Builds the paragraph with the watermark outline.
     *
     * @return The updated paragraph.
     */
    public com.aspose.note.internal.ParagraphNode buildPageOutline()
    {
        com.aspose.note.internal.ParagraphNode paragraph = source.create();
        Outline outline = TextDocumentFactory.createWatermarkOutline(page.getAbsoluteSize().copy(), text);
        IFactory outlineConverter = builder.createOutlineConverter(outline);
        paragraph.getItems().add((com.aspose.note.internal.SizeProvider) outlineConverter.create());
        return paragraph;
    }

    @Override
    public Object create()
    {
        return buildPageOutline();
    }
}
