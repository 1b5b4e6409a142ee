package com.aspose.note.internal.font3;
import com.aspose.note.internal.Holder;
import com.aspose.note.internal.geometry.GeometryUtils;
import com.aspose.note.internal.geometry.MutablePath;
import com.aspose.note.internal.geometry3.Matrix;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.geometry3.Underline;
import com.aspose.note.internal.metrics.FontMath;
import com.aspose.note.system.exceptions.ArgumentNullException;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

// Renderer that draws images, lines, paths, rectangles and text onto a Graphics2D.
class GraphicsContext extends Renderer {
    Matrix transform;
    private int alignment3;

    void drawImageClipped(ImageBase image, Matrix transform, Region clipRegion) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        // Without a clip region, the whole image rectangle in image units is used.
        if (clipRegion == null) {
            clipRegion = new Region(new RectangleF(0.0f, 0.0f, image.getWidth3(), image.getHeight2()));
        }

        AffineTransform imageAndClipRegionTransform = FontMath.buildTransform(
                currentTransform().getTransform(),
                getResolution(),
                1.0f);
        if (!imageAndClipRegionTransform.isIdentity()) {
            // The device transform, built from the current matrix and the resolution, is
            // concatenated after the image transform. This maps the image matrix into device
            // space. An identity result leaves the matrix alone.
            transform.getTransform().preConcatenate(imageAndClipRegionTransform);
        }

        // The clip region gets the same device transform so that it stays in register with the
        // image.
        clipRegion.transform(Matrix.fromTransform(imageAndClipRegionTransform));

        if (needsTransform()) {
            clipRegion.transform(rectToTriangle(clipRegion.getBounds(this)));
        }

        // The previous clip is restored in the finally block, even if drawing throws.
        Shape prevClip = getGraphics2().getClip();
        getGraphics2().setClip(clipRegion);
        try {
            Matrix t = alignImage(image, transform);
            getGraphics2().drawImage(image.getFrames().getBitmap().getBufferedImage(), t.getTransform(), null);
        } finally {
            getGraphics2().setClip(prevClip);
        }
    }

    private static Matrix alignImage(ImageBase image, Matrix transform) {
        return alignImageTransform(image, transform, true, true);
    }

    /**
     * Applies pixel alignment to the image transformation matrix.
     */
    private static Matrix alignImageTransform(ImageBase image, Matrix transform, boolean alignHorz,
                                              boolean alignVert) {
        // An identity matrix is returned as is, with no half-pixel alignment.
        if (transform.isIdentity()) {
            return transform;
        }

        // This shifts by half of one transformed pixel on each axis, using scale plus shear. For
        // example, a scale of 2 with no shear gives -1 on each axis.
        if (alignHorz || alignVert) {
            transform.translate2(alignHorz ? (float) -(transform.getTransform().getScaleX() +
                    transform.getTransform().getShearX()) / 2 : 0,
                    alignVert ? (float) -(transform.getTransform().getScaleY() +
                            transform.getTransform().getShearY()) / 2 : 0, 1);
        }

        PointF[] points = new PointF[3];
        points[0] = new PointF(0.0f, 0.0f);
        points[1] = new PointF(image.getWidth3(), 0.0f);
        points[2] = new PointF(0.0f, image.getHeight2());
        transform.transformPoints(points);

        for (int i = 0; i < points.length; i++) {
            // Each mapped corner is moved by half a unit. The result maps the image rectangle onto
            // these three corners.
            points[i].setX(points[i].getX() + 0.5f);
            points[i].setY(points[i].getY() + 0.5f);
        }

        // Three corners fix an affine map: the origin, the top-right corner and the bottom-left
        // corner.
        transform = new Matrix(RectangleF.fromIntRect(new IntRect(0, 0, image.getWidth3(), image.getHeight2())), points);

        return transform;
    }

    /**
     * Builds an affine matrix that maps rf.getBounds() onto the top-left, top-right and
     * bottom-left corners of rf.
     */
    private static Matrix rectToTriangle(RectangleF rf) {
        PointF[] points = new PointF[3];
        points[0] = new PointF(rf.getX(), rf.getY());
        points[1] = new PointF(rf.getX() + rf.getWidth(), rf.getY());
        points[2] = new PointF(rf.getX(), rf.getY() + rf.getHeight());

        return new Matrix(rf.getBounds(), points);
    }

    @Override
    public void drawImage(ImageBase image, IntPoint point) {
        drawImage(image, point.getX(), point.getY());
    }

    @Override
    public void drawImage(ImageBase image, IntRect rect) {
        drawImage(image, rect.getX(), rect.getY());
    }

    @Override
    public void drawImage(ImageBase image, int x, int y) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        drawImageSized(image, x, y, image.getWidth3(), image.getHeight2());
    }

    @Override
    public void drawImage(ImageBase image, int x, int y, int width, int height) {
        drawImage(image, x, y);
    }

    @Override
    public void drawImageInRect(ImageBase image, IntRect rect) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        drawRect(image, rect, 0, 0,
                Math.min(rect.getWidth(), image.getWidth3()), Math.min(rect.getHeight(), image.getHeight2()),
                2);
    }


    @Override
    public void drawLine(Pen pen, PointF from, PointF to) {
        drawLine(pen, from.getX(), from.getY(), to.getX(), to.getY());
    }

    @Override
    public void drawLine(Pen pen, IntPoint from, IntPoint to) {
        drawLine(pen, (float) from.getX(), (float) from.getY(), (float) to.getX(), (float) to.getY());
    }

    @Override
    public void drawLine(Pen pen, int x1, int y1, int x2, int y2) {
        drawLine(pen, (float) x1, (float) y1, (float) x2, (float) y2);
    }

    private double roundCoord(double x) {
        return Math.round(x);
    }
    
    /**
     * Draws a line. For a pen with a negative width the line is built from
     * pixel-stepped segments; otherwise it is stroked directly.
     */
    @Override
    public void drawLine(Pen pen, float x1, float y1, float x2, float y2) {
        // Only exact equality counts here. A zero-length line returns before the pen is looked at.
        if (x1 == x2 && y1 == y2) {
            return;
        }

        // A negative or NaN width selects the pixel-stepped drawing, because the test is written
        // as not-greater-or-equal. Every segment in this branch is drawn with the same pen.
        if (pen != null && !(pen.getWidth() >= 0.0F)) {
            // make the line go downwards
            int needReverse = 0;
            // After the swap y never decreases from the first point, so dySign is 0 or 1 for the
            // rest of this branch.
            if (y2 < y1) {
                float tmp = y2;
                y2 = y1;
                y1 = tmp;
                tmp = x1;
                x1 = x2;
                x2 = tmp;
                needReverse = 1;
            }

            //the width and height of the line
            final float bound = (float) 0.0001;
            float dx = x2 - x1;
            float dy = y2 - y1;
            float dxAbs = Math.abs(dx);
            float dyAbs = Math.abs(dy);
            float dxSign = Math.signum(dx);
            float dySign = Math.signum(dy);
            // Offsets below 0.0001 count as zero. If both offsets are that small, nothing is
            // drawn.
            if (dyAbs > bound || dxAbs > bound) {
                // For horizontal and vertical lines, the rounded main segment is drawn together
                // with a one-pixel segment from each rounded endpoint in the direction of travel.
                // The second of these reaches one pixel past the end.
                if (dyAbs < bound) {
                    // line is a horizontal line
                    drawShape(pen,
                            new Line2D.Double(Math.round(x1), Math.round(y1),
                                    Math.round(x1 + dxSign), Math.round(y1)));
                    drawShape(pen,
                            new Line2D.Double(Math.round(x1), Math.round(y1),
                                    Math.round(x2), Math.round(y2)));
                    drawShape(pen,
                            new Line2D.Double(Math.round(x2), Math.round(y2),
                                    Math.round(x2 + dxSign), Math.round(y2)));
                } else if (dxAbs < bound) {
                    // line is a vertical line
                    drawShape(pen,
                            new Line2D.Double(Math.round(x1), Math.round(y1),
                                    Math.round(x1), Math.round(y1 + dySign)));
                    drawShape(pen,
                            new Line2D.Double(Math.round(x1), Math.round(y1),
                                    Math.round(x2), Math.round(y2)));
                    drawShape(pen,
                            new Line2D.Double(Math.round(x2), Math.round(y2),
                                    Math.round(x2), Math.round(y2 + dySign)));
                } else {
                    // line is an inclined line
                    if (dxAbs <= dyAbs) {
                        // draw a near vertical line
                        double coefficient = dyAbs / (dyAbs + (dyAbs / dxAbs > 1.0 ? dyAbs / dxAbs - 1 : 0));
                        // Columns run from 0 to round(dxAbs) inclusive. Each column moves x by one
                        // pixel and y by coefficient*dy/dxAbs. With dx=2 and dy=6 the ratio is 3,
                        // the coefficient is 6/(6+2)=0.75 and the step is 2.25. Each column then
                        // gets floor(2.25)=2 unit segments, plus a last segment up to
                        // round(y1+(i+1)*2.25).
                        for (int i = 0; i <= roundCoord(dxAbs); i++) {
                            double offset1 = roundCoord(y1 + (i * coefficient * dy / dxAbs));
                            double offset0 = roundCoord(x1 + (i * dxSign));
                            int j;
                            for (j = 0; j < Math.floor(((dyAbs * coefficient) / dxAbs)); j++) {
                                double offset2 = offset1 + j * dySign;
                                double offset3 = offset1 + (j + 1) * dySign;
                                drawShape(pen,
                                        new Line2D.Double(offset0, offset2, offset0, offset3));
                            }
                            double offset3 = offset1 + j * dySign;
                            if (i <= roundCoord(dxAbs)) {
                                double offset5 = roundCoord(y1 + (((i + 1) * coefficient * dy) / dxAbs));
                                drawShape(pen,
                                        new Line2D.Double(offset0, offset3, offset0, offset5));
                            }
                        }
                    } else {
                        // draw a near horizontal line
                        double coefficient = dxAbs / (dxAbs + (dxAbs / dyAbs > 1.0 ? dxAbs / dyAbs - 1 : 0));
                        // This mirrors the near-vertical case with the axes swapped. Rows move y
                        // by one pixel and x by coefficient*dx/dyAbs.
                        for (int i = 0; i <= roundCoord(dyAbs); i++) {
                            double offset0 = roundCoord(x1 + (i * coefficient * dx / dyAbs));
                            double offset1 = roundCoord(y1 + (i * dySign));
                            int j;
                            for (j = 0; j < Math.floor(((dxAbs * coefficient) / dyAbs)); j++) {
                                double offset2 = offset0 + j * dxSign;
                                double offset3 = offset0 + (j + 1) * dxSign;
                                drawShape(pen,
                                        new Line2D.Double(offset2, offset1, offset3, offset1));
                            }
                            double offset3 = offset0 + j * dxSign;
                            if (i <= roundCoord(dyAbs)) {
                                double offset5 = roundCoord(x1 + (((i + 1) * coefficient * dx) / dyAbs));
                                drawShape(pen,
                                        new Line2D.Double(offset3, offset1, offset5, offset1));
                            }
                        }
                    }
                }
            }
            return;
        }

        strokeSegment(pen, x1, y1, x2, y2);
    }

    private void strokeSegment(Pen pen, float x1, float y1, float x2, float y2) {
        if (x1 == x2 && y1 == y2) {
            return;
        }
        drawShape(pen, new Line2D.Float(x1, y1, x2, y2));
    }

    @Override
    public void strokePolyline(Pen pen, PointF[] pointsArray) {
        PathShape path = new PathShape();
        path.setPoints(pointsArray);
        drawShape(pen, path);
    }

    @Override
    public void strokePolyline(Pen pen, IntPoint[] pointsArray) {
        PathShape path = new PathShape();
        path.setPoints(pointsArray);
        drawShape(pen, path.getPath());
    }

    private static PathShape buildCornerPath(PointF leftTopPoint, PointF rightBottomPoint,
                                             PointF startPoint, PointF endPoint, boolean isClosed) {
        // The start and end points are projected onto the diagonal along its perpendicular. The
        // 10-unit move only supplies a second point on each perpendicular.
        double angle = GeometryUtils.getAngle(leftTopPoint, rightBottomPoint) + Math.PI / 2;
        PointF p1 = GeometryUtils.intersectLines(leftTopPoint, rightBottomPoint, startPoint,
                GeometryUtils.movePoint(startPoint, angle, 10.0));
        PointF p2 = GeometryUtils.intersectLines(leftTopPoint, rightBottomPoint, endPoint,
                GeometryUtils.movePoint(endPoint, angle, 10.0));
        PathShape path = new PathShape();
        path.addLine(p1, leftTopPoint);
        path.addLine(leftTopPoint, rightBottomPoint);
        path.addLine(rightBottomPoint, p2);
        if (isClosed)
            path.closeFigure();
        return path;
    }

    // Replaces a closed figure that is nearly axis-aligned and thinner than 1.5 units after
    // transformation by a corner path along its diagonal.
    private boolean tryRoundCorner(Holder<PathShape> pathHolder) {
        PathShape path = pathHolder.value;
        if (!path.isClosed())
            return false;
        // "Left top" pairs min x with max y, so the two points are opposite corners of the bounds.
        // The angle is therefore that of the bounds' diagonal.
        PointF leftTopPointBeforeTransform = new PointF((float) path.getBounds2D().getMinX(), (float) path.getBounds2D().getMaxY());
        PointF rightBottomPointBeforeTransform = new PointF((float) path.getBounds2D().getMaxX(), (float) path.getBounds2D().getMinY());
        PointF startPoint = path.getPoints()[0];
        PointF endPoint = path.getLastPoint();
        // The high bit 0x80 on the last point type marks the figure as closed.
        boolean isClosed = (path.getTypes()[path.getTypes().length - 1] & 0x80) != 0;
        PathShape clone = (PathShape) path.deepClone();
        double angle = GeometryUtils.getAngle(leftTopPointBeforeTransform, rightBottomPointBeforeTransform);
        double angleEps = 0.0175f;
        // The diagonal lies within 0.0175 rad (about one degree) of an axis only when the bounds
        // are very thin along one axis.
        if (!(angle <= angleEps && angle >= -angleEps
                || Math.abs(angle - Math.PI / 2) <= angleEps || Math.abs(angle + Math.PI / 2) <= angleEps))
            return false;
        // The extents are measured after undoing the diagonal's angle and applying the current
        // matrix. If either extent is under 1.5, the figure is replaced by a corner path.
        Matrix matrix = new Matrix();
        matrix.rotate5((float) -Math.toDegrees(angle));
        clone.transform(matrix);
        clone.transform(currentMatrix());
        RectangleF bounds = new RectangleF((float) clone.getBounds2D().getMinX(), (float) clone.getBounds2D().getMinY(),
                (float) clone.getBounds2D().getWidth(), (float) clone.getBounds2D().getHeight());
        if (bounds.getWidth() < 1.5f || bounds.getHeight() < 1.5f) {
            pathHolder.value = buildCornerPath(leftTopPointBeforeTransform, rightBottomPointBeforeTransform, startPoint, endPoint, isClosed);
            return true;
        }
        return false;
    }

    private PathShape roundCorners(PathShape path) {
        // Only closed paths with several figures are split. If no figure changes, the original
        // instance is returned.
        if (!path.hasMultipleFigures() || !path.isClosed())
            return path;
        PathShape[] shapes = path.splitFigures(false);
        boolean hasChanges = false;
        for (int i = 0; i < shapes.length; i++) {
            Holder<PathShape> shapeHolder = new Holder<>(shapes[i]);
            if (tryRoundCorner(shapeHolder)) {
                hasChanges = true;
                shapes[i] = shapeHolder.value;
            }
        }
        if (!hasChanges)
            return path;
        path = new PathShape();
        for (PathShape segment : shapes)
            path.appendPath(segment, false);
        return path;
    }

    private static PointF computeArcPoint(PointF previousPoint, PointF currentPoint, PointF nextPoint, float updateValue, boolean isOut) {
        double before = GeometryUtils.getAngle(previousPoint, currentPoint);
        double after = GeometryUtils.getAngle(currentPoint, nextPoint);
        // Both directions are normalised to [0, 2π), so the corner angle below is computed
        // consistently.
        if (before < 0)
            before += Math.PI * 2; // [0, 2PI)
        if (after < 0)
            after += Math.PI * 2; // [0, 2PI)
        double curAngl = Math.PI - after + before;
        // Since cos(π/2 − a/2) = sin(a/2), p = w / (2·sin(a/2)), where a is the corner angle, and
        // the point moves along the bisector. For example, before=0 and after=π/2 give a=π/2, and
        // with w=4, p = 2/sin(π/4) ≈ 2.83. isOut flips the side.
        double p = updateValue / 2f / Math.cos(Math.PI / 2.0 - curAngl / 2.0);
        if (isOut)
            p = -p;
        return GeometryUtils.movePoint(currentPoint, (before - curAngl / 2.0), p);
    }

    private static boolean hasSelfIntersection(PointF[] pps) {
        // The points are treated as a ring, with the last joined to the first. Edges sharing a
        // vertex are skipped, and a crossing counts only if it lies on both segments.
        for (int k = 0; k < pps.length; ++k) {
            for (int j = 0; j < pps.length; ++j) {
                if (k == j)
                    continue;
                if (k == j + 1 || k == j - 1)
                    continue;
                int k1 = k < pps.length - 1 ? k + 1 : 0;
                int j1 = j < pps.length - 1 ? j + 1 : 0;
                if (k == j1 || j == k1)
                    continue;
                PointF ps = GeometryUtils.intersectLines(pps[k], pps[k1], pps[j], pps[j1]);
                if (ps == null)
                    continue;
                if (GeometryUtils.isOnSegment(pps[k], pps[k1], ps) && GeometryUtils.isOnSegment(pps[j], pps[j1], ps))
                    return true;
            }
        }
        return false;
    }

    // Offsets every vertex of an open straight-line figure by half the given width,
    // preferring the direction that shortens the outline.
    private static PathShape offsetOutline(PathShape path, float updateValue) {
        // The width must exceed 1, and the path needs at least 3 points, straight lines only, and
        // must not be closed. Otherwise, or if it self-intersects, the path is returned unchanged.
        if (updateValue <= 1 || path.getPointCount() < 3 || path.hasCurves() || path.isClosed())
            return path;
        PointF[] points = path.getPoints();
        byte[] types = path.getTypes();
        if (hasSelfIntersection(points))
            return path;
        PointF[] pointInsArr = new PointF[points.length];
        byte[] typesIns = new byte[types.length];
        for (int k = 0; k < pointInsArr.length; ++k) {
            // Neighbours wrap around, so the first and last vertices are offset as if the figure
            // were closed.
            int k1 = k > 0 ? k - 1 : pointInsArr.length - 1;
            int k2 = k < pointInsArr.length - 1 ? k + 1 : 0;
            pointInsArr[k] = computeArcPoint(points[k1], points[k], points[k2], updateValue, true);
            typesIns[k] = types[k];
        }
        float sourcePolylineLength = GeometryUtils.getPolylineLength(points, 0, points.length)
                + GeometryUtils.getDistance(points[points.length - 1], points[0]);
        float insPolylineLength = GeometryUtils.getPolylineLength(pointInsArr, 0, pointInsArr.length)
                + GeometryUtils.getDistance(pointInsArr[pointInsArr.length - 1], pointInsArr[0]);
        PathShape res = null;
        // Both perimeters include the closing edge. The first side is kept only if its perimeter
        // is shorter than the source's; otherwise every vertex is recomputed on the opposite side.
        // Point types are copied unchanged.
        if (insPolylineLength < sourcePolylineLength) {
            res = new PathShape(pointInsArr, typesIns);
        } else {
            for (int k = 0; k < pointInsArr.length; ++k) {
                int k1 = k > 0 ? k - 1 : pointInsArr.length - 1;
                int k2 = k < pointInsArr.length - 1 ? k + 1 : 0;
                pointInsArr[k] = computeArcPoint(points[k1], points[k], points[k2], updateValue, false);
            }
            res = new PathShape(pointInsArr, typesIns);
        }
        return res;
    }

    private Matrix applyResolutionScale() {
        Matrix oldTransformMatrix = currentMatrix();
        float scl = FontMath.computeScale(2, getResolution(), getPageHeight(), 1.0f);
        // The scale is applied only if it differs from 1 by more than 0.001. The matrix from
        // before the change is returned so the caller can restore it.
        if (Math.abs(scl - 1) > 0.001) {
            Matrix m = new Matrix(scl, 0, 0, scl, 0, 0);
            concatenateMatrix(m, 1);
        }
        return oldTransformMatrix;
    }

    @Override
    public void strokePath(Pen pen, PathShape drawPath) {
        if (pen == null) {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        }

        if (drawPath == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }
        final Matrix oldTransformMatrix = currentMatrix();
        try {
            // For pens thinner than 1.5 with antialiasing mode 4 or 2, deep clones are used. The
            // path clone is put into device space with the current matrix, outlined by a pen clone
            // of width 1, and filled with the pen's paint.
            if (pen.getWidth() < 1.5f && (getAntialiasing() == 4 || getAntialiasing() == 2)) {
                saveState2();
                PathShape workingDrawPath = (PathShape) drawPath.deepClone();
                workingDrawPath.transform(oldTransformMatrix);
                PathShape clp = (PathShape) workingDrawPath.deepClone();
                Pen terminatedPen = (Pen) pen.deepClone();
                terminatedPen.setWidth(1.0f);
                clp.applyPen(terminatedPen);
                drawPath(terminatedPen.getPaint(), clp);
                return;
            }

            // Paths with fewer than 2 points skip corner and underline processing.
            if (drawPath.getPath().getPointCount() < 2) {
                drawShapeClipped(pen, drawPath, drawPath);
                return;
            }

            if (drawPath.getPath().getPointCount() >= 3) {
                drawPath = roundCorners(drawPath);
            }

            byte[] types = drawPath.getTypes();
            int[] startPositions = new int[types.length];
            int i1 = 0;
            int i2 = 0;
            // Type 0 marks the start of a figure and the high bit 0x80 marks a closing point.
            // There is at most one start per point, hence the array size.
            for (int i = 0; i < types.length; i++) {
                if (types[i] == 0) {
                    startPositions[i1++] = i;
                }
                if ((types[i] & 0x80) != 0) {
                    i2++;
                }
            }

            // Offsetting applies only to a single figure with exactly one close marker and line
            // cap 1.
            if (i1 == 1 && i2 == 1 && pen.getLineCap() == 1)
                drawPath = offsetOutline(drawPath, pen.getWidth());

            final Underline[] underlines = pen.getUnderlines();
            if (underlines[0] != null || underlines[1] != null) {
                // With several figures, each one is copied into its own path and stroked
                // separately, so the underlines follow each figure.
                if (i1 != 1) {
                    PointF[] allPoints = drawPath.getPoints();
                    for (int i = 0; i < i1; i++) {
                        // Each figure runs up to the next figure start; the last one runs to the
                        // end of the types.
                        int n = i == i1 - 1 ? types.length - startPositions[i] : startPositions[i + 1] - startPositions[i];
                        PointF[] pts01 = new PointF[n];
                        byte[] types01 = new byte[n];
                        for (int j = 0; j < n; j++) {
                            pts01[j] = allPoints[startPositions[i] + j].copy();
                            types01[j] = types[startPositions[i] + j];
                        }
                        PathShape subPath01 = new PathShape(pts01, types01);
                        strokeSubpath(pen, subPath01);
                    }
                } else {
                    strokeSubpath(pen, drawPath);
                }
            } else {
                drawShapeClipped(pen, drawPath, drawPath);
            }
        } finally {
            // The matrix is restored on every exit, including the early returns.
            restoreMatrix(oldTransformMatrix);
        }
    }

    private void strokeSubpath(Pen pen, PathShape drawPath) {
        if (drawPath == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }

        final MutablePath mtdpth = drawPath.getPath();
        // Underlines apply only to open paths with at least two points.
        final Underline[] underlines = (!mtdpth.isClosed() && mtdpth.getPointCount() >= 2)
                ? pen.getUnderlines()
                : new Underline[]{null, null};

        PathShape clipShapePath = (PathShape) drawPath.deepClone();
        // Both entries start as the same clone, so with no underline the drawn shape and the clip
        // are one path.
        PathShape[] clipShapePaths = new PathShape[]{clipShapePath, clipShapePath};

        if (underlines[0] != null && (pen.getWidth() > 0 || underlines[0].getBrush() != null)) {
            clipShapePaths = Underline.applyUnderline(clipShapePath,
                    pen.getUnderlineOffset(), underlines[0], true);
        }

        // The second underline works on the second result of the first, so the two effects
        // accumulate.
        if (underlines[1] != null && (pen.getWidth() > 0 || underlines[1].getBrush() != null)) {
            clipShapePaths = Underline.applyUnderline(clipShapePaths[1],
                    pen.getUnderlineOffset(), underlines[1], false);
        }

        drawShapeClipped(pen, clipShapePaths[0], clipShapePaths[1]);
    }

    @Override
    public void drawPathWithPen(Pen pen, PathShape path) {
        if (path == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }
        for (int i = 0; i < path.getPointCount(); i++) {
            path.getPath().normalize();
        }

        drawWithPen(pen, path, null, true);
    }

    @Override
    public void strokeBezierAt(Pen pen, IntRect bounds, float x1, float y1) {
        strokeBezier(pen, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), x1, y1);
    }

    @Override
    public void strokeBezierAt(Pen pen, RectangleF bounds, float x1, float y1) {
        strokeBezier(pen, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), x1, y1);
    }

    @Override
    public void strokeBezier(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3) {
        PathShape path = new PathShape();
        path.addCubicBezier(x1, y1, x2, y2, x3, y3);
        strokePath(pen, path);
    }

    @Override
    public void strokeBezier(Pen pen, int x1, int y1, int x2, int y2, int x3, int y3) {
        strokeBezier(pen, (float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3);
    }

    @Override
    public void strokeCurve(Pen pen, IntPoint[] points) {
        PathShape path = new PathShape();
        path.addPolyline(points);
        strokePath(pen, path);
    }

    @Override
    public void strokeCurve(Pen pen, PointF[] points) {
        PathShape path = new PathShape();
        path.addPolyline(points);
        strokePath(pen, path);
    }

    @Override
    public void strokeRectangle(Pen pen, RectangleF rect) {
        drawRectFloat(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void strokeRectangle(Pen pen, IntRect rect) {
        drawRectFloat(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRectFloat(Pen pen, float x, float y, float width, float height) {
        // A zero or negative width or height draws nothing.
        if (width > 0 && height > 0) {
            Rectangle2D.Float rect01 = new Rectangle2D.Float(x, y, width, height);
            drawShape(pen, rect01);
        }
    }

    @Override
    public void drawRectFloat(Pen pen, int x, int y, int width, int height) {
        drawRectFloat(pen, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void strokeRectangles(Pen pen, RectangleF[] rectangles) {
        for (final RectangleF rect : rectangles) {
            drawRectFloat(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
        }
    }

    @Override
    public void strokeRectangles(Pen pen, IntRect[] rectangles) {
        for (final IntRect rect : rectangles) {
            drawRectFloat(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
        }
    }

    @Override
    public void drawTextInRect(String text, NoteFont font, TransformablePaint paint, RectangleF rect) {
        drawTextWithFallback(text, font, paint, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), null);
    }

    @Override
    public void drawTextAt(String text, NoteFont font, TransformablePaint paint, PointF location) {
        // Infinite width and height leave the text unbounded in both directions.
        drawTextWithFallback(text, font, paint, location.getX(), location.getY(), Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY, null);
    }

    @Override
    public void drawTextAt(String text, NoteFont font, TransformablePaint paint,
                           PointF location, TextFormat format) {
        drawTextWithFallback(
                text, font, paint, location.getX(), location.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                format);
    }

    class TextRun {
        float x = 0;
        float y = 0;
        float width = 0;
        float height = 0;
        String text = "";
        int position = 0;
        boolean tabbed = false;
        boolean positioned = false;
        
        public void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
            positioned = true;
        }

		@Override
		public String toString() {
			return "(" + x + ", " + y + ", " + width + ", " + height + "), pos=" + position+", text=[" + text + "], tabbed="+tabbed;
		}

	}

    class Line {
        List<TextRun> runs = new ArrayList<TextRun>();
        List<Float> tabWidths = new ArrayList<Float>();
        TextRun currentRun = null;
        float width = 0;
        
        @Override
        public String toString() {
        	String s = "line: width=" + width + " tabs widthes: ";
        	for (int i = 0; i < tabWidths.size(); i++) {
        		s += i + "-" + tabWidths.get(i) + " ";
        	}
			return s;
		}
    }
    
    private static final class GraphicsState {
        Region source;
        Region target;
        Matrix matrix;
        int index;
        float scale;

        public GraphicsState(Renderer r) {
            this(new Region(), new Region(), r);
        }

        public GraphicsState(Region source, Region target, Renderer r) {
            this(new Region(), new Region(), r.currentMatrix(), r.getResolution(), r.getScale());
        }

        public GraphicsState(Region maskClone, Region target, Matrix matrix, int index, float scale) {
            this.source = maskClone;
            this.target = target;
            update(matrix, index, scale);
        }

        public void update(Matrix matrix, int index, float scale) {
            this.matrix = matrix;
            this.index = index;
            this.scale = scale;
        }

        public Region getTarget() {
            return target;
        }

        public AffineTransform createTransform() {
            return FontMath.buildTransform(matrix.getTransform(), index, scale);
        }

        public Matrix getMatrix() {
            return matrix;
        }

        public int getIndex() {
            return index;
        }

        public float getScale() {
            return scale;
        }

        public Region getSource() {
            return source;
        }
        
        /**
         * Builds the new state from copies of the regions and the matrix, rather than from the
         * fields themselves.
         */
        public GraphicsState copy() {
            return new GraphicsState(source.copy(), target.copy(), matrix.copy(), index, scale);
        }
    }
}
