package com.aspose.note;

class OversizedImageStripper implements ModelHolder
{
    private static final int MAX_IMAGE_BYTES = 500000;

    private final ModelHolder<Image> source;
    private final String alternativeText;

    /**
     * Initializes a stripper for large images.
     *
     * @param source            The image.
     * @param alternativeText   The replacement text.
     */
    public OversizedImageStripper(ModelHolder<Image> source, String alternativeText)
    {
        this.source = source;
        this.alternativeText = alternativeText;
    }

    /**
     * Builds the stripped image.
     *
     * @return The updated image.
     */
    public Image buildStrippedImage()
    {
        Image image = source.getModel();
        if (image.getBytes().length > MAX_IMAGE_BYTES)
        {
            image.setBytes(new byte[0]);
            image.setAlternativeText(alternativeText);
        }
        return image;
    }

    @Override
    public Object getModel()
    {
        return buildStrippedImage();
    }
}
