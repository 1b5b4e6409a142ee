/*
 * An ImageBuilder that reads the alternative title and description directly from the native image
 * node. It uses the parse result's data, unchanged, as the image bytes.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.ParseResult;

class EmbeddedImageBuilder extends ImageBuilder {
    public EmbeddedImageBuilder(ModelBuilderFactory builder, Document parent, ImageNode2 nativeFile) {
        super(builder, parent, nativeFile);
    }

    @Override
    protected String getAlternativeTextTitle(ImageNode2 nativeFile) {
        return nativeFile.getAlternativeTextTitle();
    }

    @Override
    protected String getAlternativeTextDescription(ImageNode2 nativeFile) {
        return nativeFile.getAlternativeTextDescription();
    }

    @Override
    protected byte[] getImageBytes(ParseResult parseResult) {
        return parseResult.getData();
    }
}
