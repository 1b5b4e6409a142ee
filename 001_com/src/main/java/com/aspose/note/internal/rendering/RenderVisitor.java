/*
 * Builds one PathShape from the geometry under a PathGroup: visitPathGroup starts a painter
 * ordered by the group's order, each path opens a figure, polylines and curves append segments,
 * and leavePath closes closed figures. The painter is shared state that callers read after
 * traversal, so visitPathGroup must come before any path, polyline or curve, or those calls meet a
 * null painter.
 */
package com.aspose.note.internal.rendering;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.geometry2.CurveShape;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.NodeVisitor;
import com.aspose.note.internal.geometry2.PathNode;
import com.aspose.note.internal.geometry2.PolyLine;
import com.aspose.note.internal.geometry3.PathShape;

/// <summary>
/// A node visitor that builds a path from geometric data.
/// </summary>
public class RenderVisitor extends NodeVisitor {

    /// <summary>
    /// The current painter.
    /// </summary>
    private PathShape painter;

    @Override
    public void visitPathGroup(PathGroup group) {
        // Replaces any earlier painter without keeping it; a caller that nests groups must save
        // the earlier one itself.
        this.painter = new PathShape(group.getOrder());
    }

    @Override
    public void visitPath(PathNode line) {
        // Every PathNode opens a new figure, and endLine closes it only when the path is marked
        // closed.
        this.painter.startFigure();
    }

    @Override
    public void leavePath(PathNode line) {
        if (line.getClosed()) {
            this.painter.closeFigure();
        }
    }

    @Override
    public void visitPolyLine(PolyLine path) {
        PointF[] points = new PointF[path.getPoints().size()];
        path.getPoints().toArray(points);
        // Lists of zero or one point skip the check and go to addLines as they are.
        if (points != null && ArrayConverter.wrap((Object) points).getLength() > 1) {
            boolean closePath = true;
            PointF startPoint = points[0].copy();
            for (int i = 1; i < ArrayConverter.wrap((Object) points).getLength(); i++) {
                if (PointF.notEquals(startPoint, points[i])) {
                    closePath = false;
                    break;
                }
            }
            // all points coincide: shift the last one so the path is not empty
            if (closePath) {
                // For example (3,4),(3,4),(3,4) ends as (3,4),(3,4),(3.5,4); only the array slot
                // is replaced, so the node's own point list is left as it was.
                points[ArrayConverter.wrap((Object) points).getLength() - 1] = new PointF(startPoint.getX() + 0.5F, startPoint.getY());
            }
        }
        this.painter.addLines(points);
    }

    @Override
    public void visitCurve(CurveShape curve) {
        // When the start point, both handles and the end point are all equal after IntMath.round
        // with 2, the curve has no bend, so a straight line from start to end is added instead of
        // a Bezier.
        if (IntMath.round(curve.getCurve().getStartPoint().getX(), 2) == IntMath.round(curve.getCurve().getStartHandle().getX(), 2) &&
                IntMath.round(curve.getCurve().getStartPoint().getY(), 2) == IntMath.round(curve.getCurve().getStartHandle().getY(), 2) &&

                IntMath.round(curve.getCurve().getStartHandle().getX(), 2) == IntMath.round(curve.getCurve().getEndHandle().getX(), 2) &&
                IntMath.round(curve.getCurve().getStartHandle().getY(), 2) == IntMath.round(curve.getCurve().getEndHandle().getY(), 2) &&

                IntMath.round(curve.getCurve().getEndHandle().getX(), 2) == IntMath.round(curve.getCurve().getEndPoint().getX(), 2) &&
                IntMath.round(curve.getCurve().getEndHandle().getY(), 2) == IntMath.round(curve.getCurve().getEndPoint().getY(), 2)) {

            this.painter.addLine(curve.getCurve().getStartPoint().copy(), curve.getCurve().getEndPoint().copy());
        } else {
            this.painter.addBezier(curve.getCurve().getStartPoint().copy(), curve.getCurve().getStartHandle().copy(), curve.getCurve().getEndHandle().copy(), curve.getCurve().getEndPoint().copy());
        }
    }

    /**
     * Gets the current painter.
     *
     * @return The painter.
     */
    public PathShape getPainter() {
        return painter;
    }

    /**
     * Sets the current painter.
     *
     * @param value The new painter.
     */
    protected void setPainter(PathShape value) {
        // Lets a subclass restore a saved painter after leaving a nested group.
        painter = value;
    }

}
