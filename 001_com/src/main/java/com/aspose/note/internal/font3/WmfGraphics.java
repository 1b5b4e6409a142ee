/*
 * Turns Renderer drawing calls into metafile records appended to a Metafile recorder, so the
 * picture exists only as that record list. Most shape overloads convert their coordinates to int
 * and end in a few private helpers. Each helper writes a pen or brush creation record, selects it
 * through pushState, writes the geometry record and deletes it through popState, with stateDepth
 * standing in for the next object-table index. The clip is kept as a list of rectangles combined
 * by mode and written as region records, and translate and scale calls are copied into an
 * AffineTransform. Rotation, arbitrary matrices, non-rectangular clips and text measurement throw
 * exceptions, and several members are empty.
 */
package com.aspose.note.internal.font3;

import com.aspose.note.internal.convert.Options;
import com.aspose.note.internal.drawing.ArcRecord;
import com.aspose.note.internal.drawing.BackgroundColorRecord;
import com.aspose.note.internal.drawing.BackgroundModeRecord;
import com.aspose.note.internal.drawing.BitmapRecord;
import com.aspose.note.internal.drawing.BrushRecord;
import com.aspose.note.internal.drawing.DeleteObjectRecord;
import com.aspose.note.internal.drawing.EllipseRecord;
import com.aspose.note.internal.drawing.LineToRecord;
import com.aspose.note.internal.drawing.LogBrush;
import com.aspose.note.internal.drawing.LogFont;
import com.aspose.note.internal.drawing.MoveToRecord;
import com.aspose.note.internal.drawing.CreateRegionRecord;
import com.aspose.note.internal.drawing.OffsetRecord;
import com.aspose.note.internal.drawing.PenRecord;
import com.aspose.note.internal.drawing.CreateFontIndirectRecord;
import com.aspose.note.internal.drawing.PieRecord;
import com.aspose.note.internal.drawing.PolyFillModeRecord;
import com.aspose.note.internal.drawing.PolygonRecord;
import com.aspose.note.internal.drawing.PolylineRecord;
import com.aspose.note.internal.drawing.RasterOperationRecord;
import com.aspose.note.internal.drawing.RectangleRecord;
import com.aspose.note.internal.drawing.ScaleRecord;
import com.aspose.note.internal.drawing.SelectClipRegionRecord;
import com.aspose.note.internal.drawing.SelectObjectRecord;
import com.aspose.note.internal.drawing.ShapeData;
import com.aspose.note.internal.drawing.WmfRegion;
import com.aspose.note.internal.drawing.TextColorRecord;
import com.aspose.note.internal.drawing.TextFormatRecord;
import com.aspose.note.internal.drawing.TextRecord;
import com.aspose.note.internal.drawing.TextRecordData;
import com.aspose.note.internal.geometry3.ColorBrush;
import com.aspose.note.internal.geometry3.PaintScope;
import com.aspose.note.internal.geometry3.Painter;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.imaging.ImageAttributes;
import com.aspose.note.internal.imaging.Metafile;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.units.FontMath;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.NotImplementedException;
import com.aspose.note.system.exceptions.NotSupportedException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.BufferedImage;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.Color2;

/**
 * Holds the recorder plus local copies of what has been recorded: the clip as a rectangle list,
 * the translate and scale transform, and the object index counter. No records are read back, so
 * getBounds, containsPoint, getRegion and getMatrix answer only from these copies.
 */
class WmfGraphics extends Renderer {
    /**
     * Every record goes here. Its width and height also set the starting clip, the clip that
     * restoreState returns to, and the area covered by clear.
     */
    private Metafile recorder;

    /**
     * Holds only 0 or 1, since setCompositeMode rejects anything else. The stored value is what
     * getCompositeMode reports; the record written for it is a raster operation code.
     */
    private int compositingMode = 0;
    /**
     * Kept in step with every offset and scale record written by translate, scaleBy and
     * saveState2, so getMatrix can report the accumulated transform without reading records back.
     */
    private AffineTransform transform = new AffineTransform();
    /**
     * Used by scaleRectangle as the target unit when drawTransformed sizes an image. setResolution
     * refuses 0 but accepts any other value.
     */
    private int resolution = 2;
    /**
     * The union of these rectangles is the current clip. It starts as the whole recorder area and
     * is rebuilt by clipRect, setClip and restoreState. Exclude, xor and complement can leave it
     * with no entries at all.
     */
    private List<Rectangle2> clipRegions = new List<Rectangle2>();
    /**
     * Next object-table index. pushState selects this index and then increments it; popState
     * decrements it and then deletes. Pen and text helpers return it to its starting value. Brush
     * helpers, clip changes and setFillBrush leave it higher than before.
     */
    private int stateDepth = 0;
    private NoteFont font;
    private TransformablePaint brush;
    private Pen pen;
    /**
     * Index of the region object chosen by the most recent clip change, taken from stateDepth just
     * before the region is selected; -1 until the first clip change.
     */
    private int stateIndex = -1;
    /**
     * Background color last set by setColor. resetColor puts it back to white, and setFillBrush
     * builds its brush from whatever value it holds at that moment.
     */
    private Color color = Color.WHITE;

    /**
     * The starting clip list covers the recorder's full area, but no region record is written
     * until a clip method runs.
     */
    public WmfGraphics(Metafile recorder) {
        this.recorder = recorder;
        clipRegions.add(new Rectangle2(0, 0, recorder.getWidth(), recorder.getHeight()));
    }

    @Override
    public void dispose() {
        // do nothing
    }

    /**
     * Fills one unit past the top and left edges. For a 100 by 50 recorder the rectangle is (-1,
     * -1, 101, 51), reaching from x = -1 to x = 100. It goes through the brush fill helpers, so
     * like any other fill it leaves a new brush selected.
     */
    @Override
    public void clear(Color2 color) {
        fillRectangleInt(new SolidBrush(color), -1, -1, recorder.getWidth()+1, recorder.getHeight()+1);
    }

    @Override
    public void drawArc(Pen pen, Rectangle2 rect, float startAngle, float sweepAngle) {
        drawArc(pen, (float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawArc(Pen pen, RectF rect, float startAngle, float sweepAngle) {
        drawArc(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    /**
     * The integer overload keeps the angles as given. The float overloads below truncate every
     * value, angles included, before reaching the same private helper, which records an ArcRecord.
     */
    @Override
    public void drawArc(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawArc(new PenRecord(pen), x, y, width, height, startAngle, sweepAngle);
    }

    /**
     * Truncation goes toward zero, so a sweep of 44.9 degrees is recorded as 44 and an x of -0.7
     * as 0.
     */
    @Override
    public void drawArc(Pen pen, float x, float y, float width, float heigth, float startAngle, float sweepAngle) {
        drawArc(new PenRecord(pen), (int)x, (int)y, (int)width, (int)heigth, (int)startAngle, (int)sweepAngle);
    }

    @Override
    public void drawBezier(Pen pen, PointF p1, PointF p2, PointF p3, PointF p4) {
        // Each Bezier overload builds a one-curve path and hands it to drawPathWithPen. That call
        // writes the path's point list as a single polyline record.
        PathShape gp = new PathShape();
        gp.addBezier(p1, p2, p3, p4);
        drawPathWithPen(pen, gp);
    }

    @Override
    public void drawBezier(Pen pen, Point2 p1, Point2 p2, Point2 p3, Point2 p4) {
        PathShape gp = new PathShape();
        gp.addBezier(Point2.toPointF(p1), Point2.toPointF(p2), Point2.toPointF(p3), Point2.toPointF(p4));
        drawPathWithPen(pen, gp);
    }

    @Override
    public void drawBezier(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        PathShape gp = new PathShape();
        gp.addBezier(x1, y1, x2, y2, x3, y3, x4, y4);
        drawPathWithPen(pen, gp);
    }

    /**
     * Point lists become a path and are written by drawPathWithPen as one polyline, with no
     * separate move-to or line-to records.
     */
    @Override
    public void drawLines(Pen pen, Point2[] points) {
        PathShape gp = new PathShape();
        gp.addLines(PointF.fromPoints(points));
        drawPathWithPen(pen, gp);
    }

    @Override
    public void drawLines(Pen pen, PointF[] points) {
        PathShape gp = new PathShape();
        gp.addLines(points);
        drawPathWithPen(pen, gp);
    }

    /**
     * offset is passed straight to the PathShape constructor. The closed curve is then written as
     * a polyline of the path's points through drawPathWithPen.
     */
    @Override
    public void drawClosedCurve(Pen pen, Point2[] points, float tension, int offset) {
        PathShape gp = new PathShape(offset);
        gp.addClosedCurve(PointF.fromPoints(points), tension);
        drawPathWithPen(pen, gp);
    }

    @Override
    public void drawClosedCurve(Pen pen, PointF[] points, float tension, int offset) {
        PathShape gp = new PathShape(offset);
        gp.addClosedCurve(points, tension);
        drawPathWithPen(pen, gp);
    }

    @Override
    public void drawClosedCurve(Pen pen, PointF[] points) {
        drawClosedCurve(pen, points, 0.5f, 0);
    }

    @Override
    public void drawClosedCurve(Pen pen, Point2[] points) {
        drawClosedCurve(pen, points, 0.5f, 0);
    }

    @Override
    public void drawCurve(Pen pen, Point2[] points) {
        drawCurve(pen, points, 0.5f);
    }

    @Override
    public void drawCurve(Pen pen, PointF[] points) {
        drawCurve(pen, points, 0.5f);
    }

    /**
     * Covers the whole array: n points give n - 1 segments starting at index 0. A null array is
     * rejected here before any record is written, and an empty array passes -1 as the segment
     * count.
     */
    @Override
    public void drawCurve(Pen pen, PointF[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }

        drawCurve(pen, points, 0, points.length - 1, tension);
    }

    @Override
    public void drawCurve(Pen pen, Point2[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }

        drawCurve(pen, points, 0, points.length - 1, tension);
    }

    @Override
    public void drawCurve(Pen pen, PointF[] points, int offset, int numSegments) {
        drawCurve(pen, points, offset, numSegments, 0.5f);
    }

    /**
     * offset, numSegments and tension go to PathShape.addCurve unchanged. The result is written as
     * one polyline through drawPathWithPen.
     */
    @Override
    public void drawCurve(Pen pen, Point2[] points, int offset, int numSegments, float tension) {
        PathShape gp = new PathShape();
        gp.addCurve(PointF.fromPoints(points), offset, numSegments, tension);
        drawPathWithPen(pen, gp);
    }

    @Override
    public void drawCurve(Pen pen, PointF[] points, int offset, int numSegments, float tension) {
        PathShape gp = new PathShape();
        gp.addCurve(points, offset, numSegments, tension);
        drawPathWithPen(pen, gp);
    }

    @Override
    public void drawEllipse(Pen pen, Rectangle2 rect) {
        drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawEllipse(Pen pen, RectF rect) {
        drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Uses the pen helper that records an EllipseRecord for these bounds, with the pen created,
     * selected and deleted around it.
     */
    @Override
    public void drawEllipse(Pen pen, int x, int y, int width, int height) {
        drawRectangle(new PenRecord(pen), x, y, width, height);
    }

    @Override
    public void drawEllipse(Pen pen, float x, float y, float width, float height) {
        drawEllipse(pen, (int)x, (int)y, (int)width, (int)height);
    }

    /**
     * Only the icon is checked here. A null rectangle fails later, when copy() is called on it.
     */
    @Override
    public void drawIcon(Icon icon, Rectangle2 rect) {
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        drawImage(icon.getData(), rect.copy());
    }

    @Override
    public void drawIcon(Icon icon, int x, int y) {
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        drawImage(icon.getData(), x, y);
    }

    @Override
    public void drawIconUnstretched(Icon icon, Rectangle2 rect) {
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        drawImageUnscaled(icon.getData(), rect.copy());
    }

    @Override
    public void drawImage(ImageBase image, Point2 point) {
        drawImage(image, point.getX(), point.getY());
    }

    @Override
    public void drawImage(ImageBase image, PointF point) {
        drawImage(image, point.getX(), point.getY());
    }

    @Override
    public void drawImage(ImageBase image, Point2[] point) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(ImageBase image, PointF[] point) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(ImageBase image, Rectangle2 rect) {
        drawScaled(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawImage(ImageBase image, RectF rect) {
        drawScaled(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Passes the image's own size. drawScaled then sends that rectangle as the source, with the
     * whole image as the destination.
     */
    @Override
    public void drawImage(ImageBase image, int x, int y) {
        drawScaled(image, x, y, image.getWidth(), image.getHeight());
    }

    @Override
    public void drawImage(ImageBase image, float x, float y) {
        drawImage(image, (int)x, (int)y);
    }

    @Override
    public void drawImage(ImageBase image, Rectangle2 srcRect, Rectangle2 destRect, int srcUnit) {
        drawImage(image, RectF.fromIntRect(srcRect), RectF.fromIntRect(destRect), srcUnit);
    }

    @Override
    public void drawImage(ImageBase image, RectF srcRect, RectF destRect, int srcUnit) {
        RectF dest = destRect;
        // The destination is converted from srcUnit to the page unit only when the two differ. The
        // source rectangle is never converted here.
        if(srcUnit != getPageUnit())
        {
            dest = new RectF(
                FontMath.scaleValue(srcUnit, getPageUnit(), destRect.getX()),
                FontMath.scaleValue(srcUnit, getPageUnit(), destRect.getY()),
                FontMath.scaleValue(srcUnit, getPageUnit(), destRect.getWidth()),
                FontMath.scaleValue(srcUnit, getPageUnit(), destRect.getHeight()));
        }

        // The destination is rounded to the nearest whole unit here, whereas most overloads in
        // this class truncate.
        int dest_x = Math.round(dest.getX());
        int dest_y = Math.round(dest.getY());
        int dest_width = Math.round(dest.getWidth());
        int dest_height = Math.round(dest.getHeight());
        
        // Clamps the destination to the image's own size, not the recorder's. For an image 100
        // wide, a destination x of 10 and a width of 200 give a kept width of 90. The height is
        // clamped the same way.
        if (dest_x + dest_width > image.getWidth()) {
            dest_width = image.getWidth() - dest_x;
        }
        if (dest_y + dest_height > image.getHeight()) {
            dest_height = image.getHeight() - dest_y;
        }
        // Flips the y origin within the image height. For an image 80 high, a destination y of 20
        // and a height of 30 give a recorded y of 80 - (20 + 30) = 30.
        dest_y = image.getHeight() - (dest_y + dest_height);

        // The frame image is cast to BufferedImage, so a frame of another kind fails here before
        // anything is recorded. The adjusted destination goes first; the source rectangle goes
        // second and is truncated, not rounded.
        BitmapRecord bitmapRecord = new BitmapRecord(
            new ShapeData((BufferedImage)image.getFrame().getImage(), true, null),
            new Rectangle(dest_x, dest_y, dest_width, dest_height),
            new Rectangle((int)srcRect.getX(), (int)srcRect.getY(), (int)srcRect.getWidth(), (int)srcRect.getHeight()));
            
        recorder.addRecord(bitmapRecord);
    }

    @Override
    public void drawImage(ImageBase image, Point2[] point, Rectangle2 rect, int srcUnit) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(ImageBase image, PointF[] point, RectF rect, int srcUnit) {
        throw new NotImplementedException();
    }

    @Override
    public void drawGlyphs(ImageBase image, Point2[] point, Rectangle2 rect, int srcUnit, ImageAttributes imageAttributes) {
        throw new NotImplementedException();
    }

    @Override
    public void drawPathGlyphs(ImageBase image, PointF[] point, RectF rect, int srcUnit, ImageAttributes imageAttributes) {
        throw new NotImplementedException();
    }

    @Override
    public void drawScaled(ImageBase image, int x, int y, int width, int height) {
        // The caller's rectangle travels as the source rectangle and the whole image as the
        // destination. Passing getPageUnit() as the unit skips the scaling step.
        drawImage(image, new Rectangle2(x, y, width, height), new Rectangle2(0, 0, image.getWidth(), image.getHeight()), getPageUnit());
    }

    @Override
    public void drawScaled(ImageBase image, float x, float y, float width, float height) {
        drawScaled(image, (int)x, (int)y, (int)width, (int)height);
    }

    @Override
    public void drawAt(ImageBase image, int x, int y, Rectangle2 rect, int srcUnit) {
        drawTransformed(image, x, y, RectF.fromIntRect(rect), srcUnit);
    }

    /**
     * Converts the rectangle from graphicsUnit to the unit held in resolution. It then records the
     * image with (x, y) plus the converted size in drawImage's source slot and the unconverted
     * rectangle in its destination slot. drawImage then converts that destination to the page unit
     * when graphicsUnit differs from it.
     */
    @Override
    public void drawTransformed(ImageBase image, float x, float y, RectF rectangle, int graphicsUnit) {
        RectF scaled = scaleRectangle(rectangle, graphicsUnit, resolution);
        drawImage(image, new RectF(x, y, scaled.getWidth(), scaled.getHeight()), rectangle, graphicsUnit);
    }

    @Override
    public void drawRect(ImageBase image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit) {
        drawRectF(image, destRect, (float)srcX, (float)srcY, (float)srcWidth, (float)srcHeight, srcUnit);
    }

    /**
     * destRect is passed in drawImage's source position and the src values in its destination
     * position. So only the src values get unit conversion, clamping and the y flip.
     */
    @Override
    public void drawRectF(ImageBase image, Rectangle2 destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit) {
        drawImage(image, RectF.fromIntRect(destRect), new RectF(srcX, srcY, srcWidth, srcHeight), srcUnit);
    }

    @Override
    public void drawRectHinted(ImageBase image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit, ImageAttributes imageAttributes) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectFHinted(ImageBase image, Rectangle2 destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit, ImageAttributes imageAttributes) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectEffect(ImageBase image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit, ImageAttributes imageAttributes, BoolOperation callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectFEffect(ImageBase image, Rectangle2 destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit, ImageAttributes imageAttributes, BoolOperation callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectEffectZ(ImageBase image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit, ImageAttributes imageAttributes, BoolOperation callback, Options callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectFEffectZ(ImageBase image, Rectangle2 destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit, ImageAttributes imageAttributes, BoolOperation callback, Options callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawGlyphs(ImageBase image, Point2[] points, Rectangle2 srcRect, int srcUnit, ImageAttributes imageAttributes, BoolOperation callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawPathGlyphs(ImageBase image, PointF[] points, RectF srcRect, int srcUnit, ImageAttributes imageAttributes, BoolOperation callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawGlyphsEx(ImageBase image, Point2[] points, Rectangle2 srcRect, int srcUnit, ImageAttributes imageAttributes, BoolOperation callback, int callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawPathGlyphsEx(ImageBase image, PointF[] points, RectF srcRect, int srcUnit, ImageAttributes imageAttributes, BoolOperation callback, int callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImageUnscaled(ImageBase image, Point2 point) {
        drawImageUnscaled(image, point.getX(), point.getY());
    }

    @Override
    public void drawImageUnscaled(ImageBase image, Rectangle2 rect) {
        drawImageUnscaled(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawImageUnscaled(ImageBase image, int x, int y) {
        drawImageUnscaled(image, x, y, image.getWidth(), image.getHeight());
    }

    /**
     * Unlike drawImage, this does no unit conversion, clamping or y flip. The whole image size
     * goes in the first rectangle and the caller's rectangle goes unchanged in the second.
     */
    @Override
    public void drawImageUnscaled(ImageBase image, int x, int y, int width, int height) {

        BitmapRecord bitmapRecord = new BitmapRecord(
            new ShapeData((BufferedImage)image.getFrame().getImage(), true, null),
            new Rectangle(0, 0, image.getWidth(), image.getHeight()),
            new Rectangle(x, y, width, height));

        recorder.addRecord(bitmapRecord);
    }

    /**
     * The destination always starts at the origin with the rectangle's size, clamped to the image
     * and flipped within its height; the caller's rectangle is the source. For a 50 by 40 image
     * and rect (5, 5, 60, 10), the width clamps to 50 and y becomes 40 - 10 = 30, giving (0, 30,
     * 50, 10).
     */
    @Override
    public void drawImageInRect(ImageBase image, Rectangle2 rect) {
        int dest_x = 0;
        int dest_y = 0;
        int dest_width = rect.getWidth();
        int dest_height = rect.getHeight();

        if (dest_x + dest_width > image.getWidth()) {
            dest_width = image.getWidth() - dest_x;
        }
        if (dest_y + dest_height > image.getHeight()) {
            dest_height = image.getHeight() - dest_y;
        }
        dest_y = image.getHeight() - (dest_y + dest_height);


        BitmapRecord bitmapRecord = new BitmapRecord(
            new ShapeData((BufferedImage)image.getFrame().getImage(), true, null),
            new Rectangle(dest_x, dest_y, dest_width, dest_height),
            new Rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));

        recorder.addRecord(bitmapRecord);
    }

    @Override
    public void drawLine(Pen pen, PointF p1, PointF p2) {
        drawLine(pen, p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    @Override
    public void drawLine(Pen pen, Point2 p1, Point2 p2) {
        drawLine(pen, p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    /**
     * Sent through the polyline helper as a two-point list, so the line is recorded as one move-to
     * and one line-to between the pen's select and delete records.
     */
    @Override
    public void drawLine(Pen pen, int x1, int y1, int x2, int y2) {

        Point[] points = new Point[2];
        points[0] = new Point(x1, y1);
        points[1] = new Point(x2, y2);

        drawPolyline(new PenRecord(pen), points);
    }

    /**
     * Coordinates are truncated toward zero: 2.9 becomes 2 and -2.9 becomes -2.
     */
    @Override
    public void drawLine(Pen pen, float x1, float y1, float x2, float y2) {
        drawLine(pen, (int)x1, (int)y1, (int)x2, (int)y2);
    }

    /**
     * The polyline helper throws ArgumentException for fewer than two points, before the pen
     * record is written.
     */
    @Override
    public void strokePolyline(Pen pen, PointF[] points) {
        drawPolyline(new PenRecord(pen), toPointsFromFloat(points));
    }

    @Override
    public void strokePolyline(Pen pen, Point2[] points) {
        drawPolyline(new PenRecord(pen), toPoints(points));
    }

    /**
     * Uses the pen overload of fillPath. That overload writes the path's points as one polyline
     * record and records no fill.
     */
    @Override
    public void drawPathWithPen(Pen pen, PathShape path) {
        fillPath(new PenRecord(pen), path);
    }

    @Override
    public void strokeBezierAt(Pen pen, Rectangle2 rect, float startAngle, float sweepAngle) {
        strokeBezier(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void strokeBezierAt(Pen pen, RectF rect, float startAngle, float sweepAngle) {
        strokeBezier(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    /**
     * Records a PieRecord through drawArcFloat. Unlike drawArc, the angles are not truncated, and
     * arcEndpoints works from the float bounds.
     */
    @Override
    public void strokeBezier(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        drawArcFloat(new PenRecord(pen), x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void strokeBezier(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        strokeBezier(pen, (float)x, (float)y, (float)width, (float)height, (float)startAngle, (float)sweepAngle);
    }

    /**
     * The points are recorded as a polygon outline, with no curve fitting.
     */
    @Override
    public void strokeCurve(Pen pen, Point2[] points) {
        drawPolygon(new PenRecord(pen), toPoints(points));
    }

    @Override
    public void strokeCurve(Pen pen, PointF[] points) {
        drawPolygon(new PenRecord(pen), toPointsFromFloat(points));
    }

    @Override
    public void strokeRectangle(Pen pen, RectF rect) {
        drawRectFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void strokeRectangle(Pen pen, Rectangle2 rect) {
        drawRectFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRectFloat(Pen pen, float x, float y, float width, float height) {
        drawRectFloat(pen, (int)x, (int)y, (int)width, (int)height);
    }

    /**
     * Writes one rectangle record between the pen's create, select and delete records.
     */
    @Override
    public void drawRectFloat(Pen pen, int x, int y, int width, int height) {
        drawRectangles(new PenRecord(pen), new Rectangle[] { new Rectangle(x, y, width, height) });
    }

    @Override
    public void strokeRectangles(Pen pen, RectF[] rect) {
        drawRectangles(new PenRecord(pen), toRectangleArray(rect));
    }

    @Override
    public void strokeRectangles(Pen pen, Rectangle2[] rect) {
        drawRectangles(new PenRecord(pen), toRectangles(rect));
    }

    /**
     * Forwards to layout with no text format, so no format record is written.
     */
    @Override
    public void drawTextInRect(String text, NoteFont font, TransformablePaint brush, RectF layoutRect) {
        layout(text, font, brush, layoutRect, null);
    }

    @Override
    public void drawTextAt(String text, NoteFont font, TransformablePaint brush, PointF point) {
        drawTextAt(text, font, brush, point, null);
    }

    @Override
    public void drawTextAt(String text, NoteFont font, TransformablePaint brush, PointF point, TextFormat textFormat) {
        // The font record is written before pushState, so the select at the current index picks
        // the font. popState at the end deletes it and returns stateDepth to its starting value.
        LogFont logFont = new LogFont(font.getFont());
        CreateFontIndirectRecord fontRecord = new CreateFontIndirectRecord(logFont);
        recorder.addRecord(fontRecord);
        pushState();
        // Only a SolidBrush or ColorBrush contributes its color; any other paint gives
        // Color2.defaultColor().
        recorder.addRecord(new TextColorRecord(Color2.toJavaColor(resolveSource(brush))));
        // A format record is written only when a format is given; nothing is written for null.
        if (textFormat != null) {
            recorder.addRecord(new TextFormatRecord(textFormat));
        }
        // The text is paired with the charset of the default encoding and placed at the point,
        // truncated to int.
        recorder.addRecord(new TextRecord(new TextRecordData(text, Encoding.getCharset(Encoding.getDefault()),
            new Point((int)point.getX(), (int)point.getY()))));
        popState();
    }

    /**
     * Records in the same order as drawTextAt: font, select, color, optional format, text, delete.
     * The difference is that the text record carries the layout rectangle, truncated to int,
     * instead of a point.
     */
    @Override
    public void layout(String text, NoteFont font, TransformablePaint brush, RectF layoutRect, TextFormat textFormat) {
        LogFont logFont = new LogFont(font.getFont());
        CreateFontIndirectRecord fontRecord = new CreateFontIndirectRecord(logFont);
        recorder.addRecord(fontRecord);
        pushState();
        recorder.addRecord(new TextColorRecord(Color2.toJavaColor(resolveSource(brush))));
        if (textFormat != null) {
            recorder.addRecord(new TextFormatRecord(textFormat));
        }
        recorder.addRecord(new TextRecord(new TextRecordData(text, Encoding.getCharset(Encoding.getDefault()),
            new Rectangle((int)layoutRect.getX(), (int)layoutRect.getY(), (int)layoutRect.getWidth(), (int)layoutRect.getHeight()))));
        popState();
    }

    @Override
    public void layoutInRect(String text, NoteFont font, TransformablePaint brush, float x, float y) {
        layoutInRectWith(text, font, brush, x, y, null);
    }

    /**
     * x and y become the text's anchor point and the call goes through drawTextAt.
     */
    @Override
    public void layoutInRectWith(String text, NoteFont font, TransformablePaint brush, float x, float y, TextFormat textFormat) {
        drawTextAt(text, font, brush, new PointF(x, y), textFormat);
    }

    /**
     * The region and node members from here to loadFromBytes record nothing. The creating members
     * return null, so callers get no scope or painter object back.
     */
    @Override
    public void applyRegion(PaintScope container) {
    }

    @Override
    public PaintScope snapshotRegion() {
        return null;
    }

    @Override
    public PaintScope createRectRegion(Rectangle2 dstRect, Rectangle2 srcRect, int unit) {
        return null;
    }

    @Override
    public PaintScope createRectFRegion(RectF dstRect, RectF srcRect, int unit) {
        return null;
    }

    @Override
    public Painter createDefaultNode() {
        return null;
    }

    @Override
    public void releaseNode(Painter state) {
    }

    @Override
    public void loadFromBytes(byte[] data) {
    }

    /**
     * Defaults to combine mode 4, which removes the rectangle from the current clip.
     */
    @Override
    public void clipRect(Rectangle2 rect) {
        clipRect(rect, 4);
    }

    @Override
    public void clipRegion(Region region) {
        // Only rectangle clips can be expressed here. Region, path and renderer clip sources throw
        // NotSupportedException, and no region record is written.
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    /**
     * Goes through drawDashedPolyline and drawSmoothPolyline with fill mode 0 and tension 0.5. The
     * points therefore become a closed curve, written as a brush-wrapped polyline.
     */
    @Override
    public void drawPolyline(TransformablePaint brush, PointF[] points) {
        drawDashedPolyline(brush, points, 0);
    }

    @Override
    public void drawPolyline(TransformablePaint brush, Point2[] points) {
        drawDashedPolylineInt(brush, points, 0);
    }

    @Override
    public void drawDashedPolyline(TransformablePaint brush, PointF[] points, int fillMode) {
        drawSmoothPolyline(brush, points, fillMode, 0.5f);
    }

    @Override
    public void drawDashedPolylineInt(TransformablePaint brush, Point2[] points, int fillMode) {
        drawSmoothPolylineInt(brush, points, fillMode, 0.5f);
    }

    /**
     * fillMode goes to the PathShape constructor. The closed curve is then recorded through the
     * brush overload of fillPath, which writes the path's points as a polyline.
     */
    @Override
    public void drawSmoothPolyline(TransformablePaint brush, PointF[] points, int fillMode, float tension) {
        PathShape gp = new PathShape(fillMode);
        gp.addClosedCurve(points, tension);
        fillPath(brush, gp);
    }

    @Override
    public void drawSmoothPolylineInt(TransformablePaint brush, Point2[] points, int fillMode, float tension) {
        PathShape gp = new PathShape(fillMode);
        gp.addClosedCurve(PointF.fromPoints(points), tension);
        fillPath(brush, gp);
    }

    /**
     * Goes through drawEllipseInt, so the record written for this rectangle is an EllipseRecord.
     */
    @Override
    public void drawRectangle(TransformablePaint brush, Rectangle2 rect) {
        drawEllipseInt(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRectangleF(TransformablePaint brush, RectF rect) {
        drawEllipse(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawEllipse(TransformablePaint brush, float x, float y, float width, float height) {
        drawEllipseInt(brush, (int)x, (int)y, (int)width, (int)height);
    }

    /**
     * BrushRecord.fromPaint converts the paint. The private brush helper then wraps the ellipse
     * record with color and selection records and leaves a fresh brush selected.
     */
    @Override
    public void drawEllipseInt(TransformablePaint brush, int x, int y, int width, int height) {
        drawRectangle(BrushRecord.fromPaint(brush), x, y, width, height);
    }

    @Override
    public void drawPath(TransformablePaint brush, PathShape path) {
        fillPath(BrushRecord.fromPaint(brush), path);
    }

    /**
     * Goes through drawBezier to drawArcWrapped, which records a PieRecord for the rectangle and
     * angles inside the brush sequence.
     */
    @Override
    public void drawRectangleAt(TransformablePaint brush, Rectangle2 rect, float startAngle, float sweepAngle) {
        drawBezier(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawBezierInt(TransformablePaint brush, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawBezier(brush, (float)x, (float)y, (float)width, (float)height, (float)startAngle, (float)sweepAngle);
    }

    @Override
    public void drawBezier(TransformablePaint brush, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        drawArcWrapped(BrushRecord.fromPaint(brush), x, y, width, height, startAngle, sweepAngle);
    }

    /**
     * Each fill-rectangle overload ends in the brush overload of drawRectangles, and clear uses
     * this one as well.
     */
    @Override
    public void fillRectangleInt(TransformablePaint brush, int x, int y, int width, int height) {
        drawRectangles(BrushRecord.fromPaint(brush), new Rectangle[] { new Rectangle(x, y, width, height) });
    }

    @Override
    public void drawPolygon(TransformablePaint brush, PointF[] points) {
        drawPolygon(BrushRecord.fromPaint(brush), toPointsFromFloat(points));
    }

    @Override
    public void drawPolygon(TransformablePaint brush, Point2[] points) {
        drawPolygon(BrushRecord.fromPaint(brush), toPoints(points));
    }

    /**
     * Unlike the two-argument overload, these points are recorded as a polygon, preceded by a
     * fill-mode record when fillMode is 0 or 1.
     */
    @Override
    public void drawPolyline(TransformablePaint brush, PointF[] points, int fillMode) {
        drawPolygonWithFillMode(BrushRecord.fromPaint(brush), toPointsFromFloat(points), fillMode);
    }

    @Override
    public void drawPolylineInt(TransformablePaint brush, Point2[] points, int fillMode) {
        drawPolygonWithFillMode(BrushRecord.fromPaint(brush), toPoints(points), fillMode);
    }

    @Override
    public void fillRectangle(TransformablePaint brush, Rectangle2 rect) {
        drawRectangles(BrushRecord.fromPaint(brush), new Rectangle[] { new Rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()) });
    }

    @Override
    public void fillRectangleF(TransformablePaint brush, RectF rect) {
        fillRectangleFloat(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangleFloat(TransformablePaint brush, float x, float y, float width, float height) {
        fillRectangleInt(brush, (int)x, (int)y, (int)width, (int)height);
    }

    @Override
    public void drawRectangles(TransformablePaint brush, Rectangle2[] rect) {
        drawRectangles(BrushRecord.fromPaint(brush), toRectangles(rect));
    }

    @Override
    public void drawRectangles(TransformablePaint brush, RectF[] rect) {
        drawRectangles(BrushRecord.fromPaint(brush), toRectangleArray(rect));
    }

    /**
     * Region fills and flushes record nothing. This class keeps no pending records, because each
     * call writes its records to the recorder at once.
     */
    @Override
    public void drawRegion(TransformablePaint brush, Region region) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void flushOutput(int point) {
    }

    @Override
    public Color2 convertTo(Color2 color) {
        throw new NotImplementedException();
    }

    @Override
    public void clipToRegion(Region region) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    /**
     * Uses combine mode 1, intersecting the rectangle with every current clip rectangle.
     */
    @Override
    public void clipToRect(RectF rect) {
        clipToRect(rect, 1);
    }

    @Override
    public void clipToShape(Rectangle2 rectangle) {
        clipRect(rectangle, 1);
    }

    @Override
    public boolean containsPoint(Point2 point) {
        return containsPoint(point.getX(), point.getY());
    }

    @Override
    public boolean intersectsRect(RectF rect) {
        return intersectsRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public boolean containsPoint(PointF point) {
        return containsPoint(point.getX(), point.getY());
    }

    @Override
    public boolean intersectsIntRect(Rectangle2 rect) {
        return intersectsRect(RectF.fromIntRect(rect));
    }

    /**
     * Truncates toward zero, so (-0.5, 3.7) is tested as (0, 3).
     */
    @Override
    public boolean containsPoint(float x, float y) {
        return containsPoint((int)x, (int)y);
    }

    /**
     * True when any clip rectangle contains the point, and false when the list is empty. Only the
     * local rectangle list is consulted.
     */
    @Override
    public boolean containsPoint(int x, int y) {
        for (Rectangle2 rect : clipRegions) {
            if (rect.contains(x, y))
                return true;
        }
        return false;
    }

    @Override
    public boolean intersectsRect(float x, float y, float w, float h) {
        throw new NotImplementedException();
    }

    @Override
    public boolean intersectsRect(int x, int y, int width, int height) {
        return intersectsRect((float)x, (float)y, (float)width, (float)height);
    }

    @Override
    public Region[] getCharacterRegions(String text, NoteFont font, RectF layoutRect, TextFormat textFormat) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public LayoutSize measureText(String text, NoteFont font) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public LayoutSize measureTextInBounds(String text, NoteFont font, LayoutSize layoutArea) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public LayoutSize measureTextWithWidth(String text, NoteFont font, int width) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public LayoutSize measureTextInBoundsWithFormat(String text, NoteFont font, LayoutSize layoutArea, TextFormat textFormat) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public LayoutSize measureTextWithWidthAndFormat(String text, NoteFont font, int width, TextFormat textFormat) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public LayoutSize measureTextWithFormat(String text, NoteFont font, PointF origin, TextFormat textFormat) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public LayoutSize layoutText(String text, NoteFont font, LayoutSize layoutArea, TextFormat textFormat, int[] charactersFitted, int[] linesFitted) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void setMatrix(Matrix matrix) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void setMatrix(Matrix matrix, int order) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    /**
     * Resets the clip list to the whole recorder area, then writes and selects it as a new region
     * the same way clipRect does. Earlier region objects are not deleted, so stateDepth grows by
     * one per call.
     */
    @Override
    public void restoreState() {
        clipRegions = new List<Rectangle2>();
        clipRegions.add(new Rectangle2(0, 0, recorder.getWidth(), recorder.getHeight()));
            
        recorder.addRecord(new CreateRegionRecord(new WmfRegion(toRectangles(clipRegions.toArray(new Rectangle2[0])))));
        stateIndex = stateDepth;
        pushState();

        recorder.addRecord(new SelectClipRegionRecord(stateIndex));
    }

    /**
     * Writes an offset by the negated current translation, truncated to int, then a scale by the
     * reciprocal of the current scale factors. Each step is applied to the local transform in the
     * same order. With translation (10, 5) and scale 1, the offset is (-10, -5) and the transform
     * returns to identity. A scale factor of 0 gives an infinite reciprocal.
     */
    @Override
    public void saveState2() {
        recorder.addRecord(new OffsetRecord((int)-transform.getTranslateX(), (int)-transform.getTranslateY()));    
        transform.translate((int)-transform.getTranslateX(), (int)-transform.getTranslateY());
        recorder.addRecord(new ScaleRecord(1f / (float)transform.getScaleX(), 1f / (float)transform.getScaleY()));
        transform.scale(1f / (float)transform.getScaleX(), 1f / (float)transform.getScaleY());
    }

    @Override
    public void rotate(float angle) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void rotateBy(float angle, int order) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void scale(float scaleX, float scaleY) {
        scaleBy(scaleX, scaleY, 0);
    }

    /**
     * Order 1 throws. Any other order records the scale and applies the same factors to the local
     * transform, keeping the two in step. Scales compound: scale(2, 2) called twice leaves the
     * transform at 4.
     */
    @Override
    public void scaleBy(float scaleX, float scaleY, int order) {
        if(order == 1) throw new NotImplementedException();
        
        recorder.addRecord(new ScaleRecord(scaleX, scaleY));
        transform.scale(scaleX, scaleY);
    }

    @Override
    public void setClip(RectF rectangle) {
        setClip(new Rectangle2((int)rectangle.getX(), (int)rectangle.getY(), (int)rectangle.getWidth(), (int)rectangle.getHeight()));
    }

    @Override
    public void setClip(PathShape path) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
    }

    /**
     * Replaces the whole clip list with this one rectangle, then writes and selects a region
     * record exactly as clipRect does. The region object stays allocated, so stateDepth rises by
     * one.
     */
    @Override
    public void setClip(Rectangle2 rectangle) {
        clipRegions = new List<Rectangle2>();
        clipRegions.add(rectangle);
            
        recorder.addRecord(new CreateRegionRecord(new WmfRegion(toRectangles(clipRegions.toArray(new Rectangle2[0])))));
        stateIndex = stateDepth;
        pushState();

        recorder.addRecord(new SelectClipRegionRecord(stateIndex));
    }

    @Override
    public void setClip(Region region) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
    }

    @Override
    public void applyClipFrom(Renderer renderer, int combineMode) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void applyClipFrom(Renderer renderer) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
    }

    @Override
    public void clipRegion(Region rect, int combineMode) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    /**
     * Combines the rectangle with the clip list by mode, then records the result as a fresh
     * region. Modes 3 to 5 build their pieces with subtractRegion, so the resulting entries never
     * intersect one another.
     */
    @Override
    public void clipRect(Rectangle2 rectangle, int combineMode) {

        switch (combineMode) {
            // Drops every existing rectangle and keeps only the new one.
            case 0: // "Replace":
                clipRegions.clear();
                clipRegions.addItem(rectangle);
                break;
            // Intersects each existing rectangle with the new one. No emptiness check is made, so
            // each existing entry yields exactly one entry and the list length stays the same.
            case 1: // "Intersect":
            {
                List<Rectangle2> intersection = new List<Rectangle2>();
                for (Rectangle2 rect2 : clipRegions) {
                    Rectangle2 piece = rect2.copy();
                    piece.intersectWith(rectangle);
                    intersection.addItem(piece);
                }
                clipRegions = intersection;
                }
                break;
            // Appended as is; any overlap with existing rectangles is kept in the list.
            case 2: // "Union":
                clipRegions.addItem(rectangle);
                break;
            // Keeps the old area that lies outside the new rectangle plus the new area that lies
            // outside every old rectangle. For an old (0, 0, 10, 10) and a new (5, 0, 10, 10), the
            // result is (0, 0, 5, 10) and (10, 0, 5, 10).
            case 3: // "Xor":
            {
                List<Rectangle2> subtracted = subtractRegion(rectangle, clipRegions);
                List<Rectangle2> subtracted2 = new List<Rectangle2>();
                subtracted2.addItem(rectangle);
                for (Rectangle2 rect2 : clipRegions)
                    subtracted2 = subtractRegion(rect2, subtracted2);
                clipRegions = subtracted;
                clipRegions.addRange(subtracted2);
                }
                break;
            // Removes the rectangle from each entry. A 100 by 100 square minus a 10 by 10 square
            // strictly inside it becomes eight pieces.
            case 4: // "Exclude":
                clipRegions = subtractRegion(rectangle, clipRegions);
                break;
            // Keeps only the part of the new rectangle that lies outside every old one; the old
            // area itself is dropped.
            case 5: // "Complement":
            {
                List<Rectangle2> subtracted = new List<Rectangle2>();
                subtracted.addItem(rectangle);

                for (Rectangle2 rect2 : clipRegions)
                    subtracted = subtractRegion(rect2, subtracted);
                    
                clipRegions = subtracted;
                }
                break;
            // Any other mode throws before the list changes or anything is recorded.
            default:
                throw new ArgumentOutOfRangeException("combineMode");
        }
          
        // The whole list is written as one region, selected at index stateDepth, and then made the
        // clip by that index. No popState follows, so the region stays in the object table and
        // stateDepth ends one higher.
        recorder.addRecord(new CreateRegionRecord(new WmfRegion(toRectangles(clipRegions.toArray(new Rectangle2[0])))));
        stateIndex = stateDepth;
        pushState();

        recorder.addRecord(new SelectClipRegionRecord(stateIndex));
    }

    @Override
    public void clipToRect(RectF rectangle, int combineMode) {
        // Each field is truncated toward zero before the rectangle is combined with the clip.
        clipRect(new Rectangle2((int)rectangle.getX(), (int)rectangle.getY(), (int)rectangle.getWidth(), (int)rectangle.getHeight()), combineMode);
    }

    @Override
    public void clipPath(PathShape path, int combineMode) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void transformPoints(int x, int y, PointF[] points) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void transformIntPoints(int x, int y, Point2[] points) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void translateRoundedInt(int x, int y) {
        throw new NotImplementedException();
    }

    @Override
    public void translateRounded(float x, float y) {
        throw new NotImplementedException();
    }

    @Override
    public void translate(float offsetX, float offsetY) {
        translate(offsetX, offsetY, 0);
    }

    /**
     * Order 1 throws. Otherwise the offset record and the local transform both use truncated
     * values: (2.7, -1.9) becomes (2, -1) on both sides.
     */
    @Override
    public void translate(float offsetX, float offsetY, int order) {
        if(order == 1) throw new NotImplementedException();

        recorder.addRecord(new OffsetRecord((int)offsetX, (int)offsetY));    
        transform.translate((int)offsetX, (int)offsetY);

    }

    /**
     * Unions each local clip rectangle into a newly constructed Region. No record is read or
     * written.
     */
    @Override
    public Region getRegion() {
        Region region = new Region();
        for (Rectangle2 rect : clipRegions) {
            region.unionWith(rect);
        }
        return region;
    }

    /**
     * Starts from the first entry and unions the rest, so it needs at least one rectangle.
     * Exclude, xor and complement can leave the list empty. Entries (0, 0, 10, 10) and (20, 5, 5,
     * 5) give (0, 0, 25, 10).
     */
    @Override
    public RectF getBounds() {
        RectF result = RectF.fromIntRect(clipRegions.get_Item(0));
        for (int i = 1; i < clipRegions.size(); i++) {
            result = RectF.union(result, RectF.fromIntRect(clipRegions.get_Item(i)));
        }
        return result;
    }

    @Override
    public int getCompositeMode() {
        return compositingMode;
    }

    /**
     * Accepts only 0 and 1 and throws ArgumentException otherwise, before anything changes. A
     * value of 1 records raster operation 13, and 0 records 15.
     */
    @Override
    public void setCompositeMode(int compositingModeValue) {
        if (!((compositingModeValue >= 0) && (compositingModeValue <= 1)))
            throw new ArgumentException("invalid compositing mode");
        
        compositingMode = compositingModeValue;
        int mode = 0;
        if (compositingMode == 1)
            mode = 13;
        else mode = 15;
            
        recorder.addRecord(new RasterOperationRecord((short)mode));
    }

    @Override
    public int getAlphaInterpolation() {
        return 0;
    }

    @Override
    public void setAlphaInterpolation(int alphaInterpolationValue) {
    }

    /**
     * Reports the recorder's horizontal resolution; getPageHeight likewise reports the vertical
     * one.
     */
    @Override
    public float getPageWidth() {
        return recorder.getHorizontalResolution();
    }

    @Override
    public float getPageHeight() {
        return recorder.getVerticalResolution();
    }

    @Override
    public int getInterpolation() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setInterpolation(int interpolation) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    /**
     * Returns false without looking at the clip list, even when it is empty.
     */
    @Override
    public boolean isClipEmpty() {
        return false;
    }

    @Override
    public boolean isVisibleClipEmpty() throws NoninvertibleTransformException {
        return false;
    }

    /**
     * Fixed at 0. setScale records nothing and stores nothing.
     */
    @Override
    public float getScale() {
        return 0;
    }

    @Override
    public void setScale(float value) {
    }

    @Override
    public int getResolution() {
        return resolution;
    }

    /**
     * Only 0 is refused. Negative values are stored and later passed to FontMath.scaleValue by
     * drawTransformed.
     */
    @Override
    public void setResolution(int value) {
        if (value == 0) {
            throw new ArgumentException("Bad argument", "value");
        }
        resolution = value;
    }

    @Override
    public int getAlignment() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setAlignment(int alignl) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public Point2 getOffset() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setOffset(Point2 offset) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getAntialiasing() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setAntialiasing(int antialiasing) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getRenderHint() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setRenderHint(int textAntialias) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getTextAntialias() {
        return 0;
    }

    @Override
    public void setTextAntialias(int renderHint) {
    }

    /**
     * Built from the local transform, so it reflects only the translate, scale and saveState2
     * calls made through this object.
     */
    @Override
    public Matrix getMatrix() {
        return Matrix.fromTransform(transform);
    }

    @Override
    public void replaceMatrix(Matrix value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    /**
     * Same computation as getBounds, with the same need for a non-empty clip list.
     */
    @Override
    public RectF getRegionBounds() {
        RectF result = RectF.fromIntRect(clipRegions.get_Item(0));
        for (int i = 1; i < clipRegions.size(); i++) {
            result = RectF.union(result, RectF.fromIntRect(clipRegions.get_Item(i)));
        }
        return result;
    }


    /**
     * These metafile callback members, through drawRectFBetween, are empty and record nothing.
     */
    @Override
    public void drawPolylineScaled(Metafile metafile, PointF[] gp, ArgsBoolOperation boolOperation) {
    }

    @Override
    public void drawIntPolylineScaled(Metafile metafile, Point2[] gp, ArgsBoolOperation boolOperation) {

    }

    @Override
    public void drawIntPointScaled(Metafile metafile, Point2 gp, ArgsBoolOperation boolOperation) {

    }

    @Override
    public void drawPointScaled(Metafile metafile, PointF gp, ArgsBoolOperation boolOperation) {

    }

    @Override
    public void drawRectScaled(Metafile metafile, Rectangle2 gp, ArgsBoolOperation boolOperation) {

    }

    @Override
    public void drawRectFScaled(Metafile metafile, RectF gp, ArgsBoolOperation boolOperation) {

    }

    @Override
    public void drawIntPointWarped(Metafile metafile, Point2 gp, Rectangle2 rect, int i, ArgsBoolOperation boolOperation) {

    }

    @Override
    public void drawPointWarped(Metafile metafile, PointF gp, RectF rect, int i, ArgsBoolOperation boolOperation) {

    }

    @Override
    public void drawIntPointsWarped(Metafile metafile, Point2[] gp, Rectangle2 rect, int i, ArgsBoolOperation boolOperation) {

    }

    @Override
    public void drawPointsWarped(Metafile metafile, PointF[] gp, RectF rect, int i, ArgsBoolOperation boolOperation) {

    }

    @Override
    public void drawRectBetween(Metafile metafile, Rectangle2 rect, Rectangle2 rect2, int i, ArgsBoolOperation boolOperation) {

    }

    @Override
    public void drawRectFBetween(Metafile metafile, RectF rect, RectF rect2, int i, ArgsBoolOperation boolOperation) {

    }

    /**
     * No Graphics2D backs this renderer, so null is returned.
     */
    @Override
    public Graphics2D getGraphics() {
        return null;
    }

    @Override
    public void drawWithMatrix(ImageBase image, Matrix matrix) {
        throw new NotSupportedException();
    }

    @Override
    public Shape getShape() {
        throw new NotImplementedException();
    }

    @Override
    public Region getTransformedRegion() {
        throw new NotImplementedException();
    }

    @Override
    public void setRegion(Region clipRegion) {
        throw new NotImplementedException();
    }

    @Override
    public void clipShape(Shape shape) {
    }

    /**
     * Returns null, whereas the other text-measuring members throw NotSupportedException.
     */
    @Override
    public LayoutSize measureTextForDisplay(String text, NoteFont font, int width, TextFormat textFormat) {
        return null;
    }

    @Override
    public void strokePath(Pen pen, PathShape path) {
    }




    /**
     * Writes the pen, selects it, records an ArcRecord for the full bounding box and the two
     * computed endpoints, then deletes the pen, so stateDepth ends where it started.
     */
    private void drawArc(PenRecord pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        recorder.addRecord(pen);
        pushState();

        Rectangle rect = new Rectangle(x, y, width, height);
        Point[] points = arcEndpoints(x, y, width, height, startAngle, sweepAngle);
        recorder.addRecord(new ArcRecord(rect, points[0], points[1]));

        popState();
    }

    
    /**
     * Records an EllipseRecord for the bounds, wrapped by the pen's create, select and delete
     * records.
     */
    private void drawRectangle(PenRecord pen, int x, int y, int width, int height) {
        recorder.addRecord(pen);
        pushState();

        recorder.addRecord(new EllipseRecord(new Rectangle(x, y, width, height)));

        popState();
    }

    /**
     * Brush sequence shared by the filled-shape helpers: select the brush, set background mode 2
     * and the brush color, record the shape with brush.toPen(), reset to mode 1 and white, delete
     * the brush, then create and select a new brush. Starting at stateDepth d, the brush is
     * selected at d and the pen at d + 1. Afterwards one white brush stays selected at d and
     * stateDepth is d + 1.
     */
    private void drawRectangle(BrushRecord brush, int x, int y, int width, int height) {
        recorder.addRecord(brush);
        pushState();
        setColor(brush.getColor());
        drawRectangle(brush.toPen(), x, y, width, height);
        resetColor();
        popState();
        setFillBrush();
    }

    /**
     * Nothing is recorded, not even the pen, when the path's bounds leave the 16-bit coordinate
     * range of metafile records. Otherwise the path's
     * points are written as one polyline with coordinates truncated to int. Curves therefore
     * appear as their point list joined by straight segments.
     */
    private void fillPath(PenRecord pen, PathShape path) {
        PathShape flatten = (PathShape)path.deepClone();
        Rectangle bounds = flatten.getBounds();
        // For bounds (30000, 0, 5000, 10), the right edge 35000 exceeds 32767, so the path is
        // skipped.
        if (bounds.x >= Short.MIN_VALUE && bounds.y >= Short.MIN_VALUE
                && bounds.x + bounds.width <= Short.MAX_VALUE && bounds.y + bounds.height <= Short.MAX_VALUE) {
            recorder.addRecord(pen);
            pushState();

            PointF[] points = flatten.getPoints();
            
            Point[] pts = new Point[points.length];

            for (int i = 0; i < points.length; i++) {
                // Truncated toward zero: 3.9 becomes 3 and -3.9 becomes -3.
                pts[i] = new Point((int)points[i].getX(), (int)points[i].getY());
            }

            recorder.addRecord(new PolylineRecord(pts));
            
            popState();
        }
    }

    /**
     * Follows the rectangle helper's brush sequence around the pen overload. The brush, color and
     * new-brush records are still written when the pen overload skips an out-of-range path.
     */
    private void fillPath(BrushRecord brush, PathShape path) {
        PathShape flatten = (PathShape)path.deepClone();
        flatten.closeFigure();

        recorder.addRecord(brush);
        pushState();
        setColor(brush.getColor());
            
        fillPath(brush.toPen(), path);
            
        resetColor();
        popState();
        setFillBrush();
    }

    /**
     * Records a PieRecord. The rectangle is truncated to int, but arcEndpoints receives the float
     * values, so the endpoints use the unrounded center and radius.
     */
    private void drawArcFloat(PenRecord pen, float x, float y, float width, float heigth, float startAngle, float sweepAngle) {
        recorder.addRecord(pen);
        pushState();

        Rectangle rect = new Rectangle((int)x, (int)y, (int)width, (int)heigth);
        Point[] points = arcEndpoints(x, y, width, heigth, startAngle, sweepAngle);
        recorder.addRecord(new PieRecord(rect, points[0], points[1]));

        popState();
    }

    /**
     * Runs the brush sequence around drawArcFloat, leaving a white brush selected and stateDepth
     * one higher.
     */
    private void drawArcWrapped(BrushRecord brush, float x, float y, float width, float heigth, float startAngle, float sweepAngle) {
        recorder.addRecord(brush);
        pushState();
        setColor(brush.getColor());
            
        drawArcFloat(brush.toPen(), x, y, width, heigth, startAngle, sweepAngle);

        resetColor();
        popState();
        setFillBrush();
    }

    /**
     * Writes a polygon record between the pen's create, select and delete records.
     */
    private void drawPolygon(PenRecord pen, Point[] points) {
        recorder.addRecord(pen);
        pushState();

        recorder.addRecord(new PolygonRecord(points));

        popState();
    }

    /**
     * Runs the brush sequence around the pen polygon, leaving a white brush selected and
     * stateDepth one higher.
     */
    private void drawPolygon(BrushRecord brush, Point[] points){
        recorder.addRecord(brush);
        pushState();
        setColor(brush.getColor());
            
        drawPolygon(brush.toPen(), points);

        resetColor();
        popState();
        setFillBrush();
    }

    /**
     * fillMode 0 writes fill-mode record 1 and fillMode 1 writes 2. Other values write none, and
     * no record restores the earlier mode afterward. drawPolygon already ends with setFillBrush,
     * and the call here adds a second brush, so stateDepth ends two above its start.
     */
    private void drawPolygonWithFillMode(BrushRecord brush, Point[] points, int fillMode) {
        if (fillMode == 0) {
            recorder.addRecord(new PolyFillModeRecord((short)1));    
        } else if (fillMode == 1) {
            recorder.addRecord(new PolyFillModeRecord((short)2));
        }

        drawPolygon(brush, points);

        setFillBrush();     
    }

    /**
     * Fewer than two points throws before the pen record is written. The drawing is a move-to the
     * first point followed by a line-to each later point.
     */
    private void drawPolyline(PenRecord pen, Point[] points) {
        if (points.length < 2)
                throw new ArgumentException("Need more points");
            
        recorder.addRecord(pen);
        pushState();

        recorder.addRecord(new MoveToRecord(points[0].x, points[0].y));
        for(int i = 1; i < points.length; i++) {
            recorder.addRecord(new LineToRecord(points[i].x, points[i].y));
        }
            
        popState();
    }

    /**
     * All rectangles share one pen create, select and delete. An empty array still writes those
     * three records.
     */
    private void drawRectangles(PenRecord pen, Rectangle[] rectangles) {
        recorder.addRecord(pen);
        pushState();

        for (int i = 0; i < rectangles.length; i++) {
            recorder.addRecord(new RectangleRecord(rectangles[i]));
        }

        popState();
    }

    /**
     * Runs the brush sequence around the pen rectangles, leaving a white brush selected and
     * stateDepth one higher.
     */
    private void drawRectangles(BrushRecord brush, Rectangle[] rectangles) {
        recorder.addRecord(brush);
        pushState();
        setColor(brush.getColor());
            
        drawRectangles(brush.toPen(), rectangles);

        resetColor();
        popState();
        setFillBrush();
    }

    /**
     * Converts one element at a time with Rectangle2.toAwtRectangle. It serves clip lists for
     * region records as well as rectangle draws.
     */
    private Rectangle[] toRectangles(Rectangle2[] rectangles) {
        Rectangle[] rectangles2 = new Rectangle[rectangles.length];

        for (int i = 0; i < rectangles.length; i++) {
            rectangles2[i] = Rectangle2.toAwtRectangle(rectangles[i]);
        }
        
        return rectangles2;
    }

    /**
     * Truncates each float field toward zero.
     */
    private Rectangle[] toRectangleArray(RectF[] rectangles) {
        Rectangle[] rectangles2 = new Rectangle[rectangles.length];
        for (int i = 0; i<rectangles.length; i++) {
            rectangles2[i] = new Rectangle((int)rectangles[i].getX(), (int)rectangles[i].getY(),
                (int)rectangles[i].getWidth(), (int)rectangles[i].getHeight());
        }
        return rectangles2;
    }

    /**
     * The first point returned is at the larger of startAngle and startAngle + sweepAngle, the
     * second at the smaller. Both lie on a circle of radius min(width, height) / 2 about the box
     * center, and positive angles turn toward increasing y. For box (0, 0, 100, 60), start 0 and
     * sweep 90, the center is (50, 30) and the radius 30. p1 at 90 degrees is (50, 60) and p2 at 0
     * degrees is (80, 30).
     */
    private Point[] arcEndpoints(float x, float y, float width, float heigth, float startAngle, float sweepAngle) {
        float centerX = x + width / 2.0f;
        double centerY = y + heigth / 2.0f;
        double radius = Math.min(width / 2.0f, heigth / 2.0f);

        float start = 0, end = 0;

        // Orders the angles so the larger one comes first whatever the sign of the sweep. A sweep
        // of 0 gives two equal points.
        if (sweepAngle < 0) {
            start = startAngle;
            end = startAngle + sweepAngle;
        }
        else {
            start = startAngle + sweepAngle;
            end = startAngle;
        }
        Point p1 = new Point((int)(centerX + radius * Math.cos(start * Math.PI / 180)), (int)(centerY + radius * Math.sin(start * Math.PI / 180)));
        Point p2 = new Point((int)(centerX + radius * Math.cos(end * Math.PI / 180)), (int)(centerY + radius * Math.sin(end * Math.PI / 180)));
        
        return new Point[] { p1, p2 };
    }

    /**
     * Converts one element at a time with Point2.toAwtPoint.
     */
    private Point[] toPoints(Point2[] points) {
        Point[] points2 = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            points2[i] = Point2.toAwtPoint(points[i]);
        }
        return points2;
    }

    /**
     * Truncates each coordinate toward zero.
     */
    private Point[] toPointsFromFloat(PointF[] points) {
        Point[] points2 = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            points2[i] = new Point((int)points[i].getX(), (int)points[i].getY());
        }
        return points2;
    }

    // Selects the most recently recorded object and advances the object index.
    private void pushState() {
        // The record uses the index before the increment: with stateDepth 3, it selects 3 and
        // leaves 4.
        recorder.addRecord(new SelectObjectRecord(stateDepth++));
    }

    // Deletes the most recently selected object.
    private void popState() {
        // Decrements first: with stateDepth 4, it deletes index 3 and leaves 3.
        recorder.addRecord(new DeleteObjectRecord(--stateDepth));
    }

    /**
     * A null color writes nothing and leaves the field unchanged. Otherwise background mode 2 and
     * the color are recorded before the field is updated.
     */
    private void setColor(Color color) {
        if (color != null) {
            recorder.addRecord(new BackgroundModeRecord((short)2));
            recorder.addRecord(new BackgroundColorRecord(color));
            this.color = color;
        }
    }

    /**
     * Records background mode 1 on every call, even when setColor skipped a null color, and puts
     * the field back to white.
     */
    private void resetColor() {
        recorder.addRecord(new BackgroundModeRecord((short)1));
        color = Color.WHITE;
    }

    /**
     * Creates a brush from the color field and selects it with no matching delete, so each call
     * raises stateDepth by one. When called right after resetColor, that color is white.
     */
    private void setFillBrush() {
        recorder.addRecord(new BrushRecord(new LogBrush(color)));
        pushState();
    }

    /**
     * SolidBrush and ColorBrush give their own color. Any other paint, null included, falls
     * through to Color2.defaultColor().
     */
    private Color2 resolveSource(TransformablePaint brushSource) {
        Color2 color = Color2.defaultColor();
        if (brushSource instanceof SolidBrush) {
            color = ((SolidBrush)(brushSource)).getColor();
        }
        else if (brushSource instanceof ColorBrush) {
            color = ((ColorBrush)(brushSource)).getColor();
        }
        return color;
    }

    // Removes rect from every rectangle of the list, keeping the up to eight pieces around each intersection.
    private List<Rectangle2> subtractRegion(Rectangle2 rect, List<Rectangle2> result) {
        List<Rectangle2> new_result = new List<Rectangle2>();

        for (Rectangle2 r : result) {
            Rectangle2 intersection = r.copy();
            intersection.intersectWith(rect);
            
            if (!intersection.isEmpty()) {
                
                // The intersection splits r into a 3 by 3 grid. The centre cell is the removed
                // part, and the eight cells around it are the candidates to keep.
                Rectangle2[] fragments = {
                    // Top-left
                    new Rectangle2(r.getLeft(), r.getTop(), intersection.getLeft() - r.getLeft(), intersection.getTop() - r.getTop()),
                    // Top-center
                    new Rectangle2(intersection.getLeft(), r.getTop(), intersection.getWidth(), intersection.getTop() - r.getTop()),
                    // Top-right
                    new Rectangle2(intersection.getRight(), r.getTop(), r.getRight() - intersection.getRight(), intersection.getTop() - r.getTop()),
                    // Middle-left
                    new Rectangle2(r.getLeft(), intersection.getTop(), intersection.getLeft() - r.getLeft(), intersection.getHeight()),
                    // Middle-right
                    new Rectangle2(intersection.getRight(), intersection.getTop(), r.getRight() - intersection.getRight(), intersection.getHeight()),
                    // Bottom-left
                    new Rectangle2(r.getLeft(), intersection.getBottom(), intersection.getLeft() - r.getLeft(), r.getBottom() - intersection.getBottom()),
                    // Bottom-center
                    new Rectangle2(intersection.getLeft(), intersection.getBottom(), intersection.getWidth(), r.getBottom() - intersection.getBottom()),
                    // Bottom-right
                    new Rectangle2(intersection.getRight(), intersection.getBottom(), r.getRight() - intersection.getRight(), r.getBottom() - intersection.getBottom())
                };

                for (int i = 0; i < fragments.length; i++){
                    // Cells with zero or negative width or height are dropped, so the cells on any
                    // side where rect reaches r's edge vanish. For r (0, 0, 10, 10) minus (5, 0,
                    // 10, 10), only the middle-left (0, 0, 5, 10) remains.
                    if (fragments[i].getWidth() > 0 && fragments[i].getHeight() > 0)
                        addNonOverlapping(new_result, fragments[i]);
                }

            }
            else {
                // A rectangle that rect does not touch is kept whole, still subject to the overlap
                // check.
                addNonOverlapping(new_result, r);
            }
        }

        return new_result;
    }

    /**
     * A candidate that intersects any entry already kept is dropped whole rather than trimmed.
     * Lists built through this method therefore never hold two intersecting rectangles.
     */
    private static void addNonOverlapping(List<Rectangle2> list, Rectangle2 rect) {
        boolean overlaps = false;

        for (Rectangle2 existing : list) {
            if (existing.intersects(rect)) {
                overlaps = true;
                break;
            }
        }

        if (!overlaps) {
            list.addItem(rect);
        }
    }

    /**
     * Converts all four fields from graphicsUnit to the unit given by resolution with
     * FontMath.scaleValue. drawTransformed uses only the converted width and height.
     */
    private RectF scaleRectangle(RectF rect, int graphicsUnit, int resolution) {
        return new RectF(FontMath.scaleValue(graphicsUnit, resolution, rect.getX()),
            FontMath.scaleValue(graphicsUnit, resolution, rect.getY()),
            FontMath.scaleValue(graphicsUnit, resolution, rect.getWidth()),
            FontMath.scaleValue(graphicsUnit, resolution, rect.getHeight()));
    }}
