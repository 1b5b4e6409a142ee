/*
 * Stamps the evaluation text onto every rectangle node of a finished output document. The text is
 * measured once, then drawn near the top of each rectangle, centered horizontally. Each rectangle
 * is then enlarged wherever it is smaller than the text. The measuring bitmap and renderer are
 * released before any drawing, while the cloned brush stays alive until every rectangle is done.
 */
package com.aspose.note;

import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.geometry2.RectNode;

class WatermarkApplier implements IVisitor
{
    private final String evaluationText;

    /**
     * Initializes a watermark applier with evaluation text.
     *
     * @param evaluationText  The evaluation watermark text.
     */
    public WatermarkApplier(String evaluationText)
    {
        this.evaluationText = evaluationText;
    }

    @Override
    public void visit(OutputDocument document)
    {
        FontDescriptor font = new FontDescriptor(StringDecoder.decode(new byte[] {}), 12.0F, 1);
        // The brush disposed in the outer finally is this clone, not the default brush it was
        // cloned from.
        com.aspose.note.internal.font3.Brush brush = (com.aspose.note.internal.font3.Brush) com.aspose.note.internal.font3.Brushes.getDefaultBrush().deepClone();
        try
        {
            com.aspose.note.internal.drawing.LayoutSize textSize = new com.aspose.note.internal.drawing.LayoutSize();
            // The 1x1 bitmap only backs the renderer that exists during measurement, and it is
            // disposed before drawing starts.
            Bitmap bitmap = new Bitmap(1, 1);
            try
            {
                Renderer renderer = Renderer.wrap(bitmap);
                try
                {
                    renderer.setSmoothingMode(3);
                    textSize = TextLayout2.measureString(evaluationText, font).copy();
                }
                finally
                {
                    if (renderer != null)
                    {
                        renderer.dispose();
                    }
                }
            }
            finally
            {
                if (bitmap != null)
                {
                    bitmap.dispose();
                }
            }

            for (RectNode rectangle : document.getRectNodes())
            {
                // X is half the width left over beside the text, floored at zero, and y is fixed
                // at 10. A 400-wide rectangle with 100-wide text gives x 150, while an 80-wide one
                // gives 0.
                new ShapeRenderer(rectangle)
                        .drawText(
                                evaluationText,
                                font,
                                brush,
                                new com.aspose.note.internal.imageproc.PointF((com.aspose.note.internal.convert.IntMath.max(0f, rectangle.getWidth() - textSize.getWidth()) / 2), 10),
                                textSize.copy());

                // Each dimension grows to at least the text's size and never shrinks. An 80 by 300
                // rectangle with 100 by 20 text becomes 100 by 300.
                float width = rectangle.getSize().getWidth();
                float height = rectangle.getSize().getHeight();
                if (rectangle.getSize().getWidth() < textSize.getWidth())
                {
                    width = textSize.getWidth();
                }

                if (rectangle.getSize().getHeight() < textSize.getHeight())
                {
                    height = textSize.getHeight();
                }

                rectangle.applySize(new com.aspose.note.internal.drawing.LayoutSize(width, height));
            }
        }
        finally
        {
            if (brush != null)
            {
                brush.dispose();
            }
        }
    }
}
