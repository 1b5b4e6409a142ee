package com.aspose.note;

class OversizedContentStripper implements IFactory
{
    private static final int MAX_CONTENT_BYTES = 500000;

    private final IFactory<com.aspose.note.internal.TextFormat> source;
    private final String replacementText;

    /**
     * Initializes a stripper for oversized content.
     *
     * @param source           The text format factory.
     * @param replacementText  The replacement text.
     */
    public OversizedContentStripper(IFactory<com.aspose.note.internal.TextFormat> source, String replacementText)
    {
        this.source = source;
        this.replacementText = replacementText;
    }

    /**
     * Builds the stripped content.
     *
     * @return The updated text format.
     */
    public com.aspose.note.internal.TextFormat buildStrippedContent()
    {
        com.aspose.note.internal.TextFormat format = source.create();
        if ((format.getBrush().getBytes() != null) && (format.getBrush().getBytes().length > MAX_CONTENT_BYTES))
        {
            format.setBrush((com.aspose.note.internal.ObjectDescriptor) null);
            format.setFontName(replacementText);
        }
        return format;
    }

    @Override
    public Object create()
    {
        return buildStrippedContent();
    }
}
