/*
 * Holds a single positioned run of text with its font, fill brush and outline, layout data
 * (position, size, width, line height) and links to a span, border, shading and tag. Setting the
 * fill brush or outline also derives fillColor and strokeColor, which the color getters return.
 * render measures glyph advances with a Measurer and hands them to a Renderer. copy and release
 * treat span and shading as owned by the item, while the other references are shared.
 */
package com.aspose.note.internal.content;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.system.exceptions.ArgumentNullException;

public class TextItem extends Item implements Placeable {

    /**
     * font and width are final, and copy passes both through unchanged.
     */
    private final com.aspose.note.internal.drawing.Font2 font;
    private com.aspose.note.internal.drawing.Color2 fillColor;
    private com.aspose.note.internal.drawing2.Brush fillBrush;
    private com.aspose.note.internal.drawing.Color2 strokeColor;
    private com.aspose.note.internal.drawing2.FormatAction outline;
    private float lineHeight;
    /**
     * Copied from EMPTY so in-place writes from setPosition never change the shared constant.
     */
    private com.aspose.note.internal.imageproc.PointF position = com.aspose.note.internal.imageproc.PointF.EMPTY.copy();
    private com.aspose.note.internal.drawing.LayoutSize size = com.aspose.note.internal.drawing.LayoutSize.EMPTY.copy();
    private String text;
    private com.aspose.note.internal.drawing.Matrix transform;
    private ObjectRef span;
    private Border border;
    private final float width;
    private int style = 0;
    private ObjectArrayHolder shading;
    private Object tag;
    private int renderMode;
    private String name;
    private String language;

    /**
     * Line height given to items built through the constructors that take no line height.
     */
    private final static float HALF = 0.5f;
    
    public TextItem(com.aspose.note.internal.drawing.Font2 font,
            com.aspose.note.internal.drawing.Color2 fillColor,
            com.aspose.note.internal.drawing.Color2 strokeColor,
            com.aspose.note.internal.imageproc.PointF position,
            String text,
            com.aspose.note.internal.drawing.LayoutSize size,
            float width) {
        this(font, fillColor, strokeColor, HALF, position.copy(), text, size.copy(), width);
    }

    public TextItem(com.aspose.note.internal.drawing.Font2 font, com.aspose.note.internal.drawing2.Brush fillBrush,
            com.aspose.note.internal.drawing2.FormatAction outline,
            com.aspose.note.internal.imageproc.PointF position,
            String text,
            com.aspose.note.internal.drawing.LayoutSize size,
            float width) {
        this(font, fillBrush, outline, HALF, position.copy(), text, size.copy(), width);
    }

    public TextItem(com.aspose.note.internal.drawing.Font2 font, com.aspose.note.internal.drawing2.Brush fillBrush, com.aspose.note.internal.drawing2.FormatAction outline,
            float lineHeight,
            com.aspose.note.internal.imageproc.PointF position,
            String text,
            com.aspose.note.internal.drawing.LayoutSize size,
            float width) {
        // font and text are required, while the brush and outline may be null, which leaves the
        // derived colors empty.
        if (font == null) {
            throw new ArgumentNullException("font");
        }

        if (text == null) {
            throw new ArgumentNullException("text");
        }

        this.font = font;
        setFillBrush(fillBrush);
        setOutline(outline);
        this.lineHeight = lineHeight;
        // Position and size are copied into the item's own instances, so the caller's objects can
        // change afterwards without affecting this item.
        position.copyTo(this.position);
        this.text = text;
        size.copyTo(this.size);
        this.width = width;
    }

    public TextItem(com.aspose.note.internal.drawing.Font2 font, com.aspose.note.internal.drawing.Color2 fillColor, com.aspose.note.internal.drawing.Color2 strokeColor,
            float lineHeight,
            com.aspose.note.internal.imageproc.PointF position,
            String text,
            com.aspose.note.internal.drawing.LayoutSize size,
            float width) {
        // The colors are wrapped in a SolidBrush and a FormatAction and then go through
        // setFillBrush and setOutline like any other brush.
        this(font, new com.aspose.note.internal.drawing2.SolidBrush(fillColor), new com.aspose.note.internal.drawing2.FormatAction(strokeColor), lineHeight, position.copy(), text, size.copy(), width);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitTextItem(this);
    }

    public com.aspose.note.internal.drawing.Font2 getFont() {
        return font;
    }

    public com.aspose.note.internal.drawing.Color2 getFillColor() {
        return fillColor;
    }

    public com.aspose.note.internal.drawing2.Brush getFillBrush() {
        return fillBrush;
    }

    public com.aspose.note.internal.drawing.Color2 getStrokeColor() {
        return strokeColor;
    }

    public void setFillBrush(com.aspose.note.internal.drawing2.Brush brush) {
        fillBrush = brush;
        if (fillBrush != null) {
            // Only brush type 0 yields a color, read by casting to SolidBrush, so a type 0 brush
            // must be a SolidBrush. Other types give Color2.EMPTY.
            fillColor = fillBrush.getBrushType() == 0 ? (
                    (com.aspose.note.internal.drawing2.SolidBrush) fillBrush).getColor() : com.aspose.note.internal.drawing.Color2.EMPTY;
        } else {
            fillColor = com.aspose.note.internal.drawing.Color2.EMPTY;
        }
    }

    public com.aspose.note.internal.drawing2.FormatAction getOutline() {
        return outline;
    }

    public void setOutline(com.aspose.note.internal.drawing2.FormatAction outline) {
        this.outline = outline;
        if (this.outline == null) {
            strokeColor = com.aspose.note.internal.drawing.Color2.EMPTY;
        } else {
            // An outline without a brush leaves strokeColor as it was, which is null while the
            // item is still being constructed.
            if (this.outline.getBrush() != null) {
                strokeColor = this.outline.getBrush().getBrushType() == 0 ? (
                        (com.aspose.note.internal.drawing2.SolidBrush) this.outline.getBrush()).getColor() : com.aspose.note.internal.drawing.Color2.EMPTY;
            }
        }
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public com.aspose.note.internal.imageproc.PointF getPosition() {
        return position;
    }

    public void setPosition(com.aspose.note.internal.imageproc.PointF value) {
        // Copies into the existing point, so a PointF taken from getPosition or getOrigin reflects
        // the change.
        value.copyTo(position);
    }

    public com.aspose.note.internal.drawing.LayoutSize getSize() {
        return size;
    }

    public void setSize(com.aspose.note.internal.drawing.LayoutSize value) {
        value.copyTo(size);
    }

    public String getText() {
        return text;
    }

    @Override
    public com.aspose.note.internal.drawing.Matrix getTransform() {
        return transform;
    }

    public void setTransform(com.aspose.note.internal.drawing.Matrix value) {
        transform = value;
    }

    @Override
    public ObjectRef getSpan() {
        return span;
    }

    public void setSpan(ObjectRef value) {
        span = value;
    }

    public Border getBorder() {
        return border;
    }

    public void setBorder(Border value) {
        border = value;
    }

    public float getWidth() {
        return width;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int value) {
        style = value;
    }

    public ObjectArrayHolder getShading() {
        return shading;
    }

    public void setShading(ObjectArrayHolder value) {
        this.shading = value;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object value) {
        this.tag = value;
    }

    public com.aspose.note.internal.imageproc.PointF getBottomLeft() {
        return new com.aspose.note.internal.imageproc.PointF(getLeft(), getBottom());
    }

    public float getBottom() {
        // Bottom is y minus descent and top is y plus ascent: at y 100 with ascent 9 and descent
        // 3, these are 97 and 109.
        return position.getY() - this.font.getDescent();
    }

    public float getTop() {
        return position.getY() + this.font.getAscent();
    }

    public float getLeft() {
        return position.getX();
    }

    public com.aspose.note.internal.drawing.RectF getBounds() {
        // The rectangle starts at the bottom edge and takes its extent from the stored size rather
        // than from the font.
        return new com.aspose.note.internal.drawing.RectF(getLeft(), getBottom(), getSize().getWidth(), getSize().getHeight());
    }

    public boolean hasShading() {
        return shading != null && shading.isEnabled();
    }

    public void clearText() {
        text = "";
        // Copies EMPTY into the existing size instance instead of replacing it.
        com.aspose.note.internal.drawing.LayoutSize.EMPTY.copyTo(size);
    }

    public void appendText(String text, float width) {
        this.text = StringFormatter.concat(this.text, text);
        // Replaces size with a new instance that is wider by the given width and of the same
        // height; for example, 40 plus 12 gives 52. A reference from an earlier getSize keeps the
        // old value.
        this.size = new com.aspose.note.internal.drawing.LayoutSize(this.size.getWidth() +
            width, this.size.getHeight());
    }
    
    public com.aspose.note.internal.content.ObjectRef render(boolean measureText) {
        // The Measurer's result is passed straight into the Renderer, so measuring comes first.
        // measureText is only forwarded.
        final com.aspose.note.internal.content.Measurer measurer = new com.aspose.note.internal.content.Measurer(this);
        measurer.execute();

        final com.aspose.note.internal.content.Renderer renderer = new com.aspose.note.internal.content.Renderer(this, measurer.getResult(), measureText);
        renderer.execute();

        return renderer.getResult();
    }

    public com.aspose.note.internal.content.ObjectRef renderDefault() {
        return render(false);
    }

    /**
     * The font and fill brush the run is drawn with.
     */
    public TextStyle getTextStyle() {
        return new TextStyle(font, getBrush());
    }

    public TextItem copy() {
        // The brush constructor sets lineHeight to the default, so the real line height and both
        // derived colors are written back afterwards. Name, language and render mode are not
        // carried over.
        final TextItem copy = new TextItem(font, fillBrush, outline, position, text, size, width);
        copy.fillColor = fillColor;
        copy.strokeColor = strokeColor;
        copy.lineHeight = lineHeight;
        // Transform, border and tag are shared with the original; span and shading are copied,
        // since release frees them.
        copy.transform = transform;
        copy.span = span == null ? null : span.copy();
        copy.border = border;
        copy.style = style;
        copy.shading = shading == null ? null : new ObjectArrayHolder(shading.getObjects());
        copy.tag = tag;
        return copy;
    }

    @Override
    public void release() {
        if (released) {
            return;
        }

        // Font, text, position and size are kept, and only the references below are dropped.
        fillColor = null;
        strokeColor = null;
        // The transform is only dropped, not released, because copies share the same instance.
        transform = null;
        if (span != null)
        {
            // The span is released with this item; copies hold their own.
            span.release();
        }
        span = null;
        border = null;
        if (shading != null)
        {
            shading.dispose();
        }
        shading = null;
        super.release();
    }

    /**
     * The clip the text is drawn in (its span).
     */
    @Override
    public ObjectRef getClip() {
        return span;
    }

    public void setClip(ObjectRef value) {
        span = value;
    }

    /**
     * The border doubles as the hyperlink, and both accessor pairs read and write the same field.
     */
    public Border getHyperlink() {
        return border;
    }

    public void setHyperlink(Border value) {
        border = value;
    }

    public com.aspose.note.internal.drawing2.Brush getBrush() {
        return fillBrush;
    }

    /**
     * getBrush and getFill both return fillBrush, which getTextStyle pairs with the font.
     */
    public com.aspose.note.internal.drawing2.Brush getFill() {
        return fillBrush;
    }

    /**
     * Foreground and background are the derived fill and stroke colors.
     */
    public com.aspose.note.internal.drawing.Color2 getForeground() {
        return fillColor;
    }

    public com.aspose.note.internal.drawing.Color2 getBackground() {
        return strokeColor;
    }

    public com.aspose.note.internal.drawing2.FormatAction getPen() {
        return outline;
    }

    /**
     * Returns the live position point, so writes to it move the item.
     */
    public com.aspose.note.internal.imageproc.PointF getOrigin() {
        return position;
    }

    public void setOrigin(com.aspose.note.internal.imageproc.PointF value) {
        setPosition(value);
    }

    /**
     * Takes the given point as the position (the value is copied into this item).
     */
    public void copyPositionTo(com.aspose.note.internal.imageproc.PointF value) {
        setPosition(value);
    }

    /**
     * Takes the given size as the size (the value is copied into this item).
     */
    public void copySizeTo(com.aspose.note.internal.drawing.LayoutSize value) {
        setSize(value);
    }

    public com.aspose.note.internal.drawing.RectF getRect() {
        return getBounds();
    }

    /**
     * The advance of each glyph in the font.
     */
    public float[] getAdvances() {
        // Runs a new Measurer on each call, and nothing is cached.
        Measurer measurer = new Measurer(this);
        measurer.execute();
        return measurer.getResult();
    }

    /**
     * The x offset of each glyph from the position.
     */
    public float[] getGlyphPositions() {
        // Each entry is the sum of all earlier advances: advances 5, 6 and 7 give positions 0, 5
        // and 11.
        float[] advances = getAdvances();
        float[] positions = new float[advances.length];
        float x = 0;
        for (int i = 0; i < advances.length; i++) {
            positions[i] = x;
            x += advances[i];
        }
        return positions;
    }

    /**
     * The rotation of the transform, in degrees.
     */
    public float getRotation() {
        if (transform == null) {
            return 0;
        }
        // The angle comes from the first two matrix elements: elements starting 0 and 1 give
        // atan2(1, 0), which is 90 degrees.
        float[] m = transform.getElements();
        return (float) Math.toDegrees(Math.atan2(m[1], m[0]));
    }

    /**
     * How the glyphs are painted: 0 fill, 1 stroke, 2 fill and stroke, 3 invisible.
     */
    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int value) {
        renderMode = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        language = value;
    }

    /**
     * Reads the same field as getTag and setTag.
     */
    public Object getTagValue() {
        return tag;
    }

    public void setTagValue(Object value) {
        tag = value;
    }
}
