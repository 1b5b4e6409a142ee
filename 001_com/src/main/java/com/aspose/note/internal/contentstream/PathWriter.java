package com.aspose.note.internal.contentstream;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.geometry2.CurveShape;
import com.aspose.note.internal.geometry2.NodeVisitor;
import com.aspose.note.internal.geometry2.PathNode;
import com.aspose.note.internal.geometry2.PolyLine;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.pdf.ContentStreamWriter;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;
import com.aspose.note.internal.Casts;

/**
 * Writes geometry paths to a content stream.
 * Extends {@code NodeVisitor}.
 */
public class PathWriter extends NodeVisitor
{
    private final ContentStreamWriter writer;

    /**
     * True at the start of each path, so its first point emits "m".
     */
    private boolean pendingMove;

    /**
     * Initializes instance of a type with a specified content stream writer
     * utility.
     *
     * @param writer Utility for writing commands, primitive values
     *                       and complex types to the page content stream.
     */
    public PathWriter(ContentStreamWriter writer)
    {
        this.writer = writer;
    }

    /**
     * Visits a path node just before its contents.
     *
     * @param path Path node which was visited.
     */
    @Override
    public void visitPath(PathNode path)
    {
        this.pendingMove = true;
    }

    /**
     * Visits a path node after its contents.
     *
     * @param path Path node which was visited.
     */
    @Override
    public void leavePath(PathNode path)
    {
        // "h" is written only when the path drew something.
        if (!this.pendingMove && path.getClosed())
            this.writer.writeWithSpace("h");
    }

    /**
     * Visits a polyline node.
     *
     * @param polyLine A polyline node which was visited.
     */
    @Override
    public void visitPolyLine(PolyLine polyLine)
    {
        if (polyLine.getPoints().size() <= 0)
            return;

        // On a pending move, point 0 becomes the "m" and the following points become "l".
        // Otherwise the first point continues the path with "l".
        for (int i = 0; i < polyLine.getPoints().size(); ++i)
            if (this.pendingMove)
            {
                this.moveTo(((PointF) polyLine.getPoints().get_Item(0)).copy());
                this.pendingMove = false;
            }
            else
                this.lineTo(((PointF) polyLine.getPoints().get_Item(i)).copy());
    }

    /**
     * Visits a curve node.
     * Curve shapes will be drawn as cubic bezier curves.
     *
     * @param curve A curve node which was visited.
     */
    @Override
    public void visitCurve(CurveShape curve)
    {
        // The curve start either opens the path or connects to the previous segment.
        if (this.pendingMove)
        {
            this.moveTo(curve.getCurve().getStartPoint().copy());
            this.pendingMove = false;
        }
        else
            this.lineTo(curve.getCurve().getStartPoint().copy());

        PointF[] curvePoints =
                (PointF[])ArrayConverter.toJavaArray(ArrayConverter.createInstance(Casts.typeOf(PointF.class), 3));

        curve.getCurve().getStartHandle().copyTo(curvePoints[0]);
        curve.getCurve().getEndHandle().copyTo(curvePoints[1]);
        curve.getCurve().getEndPoint().copyTo(curvePoints[2]);
        this.writeCurve(curvePoints);
    }

    private void moveTo(PointF point) {
        this.writer.writePoint(point.copy());
        this.writer.writeText(" m ");
    }

    private void lineTo(PointF point)
    {
        int size = PdfPrimitiveWriter.computeScale(point.getX(), point.getY());

        String x = PdfPrimitiveWriter.formatNumber(point.getX() / size);
        String y = PdfPrimitiveWriter.formatNumber(point.getY() / size);
        this.writer.writeWithSpace(x);  // Writes length with space
        this.writer.writeWithSpace(y);  // segment's ends coordinates.
        this.writer.writeText("l ");  // Writes operator code itself.

        while (size > PdfPrimitiveWriter.SCALE_LIMIT)
        {
            size = (int) (size / PdfPrimitiveWriter.SCALE_LIMIT) + 1;
        }

        for (int i = 1; i < size; ++i)
        {
            this.writer.writeWithSpace(x);
            this.writer.writeWithSpace(y);
            this.writer.writeText("l ");
        }
    }

    private void writeCurve(PointF[] points)
    {
        // Writes the two control points and the end point separated by spaces, then "c".
        for (int i = 0; i < ArrayConverter.wrap((Object) points).getLength(); ++i)
        {
            this.writer.writePoint(points[i].copy());
            if (i < ArrayConverter.wrap((Object) points).getLength() - 1)
                this.writer.writeText(" ");
        }

        this.writer.writeText(" c ");
    }
}
