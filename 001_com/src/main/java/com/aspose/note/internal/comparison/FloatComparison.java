package com.aspose.note.internal.comparison;

import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.grouping.Group;
import com.aspose.note.internal.grouping.LayoutElement;

/**
 * Tolerant comparison of layout measures.
 */
public class FloatComparison {
    /** Default tolerance of areEqual: measures this close are the same position. */
    public static final float EPSILON = 1e-4f;

    protected FloatComparison() {
    }

    public static boolean areEqual(float a, float b) {
        return areClose(a, b, EPSILON);
    }

    /** Whether a and b differ by at most the tolerance. */
    public static boolean areClose(float a, float b, float tolerance) {
        // Equality is tested first because equal infinities differ by NaN, which fails the
        // tolerance test; NaN never matches anything.
        return a == b || Math.abs(a - b) <= tolerance;
    }

    /**
     * How far two boxes share their vertical extent: the common height over the smaller height
     * (1 when one lies within the other's rows, 0 when they don't meet or one is empty). Text runs
     * of one line score high.
     */
    public static float overlapRatio(RectF a, RectF b) {
        return sharedRatio(a.getTop(), a.getBottom(), b.getTop(), b.getBottom());
    }

    /**
     * How far two boxes share their horizontal extent: the common width over the smaller width.
     * Lines of one column score high.
     */
    public static float alignmentRatio(RectF a, RectF b) {
        return sharedRatio(a.getLeft(), a.getRight(), b.getLeft(), b.getRight());
    }

    private static float sharedRatio(float start1, float end1, float start2, float end2) {
        float smaller = Math.min(end1 - start1, end2 - start2);
        // An empty or inverted extent scores 0 here, before any division by zero.
        if (smaller <= 0) {
            return 0;
        }
        // Example: extents 0..10 and 5..20 share 5 of the smaller 10, so 0.5; extents 0..10 and
        // 12..20 clamp to 0.
        return Math.max(0, Math.min(end1, end2) - Math.max(start1, start2)) / smaller;
    }

    // Measures of the page-recognition engine (grouping, layout7). "Along" a line is the
    // horizontal axis (x), "across" it the vertical one (y); gaps and distances are in page units.

    /** Tolerance of nearlyEqual: positions this close count as one. */
    private static final float NEAR = 0.5f;

    public static boolean nearlyEqual(float a, float b) {
        // Example: 10.0 and 10.5 count as one, 10.0 and 10.6 do not.
        return areClose(a, b, NEAR);
    }

    public static float area(RectF r) {
        return r.getWidth() * r.getHeight();
    }

    /** The share of a's area that b covers (1 when a lies inside b). */
    public static float coverage(RectF a, RectF b) {
        float whole = area(a);
        // A box without area covers nothing, and the check keeps the division away from zero.
        return whole <= 0 ? 0 : area(RectF.intersect(a, b)) / whole;
    }

    /** Whether inner lies within outer (edges within EPSILON). */
    public static boolean isInside(RectF inner, RectF outer) {
        // The EPSILON slack keeps edges a rounding error outside from failing the test.
        return inner.getLeft() >= outer.getLeft() - EPSILON && inner.getTop() >= outer.getTop() - EPSILON
                && inner.getRight() <= outer.getRight() + EPSILON && inner.getBottom() <= outer.getBottom() + EPSILON;
    }

    public static boolean contains(RectF outer, RectF inner) {
        return isInside(inner, outer);
    }

    /** Same rectangle, edges within NEAR. */
    public static boolean equalBounds(RectF a, RectF b) {
        return nearlyEqual(a.getLeft(), b.getLeft()) && nearlyEqual(a.getTop(), b.getTop())
                && nearlyEqual(a.getRight(), b.getRight()) && nearlyEqual(a.getBottom(), b.getBottom());
    }

    public static boolean equalBounds(LayoutElement a, LayoutElement b) {
        return equalBounds(a.getBounds(), b.getBounds());
    }

    /** Common height over the height both span together: 1 for boxes of one line, 0 apart. */
    public static float similarity(RectF a, RectF b) {
        float span = Math.max(a.getBottom(), b.getBottom()) - Math.min(a.getTop(), b.getTop());
        // Unlike overlapRatio this divides by the joint span: 0..10 and 5..15 give 5/15, about
        // 0.33, where overlapRatio gives 0.5.
        return span <= 0 ? 0 : Math.max(0, Math.min(a.getBottom(), b.getBottom()) - Math.max(a.getTop(), b.getTop())) / span;
    }

    /** Gap between the boxes on x (negative when they overlap there). */
    private static float gapX(RectF a, RectF b) {
        // Example: 0..10 and 15..20 give 5; 0..10 and 5..20 give -5; touching edges give 0.
        return Math.max(a.getLeft(), b.getLeft()) - Math.min(a.getRight(), b.getRight());
    }

    private static float gapY(RectF a, RectF b) {
        return Math.max(a.getTop(), b.getTop()) - Math.min(a.getBottom(), b.getBottom());
    }

    /** Shortest distance between two boxes, 0 when they touch or overlap. */
    public static double distance(LayoutElement a, LayoutElement b) {
        return scaledDistance(a.getBounds(), b.getBounds(), 1);
    }

    public static double scaledDistance(RectF a, RectF b, int scale) {
        float dx = Math.max(0, gapX(a, b));
        float dy = Math.max(0, gapY(a, b));
        // Overlap on one axis counts as 0 there: gaps of 3 and 4 give 5, and an x overlap with a y
        // gap of 4 gives 4.
        return scale * Math.sqrt(dx * dx + dy * dy);
    }

    public static float distanceAlong(LayoutElement a, LayoutElement b) {
        return Math.max(0, gapX(a.getBounds(), b.getBounds()));
    }

    public static float distanceAcross(LayoutElement a, LayoutElement b) {
        return Math.max(0, gapY(a.getBounds(), b.getBounds()));
    }

    public static boolean overlapsAlong(LayoutElement a, LayoutElement b) {
        // Strictly below 0, so boxes that only touch do not overlap; intersectsColumn counts them.
        return gapX(a.getBounds(), b.getBounds()) < 0;
    }

    public static boolean overlapsAcross(LayoutElement a, LayoutElement b) {
        return gapY(a.getBounds(), b.getBounds()) < 0;
    }

    public static boolean overlapsHorizontally(LayoutElement a, LayoutElement b) {
        return overlapsAlong(a, b);
    }

    public static boolean alignsHorizontally(LayoutElement a, LayoutElement b) {
        return overlapsAlong(a, b);
    }

    public static boolean alignsVertically(LayoutElement a, LayoutElement b) {
        return overlapsAcross(a, b);
    }

    public static boolean alignedHorizontally(LayoutElement a, LayoutElement b) {
        return alignsHorizontally(a, b);
    }

    public static boolean alignedVertically(LayoutElement a, LayoutElement b) {
        return alignsVertically(a, b);
    }

    /** Whether a shares b's columns (x extents meet). */
    public static boolean intersectsColumn(LayoutElement a, LayoutElement b) {
        // At most 0, so touching edges count, unlike overlapsAlong.
        return gapX(a.getBounds(), b.getBounds()) <= 0;
    }

    /** Whether a shares b's rows (y extents meet). */
    public static boolean intersectsRow(LayoutElement a, LayoutElement b) {
        return gapY(a.getBounds(), b.getBounds()) <= 0;
    }

    public static boolean overlaps(LayoutElement a, LayoutElement b) {
        return !RectF.intersect(a.getBounds(), b.getBounds()).isEmpty();
    }

    /** The horizontal share of two elements (common width over the smaller width). */
    public static float overlapRatio(LayoutElement a, LayoutElement b) {
        // Horizontal, although the RectF overload of this name is vertical.
        return alignmentRatio(a.getBounds(), b.getBounds());
    }

    /** The vertical share of two elements (common height over the smaller height). */
    public static float overlapRatioY(LayoutElement a, LayoutElement b) {
        return overlapRatio(a.getBounds(), b.getBounds());
    }

    /** The share of a's width that b covers. */
    public static float overlapX(LayoutElement a, LayoutElement b) {
        RectF r = a.getBounds();
        // -gapX is the shared width: a at 0..10 and b at 5..20 give 5/10 = 0.5.
        return r.getWidth() <= 0 ? 0 : Math.max(0, -gapX(r, b.getBounds())) / r.getWidth();
    }

    /** The share of a's height that b covers. */
    public static float overlapY(LayoutElement a, LayoutElement b) {
        RectF r = a.getBounds();
        return r.getHeight() <= 0 ? 0 : Math.max(0, -gapY(r, b.getBounds())) / r.getHeight();
    }

    public static float overlap(LayoutElement a, LayoutElement b) {
        // Measures the vertical share only.
        return overlapY(a, b);
    }

    /** The share of a's area that b covers. */
    public static double ratio(LayoutElement a, LayoutElement b) {
        return coverage(a.getBounds(), b.getBounds());
    }

    /** The horizontal gap between two elements in heights of the taller one (0 when they overlap). */
    public static double gap(LayoutElement a, LayoutElement b) {
        float height = Math.max(a.getBounds().getHeight(), b.getBounds().getHeight());
        // Example: heights 10 and 20 with a horizontal gap of 5 give 5/20 = 0.25.
        return height <= 0 ? 0 : distanceAlong(a, b) / height;
    }

    /** The horizontal gap between two elements in page units. */
    public static float gapBetween(LayoutElement a, LayoutElement b) {
        return distanceAlong(a, b);
    }

    /** Distance between the centres of two elements. */
    public static double offset(LayoutElement a, LayoutElement b) {
        RectF r = a.getBounds();
        RectF q = b.getBounds();
        double dx = (r.getLeft() + r.getRight()) / 2 - (q.getLeft() + q.getRight()) / 2;
        double dy = (r.getTop() + r.getBottom()) / 2 - (q.getTop() + q.getBottom()) / 2;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** Width over height (0 for an element without height). */
    public static float aspectRatio(LayoutElement e) {
        RectF r = e.getBounds();
        return r.getHeight() <= 0 ? 0 : r.getWidth() / r.getHeight();
    }

    public static boolean isVertical(LayoutElement e) {
        // Strict, so a square counts as horizontal.
        return e.getBounds().getHeight() > e.getBounds().getWidth();
    }

    /** About as wide as high (aspect ratio within 1.3 either way). */
    public static boolean isCompact(LayoutElement e) {
        float ratio = aspectRatio(e);
        // ratio > 0 rejects boxes without width or height; 1/1.3 is about 0.77, so a 10 by 12 box
        // (0.83) is compact.
        return ratio > 0 && ratio <= 1.3f && ratio >= 1 / 1.3f;
    }

    /** The number of elements held: a group's items, 1 for a single element. */
    public static int getLength(LayoutElement e) {
        // Any non-group element counts as 1, even without area.
        return e instanceof Group ? ((Group) e).countItems() : 1;
    }

    /** A chain of elements can be merged when it holds more than one. */
    public static boolean isGroupable(Group chain) {
        // Empty and single-item chains are not groupable.
        return chain.countItems() > 1;
    }

    /** Same width and height, within NEAR. */
    public static boolean isSimilar(LayoutElement a, LayoutElement b) {
        return nearlyEqual(a.getBounds().getWidth(), b.getBounds().getWidth())
                && nearlyEqual(a.getBounds().getHeight(), b.getBounds().getHeight());
    }

    /** Left edges within NEAR. */
    public static boolean areAligned(LayoutElement a, LayoutElement b) {
        return nearlyEqual(a.getBounds().getLeft(), b.getBounds().getLeft());
    }

    /** Tops within NEAR (side by side on one row). */
    public static boolean isAligned(LayoutElement a, LayoutElement b) {
        return nearlyEqual(a.getBounds().getTop(), b.getBounds().getTop());
    }

    /** On one row and no further apart on x than the smaller height. */
    public static boolean isAdjacent(LayoutElement a, LayoutElement b) {
        // Example: heights 10 and 12 allow a horizontal gap of up to 10; boxes whose rows only
        // touch fail the strict overlap.
        return overlapsAcross(a, b)
                && distanceAlong(a, b) <= Math.min(a.getBounds().getHeight(), b.getBounds().getHeight());
    }

    /** b follows a as the next line: the vertical gap is below the taller height. */
    public static boolean isAdjacentLine(LayoutElement a, LayoutElement b) {
        // Symmetric: b may lie above or below a; rows that overlap have distance 0 and pass unless
        // both heights are 0.
        return distanceAcross(a, b) < Math.max(a.getBounds().getHeight(), b.getBounds().getHeight());
    }

    /** b's vertical extent lies within a's. */
    public static boolean fitsVertically(LayoutElement a, LayoutElement b) {
        // NEAR lets b stick out by up to 0.5 at either end.
        return b.getBounds().getTop() >= a.getBounds().getTop() - NEAR && b.getBounds().getBottom() <= a.getBounds().getBottom() + NEAR;
    }

    /** b's horizontal extent lies within a's. */
    public static boolean fitsHorizontally(LayoutElement a, LayoutElement b) {
        return b.getBounds().getLeft() >= a.getBounds().getLeft() - NEAR && b.getBounds().getRight() <= a.getBounds().getRight() + NEAR;
    }

    /**
     * Only the horizontal extent is checked, as in belongsTo.
     */
    public static boolean fitsInto(LayoutElement container, LayoutElement e) {
        return fitsHorizontally(container, e);
    }

    public static boolean belongsTo(LayoutElement e, LayoutElement container) {
        return fitsHorizontally(container, e);
    }

    public static boolean isContainedIn(LayoutElement e, LayoutElement container) {
        return isInside(e.getBounds(), container.getBounds());
    }

    /** A font's space width relative to its size: how far two runs of it may overlap on x. */
    public static float getRelativeSize(Font2 font) {
        // A font of size 0 or less gives 0 instead of dividing.
        return font.getSize() <= 0 ? 0 : font.getCharWidth(' ') / font.getSize();
    }
}
