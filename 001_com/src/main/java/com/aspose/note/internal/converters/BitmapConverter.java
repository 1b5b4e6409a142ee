package com.aspose.note.internal.converters;

import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing2.HatchBrush;
import com.aspose.note.internal.drawing2.ImageBrush;
import com.aspose.note.internal.drawing2.LinearGradientBrush;
import com.aspose.note.internal.drawing2.PathGradientBrush;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.font3.TextureBrush;
import com.aspose.note.internal.font3.TransformablePaint;
import com.aspose.note.internal.geometry3.ColorBrush;
import com.aspose.note.internal.geometry3.GradientBrush;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.rendering.ResourceTracker;
import com.aspose.note.system.exceptions.ArgumentException;

/**
 * Turns a brush of the page model (drawing2) into the brush the renderer fills with: solid,
 * hatch, image (texture with its wrap mode and matrix), linear gradient and path gradient.
 */
public final class BitmapConverter {
    private BitmapConverter() {
    }

    public static TransformablePaint toNative(Brush brush) {
        // null passes through as null, so a pen without a brush converts too.
        if (brush == null) {
            return null;
        }
        // The code picks the cast. A brush whose code does not match its class throws
        // ClassCastException. Code 4 and any other unlisted code reach default.
        switch (brush.getType()) {
            case 0:
                return new com.aspose.note.internal.font3.SolidBrush(((SolidBrush) brush).getColor());
            case 1: {
                HatchBrush hatch = (HatchBrush) brush;
                return new ColorBrush(hatch.getHatchStyle(), hatch.getForegroundColor(), hatch.getBackgroundColor());
            }
            case 2: {
                ImageBrush image = (ImageBrush) brush;
                // The image bytes are decoded again on every conversion, giving a new texture each
                // time.
                TextureBrush texture = new TextureBrush(ImageBase.fromStream(new MemoryStream(image.getImageData())), image.getWrapMode());
                texture.setTransform2(image.getMatrix());
                return texture;
            }
            case 3: {
                LinearGradientBrush linear = (LinearGradientBrush) brush;
                GradientBrush gradient = new GradientBrush(linear.getRectangle().copy(), linear.getStartColor(), linear.getEndColor(), linear.getAngle());
                gradient.setWrapMode(linear.getWrapMode());
                // A transform is applied only when the model has one; otherwise the gradient keeps
                // its own.
                if (linear.getTransform() != null) {
                    gradient.setTransform2(linear.getTransform());
                }
                return gradient;
            }
            case 5: {
                // The centre colour is the start colour, the colour at the outline the end colour.
                PathGradientBrush radial = (PathGradientBrush) brush;
                // The path is walked by the tracker, and the shape it holds afterwards is used as
                // the gradient's outline.
                ResourceTracker tracker = new ResourceTracker();
                radial.getPath().accept(tracker);
                PathShape outline = tracker.current();
                com.aspose.note.internal.geometry3.ShapeBrush shape =
                        new com.aspose.note.internal.geometry3.ShapeBrush(outline, radial.getStartColor(), radial.getEndColor());
                shape.setWrapMode(radial.getWrapMode());
                if (radial.getTransform() != null) {
                    shape.setTransform2(radial.getTransform());
                }
                return shape;
            }
            default:
                throw new ArgumentException("Unsupported brush type: " + brush.getType());
        }
    }
}
