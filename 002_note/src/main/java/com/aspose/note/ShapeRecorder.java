/*
 * Implements the graphics canvas by recording drawing calls as content elements on one Page
 * instead of painting pixels: text becomes TextItem objects, images become Picture objects, and
 * lines and rectangles become ObjectRef paths holding Segment geometry. Every element and segment
 * gets a string id from the single idCounter, formatted with the default culture, so ids follow
 * call order across all methods. Typefaces are looked up through the FontResolver given at
 * construction, and text measurement is delegated to TextLayout. Underline and strikeout are
 * recorded as separate path elements after their text.
 */
package com.aspose.note;

import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.content.Shape;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.fonts.Typeface;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.drawing.ImageFormat;

class ShapeRecorder implements IGraphicsCanvas
{
    /**
     * BMP bytes of a 1x1 bitmap, encoded once when the class loads; withDefaultImage returns this
     * array for a null or zero-length image so every recorded Picture has image data.
     */
    private static byte[] emptyBmp;
    static
    {
        Bitmap bitmap = new Bitmap(1, 1);
        // The finally block disposes the bitmap even if encoding throws; emptyBmp is set only
        // after a successful save.
        try
        {
            com.aspose.note.internal.io.MemoryStream memoryStream = new com.aspose.note.internal.io.MemoryStream();
            bitmap.save(memoryStream, ImageFormat.getBmp());
            emptyBmp = memoryStream.toArray();
        }
        finally
        {
            if (bitmap != null)
            {
                bitmap.dispose();
            }
        }
    }

    /**
     * Every element recorded by this instance is added to page; resources is returned by
     * getGraphicsState and resolves typefaces in addText.
     */
    public ShapeRecorder(com.aspose.note.internal.content.Page page, FontResolver resources)
    {
        container = page;
        _resources = resources;
    }

    private final FontResolver _resources;
    @Override
    public final FontResolver getGraphicsState()
    {
        return _resources;
    }
    private com.aspose.note.internal.content.Page container;
    /**
     * Starts at 0 and is post-incremented, so the first id is "0"; it is never reset, so ids do
     * not repeat within one recorder.
     */
    private int idCounter;
    /**
     * Stroke width used by drawRectangle for its four edges and by drawLine.
     */
    private static final float defaultLineWidth = 0.25f;

    @Override
    public void drawHyperlinkText(String text, TextFontInfo font, Brush brush,
                       PointF origin, LayoutSize size, String link)
    {
        // The hyperlink rectangle starts the font's scaled ascent above origin.getY(); e.g. origin
        // y 100 with ascent 12 gives a top of 88, spanning the measured width and height.
        TextItem element = this.addText(text, font, brush, origin.copy(), size.copy());
        RectF bounds = new RectF(
                origin.getX(), origin.getY() - font.getMetrics().getScaledAscent(), size.getWidth(), size.getHeight());
        element.setHyperlink(new Border(bounds, link));
    }

    @Override
    public void drawText(String text, TextFontInfo font,
                       Brush brush, PointF origin, LayoutSize size)
    {
        this.addText(text, font, brush, origin.copy(), size.copy());
    }

    @Override
    public void drawImageWithBackground(byte[] image, RectF bounds, String link,
                            boolean isBackground)
    {
        // Empty bounds record nothing and consume no id.
        if (!bounds.isEmpty())
        {
            {
                int id = idCounter++;

                // A null or empty image is replaced by the 1x1 BMP.
                Picture picture = new Picture(bounds.getLocation().copy(),
                        bounds.getSize(), withDefaultImage(image));
                picture.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
                if (isBackground)
                {
                    // Background status is recorded only as the string property IsBackground set
                    // to "true"; other pictures get no such property.
                    picture.getProperties().set("IsBackground", "true");
                }
                // A null or empty link adds no hyperlink; otherwise the hyperlink covers the whole
                // picture bounds.
                if (!com.aspose.note.internal.core.StringFormatter.isNullOrEmpty(link))
                {
                    picture.setHyperlink(new Border(bounds.copy(), link));
                }
                container.add(picture);
            }
        }
    }

    @Override
    public void drawImage(byte[] image, RectF bounds, String link)
    {
        this.drawImageWithBackground(image, bounds, link, false);
    }

    @Override
    public void drawBitmap(ImageBase originalImage, RectF originalSubImage,
                            RectF targetBounds)
    {
        // Nothing is recorded for empty target bounds.
        if (!targetBounds.isEmpty())
        {
            // The scratch bitmap takes the target width and height converted to int and the source
            // image's pixel format.
            Bitmap bitmap = new Bitmap(
                    com.aspose.note.internal.Casts.toInt(targetBounds.getWidth(), com.aspose.note.internal.Casts.SINGLE),
                    com.aspose.note.internal.Casts.toInt(targetBounds.getHeight(), com.aspose.note.internal.Casts.SINGLE),
                    originalImage.getPixelFormat());
            try
            {
                Renderer transform = Renderer.fromImage(bitmap);
                try
                {
                    com.aspose.note.internal.io.MemoryStream memoryStream = new com.aspose.note.internal.io.MemoryStream();

                    transform.drawImage(originalImage,
                            new RectF(0, 0, targetBounds.getWidth(), targetBounds.getHeight()), targetBounds.copy(),
                            2);
                    // The PNG bytes come from the scratch bitmap after this draw, so the recorded
                    // picture has the target's pixel size.
                    bitmap.save(memoryStream, ImageFormat.getPng());

                    {
                        int id = idCounter++;

                        byte[] buffer = memoryStream.toArray();
                        // The picture is placed at originalSubImage's location and size, not at
                        // targetBounds; the id is taken only after the PNG is written, so a failed
                        // draw or save consumes no id.
                        Picture picture =
                                new Picture(originalSubImage.getLocation(),
                                        originalSubImage.getSize(), buffer);
                        picture.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
                        container.add(picture);
                    }
                }
                finally
                {
                    // The renderer is disposed before the bitmap it draws on, because of how the
                    // two finally blocks nest.
                    if (transform != null)
                    {
                        transform.dispose();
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
        }
    }

    /**
     * Records one filled path whose single segment is a four-corner polygon in the order (x, y),
     * (x+width, y), (x+width, y+height), (x, y+height); e.g. 10, 20, 30, 40 gives 10,20 40,20
     * 40,60 10,60. Consumes two ids, path first.
     */
    @Override
    public void fillRectangle(Color2 brush, float x, float y,
                        float width, float height)
    {
        ObjectRef path;
        {
            int id = idCounter++;

            path = new ObjectRef();
            path.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        path.setFill(new SolidBrush(new Color2(brush.toArgb())));
        container.add(path);
        Segment segment;
        {
            int id = idCounter++;

            segment = new Segment();
            segment.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        segment.add(new Shape(new float[]{
                x, y,
                x + width, y,
                x + width, y + height,
                x, y + height
        }));
        path.add(segment);
    }

    /**
     * Outlines the rectangle as four separate paths, one per edge, each taking a path id and a
     * segment id, eight ids in all. Edges run top, right, bottom, left; for x 10, y 20, width 30,
     * height 40 they are 10,20-40,20, 40,20-40,60, 40,60-10,60 and 10,60-10,20.
     */
    @Override
    public void drawRectangle(Color2 brush, float x, float y,
                        float width, float height)
    {
        SolidBrush brushAppearance = new SolidBrush(new Color2(brush.toArgb()));
        // One FormatAction of width 0.25 is shared by all four edge paths, while each path gets
        // its own fill brush.
        FormatAction borderAppearance = new FormatAction(brushAppearance, defaultLineWidth);

        ObjectRef topPath;
        {
            int id = idCounter++;

            topPath = new ObjectRef();
            topPath.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        topPath.setFill(new SolidBrush(new Color2(brush.toArgb())));
        topPath.setStroke(borderAppearance);
        container.add(topPath);
        Segment topSegment;
        {
            int id = idCounter++;

            topSegment = new Segment();
            topSegment.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        topSegment.addLine(new PointF(x, y),
                new PointF(x + width, y));
        topPath.add(topSegment);

        ObjectRef rightPath;
        {
            int id = idCounter++;

            rightPath = new ObjectRef();
            rightPath.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        rightPath.setFill(new SolidBrush(new Color2(brush.toArgb())));
        rightPath.setStroke(borderAppearance);
        container.add(rightPath);
        Segment rightSegment;
        {
            int id = idCounter++;

            rightSegment = new Segment();
            rightSegment.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        rightSegment.addLine(new PointF(x + width, y),
                new PointF(x + width, y + height));
        rightPath.add(rightSegment);

        ObjectRef bottomPath;
        {
            int id = idCounter++;

            bottomPath = new ObjectRef();
            bottomPath.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        bottomPath.setFill(new SolidBrush(new Color2(brush.toArgb())));
        bottomPath.setStroke(borderAppearance);
        container.add(bottomPath);
        Segment bottomSegment;
        {
            int id = idCounter++;

            bottomSegment = new Segment();
            bottomSegment.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        bottomSegment.addLine(new PointF(x + width, y + height),
                new PointF(x, y + height));
        bottomPath.add(bottomSegment);

        ObjectRef leftPath;
        {
            int id = idCounter++;

            leftPath = new ObjectRef();
            leftPath.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        leftPath.setFill(new SolidBrush(new Color2(brush.toArgb())));
        leftPath.setStroke(borderAppearance);
        container.add(leftPath);
        Segment leftSegment;
        {
            int id = idCounter++;

            leftSegment = new Segment();
            leftSegment.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        leftSegment.addLine(new PointF(x, y + height),
                new PointF(x, y));
        leftPath.add(leftSegment);
    }

    @Override
    public final void drawLine(Color2 brush, float x, float y,
                              float width, float height)
    {
        // Uses the 0.25 default width; width and height keep drawBorder's meaning as end
        // coordinates.
        this.drawBorder(brush, x, y, width, height,
                defaultLineWidth);
    }

    /**
     * Records a single straight line: the values passed as width and height are used as the end
     * point itself, not added to x and y, so x 5, y 5, width 50, height 5 draws from 5,5 to 50,5.
     * The path is filled and stroked with the colour at borderWidth, and takes two ids.
     */
    @Override
    public void drawBorder(Color2 brush, float x, float y, float width,
                        float height, float borderWidth)
    {
        SolidBrush brushAppearance = new SolidBrush(new Color2(brush.toArgb()));

        int pathId = idCounter++;

        ObjectRef path = new ObjectRef();
        path.setId(com.aspose.note.internal.lang.IntParser.format(pathId, CultureInfo.getDefault()));
        path.setFill(brushAppearance);
        path.setStroke(new FormatAction(brushAppearance, borderWidth));
        container.add(path);
        Segment segment;
        {
            int id = idCounter++;

            segment = new Segment();
            segment.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        segment.addLine(new PointF(x, y),
                new PointF(width, height));
        path.add(segment);
    }

    /**
     * Records a stroke-only polyline: the path gets no fill, and its one segment is attached and
     * added to the page before any points are added to it.
     */
    @Override
    public final void drawPath(Color2 brush, float borderWidth, IGenericEnumerable<PointF> path)
    {
        ObjectRef element;
        {
            int id = idCounter++;

            element = new ObjectRef();
            element.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        element.setStroke(new FormatAction(new Color2(brush.toArgb()), borderWidth));
        Segment segment;
        {
            int id = idCounter++;

            segment = new Segment();
            segment.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        element.add(segment);
        container.add(element);

        // Each point is joined to the one before it, so n points give n-1 lines (A, B, C gives A-B
        // and B-C); zero or one point leaves an empty segment, yet both ids are still consumed.
        if (CollectionHelper.any(path))
        {
            PointF lastPoint = CollectionHelper.first(path);
            for (PointF rest : CollectionHelper.skip(path, 1))
            {
                segment.addLine(lastPoint, rest);
                lastPoint = rest;
            }
        }
    }

    @Override
    public LayoutSize measureText(String text, TextFontInfo font)
    {
        return TextLayout.measureText(text, font);
    }

    /**
     * Takes the next counter value and formats it the same way as the inline id blocks, so both
     * share one sequence.
     */
    private String nextId()
    {
        int id = idCounter++;

        return com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault());
    }

    private TextItem addText(String text, TextFontInfo font, Brush brush,
                              PointF origin, LayoutSize size)
    {
        // Text is black unless the brush is a SolidBrush, whose colour is copied through its ARGB
        // value; any other brush type falls back to black.
        Color2 textColor = Color2.BLACK;
        SolidBrush solid =
                com.aspose.note.internal.Casts.tryCast(brush, SolidBrush.class);
        if (solid != null)
        {
            textColor = new Color2(solid.getColor().toArgb());
        }

        // underline (4) and strikeout (8) are not part of the font; they are drawn as separate lines
        int fontStyle = font.getStyle() & ~0xc;
        // The typeface and Font2 use the masked style, e.g. style 13 becomes 1, while the unmasked
        // style still decides the decoration lines below.
        Typeface typeface = getGraphicsState().resolveTypeface(font.getNativeFont().getFamilyName(),
                fontStyle);
        Font2 fontInfo =
                new Font2(font.getEffectiveSize(), fontStyle, typeface);
        final TextItem textElement =
                new TextItem(fontInfo, textColor,
                        Color2.TRANSPARENT, origin.copy(),
                        text, size.copy(), 0);
        textElement.setId(nextId());
        // The text element is added before its underline and strikeout paths, so those follow it
        // on the page.
        container.add(textElement);

        // Offsets and thicknesses come from the font's decoration metrics; both lines can be added
        // for the same text.
        if ((font.getStyle() & 4) == 4)
        {
            this.addTextLine(origin, size, textColor,
                    font.getMetrics().getDecorations().getUnderlinePosition(),
                    font.getMetrics().getDecorations().getUnderlineThickness());
        }
        if ((font.getStyle() & 8) == 8)
        {
            this.addTextLine(origin, size, textColor,
                    font.getMetrics().getDecorations().getStrikeoutPosition(),
                    font.getMetrics().getDecorations().getStrikeoutThickness());
        }
        return textElement;
    }

    private void addTextLine(PointF origin, LayoutSize size,
                         final Color2 textColor, float offset, float thickness)
    {
        // The offset is subtracted from the origin's y, e.g. y 100 with offset 2 draws at y 98;
        // the line spans from origin x across the measured width.
        float y = origin.getY() - offset;

        SolidBrush brushAppearance = new SolidBrush(textColor);
        ObjectRef path;
        {
            int id = idCounter++;

            path = new ObjectRef();
            path.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
        }
        path.setFill(brushAppearance);
        path.setStroke(new FormatAction(brushAppearance, thickness));
        container.add(path);
        {
            // Each decoration takes three ids: the path, then the segment, then the shape via
            // nextId.
            int id = idCounter++;

            Segment segment = new Segment();
            segment.setId(com.aspose.note.internal.lang.IntParser.format(id, CultureInfo.getDefault()));
            Shape shape = new Shape(new float[]{
                                                            origin.getX(), y,
                                                  origin.getX() + size.getWidth(), y
                                                    });
            {
                shape.setId(nextId());
            }
            segment.add(shape);
            path.add(segment);
        }
    }

    private byte[] withDefaultImage(byte[] image)
    {
        // A null reference or zero-length array gives the shared emptyBmp array; a non-empty array
        // is returned as is.
        if (image == null || image.length <= 0)
        {
            return emptyBmp;
        }
        else
        {
            return image;
        }
    }
}
