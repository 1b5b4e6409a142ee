package com.aspose.note.internal.grouping;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.List;

/**
 * The line of objects. Objects in the line are placed in a single row.
 */
public class PlacementLine extends Group {
    /**
     * -1 marks that no reference Y has been taken yet.
     */
    private static final float UNSET_REFERENCE = -1f;

    private float referenceY = UNSET_REFERENCE;

    public PlacementLine() {

    }

    /**
     * Initializes a new instance of the class.
     *
     * @param elements    The elements.
     */
    public PlacementLine(List<LayoutElement> elements) {
        this.items.addRow(elements);
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param item The source item.
     */
    public PlacementLine(LayoutElement item) {
        PlacementLine line = Casts.tryCast(item, PlacementLine.class);
        if (line != null) {
            // updateAverageSize returns the number of items in the single row, so this copies each
            // item of the source line.
            for (int i = 0; i < line.updateAverageSize(); i++) {
                addElement(line.getLine(i));
            }
        } else {
            addElement(item);
        }
    }

    /**
     * Creates a plane pointer over the items of the line.
     *
     * @param rotation The rotation of the pointer.
     * @return Returns the pointer.
     */
    public PlanePointer createSlot(int rotation) {
        return new PlanePointer(0, rotation, this.items);
    }

    @Override

    public boolean addElement(LayoutElement value) {
        TextItem tl = Casts.tryCast(value, TextItem.class);

        if (tl != null) {
            alignBlock(tl);
        }

        return super.addElement(value);
    }

    /**
     * The first text item sets the reference Y; later text items are moved onto it so the row
     * shares one Y.
     */
    private void alignBlock(TextItem tl) {
        if (FloatParser.areEqual(referenceY, UNSET_REFERENCE)) {
            referenceY = tl.getLocation().getY();
        } else if (tl.getLocation().getY() != referenceY) {
            // Need to correct text location
            PointF loc = new PointF(tl.getLocation().getX(), referenceY);
            tl.copyOriginTo(loc);
        }
    }

    /**
     * Shifts the line using specified offset.
     *
     * @param offset The offset.
     */
    public void shift(PointF offset) {
        for (int i = 0; i < updateAverageSize(); i++) {
            PointF loc = getLine(i).getLocation().copy();
            getLine(i).copyOriginTo(new PointF(loc.getX() + offset.getX(), loc.getY() + offset.getY()));
        }
    }

    @Override
    public float getMargin() {
        // Averages the n item margins and the n-1 gaps between neighbours: for margins of 2 and 4
        // and a gap of 6, the result is (2 + 4 + 6) / 3 = 4.
        float margin = updateAverageSize() > 0 ? getLine(updateAverageSize() - 1).getMargin()
                : 0;

        for (int i = 0; i < updateAverageSize() - 1; i++) {
            margin = margin + (float) FloatComparison.distance(getLine(i), getLine(i + 1)) + getLine(i).getMargin();
        }

        return updateAverageSize() > 0 ? margin / (2 * updateAverageSize() - 1) : 0;
    }

    /**
     * Gets the line object.
     *
     * @param rotation  The index of the item.
     * @return The line object.
     */
    public LayoutElement getLine(int rotation) {
        // Index access requires exactly one row; an empty line or an index out of range throws.
        if (updateCentroid() == 1) {
            if (rotation >= 0 && rotation < this.items.getRow(0).size()) {
                return this.items.getRow(0).get(rotation);
            } else {
                throw new InvalidOperationException(
                        "Please report exception. Index of PlacementLine is invalid.");
            }
        } else {
            throw new InvalidOperationException(
                    "Please report exception. Referenced empty placement Line instance.");
        }
    }

    /**
     * The number of items in the line.
     */
    public int count() {
        return updateAverageSize();
    }

    public LayoutElement itemAt(int index) {
        return getLine(index);
    }

    /**
     * The items of the line (empty for an empty line).
     */
    public List<LayoutElement> getItems() {
        return this.items.getRowCount() == 1 ? this.items.getRow(0) : new java.util.ArrayList<LayoutElement>();
    }

    /**
     * Determines whether the item is within this line.
     *
     * @param item The item.
     * @return True if the item is within the line; otherwise, false.
     */
    public boolean contains(LayoutElement item) {
        for (PlanePointer ptr : this) {
            if (ptr.getElement() == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * Computes new baseline for the placement line.
     *
     * @return New baseline.
     */
    public float recompute() {
        float baseline = 0f;

        for (PlanePointer ptr : this) {
            TextItem ti = Casts.tryCast(ptr.getElement(), TextItem.class);
            if (ti != null) {
                // The returned value is the tallest measured text height, including the items of
                // text clusters and their secondary pointers.
                baseline = ColorMath.max(baseline, ti.getFont().measureString(ti.getName()).getHeight());
                continue;
            }

            TextCluster tc = Casts.tryCast(ptr.getElement(), TextCluster.class);
            if (tc != null) {
                for (PlanePointer innerPtr : tc) {
                    baseline = updateBaseline(baseline, innerPtr);
                }

                for (PlanePointer innerPtr : tc.getSecondaryPointers()) {
                    baseline = updateBaseline(baseline, innerPtr);
                }
            }
        }

        return baseline;
    }

    private static float updateBaseline(float baseline, PlanePointer ptr) {
        TextItem ti = Casts.tryCast(ptr.getElement(), TextItem.class);
        if (ti != null) {
            baseline = ColorMath.max(baseline, ti.getFont().measureString(ti.getName()).getHeight());
        }
        return baseline;
    }

    @Override
    public float getRotation() {
        float cumRotation = 0;
        for (PlanePointer ptr : this) {
            cumRotation += ptr.getElement().getRotation();
        }
        return cumRotation;
    }

    /**
     * Gets the number of lines, which is zero or one.
     *
     * @return The number of lines.
     */
    public int updateCentroid() {
        // More than one row is an illegal state and throws.
        if (super.columnCount() <= 1) {
            return super.columnCount();
        } else {
            throw new ArgumentException(
                    "Please report exception. PlacementLine contains more than one line.");
        }
    }

    @Override
    public PointF getLocation() {
        // Throws when the line is empty.
        return getLine(0).getLocation();
    }

    @Override
    public void setLocation(PointF value) {
        super.setLocation(value.copy());
    }

    /**
     * Gets the number of items in the line.
     *
     * @return The number of items.
     */
    public int updateAverageSize() {
        if (this.items.getRowCount() == 1) {
            return this.items.getRow(0).size();
        } else {
            return 0;
        }
    }
}
