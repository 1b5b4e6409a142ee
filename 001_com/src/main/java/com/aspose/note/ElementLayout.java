/*
 * Abstract base layout that distributes source items into output pages. Items taller than
 * maxLength go to an ItemArrayBuilder, and the rest are placed through the inherited placeItem.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.geometry.FloatRectangle;

abstract class ElementLayout extends AbstractLayout {
    private final float maxLength;
    private final ItemArrayBuilder layoutStore;

    protected ElementLayout(LayoutSize source, FloatRectangle target, float evaluationStep, float maxLength) {
        super(source.copy(), target.copy(), evaluationStep);
        this.maxLength = maxLength;
        // The builder works on the same list that getPages returns, so appended and placed items
        // end up in one result. It receives its own copies of source and target.
        this.layoutStore = new ItemArrayBuilder(getPages(), source.copy(), target.copy());
    }

    @Override
    public OutputPage[] toColumnArray() {
        for (ILayoutItem item : getSource().getItems()) {
            if (item.getSize().getHeight() > maxLength) {
                layoutStore.append(item);
            } else {
                placeItem(item);
            }
        }

        return getPages().toArray(new OutputPage[0]);
    }
}
