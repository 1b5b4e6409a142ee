package com.aspose.note.internal.metafile;

import com.aspose.note.internal.drawing.BrushPaint;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imageproc.PointF;

/**
 * What a metafile player draws into: the GDI operations of the records, in logical units; the
 * target takes the pen, brush, font and transform from the player's state.
 */
public abstract class RenderBase {
    /** Takes the frame size of the picture as the device size. */
    abstract void updateDeviceSize();

    abstract void textOut(PointF point, String text);

    abstract void extTextOut(PointF point, String text);

    abstract void setPixel(PointF point, Color2 color);

    abstract void lineTo(PointF point);

    abstract void rectangle(RectF rect);

    abstract void fillRectangle(RectF rect);

    /** Fills with the background colour. */
    abstract void eraseRectangle(RectF rect);

    /**
     * The pen and brush come as arguments instead of from the player's state.
     */
    abstract void paintRegion(DrawRecord region, BrushPaint pen, PaintBase brush);

    abstract void polyline(PointF[] points);

    abstract void polyBezier(PointF[] points);

    abstract void polyPolyline(PointF[][] pointSets);

    abstract void polygon(PointF[] points);

    abstract void polyPolygon(PointF[][] pointSets);

    abstract void arc(RectF rect, PointF start, PointF end);

    abstract void ellipse(RectF rect);

    abstract void pie(RectF rect, PointF start, PointF end);

    abstract void chord(RectF rect, PointF start, PointF end);

    abstract void roundRectangle(RectF rect, LayoutSize cornerSize);

    /** Draws an image (the bytes of an image file) from source onto destination. */
    abstract void drawImage(RectF source, RectF destination, byte[] data);

    abstract void drawTransformedImage(RectF source, RectF destination, Matrix transform, Color2 color, int usage, byte[] data);

    abstract void setPolyFillMode(int mode);

    abstract void closeFigure();

    /**
     * Starts a path: the drawing calls up to endPath build the path.
     */
    abstract void beginPath();

    abstract void endPath();

    /** Fixes the transform of the path being built before the world transform changes. */
    abstract void flattenPath();

    /** Ends the figure being built (closed or open); the next lines start a new one. */
    public abstract void finishFigure(boolean closed);

    abstract void fillPath();

    abstract void strokePath();

    abstract void strokeAndFillPath();

    abstract void selectClipPath(int mode);

    abstract void saveState();

    abstract void restoreState();

    abstract void intersectClipRect(RectF rect);

    abstract void excludeClipRect(RectF rect);

    /** Called before the clip region changes. */
    abstract void updateClip();
}
