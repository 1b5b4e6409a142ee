/*
 * Converts a ShapeProperties ink hierarchy into an InkDrawing. Each InkGroup's strokes become
 * InkStrokeData through buildStrokes, placed at an x cursor that advances group by group, so
 * groups are laid out left to right. strY keeps the largest group y in points. The drawing size is
 * the bounding box of all stroke points, with the height at least strY. When no stroke has points,
 * the width is the sum of the groups' x values and the height is strY.
 */
package com.aspose.note;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.InkGroup;
import com.aspose.note.internal.layout.InkStroke;
import com.aspose.note.internal.layout.ShapeProperties;
import com.aspose.note.system.collections.Generic.List;

class InkDrawingBuilder extends InkModelConverter<Object, ShapeProperties> {
    public InkDrawingBuilder(Document document, ShapeProperties hierarchy) {
        super(document, hierarchy);
    }

    public InkDrawing buildDrawing() {
        InkDrawing result = new InkDrawing();
        // The offsets are taken from the hierarchy's width and height, converted with
        // halfInchToPoint.
        result.setHorizontalOffset(DisplayUnitsConverter.halfInchToPoint(getHierarchy().getWidth()));
        result.setVerticalOffset(DisplayUnitsConverter.halfInchToPoint(getHierarchy().getHeight()));

        float strX = 0;
        float strY = 0;
        List<InkStrokeData> strokes = new List<InkStrokeData>();
        for (Object item : getHierarchy().getItems()) {
            InkGroup element = (InkGroup) item;
            strY = ColorMath.max(strY, DisplayUnitsConverter.halfInchToPoint(element.getY()));

            // The stroke origin is the cursor plus the group size in points.
            LayoutSize pos = LayoutSize.add(new LayoutSize(strX, 0), DisplayUnitsConverter.halfInchToPoint(element.getSize()));

            // Marks where this group's strokes begin, so the scan below looks only at them.
            int lastStroke = strokes.size();
            for (Object stroke1 : element.getStrokes()) {
                InkStroke stroke = (InkStroke) stroke1;
                // Every stroke shares the hierarchy's scale; index decides in selectPoints whether
                // the values are read as pairs or triples.
                InkStrokeData data = buildStrokes(pos, getHierarchy().getScaleX(),
                        getHierarchy().getScaleY(), stroke, getHierarchy().getIndex());

                strokes.addItem(data);
            }

            // A group without strokes advances the cursor by its x, converted to points.
            if (!CollectionHelper.any(element.getStrokes())) {
                strX += DisplayUnitsConverter.halfInchToPoint(element.getX());
            } else {
                boolean hasPoints = false;
                float maxEndX = -Float.MAX_VALUE;
                for (int counter = lastStroke; counter < strokes.size(); counter++) {
                    PointF[] strokePoints = strokes.get_Item(counter).getPoints();
                    for (int strokePointIndex = 0; strokePointIndex < strokePoints.length; strokePointIndex++) {
                        hasPoints = true;
                        maxEndX = Math.max(maxEndX, strokePoints[strokePointIndex].getX());
                    }
                }

                if (!hasPoints) {
                    maxEndX = 0;
                }

                // The cursor moves to the right-most point of this group or by the group's x,
                // whichever step is larger. With strX=10, maxEndX=50 and x=30 pt, the step is
                // max(40, 30)=40, giving 50. With no points, the step is max(-10, 30)=30, giving
                // 40.
                strX += Math.max(maxEndX - strX,
                        DisplayUnitsConverter.halfInchToPoint(element.getX()));
            }
        }

        result.setStrokes(strokes);
        if (CollectionHelper.anyMatch(strokes, new Predicate<InkStrokeData>() {
            @Override
            public boolean test(InkStrokeData o) {
                return o.getPoints().length != 0;
            }
        })) {
            // If at least one stroke has points, we can extract accurate attached point
            // coordinates from vectors.
            float startx = Float.MAX_VALUE;
            float endx = -Float.MAX_VALUE;

            float starty = Float.MAX_VALUE;
            float endy = -Float.MAX_VALUE;

            for (InkStrokeData stroke : strokes) {
                for (PointF point : stroke.getPoints()) {
                    startx = Math.min(startx, point.getX());
                    endx = Math.max(endx, point.getX());

                    starty = Math.min(starty, point.getY());
                    endy = Math.max(endy, point.getY());
                }
            }

            // The width is the horizontal extent of the points; the height is the larger of strY
            // and the vertical extent.
            result.setSize(new LayoutSize(endx - startx, Math.max(strY, endy - starty)));
        } else {
            // Otherwise, estimation based on the area of strokes chunk is used.
            float sizeEndX = 0;
            for (Object item : getHierarchy().getItems()) {
                InkGroup element = (InkGroup) item;

                // Sums the raw group x values and converts the total once below.
                sizeEndX += element.getX();
            }

            result.setSize(new LayoutSize(
                    DisplayUnitsConverter.halfInchToPoint(sizeEndX),
                    strY));
        }

        return result;
    }

    /**
     * Exposes the InkDrawing through the untyped ModelBuilderBase entry point.
     */
    @Override
    public Object build() {
        return buildDrawing();
    }
}
