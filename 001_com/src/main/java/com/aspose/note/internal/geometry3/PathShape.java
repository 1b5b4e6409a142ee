package com.aspose.note.internal.geometry3;

import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.MutablePath;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.ShapeWrapper;
import com.aspose.note.internal.imageproc.PointF;

import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * A drawing path of figures made of lines and cubic Bezier curves. Consecutive parts of an open
 * figure are joined by a line; startFigure and closeFigure begin a new figure. Point types follow
 * PathData: 0 start of a figure, 1 line, 3 Bezier point, bit 0x80 closes the figure after the
 * point, bit 0x20 marks the point.
 */
public class PathShape extends ShapeWrapper {
    private MutablePath path;
    /**
     * True when the next added point has to start a new figure instead of being joined to the
     * current one by a line.
     */
    private boolean newFigure = true;

    public PathShape() {
        // The default fill is alternate (even-odd), the same as fill mode 0.
        this(Path2D.WIND_EVEN_ODD);
    }

    /** fillMode 0 alternate (even-odd), 1 winding. */
    public PathShape(int fillMode) {
        this(new MutablePath(toWindingRule(fillMode)));
    }

    public PathShape(MutablePath path) {
        super(path);
        this.path = path;
    }

    public PathShape(PointF[] points, byte[] types) {
        this(points, types, 0);
    }

    public PathShape(PointF[] points, byte[] types, int fillMode) {
        this(fillMode);
        setPoints(points, types);
    }

    private static int toWindingRule(int fillMode) {
        return fillMode == 1 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD;
    }

    public MutablePath getPath() {
        return path;
    }

    private void setPath(MutablePath value) {
        path = value;
        // The wrapper's shape is switched as well, so it always draws the path this class edits.
        setShape(value);
    }

    /** 0 alternate (even-odd), 1 winding. */
    public int getFillMode() {
        return path.getWindingRule() == Path2D.WIND_NON_ZERO ? 1 : 0;
    }

    public void setFillMode(int fillMode) {
        path.setWindingRule(toWindingRule(fillMode));
    }

    // ---- points and types

    public PointF[] getPoints() {
        PointF[] points = new PathData(path).getPoints();
        // An empty path gives an empty array, never null.
        return points == null ? new PointF[0] : points;
    }

    public PointF[] getPathPoints() {
        return getPoints();
    }

    public byte[] getTypes() {
        byte[] types = new PathData(path).getPointTypes();
        return types == null ? new byte[0] : types;
    }

    public byte[] getPathTypes() {
        return getTypes();
    }

    public int getPointCount() {
        return path.getPointCount();
    }

    public int getCount() {
        return getPointCount();
    }

    public PointF getLastPoint() {
        PointF[] points = getPoints();
        // An empty path gives a new point instead of failing.
        return points.length == 0 ? new PointF() : points[points.length - 1];
    }

    /** New points for the same point types. */
    public void setPoints(PointF[] points) {
        // The number of points must match the current types, since each point keeps the type at
        // its index.
        setPoints(points, getTypes());
    }

    /** Rebuilds the path from points and their PathData types. */
    public void setPoints(PointF[] points, byte[] types) {
        MutablePath result = new MutablePath(path.getWindingRule());
        int i = 0;
        while (i < points.length) {
            // Only the low four bits hold the kind; 0x20 and 0x80 are flags that mark reads.
            int type = types[i] & 0x0F;
            if (type == 0) {
                result.moveTo(points[i].getX(), points[i].getY());
                i = mark(result, types, i);
            } else if (type == 1) {
                result.lineTo(points[i].getX(), points[i].getY());
                i = mark(result, types, i);
            } else if (type == 2 && i + 1 < points.length) {
                result.quadTo(points[i].getX(), points[i].getY(), points[i + 1].getX(), points[i + 1].getY());
                // Flags are read from the last point of the group, which is where the close mark
                // falls.
                i = mark(result, types, i + 1);
            } else if (i + 2 < points.length) {
                result.curveTo(points[i].getX(), points[i].getY(), points[i + 1].getX(), points[i + 1].getY(),
                        points[i + 2].getX(), points[i + 2].getY());
                i = mark(result, types, i + 2);
            } else {
                result.lineTo(points[i].getX(), points[i].getY());
                i = mark(result, types, i);
            }
        }
        setPath(result);
        // If the last point closes its figure, the next addition starts a new one. When there are
        // no points, the check stops before types is read.
        newFigure = points.length == 0 || (types[types.length - 1] & 0x80) != 0;
    }

    private static int mark(MutablePath result, byte[] types, int index) {
        if ((types[index] & 0x20) != 0) {
            // The recorded index is the point's index in the input, not a segment count.
            result.addClosedIndex(index);
        }
        if ((types[index] & 0x80) != 0) {
            result.closePath();
        }
        return index + 1;
    }

    // ---- figures

    public void startFigure() {
        newFigure = true;
    }

    public void closeFigure() {
        // With no current point there is nothing to close, but the next point still starts a new
        // figure.
        if (path.getCurrentPoint() != null) {
            path.closePath();
        }
        newFigure = true;
    }

    public void closeAllFigures() {
        PointF[] points = getPoints();
        byte[] types = getTypes();
        for (int i = 0; i < types.length; i++) {
            // A point is last in its figure when it is the final point or the next one has kind 0.
            // For types 0,1,1,0,1, indexes 2 and 4 get the close flag.
            if (i + 1 == types.length || (types[i + 1] & 0x0F) == 0) {
                types[i] |= (byte) 0x80;
            }
        }
        setPoints(points, types);
        newFigure = true;
    }

    /** True when the last figure is closed. */
    public boolean isClosed() {
        return path.isClosed();
    }

    public boolean hasMultipleFigures() {
        int starts = 0;
        for (byte type : getTypes()) {
            if ((type & 0x0F) == 0) {
                starts++;
            }
        }
        // Counts kind-0 points, so a path with one figure or none gives false.
        return starts > 1;
    }

    public boolean hasCurves() {
        for (byte type : getTypes()) {
            int t = type & 0x0F;
            if (t == 2 || t == 3) {
                return true;
            }
        }
        return false;
    }

    /** Each figure as a path of its own. */
    public List<PathShape> splitFigures() {
        List<PathShape> result = new ArrayList<PathShape>();
        PointF[] points = getPoints();
        byte[] types = getTypes();
        int start = 0;
        // The loop runs up to points.length so the last figure is cut off too. An empty path gives
        // an empty list.
        for (int i = 1; i <= points.length; i++) {
            if (i == points.length || (types[i] & 0x0F) == 0) {
                PointF[] p = new PointF[i - start];
                byte[] t = new byte[i - start];
                System.arraycopy(points, start, p, 0, p.length);
                System.arraycopy(types, start, t, 0, t.length);
                // Each piece keeps this path's fill mode.
                result.add(new PathShape(p, t, getFillMode()));
                start = i;
            }
        }
        return result;
    }

    public List<PathShape> splitFigures(boolean keepEmpty) {
        return splitFigures();
    }

    // ---- adding

    private void point(float x, float y) {
        // A figure starts when one is asked for or the path is still empty. Otherwise the point is
        // joined to the current one by a line.
        if (newFigure || path.getCurrentPoint() == null) {
            path.moveTo(x, y);
            newFigure = false;
        } else {
            path.lineTo(x, y);
        }
    }

    public void addLine(float x1, float y1, float x2, float y2) {
        point(x1, y1);
        // The second point is always a line, so the segment is drawn even when the first point has
        // just started a figure.
        path.lineTo(x2, y2);
    }

    public void addLine(PointF p1, PointF p2) {
        addLine(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    public void addLines(PointF[] points) {
        for (PointF p : points) {
            point(p.getX(), p.getY());
        }
    }

    public void addPolyline(PointF[] points) {
        addLines(points);
    }

    public void addPoints(PointF[] points) {
        addLines(points);
    }

    public void addPoints(PointF[] points, boolean close) {
        addLines(points);
        if (close) {
            closeFigure();
        }
    }

    public void addPolygon(PointF[] points) {
        // A polygon never joins the figure before it.
        startFigure();
        addLines(points);
        closeFigure();
    }

    public void addRectangle(RectF rect) {
        startFigure();
        point(rect.getLeft(), rect.getTop());
        path.lineTo(rect.getRight(), rect.getTop());
        path.lineTo(rect.getRight(), rect.getBottom());
        path.lineTo(rect.getLeft(), rect.getBottom());
        closeFigure();
    }

    public void addRectangles(RectF[] rects) {
        for (RectF r : rects) {
            addRectangle(r);
        }
    }

    public void addEllipse(RectF rect) {
        startFigure();
        // Appended unconnected, so the ellipse is a figure of its own.
        path.append(new Ellipse2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), false);
        closeFigure();
    }

    public void addEllipse(float x, float y, float width, float height) {
        addEllipse(new RectF(x, y, width, height));
    }

    /** An elliptical arc; angles in degrees, clockwise from the x axis (y down). */
    public void addArc(RectF rect, float startAngle, float sweepAngle) {
        // Angles are negated because Arc2D counts counter-clockwise on screen, while this API
        // counts clockwise with y down. Start 0 and sweep 90 run from the right of the box to its
        // bottom.
        Arc2D arc = new Arc2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), -startAngle,
                -sweepAngle, Arc2D.OPEN);
        // The arc joins an open figure with a line; otherwise it starts a new figure.
        path.append(arc, !newFigure && path.getCurrentPoint() != null);
        newFigure = false;
    }

    public void addArc(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        addArc(new RectF(x, y, width, height), startAngle, sweepAngle);
    }

    public void addPie(RectF rect, float startAngle, float sweepAngle) {
        startFigure();
        // Arc2D.PIE adds both radii, so the figure closes through the centre.
        path.append(new Arc2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), -startAngle,
                -sweepAngle, Arc2D.PIE), false);
        closeFigure();
    }

    public void addBezier(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        point(x1, y1);
        path.curveTo(x2, y2, x3, y3, x4, y4);
    }

    public void addBezier(PointF p1, PointF p2, PointF p3, PointF p4) {
        addBezier(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), p4.getX(), p4.getY());
    }

    /** A Bezier curve from the current point through two control points to the end point. */
    public void addCubicBezier(float x2, float y2, float x3, float y3, float x4, float y4) {
        // With no open figure, the curve starts at its first control point.
        if (path.getCurrentPoint() == null || newFigure) {
            point(x2, y2);
        }
        path.curveTo(x2, y2, x3, y3, x4, y4);
    }

    /** A start point followed by groups of three points, each group one Bezier segment. */
    public void addBeziers(PointF[] points) {
        // points needs at least one entry, and trailing points short of a full group of three are
        // ignored. 7 points give two segments, 6 points give one.
        point(points[0].getX(), points[0].getY());
        for (int i = 1; i + 2 < points.length; i += 3) {
            path.curveTo(points[i].getX(), points[i].getY(), points[i + 1].getX(), points[i + 1].getY(),
                    points[i + 2].getX(), points[i + 2].getY());
        }
    }

    public void addCurve(PointF[] points) {
        addCurve(points, 0.5f);
    }

    public void addCurve(PointF[] points, float tension) {
        // An open curve through all the points: n points give n - 1 segments.
        addCurve(points, 0, points.length - 1, tension);
    }

    /**
     * A cardinal spline through the points, from points[offset] over numberOfSegments segments.
     * Each segment becomes a Bezier curve whose control points lie tension/3 of the neighbouring
     * chord away from its ends.
     */
    public void addCurve(PointF[] points, int offset, int numberOfSegments, float tension) {
        spline(points, offset, numberOfSegments, tension, false);
    }

    public void addClosedCurve(PointF[] points) {
        addClosedCurve(points, 0.5f);
    }

    public void addClosedCurve(PointF[] points, float tension) {
        startFigure();
        // A closed curve: n points give n segments, and the last one returns to points[0].
        spline(points, 0, points.length, tension, true);
        closeFigure();
    }

    private void spline(PointF[] p, int offset, int segments, float tension, boolean closed) {
        int n = p.length;
        // Fewer than two points draw nothing, not even the start point.
        if (n < 2) {
            return;
        }
        // Tension 0.5 gives k = 1/6.
        float k = tension / 3f;
        point(p[offset].getX(), p[offset].getY());
        for (int s = 0; s < segments; s++) {
            int i = offset + s;
            // Open curves clamp neighbour indexes at the ends, so an end point stands in as its
            // own missing neighbour; closed curves wrap around.
            PointF p0 = p[closed ? (i - 1 + n) % n : Math.max(i - 1, 0)];
            PointF p1 = p[i % n];
            PointF p2 = p[closed ? (i + 1) % n : Math.min(i + 1, n - 1)];
            PointF p3 = p[closed ? (i + 2) % n : Math.min(i + 2, n - 1)];
            // For points (0,0), (6,0), (12,0) at tension 0.5, the first segment gets control
            // points (1,0) and (4,0) and ends at (6,0).
            path.curveTo(p1.getX() + k * (p2.getX() - p0.getX()), p1.getY() + k * (p2.getY() - p0.getY()),
                    p2.getX() - k * (p3.getX() - p1.getX()), p2.getY() - k * (p3.getY() - p1.getY()),
                    p2.getX(), p2.getY());
        }
    }

    /** The figures of other are added; with connect the first one joins the current figure. */
    public void appendPath(PathShape other, boolean connect) {
        // Connecting is skipped when this path expects a new figure, and afterwards the new-figure
        // state follows other.
        path.append(other.getPath(), connect && !newFigure);
        newFigure = other.newFigure;
    }

    public void addPath(PathShape other, boolean connect) {
        appendPath(other, connect);
    }

    public void add(Shape shape) {
        // The shape is added as separate figures, and the next point starts a new one.
        path.append(shape, false);
        newFigure = true;
    }

    /**
     * The outline of the text set in the given font family, style (bit 1 bold, bit 2 italic) and
     * em size, with its top-left corner at origin.
     */
    public void addString(String text, String family, int style, float emSize, PointF origin, Object format) {
        // Only values 1 and 2 of style are read; other bits make no difference.
        int awtStyle = ((style & 1) != 0 ? java.awt.Font.BOLD : 0) | ((style & 2) != 0 ? java.awt.Font.ITALIC : 0);
        // The font is derived to emSize because the Font constructor takes an int size and would
        // lose a fractional em size.
        java.awt.Font font = new java.awt.Font(family, awtStyle, 1).deriveFont(emSize);
        // No transform, with antialiasing and fractional metrics on, so glyph advances are not
        // rounded.
        java.awt.font.FontRenderContext context = new java.awt.font.FontRenderContext(null, true, true);
        java.awt.font.GlyphVector glyphs = font.createGlyphVector(context, text);
        float ascent = font.getLineMetrics(text, context).getAscent();
        // Outlines are placed on the baseline, so moving down by the ascent puts the top of the
        // text at origin.
        Shape outline = glyphs.getOutline(origin.getX(), origin.getY() + ascent);
        path.append(outline, false);
        newFigure = true;
    }

    // ---- changing

    /** The points are mapped through the matrix in place. */
    public void transform(Matrix matrix) {
        // Points change in place; the fill mode and the figure state stay as they are.
        path.transform(matrix.getTransform());
    }

    public void reset() {
        setPath(new MutablePath(path.getWindingRule()));
        newFigure = true;
    }

    /** The outline the pen would paint along this path, as a new path. */
    public PathShape applyPen(java.awt.Stroke stroke) {
        // This path is left unchanged; the stroke's outline goes into a new path.
        return new PathShape(new MutablePath(stroke.createStrokedShape(path)));
    }

    @Override
    public Object deepClone() {
        PathShape clone = new PathShape(path.deepClone());
        // newFigure is carried over, so adding to the clone continues figures the same way the
        // original would.
        clone.newFigure = newFigure;
        return clone;
    }

    public PathShape copy() {
        return (PathShape) deepClone();
    }

    /** The segment kinds of the path in order (PathIterator codes). */
    public int[] getSegments() {
        List<Integer> result = new ArrayList<Integer>();
        float[] coords = new float[6];
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
            // coords is reused for every segment; only the kind code is kept.
            result.add(it.currentSegment(coords));
        }
        int[] array = new int[result.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = result.get(i);
        }
        return array;
    }
}
