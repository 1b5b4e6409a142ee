/*
 * Turns the points of a ContourPath into a path of closed segments, with Y values negated.
 * buildPath walks the points once. On-curve points become Shape entries, and an off-curve point
 * becomes a quadratic Form ending at the next point or at an implied midpoint. Each contour end
 * closes the current segment and starts a new one, and replaceStart tracks each contour's first
 * point so the contour closes back to it.
 */
package com.aspose.note.internal.fonts2;

import com.aspose.note.internal.content.Form;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.content.Shape;
import com.aspose.note.internal.font2.GlyphPoint;
import com.aspose.note.internal.foundation.MathHelper;
import com.aspose.note.internal.imageproc.PointF;

public class GlyphPathBuilder {

    private GlyphPoint startPoint;
    private final ContourPath contours;
    private static final int SCALE = 1024;

    /**
     * Points are scaled to 1024 units per em, so an emSize of 2048 gives a scale of 0.5.
     */
    public GlyphPathBuilder(int emSize) {
        this.contours = new ContourPath(1024f / emSize);
    }

    public ContourPath getContours() {
        return this.contours;
    }

    /**
     * Returns null exactly when the contour holds no points. Otherwise the last segment always
     * receives the start point and is tagged non-empty. The tag is cleared before returning.
     */
    public ObjectRef buildPath() {
        ObjectRef pathRef = new ObjectRef();
        Segment segment = new Segment();
        if (this.contours.getPointCount() > 0) {
            this.startPoint = this.contours.getPoint(0);
            this.startPoint.setContourStart(true);
        }

        GlyphPoint previous = this.startPoint;
        if (this.startPoint != null)
            segment.addSegment(new Shape(new float[]{(float)this.startPoint.getX(), (float)(-this.startPoint.getY())}));

        int i = 1;

        while(true) {
            GlyphPoint current;
            while(true) {
                if (i <= this.contours.getPointCount()) {
                    // After a contour end, or past the last point, replaceStart returns the
                    // current contour's start as this point and makes point i the next contour's
                    // start.
                    if (i < this.contours.getPointCount() && !previous.isContourEnd())
                        current = this.contours.getPoint(i);
                    else
                        current = this.replaceStart(this.contours.getPoint(i));

                    // an off-curve point is the control point of a quadratic curve
                    if (!current.isOnCurve() && !current.isContourStart()) {
                        GlyphPoint control;
                        // At the end of a contour the control slot likewise takes the start point,
                        // so a trailing off-curve point curves back to where the contour began.
                        if (i + 1 < this.contours.getPointCount() && !current.isContourEnd())
                            control = this.contours.getPoint(i + 1);
                        else
                            control = this.replaceStart(this.contours.getPoint(i + 1));

                        if (control.isOnCurve()) {
                            segment.addSegment(new Form(new PointF(previous.getX(), -previous.getY()), new PointF(current.getX(), -current.getY()), new PointF(control.getX(), -control.getY())));
                            previous = current;
                            current = control;
                            // Skips the on-curve end point, which this curve has already consumed.
                            ++i;
                            break;
                        }

                        // two off-curve points in a row imply an on-curve point halfway between them
                        int cx = MathHelper.round((float)(control.getX() - current.getX()) / 2.0F);
                        int cy = MathHelper.round((float)(control.getY() - current.getY()) / 2.0F);
                        // Example: positions 100 and 160 give a half-gap of 30 and a midpoint at
                        // 130, which becomes the start of the next curve.
                        GlyphPoint mid = new GlyphPoint(cx, cy, current.getX() + cx, current.getY() + cy, true, false);
                        segment.addSegment(new Form(new PointF(previous.getX(), -previous.getY()), new PointF(current.getX(), -current.getY()), new PointF(mid.getX(), -mid.getY())));
                        previous = current;
                        current = mid;
                    } else
                        segment.addSegment(new Shape(new float[]{(float)current.getX(), (float)(-current.getY())}));
                    break;
                }

                // Past the last point, the final segment returns to the start point before it is
                // closed.
                if (this.startPoint != null)
                    segment.addSegment(new Shape(new float[]{(float)this.startPoint.getX(), (float)(-this.startPoint.getY())}));

                closeSubpath(segment, pathRef);
                boolean isEmpty = pathRef.getTag() == null;
                pathRef.setTag((String)null);
                return isEmpty ? null : pathRef;
            }

            if (previous.isContourEnd()) {
                segment = closeSubpath(segment, pathRef);
                if (i < this.contours.getPointCount())
                    current = this.contours.getPoint(i);
            }

            previous = current;
            ++i;
        }

    }

    /**
     * Closes the segment and adds it to the path. The tag is set to "0" when the segment holds
     * entries and to null when it is empty, so the tag reflects only the most recently closed
     * segment.
     */
    private static Segment closeSubpath(Segment segment, ObjectRef pathRef) {
        segment.setClosed(true);
        pathRef.setTag(segment.getSegmentCount() > 0 ? "0" : (String)null);
        pathRef.addSegment(segment);
        return new Segment();
    }

    /**
     * Returns the previous start point; a null point leaves the start unchanged, which is what
     * happens past the last point.
     */
    private GlyphPoint replaceStart(GlyphPoint point) {
        GlyphPoint oldValue = this.startPoint;
        if (point != null) {
            this.startPoint = point;
            this.startPoint.setContourStart(true);
        }

        return oldValue;
    }
}
