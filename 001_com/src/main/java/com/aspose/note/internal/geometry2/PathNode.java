package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.FloatUtil;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

import java.awt.geom.Point2D;

/**
 * The list of path entries. 
 * The class links entry of different types into a list
 * and iterate over.  
 */
public class PathNode extends CompositeNode
{
    /**
     * Create a new path using  
     * the provided set of polyline 
     * coordinates for control points. 
     * @param points Point coordinates. 
     * @param closed Specified the path is closed polygon. 
     * @return New instance of the path object created. 
     */
    public static PathNode fromPoints( final PointF[] points, final boolean closed)
    {
        // The closed flag is set first, and all the points then go into a single polyline.
        final PathNode path = new PathNode();
        path.setClosed(closed);
        path.addPolyline(points);
        return path;
    }
    /**
     * Create a new path representing a line with 
     * the provided set of polyline 
     * coordinates.  
     * @param p1 First point to link. 
     * @param p2 Second point to link. 
     * @return New instance of the path object created. 
     */
    public static PathNode fromLine( final PointF p1, final PointF p2)
    {
        final PathNode path = new PathNode();
        path.addLine(p1.copy(), p2.copy());
        return path;
    }
    /**
     * Create a new path representing a line 
     * between the two given points. 
     * @param p1 First point to link. 
     * @param p2 Second point to link. 
     * @return New instance of the path object created. 
     */
    public static PathNode fromLine( final Point2D.Float p1, final Point2D.Float p2)
    {
        // The AWT points are converted first; the line is then built as in the PointF overload.
        return fromLine(PointF.fromPoint2D(p1), PointF.fromPoint2D(p2));
    }
    /**
     * Create a new path representing an axis-aligned rectangle
     * with the provided set of polyline 
     * coordinates. 
     * @param rc Rectangle to link. 
     * @return New instance of the path object created. 
     */
    public static PathNode fromRectangle( final RectF rc)
    {
        final PathNode path = new PathNode();
        // Closed, so a group whose last child is this path reports true from endsWithLineBreak.
        path.setClosed(true);
        path.addPolyline(rc.toPoints());
        return path;
    }
    /**
     * Create a new open path using  
     * the provided set of polyline 
     * coordinates for control points. 
     * @param points Bezier curve control points. 
     * @return New instance of the path object created. 
     */
    public static PathNode fromPoints( final PointF[] points)
    {
        // Unlike the two-argument overload, this one treats the points as Bezier control points,
        // not as a polyline.
        final PathNode path = new PathNode();
        path.setClosed(false);
        path.addBeziers(points);
        return path;
    }
    
    /**
     * Starts false, so a new path is open.
     */
    private boolean closed;
    /**
     * Return the value indicated that the
     * path is closed, i.e. a closed polygon. 
     * @return true if the path is closed, false otherwise. 
     */
    public boolean getClosed()
    {
        return this.closed;
    }
    /**
     * Set the value indicated that the
     * path is closed, i.e. a closed polygon. 
     */
    public void setClosed(boolean value)
    {
        this.closed = value;
    }
    
    
    
    
    public PathNode() {
    
    }
    
    @Override
    public void accept(NodeVisitor visitor)
    {
        // enter comes before the children are visited and leave comes after them.
        visitor.visitPath(this);
        super.accept(visitor);
        visitor.leavePath(this);
    }
    /**
     * Add chained polyline 
     * to the current path. 
     * @param points point collection to add. 
     */
    public void addPolyline(final PointF[] points)
    {
        // All the points go into one polyline child.
        this.addChild(new PolyLine(points));
    }
    /**
     * Add line to the current path. 
     * @param p1 First point to add. 
     * @param p2 Second point to add. 
     */
    public void addLine(final PointF p1, final PointF p2)
    {
        // The polyline holds copies, so later changes to p1 or p2 do not move it.
        final PolyLine polyline = new PolyLine();
        polyline.getPoints().addItem(p1.copy());
        polyline.getPoints().addItem(p2.copy());
        this.addChild(polyline);
    }
    /**
     * Add axis-aligned rectangle 
     * to the current path. 
     * @param rc Rectangle to add. 
     */
    public void addRectangle(final RectF rc)
    {
        // Corners go top-left, top-right, bottom-right, bottom-left. The closed flag is not
        // touched, so the outline is closed only if the path already is.
        final PolyLine polyline = new PolyLine();
        polyline.getPoints().addItem(new PointF(rc.getLeft(), rc.getTop()));
        polyline.getPoints().addItem(new PointF(rc.getRight(), rc.getTop()));
        polyline.getPoints().addItem(new PointF(rc.getRight(), rc.getBottom()));
        polyline.getPoints().addItem(new PointF(rc.getLeft(), rc.getBottom()));
        this.addChild(polyline);
    }
    /**
     * Add chained bezier curves 
     * to the current path. 
     * @param points Bezier control points to add. 
     */
    public void addBeziers(final PointF[] points)
    {
        // Consecutive curves share endpoints: points 0-3, 3-6, 6-9 and so on. For example, 10
        // points give 3 curves. Leftover points that cannot complete a curve are ignored, and
        // fewer than 4 points add nothing.
        for (int i = 0; i < ArrayConverter.fromJava((Object) points).getLength() - 3; i += 3)
        {
            // The control points are copied, so transforming the curve leaves the caller's array
            // unchanged.
            this.addChild(new CurveShape(points[i].copy(), points[i + 1].copy(), points[i + 2].copy(), points[i + 3].copy()));
        }
    }
    /**
     * Add subpath to the currently generated path. 
     * @param path Subpath to add. 
     */
    public void addSubpaths(final BezierPath path)
    {
        for (final BezierCurve entry : path.getCurves())
        {
            // Each curve is duplicated, so the BezierPath keeps its own curves.
            this.addChild(new CurveShape(entry.duplicate()));
        }
    }
    /**
     * Add a segment (a polyline or a curve) to the path. 
     * @param segment The segment. 
     */
    public void addSegment(final GeometryNode segment)
    {
        // Added as it is, not copied. transform and copy later need it to be a TransformableNode
        // and a CopyableNode.
        this.addChild(segment);
    }
    /**
     * Transform the container with the given matrix. 
     * @param m Transformation matrix. 
     */
    public void transform(final Matrix m)
    {
        // Every child must implement TransformableNode, or the cast throws ClassCastException.
        for (int i = 0; i < this.getChildCount(); i++)
        {
            ((TransformableNode)this.getChild(i)).transform(m);
        }
    }
    /**
     * Create a deep copy of the path. 
     */
    public PathNode copy()
    {
        final PathNode result = new PathNode();
        // Only the closed flag and the children are carried over; the name and attributes start
        // fresh.
        result.closed = this.closed;
        for (int i = 0; i < this.getChildCount(); i++)
        {
            // Every child must implement CopyableNode for the deep copy to succeed.
            result.addChild(((CopyableNode)this.getChild(i)).copy());
        }
        return result;
    }
    /**
     * Merge all polylines of the path into a single polyline,
     * skipping points that coincide with the previous kept point
     * after rounding to the given number of digits. 
     * @return false if the path has no entries or an entry is not a polyline. 
     */
    public boolean mergeSegments(final int bitness)
    {
        // Starting at false makes a path with no children return false.
        boolean allLines = false;
        // Stops at the first child that is not a PolyLine.
        for (int i = 0; i < this.getChildCount(); i++)
        {
            allLines = Casts.isInstanceOf(this.getChild(i), PolyLine.class);
            if (!allLines)
            {
                break;
            }
        }
        if (!allLines)
        {
            return false;
        }
        final List<PointF> points = new List<PointF>();
        // prev is only read after the first point is kept, so its starting value never matters.
        PointF prev = PointF.EMPTY.copy();
        for (int i = 0; i < this.getChildCount(); i++)
        {
            // Cannot be null here, because the loop above proved every child is a PolyLine.
            final PolyLine pl = Casts.tryCast(this.getChild(i), PolyLine.class);
            for (final PointF cur : pl.getPoints())
            {
                // The first point is always kept.
                if (points.size() > 0)
                {
                    // Each point is compared with the last kept point, not its immediate
                    // predecessor. A run of small steps is collapsed only while it stays within
                    // rounding of the kept point.
                    final float dX = Casts.toFloat(IntMath.round((double) (cur.getX() - prev.getX()), bitness), Casts.DOUBLE);
                    final float dY = Casts.toFloat(IntMath.round((double) (cur.getY() - prev.getY()), bitness), Casts.DOUBLE);
                    // With bitness 2 and (0, 0) kept, the point (0.004, 0) rounds to a zero step
                    // and is dropped. (0.008, 0) rounds to 0.01 and is kept.
                    if (FloatUtil.areEqual(dX, 0.0F) && FloatUtil.areEqual(dY, 0.0F))
                    {
                        continue;
                    }
                }
                // Copied, so the merged polyline shares no point objects with the old children.
                points.addItem(cur.copy());
                cur.copyTo(prev);
            }
        }
        // All children are replaced by one merged polyline, and the closed flag is left as it was.
        this.clear();
        // Separate polylines are joined end to start, so a gap between them becomes a segment. An
        // end point repeated as the next start is kept once.
        this.addChild(new PolyLine(points));
        return true;
    }
}
