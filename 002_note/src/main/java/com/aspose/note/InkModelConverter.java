package com.aspose.note;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.layout.Drawable;
import com.aspose.note.internal.layout.InkStroke;

abstract class InkModelConverter<TModel, THierarchy extends Drawable> extends ModelBuilderBase<TModel, THierarchy> {
    protected InkModelConverter(Document document, THierarchy hierarchy) {
        super(document, hierarchy);
    }

    /**
     * Build strokes data, while scaling strokes points its position must be scaled and added by given
     * offset.
     *
     * @param offset the offset is representative of the top left corner of the
     *               particular InkStroke given.
     * @param scaleX float multiplied by x value.
     * @param scaleY float multiplied by y value.
     * @param stroke inkStroke data source.
     * @param index  value selecting how the stroke points are stored.
     * @return new InkStrokeData instance.
     */
    protected final InkStrokeData buildStrokes(LayoutSize offset, float scaleX, float scaleY, InkStroke stroke, int index) {
        // Point values are multiplied by 64 before the himetric-to-point conversion.
        final float ratio = 64f;

        // With no selected points, the stroke ends up with an empty point array rather than null.
        PointF[] points = new PointF[0];

        PointF[] values = selectPoints(stroke.getPoints(), stroke, index);
        if (values.length != 0) {
            PointF preprocessedPoint = values[0];

            points = new PointF[values.length];
            points[0] = preprocessedPoint;
            for (int pointIndex = 1; pointIndex < values.length; ++pointIndex) {
                // Stored points are deltas. Each point is the previous absolute point plus the
                // next delta, so {(10,10),(2,3)} gives (10,10),(12,13).
                points[pointIndex] = PointF.add(points[pointIndex - 1], new LayoutSize(values[pointIndex]));
            }
        }

        PointF[] result = new PointF[points.length];
        for (int pointIndex = 0; pointIndex < result.length; ++pointIndex) {
            result[pointIndex] = new PointF(
                    DisplayUnitsConverter.himetricToPoint(points[pointIndex].getX() * ratio * scaleX),
                    DisplayUnitsConverter.himetricToPoint(points[pointIndex].getY() * ratio * scaleY));

            // The offset is added after scaling, so it is in points and is not scaled.
            result[pointIndex] = PointF.add(result[pointIndex], offset);
        }

        InkStrokeData recognizableResult = new InkStrokeData(result);
        recognizableResult.setTransform(stroke.getBrush().getColor());
        recognizableResult.setThickness(DisplayUnitsConverter.himetricToPoint(stroke.getBrush().getWidth()));

        return recognizableResult;
    }

    static PointF[] selectPoints(float[] points, InkStroke hierarchy, int index) {
        boolean useUInt16 = false;

        // These nullable flags, the raw data and the brush point layout together decide whether
        // the values are read as two blocks or three.
        Boolean flag = hierarchy.getFlag();
        byte[] data = hierarchy.getData();
        Boolean boolFlag = hierarchy.getBrush().getFlag();

        switch (index) {
            case -1:
                // With index -1, exactly these two null patterns force the two-block layout.
                // Otherwise the brush point layout decides.
                if (flag == null && data != null && boolFlag == null)
                    useUInt16 = true;
                else if (flag == null && data == null && boolFlag != null)
                    useUInt16 = true;
                else {
                    switch (hierarchy.getBrush().getPointLayout()) {
                        case 0:
                            useUInt16 = true;
                            break;
                        case 1:
                            useUInt16 = false;
                            break;
                    }
                }
                break;
            case 8:
                // With index 8, the two-block layout is used only when the brush flag is null.
                if (boolFlag == null)
                    useUInt16 = true;
                break;
            case 11:
            case 12:
                useUInt16 = true;
                break;
            // A point layout other than 0 or 1 leaves the default, the three-block layout.
            default:
                switch (hierarchy.getBrush().getPointLayout()) {
                    case 0:
                        useUInt16 = true;
                        break;
                    case 1:
                        useUInt16 = false;
                        break;
                }
                break;
        }

        return useUInt16 ? pairsToPoints(points) : triplesToPoints(points);
    }

    // The values hold all x coordinates first, followed by all y coordinates.
    static PointF[] pairsToPoints(float[] points) {
        // Example: {1,2,3,4,5,6} gives (1,4),(2,5),(3,6). A trailing odd value is ignored.
        int pointCount = points.length / 2;
        PointF[] result = new PointF[pointCount];
        for (int counter = 0; counter < pointCount; ++counter) {
            result[counter] = new PointF(
                    points[counter],
                    points[pointCount + counter]);
        }

        return result;
    }

    // The values hold three blocks of coordinates; only the x and y blocks are read.
    static PointF[] triplesToPoints(float[] points) {
        // Example: {1,2,3,4,5,6} gives (1,3),(2,4). The third block is skipped.
        int pointCount = points.length / 3;
        PointF[] result = new PointF[pointCount];
        for (int counter = 0; counter < pointCount; ++counter) {
            result[counter] = new PointF(
                    points[counter],
                    points[pointCount + counter]);
        }

        return result;
    }
}
