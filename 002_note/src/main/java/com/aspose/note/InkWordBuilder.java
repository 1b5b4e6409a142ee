/*
 * Lays out an ink drawing's groups from left to right as one ink word. Each group's strokes are
 * built at the running horizontal position, which then advances past that group. The word's size
 * comes from the bounding box of every built point. A running top taken from group Y positions
 * sets a minimum height, and when no stroke has points the size falls back to the summed group X
 * values and that top.
 */
package com.aspose.note;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.InkDrawing;
import com.aspose.note.internal.layout.InkGroup;
import com.aspose.note.internal.layout.InkStroke;
import com.aspose.note.system.collections.Generic.List;

/**
 * Handles conversion of InkDrawing to an ink word.
 */
class InkWordBuilder extends InkModelConverter {

    public InkWordBuilder(Document document, InkDrawing value) {
        super(document, value);
    }

    public InkWord buildInkWord() {
        InkWord inkWord = new InkWord();

        // left is the running horizontal position in points. top collects group Y values converted
        // to points and later acts as a floor for the word height.
        float left = 0;
        float top = 0;
        List<InkStrokeData> inkStrokes = new List<>();

        for (InkGroup group : ((InkDrawing) getHierarchy()).getGroups()) {
            top = ColorMath.max(top, DisplayUnitsConverter.halfInchToPoint(group.getY()));

            LayoutSize offset = new LayoutSize(left, 0);
            offset = LayoutSize.offset(offset, DisplayUnitsConverter.halfInchToPoint(group.getSize()))
                    .max(offset);

            // Strokes from earlier groups stay in the list, so startIndex marks where this group's
            // strokes begin and the scan below looks only at those.
            int startIndex = inkStrokes.size();
            for (InkStroke stroke : group.getStrokes()) {
                inkStrokes.add(buildStrokes(offset, 1, 1, stroke, 111111));
            }

            // advance past the rightmost point drawn by this group
            if (CollectionHelper.<InkStroke>any(group.getStrokes())) {
                boolean isXDefined = false;
                // The scan starts from -Float.MAX_VALUE. isXDefined records whether any point was
                // seen, so strokes without points give 0 instead of that sentinel.
                float inkOffsetX = -Float.MAX_VALUE;
                for (int i = startIndex; i < inkStrokes.size(); i++) {
                    for (PointF point : inkStrokes.get_Item(i).getPoints()) {
                        isXDefined = true;
                        inkOffsetX = Math.max(inkOffsetX, point.getX());
                    }
                }

                if (!isXDefined) {
                    inkOffsetX = 0;
                }

                // left grows by the larger of two amounts: the span from left to the rightmost
                // point, or the group's X in points. With left 10, a rightmost X of 30 and a group
                // X of 5 points, left grows by 20 to 30. With no points it grows by max(-10, 5) =
                // 5.
                left += Math.max(inkOffsetX - left, DisplayUnitsConverter.halfInchToPoint(group.getX()));
            } else {
                left += DisplayUnitsConverter.halfInchToPoint(group.getX());
            }
        }

        inkWord.setStrokes(inkStrokes);

        // Only strokes with points affect the bounds. If every stroke is empty, the min/max
        // sentinels would stay unchanged, so the other branch sizes the word instead.
        if (CollectionHelper.<InkStrokeData>any(inkStrokes, new Predicate<InkStrokeData>() {
            @Override
            public boolean test(InkStrokeData inkStrokeData) {
                return inkStrokeData.getPoints().length != 0;
            }
        })) {
            float minX = Float.MAX_VALUE;
            float maxX = -Float.MAX_VALUE;

            float minY = Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;

            for (InkStrokeData stroke : inkStrokes) {
                for (PointF point : stroke.getPoints()) {
                    minX = Math.min(minX, point.getX());
                    maxX = Math.max(maxX, point.getX());

                    minY = Math.min(minY, point.getY());
                    maxY = Math.max(maxY, point.getY());
                }
            }

            // Width is the horizontal span of all points, and height is that vertical span or top,
            // whichever is larger.
            inkWord.setSize(new LayoutSize(maxX - minX, Math.max(top, maxY - minY)));
        } else {
            // Group X values are summed in half-inch units and converted to points once.
            float halfInchWidth = 0;
            for (InkGroup group : ((InkDrawing) getHierarchy()).getGroups()) {
                halfInchWidth += group.getX();
            }
            inkWord.setSize(new LayoutSize(DisplayUnitsConverter.halfInchToPoint(halfInchWidth), top));
        }

        return inkWord;
    }

    @Override
    public Object build() {
        return buildInkWord();
    }
}
