package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.drawing.BrushPaint;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.font2.OutlineBuilder;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.foundation.UnitConverter;
import com.aspose.note.system.collections.Hashtable;

import java.awt.geom.Rectangle2D;

/**
 * Represents a set of drawables.
 */
public class PathGroup
        extends CompositeNode
        implements Decoratable {
    /**
     * The outline paint.
     */
    private BrushPaint brush;
    /**
     * The fill paint.
     */
    private PaintBase pen;
    /**
     * The parent group.
     */
    private PathGroup parent;
    /**
     * The transform matrix.
     */
    private Matrix transform;
    /**
     * The drawing order.
     */
    private int order = 0;
    /**
     * The fill mode of the paths.
     */
    private int fillMode = 0;
    /**
     * The style key.
     */
    private com.aspose.note.internal.geometry2.StyleKey style;

    /**
     * Constructs a new empty group.
     */
    public PathGroup() {
    }

    /**
     * Constructs a group with the outline paint.
     *
     * @param brush The outline paint.
     */
    public PathGroup(BrushPaint brush) {
        // Only the outline paint is set; pen, transform and style stay null.
        this.brush = brush;
    }

    /**
     * Returns the outline paint.
     *
     * @return The outline paint.
     */
    public BrushPaint getBrush() {
        return brush;
    }

    /**
     * Sets the outline paint.
     *
     * @param value The brush.
     */
    public void setBrush(BrushPaint value) {
        brush = value;
    }

    /**
     * Returns the fill paint.
     *
     * @return The fill paint.
     */
    public PaintBase getPen() {
        return pen;
    }

    /**
     * Sets the fill paint.
     *
     * @param value The fill paint.
     */
    public void setPen(PaintBase value) {
        pen = value;
    }

    /**
     * Returns the parent group.
     *
     * @return The parent group or <see langword="null"/>.
     */
    @Override
    public PathGroup getParentGroup() {
        return parent;
    }

    /**
     * Sets the new parent.
     *
     * @param value The new parent group.
     */
    public void setParent(PathGroup value) {
        // This overload sets only the group link read by getParentGroup. GeometryNode.getParent
        // still returns its own, separate field.
        parent = value;
    }

    /**
     * Returns the transform matrix.
     *
     * @return The transform matrix.
     */
    public Matrix getTransform() {
        return transform;
    }

    /**
     * Sets the transform matrix.
     *
     * @param value The transform matrix.
     */
    public void setTransform(Matrix value) {
        transform = value;
    }

    /** The group's matrix, drawn with it. */
    @Override
    public Matrix getBackground() {
        // This is the same object getTransform returns, so a change made through one shows in the
        // other.
        return transform;
    }

    /** A group of paths is not clipped by a frame of its own. */
    @Override
    public PathGroup getFrame() {
        return null;
    }

    public void addFigure(PathNode figure) {
        // addFigure and addPath both just add the child; neither copies the path.
        addChild(figure);
    }

    public void addPath(PathNode path) {
        addChild(path);
    }

    public int getFigureCount() {
        // Counts every child, nested groups included, not only figures.
        return getChildCount();
    }

    /** How the paths are filled: 0 alternate (even-odd), 1 winding. */
    public int getFillMode() {
        return fillMode;
    }

    public void setFillMode(int value) {
        fillMode = value;
    }

    /** A group with a single rectangle path. */
    public static PathGroup fromRectangle(com.aspose.note.internal.drawing.RectF rect) {
        // Same as fromRect, so the rectangle is copied.
        return fromRect(rect);
    }

    /**
     * As a frame: 1 when the group holds a shape to clip with, 0 when it is empty.
     */
    public int getFlags() {
        return getChildCount() > 0 ? 1 : 0;
    }

    /**
     * Returns the drawing order.
     *
     * @return The drawing order.
     */
    public int getOrder() {
        return order;
    }

    /**
     * Sets the drawing order.
     *
     * @param value The new order.
     */
    public void setOrder(int value) {
        order = value;
    }

    /**
     * Returns <see langword="true"/> if the last child of this group is a closed path,
     * looking into nested groups.
     *
     * @return <see langword="true"/> if the last path is closed; otherwise, <see langword="false"/>.
     */
    public boolean endsWithLineBreak() {
        // An empty group never ends with a closed path.
        if (getChildCount() == 0) {
            return false;
        }

        // Only the last child counts; a closed path earlier in the list is ignored. Nested groups
        // are searched through their own last child, and any other node type gives false.
        GeometryNode last = getChild(getChildCount() - 1);
        PathNode lastPoly = Casts.tryCast(last, PathNode.class);
        if (lastPoly != null) {
            return lastPoly.getClosed();
        }

        PathGroup lastGroup = Casts.tryCast(last, PathGroup.class);
        if (lastGroup != null) {
            return lastGroup.endsWithLineBreak();
        }

        return false;
    }

    /**
     * Returns the handwriting style.
     *
     * @return The handwriting style or <see langword="null"/>.
     */
    public com.aspose.note.internal.geometry2.StyleKey getStyle() {
        return style;
    }

    /**
     * Sets the handwriting style.
     *
     * @param value The handwriting style.
     */
    public void setStyle(com.aspose.note.internal.geometry2.StyleKey value) {
        style = value;
    }


    /**
     * Unlike RectNode there is no try block here, so an exception from a child skips endGroup.
     */
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitPathGroup(this);
        super.accept(visitor);
        visitor.leavePathGroup(this);
    }

    /**
     * Creates a new group from the list of points.
     *
     * @param points The points.
     * @param close  If is <see langword="true"/> adds path closing.
     * @return New instance of the <see cref="PathGroup"/>.
     */
    public static PathGroup fromPoints(PointF[] points, boolean close) {
        PathGroup group = new PathGroup();
        // The points form one polyline path. close sets its closed flag, which endsWithLineBreak
        // reads.
        group.addChild(PathNode.fromPoints(points, close));
        return group;
    }

    /**
     * Creates a new group with a single rectangle.
     *
     * @param rect The given rectangle.
     * @return New instance of the <see cref="PathGroup"/>.
     */
    public static PathGroup fromRect(com.aspose.note.internal.drawing.RectF rect) {
        PathGroup group = new PathGroup();
        // The rectangle is copied before it is handed to the path.
        group.addChild(PathNode.fromRectangle(rect.copy()));
        return group;
    }

    /**
     * Creates a new group with a single rectangle with brush.
     *
     * @param rect The given rectangle.
     * @param brush The given brush.
     * @return New instance of the <see cref="PathGroup"/>.
     */
    public static PathGroup fromRectWithBrush(com.aspose.note.internal.drawing.RectF rect, BrushPaint brush) {
        PathGroup result = fromRect(rect.copy());
        result.setBrush(brush);
        return result;
    }

    /**
     * Creates a new group with a single rectangle from the given {@link Rectangle2D.Float}.
     *
     * @param rect The given {@link Rectangle2D.Float}.
     * @param brush The given brush.
     * @return New instance of the <see cref="PathGroup"/>.
     */
    public static PathGroup fromRectangle(Rectangle2D.Float rect, BrushPaint brush) {
        // The AWT rectangle is converted first, then handled as in fromRectWithBrush.
        return fromRectWithBrush(com.aspose.note.internal.drawing.RectF.fromRectangle2D(rect), brush);
    }

    /**
     * Creates a new group with a single line from two given points.
     *
     * @param p1 The first vertex.
     * @param p2 The second vertex.
     * @return New instance of the <see cref="PathGroup"/>.
     */
    public static PathGroup fromTwoPoints(PointF p1, PointF p2) {
        PathGroup group = new PathGroup();
        group.addChild(PathNode.fromLine(p1.copy(), p2.copy()));
        return group;
    }

    public static PathGroup fromLine(PointF p1, PointF p2) {
        return fromTwoPoints(p1, p2);
    }

    /**
     * Creates a new group with a 2x2 square around the given point.
     *
     * @param point The given point.
     * @param brush The given brush.
     * @return New instance of the <see cref="PathGroup"/>.
     */
    public static PathGroup fromPointWithBrush(PointF point, BrushPaint brush) {
        // The square is centred on the point: for (5, 7) it spans (4, 6) to (6, 8).
        PathGroup result = fromRect(new com.aspose.note.internal.drawing.RectF(point.getX() - 1F, point.getY() - 1F, 2F, 2F));
        result.setBrush(brush);
        return result;
    }

    /**
     * Creates a new groups from {@link TextElement}.
     *
     * @param element The text element.
     * @return New instance of the <see cref="PathGroup"/>.
     */
    public static PathGroup fromImage(TextElement element) {
        // Only the text and font are used, so the outlines get no pen or brush.
        return fromText(element.getText(), element.getFont());
    }

    /**
     * Creates a new group of glyph outlines for the given word.
     *
     * @param word The word.
     * @param font The font.
     * @param pen  The pen.
     * @param brush The brush.
     * @return New instance of the <see cref="PathGroup"/>.
     */
    public static PathGroup fromText(String word, Font2 font, PaintBase pen, BrushPaint brush) {
        // Glyph outlines are scaled down by font size / S. For example, size 10 gives a scale of
        // 10 / 20480, about 0.000488.
        float S = 20480.0F;

        float scale = font.getSize() / S;
        // Looked up by family name and style only; the size enters through scale above.
        com.aspose.note.internal.font2.FontInfo fontInfo = com.aspose.note.internal.font2.SystemFontResolver.getInstance()
                .findFont(font.getFamilyName(), font.getStyle());

        // The first pass asks for every character's glyph index so that getGlyphMapping holds an
        // outline for each one before the second pass reads it.
        com.aspose.note.internal.font2.GlyphMapper m = new com.aspose.note.internal.font2.GlyphMapper(fontInfo, false);
        // An empty word skips both loops and returns an empty group that still carries the paints.
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            m.getGlyphIndex(c);
        }

        // Keyed by glyph index, as the lookup in the second loop expects.
        Hashtable glyphs = m.getGlyphMapping();

        float advance = 0;

        // Glyphs are added in text order, so the children follow the word's characters, spaces
        // excepted.
        PathGroup output = new PathGroup();

        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            // A space adds no outline but still moves the pen by its advance width.
            if (c == ' ') {
                advance += UnitConverter.pointsToRoundedTwips(fontInfo.getCharMap().getGlyph(c).getAdvanceWidth() * 1024 / fontInfo.getPointSize());
                continue;
            }
            // The cast assumes the mapping holds an OutlineBuilder for every non-space character,
            // which the first pass registered.
            OutlineBuilder o = (OutlineBuilder) glyphs.get_Item(m.getGlyphIndex(c));
            PathGroup glyph = o.toPath();
            glyph.setPen(pen);
            glyph.setBrush(brush);
            // Each glyph gets its own Transform. It is scaled first and then moved by the running
            // advance along x and by S along y. The call order sets how the two are combined.
            glyph.setTransform(new Matrix());
            glyph.getTransform().scale(scale, scale, 0);
            glyph.getTransform().translate(advance, S, 0);
            output.addChild(glyph);
            // The advance grows by whole twips after each glyph, so rounding error does not build
            // up inside a word.
            advance += UnitConverter.pointsToRoundedTwips(fontInfo.getCharMap().getGlyph(c).getAdvanceWidth() * 1024 / fontInfo.getPointSize());
        }

        // The paints are set on the output group as well as on each glyph, so they apply at both
        // levels.
        output.setPen(pen);
        output.setBrush(brush);
        return output;
    }

    /**
     * Creates a new group of glyph outlines for the given word.
     *
     * @param word The word.
     * @param font The font.
     * @return New instance of the <see cref="PathGroup"/>.
     */
    public static PathGroup fromText(String word, Font2 font) {
        // With no pen and no brush, PageRenderer.endGroup neither fills nor outlines these glyphs.
        return fromText(word, font, null, null);
    }

    /**
     * Applies the transformation to each path of this group.
     *
     * @param matrix The transformation matrix.
     */
    public void applyTransform(Matrix matrix) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a PathNode; a nested group or other node throws ClassCastException.
            PathNode path = (PathNode) getChild(i);
            // Each path is transformed in place; the group's own Transform is left as it was.
            path.transform(matrix);
        }
    }

    /**
     * Creates a copy of this group with deep copies of its paths.
     *
     * @return The copy of this group.
     */
    public PathGroup copy() {
        // The paints, parent and transform are shared by reference, and the style is not carried
        // over. Only the paths are deep-copied, so every child must be a PathNode.
        PathGroup result = new PathGroup();

        result.brush = this.brush;
        result.pen = this.pen;
        result.parent = this.parent;
        result.transform = this.transform;
        // fillMode is not copied either, so the copy starts with 0.
        result.setOrder(this.order);

        for (int i = 0; i < getChildCount(); i++) {
            PathNode path = (PathNode) getChild(i);
            // Each copy is a new path, so transforming the copy leaves this group's paths
            // unchanged.
            result.addChild(path.copy());
        }

        return result;
    }

}
