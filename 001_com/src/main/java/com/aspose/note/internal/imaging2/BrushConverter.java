package com.aspose.note.internal.imaging2;

import com.aspose.note.internal.drawing.BrushData;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.font3.TextureBrush;
import com.aspose.note.internal.font3.TransformablePaint;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.exceptions.ArgumentException;

/**
 * Makes the renderer's brush of a brush of the document model. Texture brushes (type 2) are the
 * ones pictures are read from: their image bytes become a texture brush.
 */
public final class BrushConverter {
    private BrushConverter() {
    }

    public static TransformablePaint createNativeBrush(BrushData brush) {
        if (brush.getBrushType() != 2) {
            throw new ArgumentException("Texture brush is expected.");
        }
        return new TextureBrush(ImageBase.fromStream(new MemoryStream(brush.getImageData())));
    }
}
