/*
 * Supplies the image payload and alternative text for AbstractImageModelBuilder directly from the
 * Image node. The payload carries a new ObjectId, the extension from getEncoderName and the node's
 * raw bytes.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.ParseResult;
import com.aspose.note.internal.store.ObjectId;

class EmbeddedImageModelBuilder extends AbstractImageModelBuilder {
    public EmbeddedImageModelBuilder(Image hierarchy, NodeSerializerFactory context) {
        super(hierarchy, context);
    }

    @Override
    protected ParseResult createImageData(Image hierarchy) {
        ParseResult result = new ParseResult();
        result.setHandle(ObjectId.create());
        // This is empty when no installed encoder matches the image format.
        result.setText(getEncoderName());
        result.setData(hierarchy.getBytes());
        return result;
    }

    @Override
    protected String getAltTextTitle(Image hierarchy) {
        return hierarchy.getAlternativeTextTitle();
    }

    @Override
    protected String getAltTextDescription(Image hierarchy) {
        return hierarchy.getAlternativeTextDescription();
    }
}
