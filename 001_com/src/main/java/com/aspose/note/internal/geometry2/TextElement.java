/*
 * Holds one run of text drawn with a font at a baseline position, with fill paint, outline,
 * measured dimensions, an optional glyph layout and decorations. The color and outline color
 * fields mirror paint and outline, taking the PatternPaint color for paint type 0 and
 * Color2.DEFAULT otherwise. setPaint and setOutline keep them in step. One matrix field serves as
 * both background and transform.
 */
package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.BrushPaint;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.drawing.PatternPaint;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * Geometry text element content entry; it holds a single {@link String} drawn with a font
 * at a position.
 */
public class TextElement extends GeometryNode implements Decoratable {

    private Object tag;

    private final Font2 font;

    private Color2 color;

    private PaintBase paint;

    private Color2 outlineColor;

    private BrushPaint outline;

    private float size;

    private PointF position = PointF.EMPTY.copy();

    private LayoutSize dimensions = LayoutSize.EMPTY.copy();

    private String text;

    private Matrix background;

    private PathGroup frame;

    private StyleKey styleKey;

    private final float weight;

    private GlyphLayout glyphs;

    private static final float DEFAULT_SCALE = 0.5f;

    /**
     * Uses DEFAULT_SCALE 0.5 as the size. The color variant wraps the colors in PatternPaint and
     * BrushPaint through the color constructor below.
     */
    public TextElement(Font2 font, Color2 color, Color2 outlineColor, PointF position, String text, LayoutSize dimensions, float weight) {
        this(font, color, outlineColor, DEFAULT_SCALE, position.copy(), text, dimensions.copy(), weight);
    }

    public TextElement(Font2 font, PaintBase paint, BrushPaint outline, PointF position, String text, LayoutSize dimensions, float weight) {
        this(font, paint, outline, DEFAULT_SCALE, position.copy(), text, dimensions.copy(), weight);
    }

    /**
     * font and text must be non-null or ArgumentNullException is thrown. A null paint or outline
     * leaves its derived color at Color2.DEFAULT.
     */
    public TextElement(Font2 font, PaintBase paint, BrushPaint outline, float size, PointF position, String text, LayoutSize dimensions, float weight) {
        if (font == null)
            throw new ArgumentNullException("font");
        if (text == null)
            throw new ArgumentNullException("text");

        this.font = font;
        this.paint = paint;
        this.outline = outline;
        this.color = paint != null && paint.getPaintType() == 0 ? ((PatternPaint) paint).getColor() : Color2.DEFAULT;
        this.outlineColor = outline != null && outline.getBrush().getPaintType() == 0 ? ((PatternPaint) outline.getBrush()).getColor() : Color2.DEFAULT;
        this.size = size;
        position.copyTo(this.position);
        this.text = text;
        dimensions.copyTo(this.dimensions);
        this.weight = weight;
    }

    public TextElement(Font2 font, Color2 color, Color2 outlineColor, float size, PointF position, String text, LayoutSize dimensions, float weight) {
        this(font, new PatternPaint(color), new BrushPaint(outlineColor), size, position.copy(), text, dimensions.copy(), weight);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitTextElement(this);
    }

    public Font2 getFont() {
        return font;
    }

    public Color2 getColor() {
        return color;
    }

    public PaintBase getPaint() {
        return paint;
    }

    public void setPaint(PaintBase paint) {
        this.paint = paint;

        // Recomputes color with the same rule as the constructor, so getColor stays consistent
        // with getPaint.
        if (this.paint != null)
            color = this.paint.getPaintType() == 0 ? ((PatternPaint) this.paint).getColor() : Color2.DEFAULT;
        else
            color = Color2.DEFAULT;
    }

    public Color2 getOutlineColor() {
        return outlineColor;
    }

    public BrushPaint getOutline() {
        return outline;
    }

    /**
     * With a non-null outline whose brush is null, the previous outline color is kept.
     */
    public void setOutline(BrushPaint outline) {
        this.outline = outline;

        if (this.outline == null) {
            outlineColor = Color2.DEFAULT;
            return;
        }

        if (this.outline.getBrush() != null) {
            outlineColor = this.outline.getBrush().getPaintType() == 0 ? ((PatternPaint) this.outline.getBrush()).getColor() : Color2.DEFAULT;
        }
    }

    public float getSize() {
        return size;
    }

    public PointF getPosition() {
        return position;
    }

    public void setPosition(PointF position) {
        position.copyTo(this.position);
    }

    public String getText() {
        return text;
    }

    @Override
    public Matrix getBackground() {
        return background;
    }

    public void setBackground(Matrix background) {
        this.background = background;
    }

    /** The element's matrix (its background transform). */
    public Matrix getTransform() {
        return background;
    }

    /**
     * Writes the same field as setBackground, so a transform also becomes what getBackground
     * returns and what ElementUtils.hasBackground tests.
     */
    public void setTransform(Matrix value) {
        background = value;
    }

    @Override
    public PathGroup getFrame() {
        return frame;
    }

    @Override
    public PathGroup getParentGroup() {
        // Returns the parent only when it is a PathGroup; otherwise, or with no parent, it returns
        // null.
        return getParent() instanceof PathGroup ? (PathGroup) getParent() : null;
    }

    public void setFrame(PathGroup frame) {
        this.frame = frame;
    }

    public PointF getAnchor() {
        return new PointF(getLeft(), getTop());
    }

    public LayoutSize getDimensions() {
        return dimensions;
    }

    public void setDimensions(LayoutSize dimensions) {
        dimensions.copyTo(this.dimensions);
    }

    /**
     * position is the baseline: top subtracts the font ascent and bottom adds the descent.
     * Example: y 100 with ascent 8 and descent 2 gives top 92 and bottom 102.
     */
    public float getTop() {
        return position.getY() - font.getAscent();
    }

    public float getBottom() {
        return position.getY() + font.getDescent();
    }

    public float getLeft() {
        return position.getX();
    }

    public StyleKey getStyleKey() {
        return styleKey;
    }

    public void setStyleKey(StyleKey styleKey) {
        this.styleKey = styleKey;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * Replaces the dimensions object rather than writing into it, so a LayoutSize returned earlier
     * by getDimensions keeps the old width. Example: width 40 plus 12 gives 52, with the height
     * unchanged.
     */
    public void appendText(String appended, float width) {
        text = StringHelper.concat(text, appended);
        dimensions = new LayoutSize(dimensions.getWidth() + width, dimensions.getHeight());
    }

    /**
     * Unlike appendText, this writes LayoutSize.EMPTY into the current dimensions instance.
     */
    public void clear() {
        text = "";
        LayoutSize.EMPTY.copyTo(dimensions);
    }

    /**
     * The box starts at getLeft and getTop, so it begins one ascent above the baseline.
     */
    public RectF getBoundingBox() {
        return new RectF(getLeft(), getTop(), getDimensions().getWidth(), getDimensions().getHeight());
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public GlyphLayout getGlyphs() {
        return glyphs;
    }

    public void setGlyphs(GlyphLayout glyphs) {
        this.glyphs = glyphs;
    }
}
