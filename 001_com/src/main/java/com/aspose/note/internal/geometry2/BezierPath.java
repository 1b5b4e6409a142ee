package com.aspose.note.internal.geometry2;

import java.util.ArrayList;
import java.util.List;

/**
 * A sub-path made of cubic Bezier curves, each starting where the previous one ends.
 */
public class BezierPath {
    private final List<BezierCurve> curves = new ArrayList<BezierCurve>();

    public BezierPath(List<BezierCurve> curves) {
        // Copies the entries, so later changes to the caller's list do not reach this path. The
        // curves themselves are shared.
        this.curves.addAll(curves);
    }

    public List<BezierCurve> getCurves() {
        // This is the live list, so changes made through it alter the path.
        return curves;
    }
}
