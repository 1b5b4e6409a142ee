/*
 * A page-like container whose bounds, top and padding decide the space left for content. The inner
 * size is the bounds minus the padding on each axis, and the available width and the bottom both
 * follow from it. Children are enumerated through a snapshot list.
 */
package com.aspose.note.internal.layout;


import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Page;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IEnumerator;

public class LayoutGroup extends Page implements IGenericEnumerable<Item> {
    private LayoutSize bounds = new LayoutSize();

    private float top;

    private Margin padding = new Margin();

    public LayoutGroup(LayoutSize bounds, float top, Margin padding) {
        // The base page gets the full bounds and 0. Stored values are copies, so later changes to
        // the caller's objects do not reach this group.
        super(bounds.copy(), 0);
        setTop(top);
        setPadding(padding.copy());
        setBounds(bounds.copy());
    }

    public LayoutSize getInnerSize() {
        // For example, bounds 200x100 with padding of 10 left, 10 right, 5 top and 5 bottom give
        // 180x90; padding larger than the bounds gives negative values.
        return new LayoutSize(getBounds().getWidth() - getPadding().left - getPadding().right,
                getBounds().getHeight() - getPadding().top - getPadding().bottom);
    }

    public float getBottom() {
        // Top plus the inner height only, with no padding added back: top 50 and inner height 90
        // give 140.
        return getTop() + getInnerSize().getHeight();
    }

    public LayoutSize getBounds() {
        return bounds.copy();
    }

    /**
     * The width inside the margins.
     */
    @Override
    public float getAvailableWidth() {
        return getInnerSize().getWidth();
    }

    private void setBounds(LayoutSize bounds) {
        this.bounds = bounds.copy();
    }

    public float getTop() {
        return top;
    }

    private void setTop(float top) {
        this.top = top;
    }

    public Margin getPadding() {
        return padding.copy();
    }

    private void setPadding(Margin padding) {
        this.padding = padding.copy();
    }

    @Override
    public IGenericEnumerator<Item> iterator() {
        // Copies the current children into a new list first, so the returned iterator does not see
        // later changes to the group.
        List<Item> list = new List<>();
        for (int i = 0; i < this.getChildCount(); i++) {
            list.addItem(this.getChild(i));
        }
        return list.iterator();
    }

    public IEnumerator getEnumerator() {
        return this.iterator();
    }
}
