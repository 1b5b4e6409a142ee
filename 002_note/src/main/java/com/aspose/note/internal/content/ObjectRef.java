package com.aspose.note.internal.content;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.imageproc.PointF;

/**
 * A path on a page: its figures (Segment children), the brush it is filled with, the pen it is
 * stroked with, the fill rule, a transform, a clip and a hyperlink.
 */
public class ObjectRef extends ContainerNode implements Placeable {
    private Brush fill;
    private FormatAction pen;
    /**
     * 0, even-odd, unless set.
     */
    private int fillMode;
    private Matrix transform;
    private ObjectRef clip;
    private Border hyperlink;
    private ObjectRef span;
    private Object tag;
    /**
     * Set by markRemoved and never cleared. copy does not carry it over.
     */
    private boolean removed;
    private TextStyle textStyle;

    public ObjectRef() {
    }

    /**
     * A path with one figure.
     */
    public ObjectRef(Segment figure) {
        addChild(figure);
    }

    /**
     * A closed rectangular path.
     */
    public static ObjectRef fromRectangle(RectF rect) {
        Segment figure = new Segment();
        figure.addRectangle(rect);
        return new ObjectRef(figure);
    }

    public static ObjectRef fromRect(RectF rect) {
        return fromRectangle(rect);
    }

    /**
     * An open path of one line.
     */
    public static ObjectRef create(PointF start, PointF end) {
        Segment figure = new Segment();
        figure.addLine(start, end);
        return new ObjectRef(figure);
    }

    /**
     * A closed rectangular path at the location of the given size.
     */
    public static ObjectRef of(PointF location, LayoutSize size) {
        return fromRectangle(new RectF(location, size));
    }

    /**
     * The outlines of the text's glyphs: one child per glyph, at its position (the advance of the
     * glyphs before it when positions are not given), each drawn through the transform.
     */
    public static ObjectRef create(String text, TextStyle style, float[] positions, Matrix transform) {
        ObjectRef frame = new ObjectRef();
        // The frame and every glyph use the style's brush.
        frame.setFill(style.getBrush());
        frame.setTextStyle(style);
        float x = 0;
        for (int i = 0; i < text.length(); i++) {
            // Given positions are absolute. Past the end of a shorter array, x keeps the last
            // given position, because it only advances when there are no positions.
            if (positions != null && i < positions.length) {
                x = positions[i];
            }
            String glyph = String.valueOf(text.charAt(i));
            // Each glyph is a one-character TextItem at (x, 0) with no layout size. Its rendered
            // outline becomes the child.
            TextItem item = new TextItem(style.getFont(), style.getBrush(), null, new PointF(x, 0), glyph, LayoutSize.EMPTY, 0);
            ObjectRef outline = item.render(true);
            // Every glyph outline gets the same matrix object, not a copy.
            outline.setTransform(transform);
            frame.addChild(outline);
            if (positions == null) {
                // Example without positions: if 'a' is 5 wide, "ab" puts 'b' at x = 5.
                x += style.getFont().getCharWidth(text.charAt(i));
            }
        }
        return frame;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // The span calls bracket the children even when the path has none.
        visitor.visitSpanStart(this);
        super.accept(visitor);
        visitor.visitSpanEnd(this);
    }

    public void add(Segment figure) {
        addChild(figure);
    }

    public void addSegment(Segment figure) {
        addChild(figure);
    }

    /**
     * Replaces the figures with the given one.
     */
    public void setSegment(Segment figure) {
        // Clears first so that only this figure remains.
        clearChildren();
        addChild(figure);
    }

    public int size() {
        return getChildCount();
    }

    public Brush getFill() {
        return fill;
    }

    public void setFill(Brush value) {
        fill = value;
    }

    public Brush getBrush() {
        return fill;
    }

    public void setBrush(Brush value) {
        fill = value;
    }

    public FormatAction getPen() {
        return pen;
    }

    public void setPen(FormatAction value) {
        pen = value;
    }

    public FormatAction getStroke() {
        return pen;
    }

    public void setStroke(FormatAction value) {
        pen = value;
    }

    /**
     * getPen, getStroke and getFormat all read the same field.
     */
    public FormatAction getFormat() {
        return pen;
    }

    public void setFormat(FormatAction value) {
        pen = value;
    }

    /**
     * Replaces the pen rather than adding another; only one pen is kept.
     */
    public void addFormat(FormatAction value) {
        pen = value;
    }

    /**
     * 0 for even-odd, 1 for non-zero winding.
     */
    public int getFillMode() {
        return fillMode;
    }

    public void setFillMode(int value) {
        fillMode = value;
    }

    public Matrix getTransform() {
        return transform;
    }

    public void setTransform(Matrix value) {
        transform = value;
    }

    public ObjectRef getClip() {
        return clip;
    }

    public void setClip(ObjectRef value) {
        clip = value;
    }

    public Border getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(Border value) {
        hyperlink = value;
    }

    public ObjectRef getSpan() {
        return span;
    }

    public void setSpan(ObjectRef value) {
        span = value;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object value) {
        tag = value;
    }

    /**
     * Marks the path as taken out of the page; renderers skip it.
     */
    public void markRemoved() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(TextStyle value) {
        textStyle = value;
    }

    /**
     * Moves the points of the figures through the matrix (nothing for none).
     */
    public void applyTransform(Matrix matrix) {
        // A null matrix leaves every point unchanged.
        if (matrix == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Children other than Segment are not moved.
            if (!(getChild(i) instanceof Segment)) {
                continue;
            }
            Segment figure = (Segment) getChild(i);
            for (int j = 0; j < figure.getChildCount(); j++) {
                Item part = figure.getChild(j);
                // Parts that are neither Shape nor Form are left in place.
                if (part instanceof Shape) {
                    matrix.transformPoints(((Shape) part).getPoints());
                } else if (part instanceof Form) {
                    BezierSegment curve = ((Form) part).getCurve();
                    // The four curve points are gathered, moved together, then stored back through
                    // the setters.
                    PointF[] points = {curve.getStartPoint(), curve.getControlPoint1(), curve.getControlPoint2(), curve.getEndPoint()};
                    matrix.transformPoints(points);
                    curve.setStartPoint(points[0]);
                    curve.setControlPoint1(points[1]);
                    curve.setControlPoint2(points[2]);
                    curve.setEndPoint(points[3]);
                }
            }
        }
    }

    public void collectBounds(com.aspose.note.internal.measure.BoundsCollector collector) {
        // The bounds added are before the path's transform.
        collector.add(getBounds());
    }

    /**
     * The bounds of all figures, before the transform.
     */
    public RectF getBounds() {
        RectF bounds = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChild(i) instanceof Segment) {
                RectF figureBounds = ((Segment) getChild(i)).getBounds();
                if (figureBounds != null) {
                    bounds = bounds == null ? figureBounds : RectF.union(bounds, figureBounds);
                }
            }
        }
        // Never null: with no figure bounds, an empty rectangle.
        return bounds == null ? new RectF() : bounds;
    }

    public ObjectRef deepCopy() {
        return copy();
    }

    /**
     * A copy with copies of the figures; brushes, pen, clip and hyperlink are shared.
     */
    public ObjectRef copy() {
        ObjectRef copy = new ObjectRef();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChild(i) instanceof Segment) {
                // Only Segment children are copied. Any other child is left out of the copy.
                copy.addChild(((Segment) getChild(i)).copy());
            }
        }
        copy.setId(getId());
        copy.fill = fill;
        copy.pen = pen;
        copy.fillMode = fillMode;
        // The copy gets its own matrix, via copy(), so later changes to one transform do not reach
        // the other.
        copy.transform = transform == null ? null : transform.copy();
        // Clip, hyperlink, span and tag are shared with the copy. The text style is not carried
        // over.
        copy.clip = clip;
        copy.hyperlink = hyperlink;
        copy.span = span;
        copy.tag = tag;
        return copy;
    }
}
