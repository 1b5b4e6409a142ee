/*
 * Carries out the `IRenderer` drawing calls by adding scene nodes to one `RectNode` canvas, not by
 * painting pixels. Text becomes a `TextElement`, plus a filled band for each underline or
 * strikeout. Images become `Picture` nodes, and a cropped bitmap region is first encoded as PNG.
 * Rectangles become `PathGroup` nodes with a colour brush and a `PathNode` outline. The groups are
 * added to the canvas before their pen is set. Every named node takes the next value of one shared
 * counter, written with the invariant culture, so names run 0, 1, 2… in call order.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.PathNode;
import com.aspose.note.internal.geometry2.Picture;
import com.aspose.note.internal.geometry2.PolyLine;
import com.aspose.note.internal.geometry2.RectNode;
import com.aspose.note.internal.geometry2.StyleKey;
import com.aspose.note.internal.geometry2.TextElement;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.font3.SolidBrush;
import com.aspose.note.internal.font3.TransformablePaint;
import com.aspose.note.internal.font2.FontInfo;
import com.aspose.note.internal.font2.SystemFontResolver;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.drawing.PatternPaint;
import com.aspose.note.internal.drawing.TextFont;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.drawing.ImageFormat;

class ShapeRenderer implements IRenderer {

    /**
     * Every node this renderer makes is added as a child of this canvas, in call order.
     */
    private RectNode m_canvas;
    /**
     * Starts at 0 and is read then incremented for each named node. `fillRect`, for example, uses
     * two ids and `drawRect` uses eight.
     */
    private int m_id;

    public ShapeRenderer(RectNode canvas) {
        this.m_canvas = canvas;
    }

    @Override
    public void drawTextWithLink(String text, FontDescriptor fontDescriptor, TransformablePaint brush, PointF point, LayoutSize pointSize, String str) {
        // The link's rectangle starts an ascent above the point, treating the point as the
        // baseline. With point (10, 50), ascent 12 and size 40×16, the rectangle is (10, 38, 40,
        // 16).
        createTextRun(text, fontDescriptor, brush, point.copy(), pointSize.copy()).setStyleKey(new StyleKey(new RectF(point.getX(), point.getY() - fontDescriptor.getMetrics().getAscent(), pointSize.getWidth(), pointSize.getHeight()), str));
    }

    @Override
    public void drawText(String text, FontDescriptor fontDescriptor, TransformablePaint brush, PointF point, LayoutSize pointSize) {
        createTextRun(text, fontDescriptor, brush, point.copy(), pointSize.copy());
    }

    private TextElement createTextRun(String text, FontDescriptor fontDescriptor, TransformablePaint brush, PointF point, LayoutSize pointSize) {
        // Only a `SolidBrush` gives its colour to the text; any other paint falls back to the
        // default foreground colour.
        Color2 color = Color2.DEFAULT_FOREGROUND;
        SolidBrush solidBrush = Casts.tryCast(brush, SolidBrush.class);
        if (solidBrush != null) {
            color = new Color2(solidBrush.getColor().toArgb());
        }

        // The value from `getCharset` serves both as the font lookup argument here and as the
        // style bit flags tested below.
        FontInfo fontInfo = SystemFontResolver.getInstance().findFont(fontDescriptor.getFont().getName(), fontDescriptor.getCharset());
        TextFont font = new TextFont(fontDescriptor.getEffectiveSize(), fontDescriptor.getCharset(), fontInfo);

        TextElement textElement = new TextElement(font, color, Color2.DEFAULT_BACKGROUND, point.copy(), text, pointSize.copy(), 0.0f);
        textElement.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));

        // The text node is added before its decorations, so those come after it in the canvas's
        // child order and take later ids.
        this.m_canvas.addChild(textElement);

        // Style flag 4: underline
        if ((fontDescriptor.getCharset() & 4) == 4) {
            drawTextDecoration(point.copy(), pointSize.copy(), color, fontDescriptor.getMetrics().getSpacing().getUnderlinePosition(), fontDescriptor.getMetrics().getSpacing().getUnderlineThickness());
        }
        // Style flag 8: strikeout
        if ((fontDescriptor.getCharset() & 8) == 8) {
            drawTextDecoration(point.copy(), pointSize.copy(), color, fontDescriptor.getMetrics().getSpacing().getStrikeoutPosition(), fontDescriptor.getMetrics().getSpacing().getStrikeoutThickness());
        }
        return textElement;
    }

    private void drawTextDecoration(PointF point, LayoutSize pointSize, Color2 color2, float value, float lineWidth) {
        // The band runs from `yVal` down by `lineWidth`. With point Y 50, position 3 and thickness
        // 1, it covers Y 47 to 48 across the text's full width.
        float yVal = point.getY() - value;
        // Uses three ids: the group, the path and the four-corner polyline.
        PathGroup overbar = new PathGroup();
        overbar.setBrush(new PatternPaint(new Color2(color2.toArgb())));
        overbar.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        this.m_canvas.addChild(overbar);

        PathNode linePath = new PathNode();
        linePath.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));

        PolyLine poly = new PolyLine(new float[]{point.getX(), yVal, point.getX() + pointSize.getWidth(), yVal, point.getX() + pointSize.getWidth(), yVal + lineWidth, point.getX(), yVal + lineWidth});
        poly.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        linePath.addSubpaths(poly);
        overbar.setPen(linePath);
    }

    @Override
    public void drawImage(byte[] bArr, RectF rectangleF) {
        // An empty rectangle draws nothing and uses no id.
        if (RectF.notEquals(rectangleF, RectF.EMPTY)) {
            Picture picture = new Picture(rectangleF.getLocation().copy(), rectangleF.getSize().copy(), bArr);
            picture.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
            this.m_canvas.addChild(picture);
        }
    }

    @Override
    public void drawPath(ImageBase image, RectF rectangleF, RectF rectangleF2) {

        // Only the source rectangle is checked for emptiness. That region of the image is drawn
        // into a bitmap of its own size, encoded as PNG and placed at the destination rectangle.
        if (RectF.notEquals(rectangleF2, RectF.EMPTY)) {
            // The bitmap dimensions are the source rectangle's width and height converted to int;
            // it keeps the image's pixel format.
            Bitmap bitmap = new Bitmap(Casts.castToInt(rectangleF2.getWidth(), Casts.SINGLE), Casts.castToInt(rectangleF2.getHeight(), Casts.SINGLE), image.getPixelFormat());
            try {
                Renderer renderer = Renderer.fromImage(bitmap);
                try {
                    MemoryStream memoryStream = new MemoryStream();
                    try {
                        // Maps the source region onto the bitmap's full area starting at (0, 0),
                        // so the encoded picture holds only that region.
                        renderer.drawImage(image, new RectF(0.0f, 0.0f, rectangleF2.getWidth(), rectangleF2.getHeight()), rectangleF2.copy(), 2);
                        bitmap.save(memoryStream, ImageFormat.getPng());
                        byte[] bytes = memoryStream.toArray();
                        Picture picture = new Picture(rectangleF.getLocation().copy(), rectangleF.getSize().copy(), bytes);
                        picture.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
                        this.m_canvas.addChild(picture);
                    } finally {
                        if (memoryStream != null) {
                            memoryStream.dispose();
                        }
                    }
                } finally {
                    if (renderer != null) {
                        renderer.dispose();
                    }
                }
            } finally {
                if (bitmap != null) {
                    bitmap.dispose();
                }
            }
        }
    }

    @Override
    public void fillRect(Color2 color, float x, float y, float width, float height) {
        // One filled group holds a single closed four-corner polygon. With x 10, y 20, width 30
        // and height 5, the corners are (10,20), (40,20), (40,25), (10,25). It uses two ids; the
        // polyline has no name.
        PathGroup fillListElement = new PathGroup();
        fillListElement.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        fillListElement.setBrush(new PatternPaint(new Color2(color.toArgb())));
        this.m_canvas.addChild(fillListElement);

        PathNode linePath = new PathNode();
        linePath.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));

        PolyLine lineElement = new PolyLine(new float[]{x, y, x + width, y, x + width, y + height, x, y + height});
        linePath.addSubpaths(lineElement);
        fillListElement.setPen(linePath);
    }

    @Override
    public void drawRect(Color2 color, float x, float y, float width, float height) {
        // Each edge is a separate group with its own line, going clockwise from the top edge: top,
        // right, bottom, left. That makes four children and eight ids per rectangle.
        PathGroup edge1 = new PathGroup();
        edge1.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        edge1.setBrush(new PatternPaint(new Color2(color.toArgb())));
        this.m_canvas.addChild(edge1);
        PathNode linePath1 = new PathNode();
        linePath1.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        linePath1.addLine(new PointF(x, y), new PointF(x + width, y));
        edge1.setPen(linePath1);
        PathGroup edge2 = new PathGroup();
        edge2.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        edge2.setBrush(new PatternPaint(new Color2(color.toArgb())));
        this.m_canvas.addChild(edge2);
        PathNode linePath2 = new PathNode();
        linePath2.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        linePath2.addLine(new PointF(x + width, y), new PointF(x + width, y + height));
        edge2.setPen(linePath2);
        PathGroup edge3 = new PathGroup();
        edge3.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        edge3.setBrush(new PatternPaint(new Color2(color.toArgb())));
        this.m_canvas.addChild(edge3);
        PathNode linePath3 = new PathNode();
        linePath3.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        linePath3.addLine(new PointF(x + width, y + height), new PointF(x, y + height));
        edge3.setPen(linePath3);
        PathGroup edge4 = new PathGroup();
        edge4.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        edge4.setBrush(new PatternPaint(new Color2(color.toArgb())));
        this.m_canvas.addChild(edge4);
        PathNode linePath4 = new PathNode();
        linePath4.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        linePath4.addLine(new PointF(x, y + height), new PointF(x, y));
        edge4.setPen(linePath4);
    }

    @Override
    public void strokeRect(Color2 color, float x, float y, float width, float height) {
        // Draws one segment from (x, y) to (width, height), using two ids.
        PathGroup lineElement = new PathGroup();
        lineElement.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        lineElement.setBrush(new PatternPaint(new Color2(color.toArgb())));
        this.m_canvas.addChild(lineElement);
        PathNode linePath = new PathNode();
        linePath.setName(IntegerParser.format(this.m_id++, com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture()));
        linePath.addLine(new PointF(x, y), new PointF(width, height));
        lineElement.setPen(linePath);
    }

    @Override
    public LayoutSize measureText(String str, FontDescriptor fontDescriptor) {
        // Uses the same AWT-based measuring that `TextLayout2` uses when it wraps text.
        return TextLayout2.measureString(str, fontDescriptor);
    }
}
