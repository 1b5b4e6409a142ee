package com.aspose.note.internal.font3;

import com.aspose.note.internal.imaging.ImageAttributes;
import com.aspose.note.internal.imaging.Metafile;
import com.aspose.note.internal.imaging.ParamSet;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.convert.DeferredAction;
import com.aspose.note.internal.convert.DeferredBase;
import com.aspose.note.internal.convert.ExecutionContext;
import com.aspose.note.internal.convert.Options;
import com.aspose.note.internal.dispatch.Callback;
import com.aspose.note.internal.dispatch.Dispatcher;
import com.aspose.note.internal.drawing.Record;
import com.aspose.note.internal.geometry3.PaintScope;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.geometry3.Painter;
import com.aspose.note.system.exceptions.NotImplementedException;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.Color2;

/**
 * Base class for rendering both metafiles and usual bitmap pictures.
 */
public abstract class Renderer implements DeepCloneable
{
    /**
     * Create renderer wrapping image.
     *
     * @param source A source image.
     * @return A Renderer.
     */
    public static Renderer wrap(ImageBase source)
    {
        // The choice rests on the runtime type, so subclasses of NativeImage also get WmfGraphics.
        // Every other ImageBase goes to GraphicsContext, and so does a null source, because
        // instanceof is false for null.
        if (source instanceof Metafile)
            return new WmfGraphics((Metafile)source);
        else
            return new GraphicsContext(source);
    }

    /**
     * Create renderer using alternative implementation.
     *
     * @param source A source image.
     * @return A Renderer.
     */
    public static Renderer wrapAlternate(ImageBase source)
    {
        // Differs from wrap only in the NativeImage branch, which builds NativeGraphics instead of
        // WmfGraphics. Other sources, including null, get the same GraphicsContext as in wrap.
        if (source instanceof Metafile)
            return new NativeGraphics((Metafile)source);
        else
            return new GraphicsContext(source);
    }

    /**
     * Release unmanaged resources.
     */
    @Override public abstract void dispose();

    /**
     * Set a paint color.
     */
    public abstract void clear(Color2 value);

    /**
     * Draw an arc.
     *
     * @param pen        Pen.
     * @param bounds     A bounding rectangle.
     * @param startAngle A start angle.
     * @param sweepAngle A sweep angle.
     */
    public abstract void drawArc(Pen pen, Rectangle2 bounds, float startAngle, float sweepAngle);

    /**
     * Draw an arc.
     *
     * @param pen        Pen.
     * @param bounds     A bounding rectangle.
     * @param startAngle A start angle.
     * @param sweepAngle A sweep angle.
     */
    public abstract void drawArc(Pen pen, RectF bounds, float startAngle, float sweepAngle);

    /**
     * Draw an arc.
     *
     * @param pen    Pen.
     * @param x      X coordinate of the upper-left corner of a bounding rectangle.
     * @param y      Y coordinate of the upper-left corner of a bounding rectangle.
     * @param width  A width of the bounding rectangle.
     * @param height A height of the bounding rectangle.
     * @param start  A start angle.
     * @param sweep  A sweep angle.
     */
    public abstract void drawArc(Pen pen, int x, int y, int width, int height, int start, int sweep);

    /**
     * Draw an arc.
     *
     * @param pen    Pen.
     * @param x      X coordinate of the upper-left corner of a bounding rectangle.
     * @param y      Y coordinate of the upper-left corner of a bounding rectangle.
     * @param width  A width of the bounding rectangle.
     * @param height A height of the bounding rectangle.
     * @param start  A start angle.
     * @param sweep  A sweep angle.
     */
    public abstract void drawArc(Pen pen, float x, float y, float width, float height, float start, float sweep);

    /**
     * Draw Bezier curve.
     *
     * @param pen A pen.
     * @param p0  A first point.
     * @param p1  A second point.
     * @param p2  A third point.
     * @param p3  A fourth point.
     */
    public abstract void drawBezier(Pen pen, PointF p0, PointF p1, PointF p2, PointF p3);

    /**
     * Draw Bezier curve.
     *
     * @param pen A pen.
     * @param p0  A first point.
     * @param p1  A second point.
     * @param p2  A third point.
     * @param p3  A fourth point.
     */
    public abstract void drawBezier(Pen pen, Point2 p0, Point2 p1, Point2 p2, Point2 p3);

    /**
     * Draw Bezier curve.
     *
     * @param pen A pen.
     * @param x1  The x-coordinate of the starting point of the curve.
     * @param y1  The y-coordinate of the starting point of the curve.
     * @param x2  The x-coordinate of the first control point of the curve.
     * @param y2  The y-coordinate of the first control point of the curve.
     * @param x3  The x-coordinate of the second control point of the curve.
     * @param y3  The y-coordinate of the second control point of the curve.
     * @param x4  The x-coordinate of the ending point of the curve.
     * @param y4  The y-coordinate of the ending point of the curve.
     */
    public abstract void drawBezier(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4);

    /**
     * Draw a poly-line.
     *
     * @param pen A pen.
     * @param p   Points.
     */
    public abstract void drawLines(Pen pen, Point2[] p);

    /**
     * Draw a poly-line.
     *
     * @param pen A pen.
     * @param p   Points.
     */
    public abstract void drawLines(Pen pen, PointF[] p);

    /**
     * Fill polygon.
     *
     * @param pen A source color wrapped in pen.
     * @param p   Points.
     */
    public abstract void drawClosedCurve(Pen pen, PointF[] p);

    /**
     * Fill polygon.
     *
     * @param pen A source color wrapped in pen.
     * @param p   Points.
     */
    public abstract void drawClosedCurve(Pen pen, Point2[] p);

    /**
     * Draw closed curve.
     *
     * @param pen A pen.
     * @param p   Points.
     * @param d   A curve shaper.
     */
    public abstract void drawClosedCurve(Pen pen, Point2[] p, float d, int offset);

    /**
     * Draw closed curve.
     *
     * @param pen A pen.
     * @param p   Points.
     * @param d   A curve shaper.
     */
    public abstract void drawClosedCurve(Pen pen, PointF[] p, float d, int offset);

    /**
     * Draw polygon's outline.
     *
     * @param pen A pen.
     * @param p   Points.
     */
    public abstract void drawCurve(Pen pen, Point2[] p);

    /**
     * Draw polygon's outline.
     *
     * @param pen A pen.
     * @param p   Points.
     */
    public abstract void drawCurve(Pen pen, PointF[] p);

    /**
     * Draw closed curve.
     *
     * @param pen A pen.
     * @param p   Points.
     * @param d   A curve shaper.
     */
    public abstract void drawCurve(Pen pen, PointF[] p, float d);

    /**
     * Draw closed curve.
     *
     * @param pen A pen.
     * @param p   Points.
     * @param d   A curve shaper.
     */
    public abstract void drawCurve(Pen pen, Point2[] p, float d);

    /**
     * Draw closed curve.
     *
     * @param pen    A pen.
     * @param p      Points.
     * @param offset A start index.
     * @param count  Number of points used.
     */
    public abstract void drawCurve(Pen pen, PointF[] p, int offset, int count);

    /**
     * Draw closed curve.
     *
     * @param pen    A pen.
     * @param p      Points.
     * @param offset A start index.
     * @param count  Number of points used.
     * @param d      A curve shaper.
     */
    public abstract void drawCurve(Pen pen, Point2[] p, int offset, int count, float d);

    /**
     * Draw closed curve.
     *
     * @param pen    A pen.
     * @param p      Points.
     * @param offset A start index.
     * @param count  Number of points used.
     * @param d      A curve shaper.
     */
    public abstract void drawCurve(Pen pen, PointF[] p, int offset, int count, float d);

    /**
     * Draw rectangle.
     *
     * @param pen    A pen.
     * @param bounds A rectangle.
     */
    public abstract void drawEllipse(Pen pen, Rectangle2 bounds);

    /**
     * Draw rectangle.
     *
     * @param pen A pen.
     * @param rc  A rectangle.
     */
    public abstract void drawEllipse(Pen pen, RectF rc);

    /**
     * Draw rectangle.
     *
     * @param pen    A pen.
     * @param x      X offset.
     * @param y      Y offset.
     * @param width  A rectangle's width.
     * @param height A rectangle's height.
     */
    public abstract void drawEllipse(Pen pen, int x, int y, int width, int height);

    /**
     * Draw rectangle.
     *
     * @param pen    A pen.
     * @param x      X offset.
     * @param y      Y offset.
     * @param width  A rectangle's width.
     * @param height A rectangle's height.
     */
    public abstract void drawEllipse(Pen pen, float x, float y, float width, float height);

    /**
     * Draw icon.
     *
     * @param a      An icon.
     * @param bounds A bounding rectangle.
     */
    public abstract void drawIcon(Icon a, Rectangle2 bounds);

    /**
     * Draw icon.
     *
     * @param a An icon.
     * @param x X offset.
     * @param y Y offset.
     */
    public abstract void drawIcon(Icon a, int x, int y);

    /**
     * Fill icon.
     *
     * @param a      An icon.
     * @param bounds A bounding rectangle.
     */
    public abstract void drawIconUnstretched(Icon a, Rectangle2 bounds);

    /**
     * Draw an image.
     *
     * @param a  An image.
     * @param pt Upper-left corner.
     */
    public abstract void drawImage(ImageBase a, Point2 pt);

    /**
     * Draw an image.
     *
     * @param a  An image.
     * @param pt Upper-left corner.
     */
    public abstract void drawImage(ImageBase a, PointF pt);

    /**
     * Draw an image.
     *
     * @param a      An image.
     * @param points Points.
     */
    public abstract void drawImage(ImageBase a, Point2[] points);

    /**
     * Draw an image.
     *
     * @param a      An image.
     * @param points Points.
     */
    public abstract void drawImage(ImageBase a, PointF[] points);

    /**
     * Draw an image.
     *
     * @param a      An image.
     * @param bounds A bounding rectangle.
     */
    public abstract void drawImage(ImageBase a, Rectangle2 bounds);

    /**
     * Draw an image.
     *
     * @param a      An image.
     * @param bounds A bounding rectangle.
     */
    public abstract void drawImage(ImageBase a, RectF bounds);

    /**
     * Draw an image.
     *
     * @param a An image.
     * @param x X offset.
     * @param y Y offset.
     */
    public abstract void drawImage(ImageBase a, int x, int y);

    /**
     * Draw an image.
     *
     * @param a An image.
     * @param x X offset.
     * @param y Y offset.
     */
    public abstract void drawImage(ImageBase a, float x, float y);

    /**
     * Draw an image.
     *
     * @param a      An image.
     * @param source A source rectangle.
     * @param dest   A destination rectangle.
     * @param unit   A source units.
     */
    public abstract void drawImage(ImageBase a, Rectangle2 source, Rectangle2 dest, int unit);

    /**
     * Draw an image.
     *
     * @param a      An image.
     * @param source A source rectangle.
     * @param dest   A destination rectangle.
     * @param unit   A source units.
     */
    public abstract void drawImage(ImageBase a, RectF source, RectF dest, int unit);

    /**
     * Draw an image.
     *
     * @param a          An image.
     * @param destPoints Destination points.
     * @param source     A source rectangle.
     * @param unit       A source units.
     */
    public abstract void drawImage(ImageBase a, Point2[] destPoints, Rectangle2 source, int unit);

    /**
     * Draw an image.
     *
     * @param a          An image.
     * @param destPoints Destination points.
     * @param source     A source rectangle.
     * @param unit       A source units.
     */
    public abstract void drawImage(ImageBase a, PointF[] destPoints, RectF source, int unit);

    /**
     * Draw an image.
     *
     * @param a          An image.
     * @param destPoints Destination points.
     * @param source     A source rectangle.
     * @param unit       A source units.
     * @param imageAttr  Color transform and other parameters.
     */
    public abstract void drawGlyphs(ImageBase a, Point2[] destPoints, Rectangle2 source, int unit,
                              ImageAttributes imageAttr);

    /**
     * Draw an image.
     *
     * @param a          An image.
     * @param destPoints Destination points.
     * @param source     A source rectangle.
     * @param unit       A source units.
     * @param imageAttr  Color transform and other parameters.
     */
    public abstract void drawPathGlyphs(ImageBase a, PointF[] destPoints, RectF source, int unit,
                              ImageAttributes imageAttr);

    /**
     * Draw an image.
     *
     * @param a      An image.
     * @param x      X offset.
     * @param y      Y offset.
     * @param width  A rectangle's width.
     * @param height A rectangle's height.
     */
    public abstract void drawScaled(ImageBase a, int x, int y, int width, int height);

    /**
     * Draw an image.
     *
     * @param a      An image.
     * @param x      X offset.
     * @param y      Y offset.
     * @param width  A rectangle's width.
     * @param height A rectangle's height.
     */
    public abstract void drawScaled(ImageBase a, float x, float y, float width, float height);

    /**
     * Draw an image.
     *
     * @param a An image.
     * @param x X offset.
     * @param y Y offset.
     * @param r A source rectangle.
     * @param u A source unit.
     */
    public abstract void drawAt(ImageBase a, int x, int y, Rectangle2 r, int u);

    /**
     * Draw an image.
     *
     * @param a An image.
     * @param x X offset.
     * @param y Y offset.
     * @param r A source rectangle.
     * @param u A source unit.
     */
    public abstract void drawTransformed(ImageBase a, float x, float y, RectF r, int u);

    /**
     * Draw an image.
     *
     * @param a           An image.
     * @param destRect    A bounding rectangle.
     * @param srcX        X offset.
     * @param srcY        Y offset.
     * @param srcWidth    A source rectangle's width.
     * @param srcHeight   A source rectangle's height.
     * @param srcUnit     A source units.
     */
    public abstract void drawRect(ImageBase a, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight,
                              int srcUnit);

    /**
     * Draw an image.
     *
     * @param a           An image.
     * @param destRect    A bounding rectangle.
     * @param srcX        X offset.
     * @param srcY        Y offset.
     * @param srcWidth    A source rectangle's width.
     * @param srcHeight   A source rectangle's height.
     * @param srcUnit     A source units.
     */
    public abstract void drawRectF(ImageBase a, Rectangle2 destRect, float srcX, float srcY, float srcWidth, float srcHeight,
                              int srcUnit);

    /**
     * Draw an image.
     *
     * @param a           An image.
     * @param destRect    A bounding rectangle.
     * @param srcX        X offset.
     * @param srcY        Y offset.
     * @param srcWidth    A source rectangle's width.
     * @param srcHeight   A source rectangle's height.
     * @param srcUnit     A source units.
     * @param imageAttrs  Color transform and other parameters.
     */
    public abstract void drawRectHinted(ImageBase a, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight,
                              int srcUnit, ImageAttributes imageAttrs);

    /**
     * Draw an image.
     *
     * @param a           An image.
     * @param destRect    A bounding rectangle.
     * @param srcX        X offset.
     * @param srcY        Y offset.
     * @param srcWidth    A source rectangle's width.
     * @param srcHeight   A source rectangle's height.
     * @param srcUnit     A source units.
     * @param imageAttrs  Color transform and other parameters.
     */
    public abstract void drawRectFHinted(ImageBase a, Rectangle2 destRect, float srcX, float srcY, float srcWidth, float srcHeight,
                              int srcUnit, ImageAttributes imageAttrs);

    /**
     * Draw an image.
     *
     * @param a           An image.
     * @param destPoints  Destination points.
     * @param srcRect     A source rectangle.
     * @param srcUnit     A source units.
     * @param imageAttrs  Color transform and other parameters.
     * @param callback    A callback.
     */
    public abstract void drawGlyphs(ImageBase a, Point2[] destPoints, Rectangle2 srcRect, int srcUnit,
                              ImageAttributes imageAttrs, BoolOperation callback);


    /**
     * Draw an image.
     *
     * @param a           An image.
     * @param destPoints  Destination points.
     * @param srcRect     A source rectangle.
     * @param srcUnit     A source units.
     * @param imageAttrs  Color transform and other parameters.
     * @param callback    A callback.
     */
    public abstract void drawPathGlyphs(ImageBase a, PointF[] destPoints, RectF srcRect, int srcUnit,
                              ImageAttributes imageAttrs, BoolOperation callback);

    /**
     * Draw an image.
     *
     * @param a           An image.
     * @param destPoints  Destination points.
     * @param srcRect     A source rectangle.
     * @param srcUnit     A source units.
     * @param imageAttrs  Color transform and other parameters.
     * @param callback    A callback.
     * @param mode        Wrap mode.
     */
    public abstract void drawGlyphsEx(ImageBase a, Point2[] destPoints, Rectangle2 srcRect, int srcUnit,
                              ImageAttributes imageAttrs, BoolOperation callback, int mode);


    /**
     * Draw an image.
     *
     * @param a           An image.
     * @param destPoints  Destination points.
     * @param srcRect     A source rectangle.
     * @param srcUnit     A source units.
     * @param imageAttrs  Color transform and other parameters.
     * @param callback    A callback.
     * @param mode        Wrap mode.
     */
    public abstract void drawPathGlyphsEx(ImageBase a, PointF[] destPoints, RectF srcRect, int srcUnit,
                              ImageAttributes imageAttrs, BoolOperation callback, int mode);


    /**
     * Draw an image.
     *
     * @param a           An image.
     * @param destRect    A bounding rectangle.
     * @param srcX        X offset.
     * @param srcY        Y offset.
     * @param srcWidth    A source rectangle's width.
     * @param srcHeight   A source rectangle's height.
     * @param srcUnit     A source units.
     * @param imageAttrs  Color transform and other parameters.
     * @param callback    An abort callback routine.
     */
    public abstract void drawRectEffect(ImageBase a, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight,
                              int srcUnit, ImageAttributes imageAttrs, BoolOperation callback);


    /**
     * Draw an image.
     *
     * @param image      An image.
     * @param destRect   A bounding rectangle.
     * @param srcX       X offset.
     * @param srcY       Y offset.
     * @param srcWidth   A source rectangle's width.
     * @param srcHeight  A source rectangle's height.
     * @param srcUnit    A source units.
     * @param imageAttrs Color transform and other parameters.
     * @param callback   An abort callback routine.
     */
    public abstract void drawRectFEffect(ImageBase image, Rectangle2 destRect, float srcX, float srcY, float srcWidth, float srcHeight,
                              int srcUnit, ImageAttributes imageAttrs, BoolOperation callback);


    /**
     * Draw an image.
     *
     * @param a           An image.
     * @param destRect    A bounding rectangle.
     * @param srcX        X offset.
     * @param srcY        Y offset.
     * @param srcWidth    A source rectangle's width.
     * @param srcHeight   A source rectangle's height.
     * @param srcUnit     A source units.
     * @param imageAttrs  Color transform and other parameters.
     * @param callback    An abort callback routine.
     * @param options     Options passed to the callback.
     */
    public abstract void drawRectEffectZ(ImageBase a, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight,
                              int srcUnit, ImageAttributes imageAttrs, BoolOperation callback, Options options);

    /**
     * Draw an image.
     *
     * @param image      An image.
     * @param destRect   A bounding rectangle.
     * @param srcX       X offset.
     * @param srcY       Y offset.
     * @param srcWidth   A source rectangle's width.
     * @param srcHeight  A source rectangle's height.
     * @param srcUnit    A source units.
     * @param imageAttrs Color transform and other parameters.
     * @param callback   An abort callback routine.
     * @param options    Options passed to the callback.
     */
    public abstract void drawRectFEffectZ(ImageBase image, Rectangle2 destRect, float srcX, float srcY, float srcWidth, float srcHeight,
                              int srcUnit, ImageAttributes imageAttrs, BoolOperation callback, Options options);


    /**
     * Fill image.
     *
     * @param a  An image.
     * @param pt Upper-left corner.
     */
    public abstract void drawImageUnscaled(ImageBase a, Point2 pt);

    /**
     * Fill image.
     *
     * @param a      An image.
     * @param bounds A bounding rectangle.
     */
    public abstract void drawImageUnscaled(ImageBase a, Rectangle2 bounds);

    /**
     * Fill image.
     *
     * @param a An image.
     * @param x X offset.
     * @param y Y offset.
     */
    public abstract void drawImageUnscaled(ImageBase a, int x, int y);

    /**
     * Fill image.
     *
     * @param a      An image.
     * @param x      X offset.
     * @param y      Y offset.
     * @param width  Width.
     * @param height Height.
     */
    public abstract void drawImageUnscaled(ImageBase a, int x, int y, int width, int height);

    /**
     * Draw rectangle's outline.
     *
     * @param a      An image.
     * @param bounds A bounding rectangle.
     */
    public abstract void drawImageInRect(ImageBase a, Rectangle2 bounds);

    /**
     * Draw line.
     *
     * @param pen A pen.
     * @param ps  A start point.
     * @param pe  An end point.
     */
    public abstract void drawLine(Pen pen, PointF ps, PointF pe);

    /**
     * Draw line.
     *
     * @param pen A pen.
     * @param ps  A start point.
     * @param pe  An end point.
     */
    public abstract void drawLine(Pen pen, Point2 ps, Point2 pe);

    /**
     * Fill ellipse.
     *
     * @param pen    A source color wrapped in pen.
     * @param x      X offset.
     * @param y      Y offset.
     * @param width  Width.
     * @param height Height.
     */
    public abstract void drawLine(Pen pen, int x, int y, int width, int height);

    /**
     * Fill ellipse.
     *
     * @param pen    A source color wrapped in pen.
     * @param x      X offset.
     * @param y      Y offset.
     * @param width  Width.
     * @param height Height.
     */
    public abstract void drawLine(Pen pen, float x, float y, float width, float height);

    /**
     * Fill path.
     *
     * @param pen      A source color wrapped in pen.
     * @param pointsF Points.
     */
    public abstract void strokePolyline(Pen pen, PointF[] pointsF);

    /**
     * Fill path.
     *
     * @param pen    A source color wrapped in pen.
     * @param points Points.
     */
    public abstract void strokePolyline(Pen pen, Point2[] points);

    /**
     * Draw path.
     *
     * @param pen  A pen.
     * @param path A path.
     */
    public abstract void drawPathWithPen(Pen pen, PathShape path);

    /**
     * Fill Pie.
     *
     * @param pen    A source color wrapped in pen.
     * @param bounds   A bounding rectangle.
     * @param startAngle Start angle.
     * @param sweepAngle Sweep angle.
     */
    public abstract void strokeBezierAt(Pen pen, Rectangle2 bounds, float startAngle, float sweepAngle);


    /**
     * Fill Pie.
     *
     * @param pen    A source color wrapped in pen.
     * @param bounds   A bounding rectangle.
     * @param startAngle Start angle.
     * @param sweepAngle Sweep angle.
     */
    public abstract void strokeBezierAt(Pen pen, RectF bounds, float startAngle, float sweepAngle);

    /**
     * Fill Pie.
     *
     * @param pen        A source color wrapped in pen.
     * @param x          X offset.
     * @param y          Y offset.
     * @param width      Width.
     * @param height     Height.
     * @param startAngle     Start angle.
     * @param sweepAngle Sweep angle.
     */
    public abstract void strokeBezier(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle);

    /**
     * Fill Pie.
     *
     * @param pen        A source color wrapped in pen.
     * @param x          X offset.
     * @param y          Y offset.
     * @param width      Width.
     * @param height     Height.
     * @param startAngle     Start angle.
     * @param sweepAngle Sweep angle.
     */
    public abstract void strokeBezier(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle);

    /**
     * Fill region represented as path.
     *
     * @param pen    A source color wrapped in pen.
     * @param points Points.
     */
    public abstract void strokeCurve(Pen pen, Point2[] points);

    /**
     * Fill region represented as path.
     *
     * @param pen    A source color wrapped in pen.
     * @param pointsF Points.
     */
    public abstract void strokeCurve(Pen pen, PointF[] pointsF);

    /**
     * Fill rectangle.
     *
     * @param pen     A source color wrapped in pen.
     * @param rectStr A bounding rectangle.
     */
    public abstract void strokeRectangle(Pen pen, RectF rectStr);

    /**
     * Fill rectangle.
     *
     * @param pen     A source color wrapped in pen.
     * @param rectStr A bounding rectangle.
     */
    public abstract void strokeRectangle(Pen pen, Rectangle2 rectStr);

    /**
     * Draw rectangle's outline.
     *
     * @param pen    A pen.
     * @param x      X offset.
     * @param y      Y offset.
     * @param width  Width.
     * @param height Height.
     */
    public abstract void drawRectFloat(Pen pen, float x, float y, float width, float height);

    /**
     * Draw rectangle's outline.
     *
     * @param pen    A pen.
     * @param x      X offset.
     * @param y      Y offset.
     * @param width  Width.
     * @param height Height.
     */
    public abstract void drawRectFloat(Pen pen, int x, int y, int width, int height);

    /**
     * Draw rectangles.
     *
     * @param a    A pen.
     * @param rcs  Array of RectangleF.
     */
    public abstract void strokeRectangles(Pen a, RectF[] rcs);

    /**
     * Draw rectangles.
     *
     * @param a    A pen.
     * @param rcs  Array of IntRect.
     */
    public abstract void strokeRectangles(Pen a, Rectangle2[] rcs);

    /**
     * Draw text.
     *
     * @param text      A text string.
     * @param font      A font.
     * @param paint     A paint transformation.
     * @param origin    A bounding rectangle.
     */
    public abstract void drawTextInRect(String text, NoteFont font, TransformablePaint paint, RectF origin);

    /**
     * Draw text.
     * @param text      A text string.
     * @param font      A font.
     * @param paint     A paint transformation.
     * @param origin A base origin point.
     */
    public abstract void drawTextAt(String text, NoteFont font, TransformablePaint paint, PointF origin);

    /**
     * Draw text.
     * @param text      A text string.
     * @param font      A font.
     * @param paint     A paint transformation.
     * @param origin A base origin point.
     * @param format    A text format.
     */
    public abstract void drawTextAt(String text, NoteFont font, TransformablePaint paint,
                              PointF origin, TextFormat format);

    /**
     * Draw text.
     *
     * @param text      A text string.
     * @param font      A font.
     * @param paint     A paint transformation.
     * @param bounds    A bounding rectangle.
     * @param format    A text format.
     */
    public abstract void layout(String text, NoteFont font, TransformablePaint paint,
            RectF bounds, TextFormat format);

    /**
     * Draw text.
     * @param text       A text string.
     * @param font       A font.
     * @param paint      A paint transformation.
     * @param x          A base origin point X component.
     * @param y          A base origin point Y component.
     */
    public abstract void layoutInRect(String text, NoteFont font, TransformablePaint paint, float x, float y);

    /**
     * Draw text.
     * @param text      A text string.
     * @param font      A font.
     * @param paint     A paint transformation.
     * @param x              A base origin point X component.
     * @param y              A base origin point Y component.
     * @param format    A text format.
     */
    public abstract void layoutInRectWith(String text, NoteFont font, TransformablePaint paint, float x, float y,
                              TextFormat format);

    /**
     * Set ClipRegion state.
     * @param clip A new clip.
     */
    public abstract void applyRegion(PaintScope clip);

    /**
     * Create ClipRegion snapshot.
     * @return The last ClipRegion state.
     */
    public abstract PaintScope snapshotRegion();

    /**
     * Creates a clip region from two rectangles.
     */
    public abstract PaintScope createRectRegion(Rectangle2 rect1, Rectangle2 rect2, int mode);

    /**
     * Creates a clip region from two rectangles.
     */
    public abstract PaintScope createRectFRegion(RectF rect1, RectF rect2, int mode);

    /**
     * Gets current painter.
     * @return A painter.
     */
    public abstract Painter createDefaultNode();

    /**
     * Set new Painter instance.
     * @param paint A new painter instance.
     */
    public abstract void releaseNode(Painter paint);

    /**
     * Load data from bytes array.
     * @param data Source data.
     */
    public abstract void loadFromBytes(byte[] data);

    /**
     * Limits a clipping region to a particular rectangle.
     * @param clip A rectangle.
     */
    public abstract void clipRect(Rectangle2 clip);

    /**
     * Limits a clipping region to a particular Region object.
     * @param clip A region.
     */
    public abstract void clipRegion(Region clip);

    /**
     * Draw a poly-line.
     * @param paint   Paint transformation.
     * @param pointsF Points.
     */
    public abstract void drawPolyline(TransformablePaint paint, PointF[] pointsF);

    /**
     * Draw a poly-line.
     * @param paint  Paint transformation.
     * @param points Points.
     */
    public abstract void drawPolyline(TransformablePaint paint, Point2[] points);

    /**
     * Draw path.
     * @param paint Paint transformation.
     * @param path  A path.
     */
    public abstract void drawPath(TransformablePaint paint, PathShape path);

    /**
     * Draw arc.
     * @param paint Paint transformation.
     * @param rectStr    Bounding rectangle.
     * @param startAngle    start angle.
     * @param sweepAng  Sweep angle.
     */
    public abstract void drawRectangleAt(TransformablePaint paint, Rectangle2 rectStr, float startAngle, float sweepAng);

    /**
     * Draw arc.
     * @param paint Paint transformation.
     * @param x     X offset.
     * @param y     Y offset.
     * @param width Width.
     * @param height    Height.
     * @param startAngle    X start angle.
     * @param sweepAng  Sweep angle.
     */
    public abstract void drawBezierInt(TransformablePaint paint, int x, int y, int width, int height, int startAngle, int sweepAng);

    /**
     * Draw arc.
     * @param paint Paint transformation.
     * @param x     X offset.
     * @param y     Y offset.
     * @param width Width.
     * @param height    Height.
     * @param startAngle    X start angle.
     * @param sweepAng  Sweep angle.
     */
    public abstract void drawBezier(TransformablePaint paint, float x, float y, float width, float height, float startAngle, float sweepAng);

    /**
     * Draw rectangle.
     * @param paint Paint transformation.
     * @param x     X offset.
     * @param y     Y offset.
     * @param width Width.
     * @param height    Height.
     */
    public abstract void drawEllipse(TransformablePaint paint, float x, float y, float width, float height);

    /**
     * Draw rectangle.
     * @param paint Paint transformation.
     * @param x     X offset.
     * @param y     Y offset.
     * @param width Width.
     * @param height    Height.
     */
    public abstract void drawEllipseInt(TransformablePaint paint, int x, int y, int width, int height);

    /**
     * Draw rectangles.
     * @param paint Paint transformation.
     * @param arc    Rectangles.
     */
    public abstract void drawRectangles(TransformablePaint paint, Rectangle2[] arc);

    /**
     * Draw rectangles.
     * @param paint Paint transformation.
     * @param rectStr    Rectangles.
     */
    public abstract void drawRectangles(TransformablePaint paint, RectF[] rectStr);

    /**
     * Draw rectangles with region.
     * @param paint         Paint transformation.
     * @param region        A region instance.
     */
    public abstract void drawRegion(TransformablePaint paint, Region region);

    /**
     * Draw Curve.
     * @param paint          Paint transformation.
     * @param pointsF    Params of Curve points.
     * @param fillmode  Fill modes.
     */
    public abstract void drawDashedPolyline(TransformablePaint paint, PointF[] pointsF, int fillmode);

    /**
     * Draw Curve.
     * @param paint          Paint transformation.
     * @param points         Params of Curve points.
     * @param fillmode  Fill modes.
     */
    public abstract void drawDashedPolylineInt(TransformablePaint paint, Point2[] points, int fillmode);

    /**
     * Draw Curve.
     * @param paint         Paint transformation.
     * @param pointsF         Params of Curve points.
     * @param fillmode  Fill modes.
     * @param tension       tension.
     */
    public abstract void drawSmoothPolyline(TransformablePaint paint, PointF[] pointsF, int fillmode, float tension);

    /**
     * Draw Curve.
     * @param paint         Paint transformation.
     * @param points         Params of Curve points.
     * @param fillmode  Fill modes.
     * @param tension       tension.
     */
    public abstract void drawSmoothPolylineInt(TransformablePaint paint, Point2[] points, int fillmode, float tension);

    /**
     * Draw a rectangle's outline.
     * @param paint  Paint transformation.
     * @param rectStr Bounding rectangle.
     */
    public abstract void drawRectangle(TransformablePaint paint, Rectangle2 rectStr);

    /**
     * Draw a rectangle's outline.
     * @param paint Paint transformation.
     * @param rc    rectangle.
     */
    public abstract void drawRectangleF(TransformablePaint paint, RectF rc);

    /**
     * Fill a polygon.
     * @param paint          Paint transformation.
     * @param pointsF Params of Fill points.
     */
    public abstract void drawPolygon(TransformablePaint paint, PointF[] pointsF);

    /**
     * Fill a polygon.
     * @param paint    Paint transformation.
     * @param points Params of Fill points.
     */
    public abstract void drawPolygon(TransformablePaint paint, Point2[] points);

    /**
     * Fill a polygon.
     * @param paint          Paint transformation.
     * @param points Params of Fill points.
     * @param fillmode   Fill modes.
     */
    public abstract void drawPolylineInt(TransformablePaint paint, Point2[] points, int fillmode);

    /**
     * Fill a polygon.
     * @param paint          Paint transformation.
     * @param pointsF Params of Fill points.
     * @param fillmode   Fill modes.
     */
    public abstract void drawPolyline(TransformablePaint paint, PointF[] pointsF, int fillmode);

    /**
     * Fill a rectangle.
     * @param paint  Paint transformation.
     * @param rc     Bounding rectangle.
     */
    public abstract void fillRectangleF(TransformablePaint paint, RectF rc);

    /**
     * Fill a rectangle.
     * @param paint  Paint transformation.
     * @param rectStr Bounding rectangle.
     */
    public abstract void fillRectangle(TransformablePaint paint, Rectangle2 rectStr);

    /**
     * Fill a rectangle.
     * @param paint  Paint transformation.
     * @param x      X offset.
     * @param y      Y offset.
     * @param width  Width.
     * @param height Height.
     */
    public abstract void fillRectangleInt(TransformablePaint paint, int x, int y, int width, int height);

    /**
     * Fill a rectangle.
     * @param paint  Paint transformation.
     * @param x      X offset.
     * @param y     Y offset.
     * @param width  Width.
     * @param height Height.
     */
    public abstract void fillRectangleFloat(TransformablePaint paint, float x, float y, float width, float height);

    /**
     * Flush pending operations.
     */
    public abstract void flush();

    /**
     * Set rendering hint.
     * @param hint Rendering hint.
     */
    public abstract void flushOutput(int hint);

    /**
     * Convert color into image specific representation.
     * @param color A color.
     * @return Converted color value.
     */
    public abstract Color2 convertTo(Color2 color);

    /**
     * Intersect current clip.
     */
    public abstract void clipToRegion(Region mask);

    /**
     * Intersect current clip.
     */
    public abstract void clipToRect(RectF rect);

    /**
     * Intersect current clip.
     */
    public abstract void clipToShape(Rectangle2 rect);

    /**
     * Returns if point lies inside the internal region.
     */
    public abstract boolean containsPoint(Point2 point);

    /**
     * Returns if point lies inside the internal region.
     */
    public abstract boolean containsPoint(float x, float y);

    /**
     * Returns if point lies inside the internal region.
     */
    public abstract boolean containsPoint(int x, int y);

    /**
     * Returns if point lies inside the internal region.
     */
    public abstract boolean containsPoint(PointF point);

    /**
     * Returns if the specified rectangle intersects with the internal region.
     */
    public abstract boolean intersectsRect(RectF rect);

    /**
     * Returns if the specified rectangle intersects with the internal region.
     */
    public abstract boolean intersectsIntRect(Rectangle2 rect);

    /**
     * Returns if the specified rectangle intersects with the internal region.
     */
    public abstract boolean intersectsRect(float x, float y, float width, float height);

    /**
     * Returns if the specified rectangle intersects with the internal region.
     */
    public abstract boolean intersectsRect(int x, int y, int width, int height);

    /**
     * Measure character ranges.
     */
    public abstract Region[] getCharacterRegions(String str, NoteFont font, RectF layoutArea,
                                                 TextFormat stringFormat);

    /**
     * Measure text (general).
     */
    public abstract LayoutSize measureText(String str, NoteFont font);

    /**
     * Measure text (general).
     */
    public abstract LayoutSize measureTextInBounds(String str, NoteFont font, LayoutSize layoutSize);

    /**
     * Measure text (general).
     */
    public abstract LayoutSize measureTextWithWidth(String str, NoteFont font, int width);

    /**
     * Measure text (general).
     */
    public abstract LayoutSize measureTextInBoundsWithFormat(String str, NoteFont font, LayoutSize layoutSize,
                                                              TextFormat stringFormat);

    /**
     * Measure text (general).
     */
    public abstract LayoutSize measureTextWithWidthAndFormat(String str, NoteFont font, int width,
                                                              TextFormat stringFormat);

    /**
     * Measure text (general).
     */
    public abstract LayoutSize measureTextWithFormat(String str, NoteFont font, PointF origin,
                                               TextFormat stringFormat);

    /**
     * Measure text (general).
     */
    public abstract LayoutSize layoutText(String str, NoteFont font, LayoutSize layoutSize, TextFormat format,
                                    int[] codePointsFitted, int[] linesFitted);

    /**
     * Sets the current transformation matrix.
     */
    public abstract void setMatrix(Matrix matrix);

    /**
     * Applies transform to the current transformation matrix.
     */
    public abstract void setMatrix(Matrix transform, int prepend);


    /**
     * Restores the graphics context previously saved
     */
    public abstract void restoreState();

    /**
     * Resets the current transform (callers use resetTransform).
     */
    public abstract void saveState2();

    /**
     * Applies transform to the current transformation matrix.
     */
    public abstract void rotate(float angle);

    /**
     * Applies transform to the current transformation matrix.
     */
    public abstract void rotateBy(float angle, int order);

    /**
     * Applies transform to the current transformation matrix.
     */
    public abstract void scale(float sx, float sy);

    /**
     * Applies transform to the current transformation matrix.
     */
    public abstract void scaleBy(float sx, float sy, int order);

    /**
     * Sets ClipRegion with the region specified by the rectangle.
     */
    public abstract void setClip(RectF rect);

    /**
     * Sets ClipRegion with the region specified by the path.
     */
    public abstract void setClip(PathShape path);

    /**
     * Sets ClipRegion with the region specified by the rectangle.
     */
    public abstract void setClip(Rectangle2 rect);

    /**
     * Copies Renderer state.
     */
    public abstract void applyClipFrom(Renderer renderer);

    /**
     * Assigns the specified Region values to the current Graphics region.
     */
    public abstract void setClip(Region region);

    /**
     * Sets ClipRegion with the clip of the given renderer.
     */
    public abstract void applyClipFrom(Renderer renderer, int mode);

    /**
     * Sets ClipRegion with the region specified by the rectangle.
     */
    public abstract void clipRect(Rectangle2 rect, int mode);

    /**
     * Sets ClipRegion with the region specified by the rectangle.
     */
    public abstract void clipToRect(RectF rect, int mode);

    /**
     * Sets ClipRegion with the region specified by the region.
     */
    public abstract void clipRegion(Region region, int mode);

    /**
     * Sets ClipRegion with the region specified by the path.
     */
    public abstract void clipPath(PathShape path, int mode);

    /**
     * Draw points.
     *
     * @param diamSize    Size of point.
     * @param shapeType   Type of point.
     * @param pointsF        Points list.
     */
    public abstract void transformPoints(int diamSize, int shapeType, PointF[] pointsF);

    /**
     * Draw points.
     *
     * @param diamSize    Size of point.
     * @param shapeType   Type of point.
     * @param points        Points list.
     */
    public abstract void transformIntPoints(int diamSize, int shapeType, Point2[] points);

    /**
     * Sets graphics context offset.
     */
    public abstract void translateRoundedInt(int dx, int dy);

    /**
     * Translate coordinates system relatively to current matrix.
     */
    public abstract void translateRounded(float dx, float dy);

    /**
     * Scale relative to the current scale.
     */
    public abstract void translate(float sx, float sy);

    /**
     * Scale relative to the current scale.
     * @param mode Transformation mode.
     */
    public abstract void translate(float sx, float sy, int mode);

    /**
     * Returns current clip region.
     */
    public abstract Region getRegion();

    /**
     * Returns current clip (rect form).
     */
    public abstract RectF getBounds();

    /**
     * Returns composite mode.
     */
    public abstract int getCompositeMode();

    /**
     * Sets composite mode.
     */
    public abstract void setCompositeMode(int mode);

    /**
     * Returns alpha interpolation mode
     */
    public abstract int getAlphaInterpolation();

    /**
     * Sets alpha interpolation mode.
     */
    public abstract void setAlphaInterpolation(int mode);

    /**
     * Returns the horizontal resolution in DPI (callers use getDpiX).
     */
    public abstract float getPageWidth();

    /**
     * Returns the vertical resolution in DPI (callers use getDpiY).
     */
    public abstract float getPageHeight();

    /**
     * Returns interpolation modes.
     */
    public abstract int getInterpolation();

    /**
     * Sets interpolation modes.
     */
    public abstract void setInterpolation(int mode);

    /**
     * Indicates if current clip in empty.
     */
    public abstract boolean isClipEmpty();

    /**
     * Checks the current transformation.
     */
    public abstract boolean isVisibleClipEmpty() throws NoninvertibleTransformException;

    /**
     * Returns current scale.
     */
    public abstract float getScale();

    /**
     * Sets image scale.
     */
    public abstract void setScale(float value);

    /**
     * Returns the page unit (callers use getPageUnit).
     */
    public abstract int getResolution();

    /**
     * Sets the page unit (callers use setPageUnit).
     */
    public abstract void setResolution(int value);

    /**
     * Gets the pixel-offset mode (callers use getPixelOffsetMode).
     */
    public abstract int getAlignment();

    /**
     * Sets the pixel-offset mode (callers use setPixelOffsetMode).
     */
    public abstract void setAlignment(int value);

    /**
     * Gets image offset.
     */
    public abstract Point2 getOffset();

    /**
     * Sets image offset.
     */
    public abstract void setOffset(Point2 offset);

    /**
     * Gets image antialiasing setting.
     */
    public abstract int getAntialiasing();

    /**
     * Sets image antialiasing.
     */
    public abstract void setAntialiasing(int value);

    /**
     * Gets image hint.
     */
    public abstract int getRenderHint();

    /**
     * Sets image hint.
     */
    public abstract void setRenderHint(int value);

    /**
     * Gets text antialiasing.
     */
    public abstract int getTextAntialias();

    /**
     * Sets text antialiasing.
     */
    public abstract void setTextAntialias(int value);

    /**
     * Gets image transform.
     */
    public abstract Matrix getMatrix();

    /**
     * Set Matrix.
     */
    public abstract void replaceMatrix(Matrix value);

    /**
     * Gets bounds.
     */
    public abstract RectF getRegionBounds();

    /**
     * Draw an image.
     * @param bitmap    A nested image.
     * @param points    Destination points.
     * @param callback  An abort callback routine.
     */
    public abstract void drawPolylineScaled(Metafile bitmap, PointF[] points, ArgsBoolOperation callback);

    /**
     * Draw an image.
     * @param bitmap A nested image.
     * @param p   Destination points.
     * @param abort  An abort callback routine.
     */
    public abstract void drawIntPolylineScaled(Metafile bitmap, Point2[] p, ArgsBoolOperation abort);


    /**
     * Draw an image.
     * @param bitmap A nested image.
     * @param bases    Destination point.
     * @param abort  An abort callback routine.
     */
    public abstract void drawIntPointScaled(Metafile bitmap, Point2 bases, ArgsBoolOperation abort);

    /**
     * Draw an image.
     * @param bitmap A nested image.
     * @param bl     Destination point.
     * @param abort  An abort callback routine.
     */
    public abstract void drawPointScaled(Metafile bitmap, PointF bl, ArgsBoolOperation abort);

    /**
     * Draw an image.
     * @param bitmap A nested image.
     * @param bounds   Destination rectangle.
     * @param abort  An abort callback routine.
     */
    public abstract void drawRectScaled(Metafile bitmap, Rectangle2 bounds, ArgsBoolOperation abort);

    /**
     * Draw an image.
     * @param bitmap A nested image.
     * @param bounds     Destination rectangle.
     * @param abort  An abort callback routine.
     */
    public abstract void drawRectFScaled(Metafile bitmap, RectF bounds, ArgsBoolOperation abort);

    /**
     * Draw an image.
     * @param bitmap A nested image.
     * @param base   Destination corner point.
     * @param bounds   Source rectangle.
     * @param unit   A source units.
     * @param abort  An abort callback routine.
     */
    public abstract void drawIntPointWarped(Metafile bitmap, Point2 base, Rectangle2 bounds, int unit,
                              ArgsBoolOperation abort);

    /**
     * Draw an image.
     * @param bitmap A nested image.
     * @param base   Destination corner point.
     * @param bounds     Source rectangle.
     * @param unit     A source units.
     * @param abort  An abort callback routine.
     */
    public abstract void drawPointWarped(Metafile bitmap, PointF base, RectF bounds, int unit,
                              ArgsBoolOperation abort);

    /**
     * Draw an image.
     * @param bitmap    A nested image.
     * @param rects      Destination corner points.
     * @param srcRect     Source rectangle.
     * @param unit      A source units.
     * @param abort     An abort callback routine.
     */
    public abstract void drawIntPointsWarped(Metafile bitmap, Point2[] rects, Rectangle2 srcRect, int unit,
                              ArgsBoolOperation abort);

    /**
     * Draw an image.
     * @param bitmap    A nested image.
     * @param rects     Destination corner points.
     * @param srcRect     Source rectangle.
     * @param unit      A source units.
     * @param abort     An abort callback routine.
     */
    public abstract void drawPointsWarped(Metafile bitmap, PointF[] rects, RectF srcRect, int unit,
                              ArgsBoolOperation abort);

    /**
     * Draw an image.
     * @param bitmap    A nested image.
     * @param bounds    Destination rectangle.
     * @param srcRect     Source rectangle.
     * @param unit      A source units.
     * @param abort     An abort callback routine.
     */
    public abstract void drawRectBetween(Metafile bitmap, Rectangle2 bounds, Rectangle2 srcRect, int unit,
                              ArgsBoolOperation abort);

    /**
     * Draw an image.
     * @param bitmap     A nested image.
     * @param bounds     Destination rectangle.
     * @param srcRect    Source rectangle.
     * @param unit       A source units.
     * @param abort      An abort callback routine.
     */
    public abstract void drawRectFBetween(Metafile bitmap, RectF bounds, RectF srcRect, int unit,
                              ArgsBoolOperation abort);

        // GDI-style names that callers use for the members above.

    public static Renderer fromImage(ImageBase image)
    {
        return wrap(image);
    }

    public Matrix currentMatrix()
    {
        return getMatrix();
    }

    public Matrix getTransform()
    {
        return getMatrix();
    }

    public void setTransform(Matrix matrix)
    {
        replaceMatrix(matrix);
    }

    public void resetTransform()
    {
        saveState2();
    }

    public void multiplyTransform(Matrix matrix)
    {
        setMatrix(matrix);
    }

    public void multiplyTransform(Matrix matrix, int order)
    {
        setMatrix(matrix, order);
    }

    public void scaleTransform(float sx, float sy, int order)
    {
        scaleBy(sx, sy, order);
    }

    public void translateTransform(float dx, float dy)
    {
        translate(dx, dy);
    }

    public float getDpiX()
    {
        return getPageWidth();
    }

    public float getDpiY()
    {
        return getPageHeight();
    }

    public int getPageUnit()
    {
        return getResolution();
    }

    public void setPageUnit(int unit)
    {
        setResolution(unit);
    }

    public int getUnitMode()
    {
        return getResolution();
    }

    public float getPageScale()
    {
        return getScale();
    }

    public void setPageScale(float scale)
    {
        setScale(scale);
    }

    public int getCompositingMode()
    {
        return getCompositeMode();
    }

    public void setCompositingMode(int mode)
    {
        setCompositeMode(mode);
    }

    public int getCompositingQuality()
    {
        return getAlphaInterpolation();
    }

    public void setCompositingQuality(int quality)
    {
        setAlphaInterpolation(quality);
    }

    public int getInterpolationMode()
    {
        return getInterpolation();
    }

    public void setInterpolationMode(int mode)
    {
        setInterpolation(mode);
    }

    public int getPixelOffsetMode()
    {
        return getAlignment();
    }

    public void setPixelOffsetMode(int mode)
    {
        setAlignment(mode);
    }

    public int getSmoothingMode()
    {
        return getAntialiasing();
    }

    public void setSmoothingMode(int mode)
    {
        setAntialiasing(mode);
    }

    public void setTextRenderingHint(int hint)
    {
        setTextAntialias(hint);
    }

    public Region getClip()
    {
        return getRegion();
    }

    public void restoreClip(Region clip)
    {
        setClip(clip);
    }

    public void combineClip(PathShape path, int mode)
    {
        clipPath(path, mode);
    }

    public void fillPath(TransformablePaint paint, PathShape path)
    {
        drawPath(paint, path);
    }

    public void fillRectangle(TransformablePaint paint, int x, int y, int width, int height)
    {
        fillRectangleInt(paint, x, y, width, height);
    }

    public void drawImageAt(ImageBase image, PointF point)
    {
        drawImage(image, point);
    }

    public void drawImage(ImageBase image, PointF[] destPoints, RectF source, int unit, ImageAttributes attributes)
    {
        drawPathGlyphs(image, destPoints, source, unit, attributes);
    }

    public void drawImageWithAttributes(ImageBase image, Rectangle2 destRect, int srcX, int srcY, int srcWidth,
            int srcHeight, int unit, ImageAttributes attributes)
    {
        drawRectHinted(image, destRect, srcX, srcY, srcWidth, srcHeight, unit, attributes);
    }

    public void drawString(String text, NoteFont font, TransformablePaint paint, PointF origin, TextFormat format)
    {
        drawTextAt(text, font, paint, origin, format);
    }

    public LayoutSize measureString(String text, NoteFont font, int width, TextFormat format)
    {
        return measureTextWithWidthAndFormat(text, font, width, format);
    }

/**
     * Extracts underlying graphics.
     * @param renderer Renderer instance.
     * @return Java AWT graphics instance.
     */
    public static Graphics2D graphicsOf(Renderer renderer)
    {
        // A null renderer yields null rather than throwing. For a non-null renderer, its own
        // getGraphics result is returned as is, so callers should check the result before drawing
        // on it.
        return (renderer == null) ? null : renderer.getGraphics();
    }

    /**
     * Extracts underlying graphics.
     * @return Java AWT graphics instance.
     */
    public abstract Graphics2D getGraphics();


    /**
     * Draws an image.
     * @param bitmap
     * @param matrix
     */
    public abstract void drawWithMatrix(ImageBase bitmap, Matrix matrix);

    /**
     * Gets the current transformation matrix.
     *
     * @return Affine transformation matrix.
     */
    public Matrix getGraphicsTransform()
    {
        // Graphics2D.getTransform returns a copy, so the Matrix built here is a snapshot and does
        // not follow later changes to the graphics. This helper, like setGraphicsTransform and
        // transformGraphics, calls getGraphics without a null check. It throws NullPointerException for
        // a renderer whose getGraphics returns null.
        return Matrix.fromTransform(getGraphics().getTransform());
    }

    /**
     * Set Transform of the graphics contexts.
     * @param matrix A new transformation matrix.
     */
    public void setGraphicsTransform(Matrix matrix)
    {
        // Replaces the whole transform and drops any scale, rotation or translation applied
        // before; use transformGraphics to compose with the current transform instead. A null matrix
        // throws NullPointerException here, before Graphics2D is reached.
        getGraphics().setTransform(matrix.getTransform());
    }

    /**
     * Concatenates the transform with the underlying graphics transform.
     *
     * @param tr Affine transform.
     */
    public void transformGraphics(AffineTransform tr)
    {
        // Graphics2D.transform composes on the rule last specified, first applied, so tr acts on
        // user coordinates before the existing transform. Example: with an existing scale of 2 and
        // tr a translation by (10, 0), the user point (0, 0) ends up at device x = 20, not 10.
        getGraphics().transform(tr);
    }

    /**
     * Returns the current shape.
     */
    public abstract Shape getShape();

    /**
     * Return current clip shape instance.
     */
    public abstract Region getTransformedRegion();

    /**
     * Assign clip region.
     */
    public abstract void setRegion(Region value);

    /**
     * Assign clip as area of shape.
     *
     * @param clip A clip area.
     */
    public abstract void clipShape(Shape clip);

    /**
     * Measure string representation.
     * @param text Text string.
     * @param font Base font.
     * @param layoutWidth Layout width.
     * @param format String format.
     */
    public abstract LayoutSize measureTextForDisplay(String text, NoteFont font, int layoutWidth, TextFormat format);


    /**
     * Fill path.
     *
     * @param pen   A source color wrapped in pen.
     * @param path  A shape path.
     */
    public abstract void strokePath(Pen pen, PathShape path);

    /** Stroke that does nothing. */
    protected final static class DummyStroke implements Stroke
    {
        /**
         * Any request for a stroked outline throws. Shape outlining through Graphics2D (draw,
         * drawLine and the like) fails with NotImplementedException while this stroke is
         * installed. Fill calls do not consult the stroke and are unaffected.
         */
        @Override
        public Shape createStrokedShape(Shape p) {
            throw new NotImplementedException("DummyStroke");
        }
    }

    /** Path iterator that snaps segment end points to the pixel grid.
     *
     * The shift applied to each end point is spread onto the
     * control points of curve segments.
     */
    protected final static class AlignedPathIterator implements PathIterator
    {
        /**
         * Offset from a pixel's integer edge to its centre: floor(x) + HALF is the centre of the
         * pixel containing x.
         */
        private static final float HALF = 0.5f;
        /**
         * Added to x before flooring; being zero, it leaves the floored value at floor(x).
         */
        private static final float ZERO = 0.0f;

        /**
         * Shift given to the previous segment's end point. The next cubic moves its first control
         * point by this shift, and the next quadratic takes half of it. It starts at zero, so a
         * path that opens with a curve instead of a move gets no share from a previous point.
         */
        private float lastDx = 0.0F;
        private float lastDy = 0.0F;
        /**
         * Shift of the latest MOVETO point, which is the start of the current subpath. A SEG_CLOSE
         * copies it into lastDx and lastDy, since closing brings the current point back to that
         * start.
         */
        private float startDx = 0.0F;
        private float startDy = 0.0F;

        /**
         * Wrapped iterator. Segment order, count and types pass through unchanged; only the
         * coordinates of segments with an end point are altered.
         */
        PathIterator source;

        /**
         * The source is stored without a check; a null source fails only on the first call that
         * delegates to it.
         */
        public AlignedPathIterator(PathIterator source) {
            this.source = source;
        }

        /**
         * Returns the index in coords of the segment's end point: x sits at that index and y right
         * after it. MOVETO and LINETO hold one point (0). QUADTO holds a control point, then the
         * end (2). CUBICTO holds two control points, then the end (4). SEG_CLOSE holds no point
         * and, like any code not listed, gives -1.
         */
        public static int segmentTypeOf(int segment)
        {
            int ind;
            switch (segment) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    ind = 0;
                    break;

                case PathIterator.SEG_QUADTO:
                    ind = 2;
                    break;

                case PathIterator.SEG_CUBICTO:
                    ind = 4;
                    break;

                default:
                    ind = -1;
                    break;
            }

            return ind;
        }

        /**
         * Advancing leaves the correction state alone, because that state moves forward inside
         * currentSegment. Each segment must therefore be read through currentSegment exactly once
         * and in order. Reading the same cubic twice would treat that segment's own shift as the
         * previous one.
         */
        @Override
        public void next() { source.next(); }

        @Override
        public boolean isDone() { return source.isDone(); }

        /**
         * Delegates to the double overload so that snapping and corrections are done in one place;
         * values pass through double and back to float. A new scratch array of the caller's length
         * is allocated on every call, and PathIterator requires that length to be at least 6.
         */
        @Override
        public int currentSegment(float[] coords)
        {
            double[] dcoords = new double[coords.length];
            int seg = currentSegment(dcoords);
            ArrayConverter.copyToFloat(dcoords, coords);
            return seg;
        }

        /**
         * Snaps the end point of each segment and moves control points by the shifts of the end
         * points next to them. Results are written into coords in place, and the correction state
         * is updated as a side effect.
         */
        @Override
        public int currentSegment(double[] coords)
        {
            // The source fills coords first; everything below edits that output.
            int segment = source.currentSegment(coords);
            int ind = segmentTypeOf(segment);

            // Only segments with an end point are snapped. For SEG_CLOSE the coordinates stay as
            // the source gave them. The subpath start's shift becomes the previous shift, since
            // the current point returns to that start.
            if (ind >= 0) {
                // Values are read through float, which cannot hold every integer above 16777216
                // (2^24), so very large coordinates lose precision before snapping.
                float x = (float)coords[ind];
                float y = (float)coords[ind + 1];
                // Centre of the pixel that contains the point. Example: x = 3.7 and x = 3.0 both
                // give 3.5, and x = -0.2 gives -0.5.
                float nx = (float)Math.floor(x + ZERO) + HALF;
                float ny = (float)Math.floor(y + ZERO) + HALF;

                coords[ind] = nx;
                coords[ind + 1] = ny;

                // Round on the level of segment coordinates.
                coords[ind] = Math.round(coords[ind]);
                // Math.round rounds halves up, so on each axis the written value becomes floor(x)
                // + 1: 3.5 becomes 4 and -0.5 becomes 0. A NaN coordinate is written as 0.
                coords[ind + 1] = Math.round(coords[ind + 1]);

                // The shift is measured to the pixel centre nx, not to the rounded value written
                // above. Example: x = 3.7 gives dx = -0.2 while the end point is written as 4.
                float dx = nx - x;
                float dy = ny - y;

                // LINETO has no case because it has no control points, so the snap above is all it
                // needs. Unknown codes never get here, since segmentTypeOf returned -1 for them.
                switch (segment) {
                    // Kept for the closing segment, which resets lastDx and lastDy to this shift.
                    case PathIterator.SEG_MOVETO:
                        startDx = dx;
                        startDy = dy;
                        break;

                    // The single control point borders both the previous end point and this one,
                    // so it moves by the mean of their shifts. Example: lastDx = 0.2 and dx = -0.4
                    // move it by -0.1. Control points are shifted but never snapped themselves.
                    case PathIterator.SEG_QUADTO:
                        coords[0] += (dx + lastDx) / 2.0f;
                        coords[1] += (dy + lastDy) / 2.0f;
                        break;

                    // The first control point moves by the shift recorded for the previous end
                    // point. The second moves by the shift of this segment's end point.
                    case PathIterator.SEG_CUBICTO:
                        coords[0] += lastDx;
                        coords[1] += lastDy;
                        coords[2] += dx;
                        coords[3] += dy;
                        break;
                }

                // Store the current last point correction.
                lastDx = dx;
                // Set for MOVETO and LINETO as well, so a curve that follows any segment with an
                // end point gets that point's shift.
                lastDy = dy;
            }
            else
            {
                // Copy general correction to current since
                // there are no aligned points in the segment.
                lastDx = startDx;
                lastDy = startDy;
            }

            return segment;
        }

        /**
         * Passes through unchanged; moving points does not change the winding rule the source
         * declared.
         */
        @Override
        public int getWindingRule() { return source.getWindingRule(); }
    }

    /** Deferred boolean operation over options. */
    public static abstract class BoolOperation extends DeferredBase
    {
        /** Calculate boolean function. */
        public abstract boolean evaluate(Options options);

        /** Schedule evaluation. */
        public final ExecutionContext schedule(final Options options, DeferredAction action, Object stat)
        {
            // The submitted Callback receives this operation, action and stat unchanged. options
            // is captured by reference, so evaluate sees any changes made to that object before
            // the callback runs.
            return Dispatcher.submit(new Callback(this, action, stat)
            {
                @Override public void call() {
                    // The qualifier makes the result land on the enclosing operation, whatever
                    // Callback itself declares; execute reads it from there.
                    BoolOperation.this.setResult(evaluate(options));
                }
            });
        }

        /** Wait for the evaluation and return its result. */
        public final boolean execute(ExecutionContext ctx)
        {
            // The result is read only after Dispatcher.run returns, so execute reports whatever
            // setResult stored before that point.
            Dispatcher.run(this, ctx);
            // A result that was never set unboxes as null and throws NullPointerException. A
            // result that is not a Boolean throws ClassCastException.
            return (boolean)getResult();
        }
    }
    /** Deferred boolean operation over an image and its drawing arguments. */
    public static abstract class ArgsBoolOperation extends DeferredBase
    {
        /** Calculate boolean function. */
        public abstract boolean evaluate(Metafile image, Record target, Renderer renderer, ParamSet params);

        /** Schedule evaluation. */
        public final ExecutionContext schedule(
            final Metafile image, final Record target, final Renderer renderer, final ParamSet params,
            DeferredAction action, Object stat)
        {
            // Same pattern as BoolOperation.schedule. The image, target, renderer and params are
            // captured by reference and handed to evaluate unchanged when the callback runs.
            return Dispatcher.submit(new Callback(this, action, stat)
            {
                @Override public void call() {
                    // Qualified so the result is stored on the enclosing operation, where execute
                    // looks for it.
                    ArgsBoolOperation.this.setResult(evaluate(image, target, renderer, params));
                }
            });
        }

        /** Wait for the evaluation and return its result. */
        public final boolean execute(ExecutionContext ctx)
        {
            // As in BoolOperation, the result is read only after Dispatcher.run returns.
            Dispatcher.run(this, ctx);
            // Unboxing fails the same way: NullPointerException for an unset result and
            // ClassCastException for a non-Boolean one.
            return (boolean)getResult();
        }
    }}
