package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.RectF;

import java.awt.geom.CubicCurve2D;
import java.awt.geom.Rectangle2D;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The bounds of the curves a visitor meets, worked out once per curve: the box of the curve's
 * end points and handles, which holds the whole curve.
 */
public class TransformCache {
    /**
     * Keyed by identity, so equal but distinct curves get separate entries. Entries are never
     * refreshed, so a box reflects the curve as it was at its first lookup.
     */
    private final Map<CurveShape, RectF> bounds = new IdentityHashMap<CurveShape, RectF>();

    public RectF forCurve(CurveShape curve) {
        RectF result = bounds.get(curve);
        if (result == null) {
            BezierCurve c = curve.getCurve();
            // The box of the four control points holds the curve. For (0,0), (10,20), (20,20),
            // (30,0) it is 0..30 by 0..20, while the curve itself peaks at y 15.
            Rectangle2D box = new CubicCurve2D.Float(c.getStartPoint().getX(), c.getStartPoint().getY(),
                    c.getStartHandle().getX(), c.getStartHandle().getY(), c.getEndHandle().getX(), c.getEndHandle().getY(),
                    c.getEndPoint().getX(), c.getEndPoint().getY()).getBounds2D();
            result = RectF.fromRectangle2D(box);
            bounds.put(curve, result);
        }
        return result;
    }
}
