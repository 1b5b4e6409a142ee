/*
 * Wraps four of the base factory's converters in decorators that change their output. Document
 * models keep only their first column-limit relations, and document nodes get a count limit. Each
 * page's paragraph gains a watermark outline, and oversized images give way to a message. Every
 * override builds the base converter first and passes it in, so the wrapper starts from the normal
 * result.
 */
package com.aspose.note;

class LimitingLayoutDecorator extends DefaultConverterFactory
{
    private final com.aspose.note.internal.EvaluationMessages options;

    /**
     * Initializes the evaluation converter factory.
     *
     * @param options  The evaluation options.
     */
    public LimitingLayoutDecorator(com.aspose.note.internal.EvaluationMessages options)
    {
        this.options = options;
    }

    @Override
    public IFactory<com.aspose.note.internal.DocumentModel> createDocumentConverter(Document document)
    {
        return new RevisionTrimmer(super.createDocumentConverter(document), options.getColumnLimit());
    }

    @Override
    public IFactory<com.aspose.note.internal.ContainerRecord2> createDocumentNodeConverter(Document document)
    {
        return new CountLimitedSource(super.createDocumentNodeConverter(document), options.getColumnLimit());
    }

    @Override
    public IFactory<com.aspose.note.internal.ParagraphNode> createPageInfoConverter(Page page)
    {
        // Passing this factory lets the outline builder get its outline converter through the same
        // decorated factory.
        return new PageOutlineBuilder(this, page, super.createPageInfoConverter(page), options.getWatermarkText());
    }

    @Override
    public IFactory<com.aspose.note.internal.TextFormat> createImageConverter(Image image)
    {
        return new OversizedContentStripper(super.createImageConverter(image), options.getImageLimitMessage());
    }
}
