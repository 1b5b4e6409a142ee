package com.aspose.note.internal.imaging;

import com.aspose.note.internal.drawing.ImagePaint;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.drawing.PatternPaint;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.font3.SolidBrush;
import com.aspose.note.internal.font3.TextureBrush;
import com.aspose.note.internal.font3.TransformablePaint;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.exceptions.ArgumentException;

/**
 * Turns a paint of the drawing model into the brush the renderer fills with: one colour becomes a
 * solid brush, an image a texture brush with the paint's wrap mode and transform.
 */
public final class BrushFactory {
    private BrushFactory() {
    }

    public static TransformablePaint createBrush(PaintBase paint) {
        // A pattern paint becomes a solid brush of its colour alone.
        if (paint instanceof PatternPaint) {
            return new SolidBrush(((PatternPaint) paint).getColor());
        }
        if (paint instanceof ImagePaint) {
            ImagePaint image = (ImagePaint) paint;
            // The image bytes are decoded anew on every call, so each brush holds its own image.
            TextureBrush brush = new TextureBrush(ImageBase.fromStream(new MemoryStream(image.getImageData())), image.getWrapMode());
            // Without a transform the brush keeps the one it was made with.
            if (image.getTransform() != null) {
                brush.setTransform2(image.getTransform());
            }
            return brush;
        }
        // Any other paint type ends here, and so does null, since instanceof is false for it.
        throw new ArgumentException("Unsupported paint: " + paint);
    }
}
