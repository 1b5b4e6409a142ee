/*
 * Maps Form items to and from a Bezier element that holds a curve color and four curve points.
 * Writing emits the color and copies of the start point, both control points and the end point as
 * attributes. Reading rebuilds a Form from those attributes and yields null when no CurveColor
 * attribute is present.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.content.BezierSegment;
import com.aspose.note.internal.content.Form;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.Casts;

public class BezierHandler extends ElementSerializer {
    @Override
    protected String getName() {
        return "Bezier";
    }

    @Override
    public boolean accepts(Item node) {
        return node instanceof Form;
    }

    @Override
    protected void writeAttributes(Item element, WriterContext context) {
        Form bezier = Casts.as(element, Form.class);
        context.getWriter().writeAttribute("CurveColor", bezier.getCurveColor());
        context.getWriter().writeAttribute("StartPoint", bezier.getCurve().getStartPoint().copy());
        context.getWriter().writeAttribute("ControlPoint1", bezier.getCurve().getControlPoint1().copy());
        context.getWriter().writeAttribute("ControlPoint2", bezier.getCurve().getControlPoint2().copy());
        context.getWriter().writeAttribute("EndPoint", bezier.getCurve().getEndPoint().copy());
    }

    @Override
    protected Item createElement(ReaderContext context) {
        Item res = null;
        // One-element arrays act as out-parameters: each context getter fills slot 0 and returns
        // whether the attribute was found.
        Color2[] curveColor = {null};
        PointF[] startPoint = {new PointF()},
                controlPoint1 = {new PointF()},
                controlPoint2 = {new PointF()},
                endPoint = {new PointF()};

        if (context.getColor("CurveColor", curveColor)) {
            // The && chain stops at the first missing point. For example, a missing ControlPoint1
            // leaves ControlPoint2 and EndPoint unread and sends control to the color-only branch.
            boolean pointsRead = context.getPoint("StartPoint", startPoint)
                    && context.getPoint("ControlPoint1", controlPoint1)
                    && context.getPoint("ControlPoint2", controlPoint2)
                    && context.getPoint("EndPoint", endPoint);

            if (pointsRead) {
                // The segment starts from empty points, then gets all four points set before it is
                // turned into the curve for the Form.
                BezierSegment segment = new BezierSegment(PointF.EMPTY.copy(), PointF.EMPTY.copy(), PointF.EMPTY.copy());
                segment.setStartPoint(startPoint[0].copy());
                segment.setControlPoint1(controlPoint1[0].copy());
                segment.setControlPoint2(controlPoint2[0].copy());
                segment.setEndPoint(endPoint[0].copy());
                res = new Form(segment.toCurve(), curveColor[0]);
            } else {
                // Only the color is known; the curve keeps its default geometry.
                res = new Form(curveColor[0]);
            }
        }

        // A null result here means only that CurveColor was absent; the points play no part in
        // that case.
        return res;
    }
}
