/*
 * Presents a LayoutContainer as a group and registers itself with the container when constructed.
 * Location and bounds are read live from the container. A separate bounds snapshot, taken in the
 * constructor, is returned by updateCentroid and overwritten by unionInto. applyStyle adds an
 * outlined rectangle matching the container bounds to the page after the base styling.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.layout.LayoutContainer;

public class TextGroupWrapper extends Group {
    private final LayoutContainer container;

    public TextGroupWrapper(LayoutContainer container) {
        this.container = container;
        this.container.attach(this);
        // The field initializer has already created bounds before this line runs, so copyTo has a
        // target.
        this.container.getBounds().copyTo(this.bounds);
    }

    @Override
    public void applyStyle(Page page) {
        super.applyStyle(page);
        ObjectRef ref = ObjectRef.fromRect(this.getBounds().toRectF());
        ref.setPen(new FormatAction(Color2.OUTLINE));
        page.add(ref);
    }

    public LayoutContainer recompute() {
        return container;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public PointF getLocation() {
        return container.getBounds().getLocation();
    }

    @Override
    public RectF getBounds() {
        return container.getBounds();
    }

    public RectF updateCentroid() {
        return bounds;
    }

    public void unionInto(RectF into) {
        // Copies the given rectangle over the snapshot rather than combining the two.
        into.copyTo(bounds);
    }

    private RectF bounds = new RectF();

    @Override
    public void setLocation(PointF destination) {

    }


}
