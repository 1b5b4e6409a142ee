package com.aspose.note;

import com.aspose.note.internal.html.HtmlHeadingNode;

/**
 * Provides data for the image saving callback.
 */
public class ImageSavingArgs extends ResourceSavingArgs {
    private int imageType;

    /**
     * The image type is taken from the source node's level.
     */
    ImageSavingArgs(Document document, HtmlHeadingNode src) {
        super(document, src);
        this.setImageType(src.getLevel());
    }

    /**
     * Gets type of the image.
     */
    public final int getImageType() {
        return imageType;
    }

    final void setImageType(int value) {
        imageType = value;
    }
}
