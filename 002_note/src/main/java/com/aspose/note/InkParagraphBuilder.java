/*
 * Converts a LayoutProperties ink hierarchy into an InkParagraph. Strokes come from the target of
 * each LineEndProperties in every ListContainer of the outline. They are built at scale 1 with the
 * layer as the point-layout index and placed on an x cursor that advances line by line. The size
 * is computed as in InkDrawingBuilder: the point bounding box, or the summed x values when no
 * stroke has points. It is then capped by the distances between the skew and scale values.
 */
package com.aspose.note;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.ListContainer;
import com.aspose.note.internal.layout.InkStroke;
import com.aspose.note.internal.layout.LayoutProperties;
import com.aspose.note.internal.layout.LineEndProperties;
import com.aspose.note.system.collections.Generic.List;

class InkParagraphBuilder extends InkModelConverter<Object, LayoutProperties> {
    public InkParagraphBuilder(Document document, LayoutProperties hierarchy) {
        super(document, hierarchy);
    }

    public InkParagraph buildParagraph() {
        InkParagraph result = new InkParagraph();

        float strX = 0;
        float strY = 0;
        List<InkStrokeData> strokes = new List<InkStrokeData>();
        // The x cursor runs on across all containers and lines without resetting, so every line
        // sits to the right of the previous one.
        for (Object item : getHierarchy().getOutline()) {
            ListContainer elements = (ListContainer) item;
            for (Object element : elements.getProperties()) {
                LineEndProperties line = (LineEndProperties) element;
                // strY keeps the largest target y in points; it later serves as the minimum
                // height.
                strY = Math.max(strY, DisplayUnitsConverter.halfInchToPoint(line.getTarget().getY()));

                LayoutSize offset = LayoutSize.add(new LayoutSize(strX, 0), DisplayUnitsConverter.halfInchToPoint(line.getTarget().getSize()));

                // Records the first index of this line's strokes, so the scan below measures only
                // them.
                int lastStroke = strokes.size();
                for (Object strokeItem : line.getTarget().getStrokes()) {
                    InkStroke stroke = (InkStroke) strokeItem;
                    // Scale is fixed at 1; the layer value decides in selectPoints whether the
                    // values are read as pairs or triples.
                    InkStrokeData data = buildStrokes(offset, 1, 1, stroke, getHierarchy().getLayer());

                    strokes.add(data);
                }

                // A line without strokes advances the cursor by its target's x, converted to
                // points.
                if (!CollectionHelper.any(line.getTarget().getStrokes())) {
                    strX += DisplayUnitsConverter.halfInchToPoint(line.getTarget().getX());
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

                    // Advances by the larger of the distance to the right-most point and the
                    // target's x. With strX=20, maxEndX=70 and x=40 pt, the cursor becomes 70.
                    strX += Math.max(maxEndX - strX,
                            DisplayUnitsConverter.halfInchToPoint(line.getTarget().getX()));
                }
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

            // The width is the point extent in x; the height is the point extent in y or strY,
            // whichever is larger.
            result.setSize(new LayoutSize(endx - startx, Math.max(strY, endy - starty)));
        } else {
            // Otherwise, estimation based on the area of strokes chunk is used.
            float sizeEndX = 0;
            for (Object item : getHierarchy().getOutline()) {
                ListContainer elements = (ListContainer) item;

                for (Object element1 : elements.getProperties()) {
                    LineEndProperties line = (LineEndProperties) element1;
                    // Raw x values are summed over all lines and converted once below.
                    sizeEndX += line.getTarget().getX();
                }
            }

            result.setSize(new LayoutSize(
                    DisplayUnitsConverter.halfInchToPoint(sizeEndX),
                    strY));
        }

        // Caps each dimension using ColorMath.min with |skewX - scaleX| or |skewY - scaleY|
        // converted to points. A computed width of 200 pt against a 150 pt difference becomes 150.
        result.setSize(new LayoutSize(
                ColorMath.min(result.getSize().getWidth(),
                        DisplayUnitsConverter.halfInchToPoint(
                                ColorMath.abs(getHierarchy().getSkewX() - getHierarchy().getScaleX()))),
                ColorMath.min(result.getSize().getHeight(),
                        DisplayUnitsConverter.halfInchToPoint(
                                ColorMath.abs(getHierarchy().getSkewY() - getHierarchy().getScaleY())))));

        return result;
    }

    /**
     * Exposes the InkParagraph through the untyped ModelBuilderBase entry point.
     */
    @Override
    public Object build() {
        return buildParagraph();
    }
}
