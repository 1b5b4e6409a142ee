package com.aspose.note;

class WatermarkedLayoutBuilder extends PageSetWriter
{
    private final com.aspose.note.internal.EvaluationMessages watermarkSettings;

    /**
     * Initializes the evaluation document builder.
     *
     * @param options            The layout options.
     * @param pageWriter         The page set writer.
     * @param watermarkSettings  The watermark settings.
     */
    public WatermarkedLayoutBuilder(SaveOptions options, PageWriter pageWriter, com.aspose.note.internal.EvaluationMessages watermarkSettings)
    {
        super(options, pageWriter);
        this.watermarkSettings = watermarkSettings;
        if (options.getInternalPageCount() > 2)
        {
            options.setInternalPageCount(2);
        }
    }

    @Override
    public OutputDocument buildDocument(com.aspose.note.system.collections.Generic.IGenericList<Page> pageList)
    {
        OutputDocument result = super.buildDocument(pageList);
        new WatermarkApplier(watermarkSettings.getWatermarkText()).visit(result);
        return result;
    }
}
