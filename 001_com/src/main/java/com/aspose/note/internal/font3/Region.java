package com.aspose.note.internal.font3;

import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imageproc.Rectangle2;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * An area of the plane, kept as a java Area. A new Region() is infinite: it covers the whole
 * drawable plane (a very large square, as the device limits any region). The Area handed out by
 * getArea() is the region's own, so changing it changes the region.
 */
public class Region extends ShapeWrapper {
    /** The kind of region, in the order of its serialized type code. */
    public enum RegionType {
        RegionTypeRectF, RegionTypePath, RegionTypeEmpty, RegionTypeInfinite
    }

    /**
     * -4194304 + 8388608 = 4194304, so the infinite square spans ±2^22 on both axes.
     */
    private static final float INFINITE_START = -4194304f;
    private static final float INFINITE_SIZE = 8388608f;

    /** Shared instances; callers take copy() before changing one. */
    public static final Region EMPTY = new Region(new Area(), RegionType.RegionTypeEmpty);
    public static final Region INFINITE = new Region();

    private Area area;
    private RegionType type;
    private int count;

    public Region() {
        this(new Area(new Rectangle2D.Float(INFINITE_START, INFINITE_START, INFINITE_SIZE, INFINITE_SIZE)),
                RegionType.RegionTypeInfinite);
    }

    public Region(RectF rect) {
        this(new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())),
                RegionType.RegionTypeRectF);
    }

    public Region(Rectangle2 rect) {
        this(RectF.fromIntRect(rect));
    }

    public Region(PathShape path) {
        this(new Area(path.getPath()), RegionType.RegionTypePath);
    }

    public Region(Shape shape) {
        this(new Area(shape), RegionType.RegionTypePath);
    }

    private Region(Area area, RegionType type) {
        super(area);
        this.area = area;
        this.type = type;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area value) {
        // The caller's Area becomes the region's own. The type becomes Path even for a rectangle
        // until normalize runs.
        area = value;
        setShape(value);
        type = RegionType.RegionTypePath;
    }

    @Override
    public Shape getShape() {
        return area;
    }

    public Shape toShape() {
        return area;
    }

    public RegionType getType() {
        return type;
    }

    public RegionType getRegionType() {
        return type;
    }

    public int getTypeCode() {
        return type.ordinal();
    }

    /** How many combining operations (intersect, union, exclude) built this region. */
    public int getCount() {
        return count;
    }

    public boolean isEmpty(Renderer renderer) {
        return area.isEmpty();
    }

    public boolean isEmptyFor(Renderer renderer) {
        return isEmpty(renderer);
    }

    public boolean isInfinite(Renderer renderer) {
        Rectangle2D b = area.getBounds2D();
        // Judged from bounds alone, so any rectangle covering the whole square counts, whatever
        // the type says.
        return area.isRectangular() && b.getMinX() <= INFINITE_START && b.getMinY() <= INFINITE_START
                && b.getWidth() >= INFINITE_SIZE && b.getHeight() >= INFINITE_SIZE;
    }

    /** The bounds in the renderer's page units. */
    public RectF getBounds(Renderer renderer) {
        return RectF.fromRectangle2D(area.getBounds2D());
    }

    public static RectF boundsOf(Region region) {
        return RectF.fromRectangle2D(region.area.getBounds2D());
    }

    public void transform(Matrix matrix) {
        // An infinite region ignores transforms and translation, so it keeps covering the plane.
        if (!isInfinite(null)) {
            area.transform(matrix.getTransform());
            // A rotated rectangle becomes a Path. A Path never becomes RectF here.
            if (type == RegionType.RegionTypeRectF && !area.isRectangular()) {
                type = RegionType.RegionTypePath;
            }
        }
    }

    public void translate(float dx, float dy) {
        if (!isInfinite(null)) {
            area.transform(AffineTransform.getTranslateInstance(dx, dy));
        }
    }

    public void translate(int dx, int dy) {
        translate((float) dx, (float) dy);
    }

    /**
     * Every combining call counts once. A Path that ends up rectangular stays a Path, while an
     * Infinite or Empty region that ends up rectangular becomes RectF.
     */
    private void combined() {
        count++;
        if (area.isEmpty()) {
            type = RegionType.RegionTypeEmpty;
        } else if (!area.isRectangular()) {
            type = RegionType.RegionTypePath;
        } else if (type != RegionType.RegionTypePath) {
            type = RegionType.RegionTypeRectF;
        }
    }

    public void intersect(Region other) {
        area.intersect(other.area);
        combined();
    }

    public void intersect(RectF rect) {
        area.intersect(new Area(rect.toRectangle2D()));
        combined();
    }

    public void union(Region other) {
        area.add(other.area);
        combined();
    }

    public void union(RectF rect) {
        area.add(new Area(rect.toRectangle2D()));
        combined();
    }

    public void union(PathShape path) {
        area.add(new Area(path.getPath()));
        combined();
    }

    public void unionWith(Rectangle2 rect) {
        area.add(new Area(RectF.fromIntRect(rect).toRectangle2D()));
        combined();
    }

    /** Whether the point lies in the region. */
    public boolean isVisible(PointF point) {
        return area.contains(point.getX(), point.getY());
    }

    public void exclude(RectF rect) {
        area.subtract(new Area(rect.toRectangle2D()));
        combined();
    }

    public void exclude(Region other) {
        area.subtract(other.area);
        combined();
    }

    /** Keeps what lies in exactly one of the two regions. */
    public void xor(Region other) {
        area.exclusiveOr(other.area);
        combined();
    }

    /** Makes an empty region the canonical empty one and an infinite one the canonical infinite. */
    public void normalize() {
        // Leaves count alone. An Infinite type and a non-empty RectF type are kept.
        if (area.isEmpty()) {
            type = RegionType.RegionTypeEmpty;
        } else if (area.isRectangular() && type == RegionType.RegionTypePath) {
            type = RegionType.RegionTypeRectF;
        }
    }

    /**
     * The region after the matrix as rectangles: one per run of covered pixel centres on each
     * row of whole pixels.
     */
    public RectF[] getScans(Matrix matrix) {
        Area transformed = area.createTransformedArea(matrix.getTransform());
        // A rectangular result gives one rectangle at its exact bounds, not snapped to whole
        // pixels.
        if (transformed.isRectangular()) {
            return transformed.isEmpty() ? new RectF[0]
                    : new RectF[] { RectF.fromRectangle2D(transformed.getBounds2D()) };
        }
        java.awt.Rectangle bounds = transformed.getBounds();
        List<RectF> result = new ArrayList<RectF>();
        for (int y = bounds.y; y < bounds.y + bounds.height; y++) {
            int start = -1;
            // x runs one past the right edge, where inside is forced false, so a run touching the
            // edge is closed. For example, covered centres at x 3 to 5 give a run starting at 3,
            // closed at 6, width 3.
            for (int x = bounds.x; x <= bounds.x + bounds.width; x++) {
                boolean inside = x < bounds.x + bounds.width && transformed.contains(x + 0.5, y + 0.5);
                if (inside && start < 0) {
                    start = x;
                } else if (!inside && start >= 0) {
                    result.add(new RectF(start, y, x - start, 1));
                    start = -1;
                }
            }
        }
        return result.toArray(new RectF[0]);
    }

    public Region copy() {
        // The clone gets its own Area and keeps the count, so changing the copy leaves this region
        // alone.
        Region result = new Region((Area) area.clone(), type);
        result.count = count;
        return result;
    }

    @Override
    public Object deepClone() {
        return copy();
    }
}
