/*
 * Splits layout elements into pages. collectPages runs split on each element from the merger, in
 * order, and returns the collected pages. cloneFragment places a strip one line tall on the page
 * and returns the rest of the fragment for further splitting.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.layout.Margin;
import com.aspose.note.internal.layout.LayoutElement;
import com.aspose.note.internal.layout.LayoutGroup;
import com.aspose.note.system.collections.Generic.List;

class TextLineLayout extends PageSplitter {
    public TextLineLayout(LayoutSize outlineSize, Margin margin, float lineSpacing) {
        // Passes copies of the size and margin, made with copy(), so changes the caller makes
        // later do not reach the splitter.
        super(outlineSize.copy(), margin.copy(), lineSpacing);
    }

    public TextLineLayout(List<LayoutGroup> pages, LayoutSize outlineSize, Margin margin) {
        super(pages, outlineSize.copy(), margin.copy());
    }

    @Override
    public Iterable<LayoutGroup> collectPages() {
        for (LayoutElement e : getMerger().getElements()) {
            split(e);
        }
        return getPages();
    }

    @Override
    protected LayoutElement cloneFragment(
            float lineSpacing,
            LayoutGroup page,
            LayoutElement fragment) {

        // Uses fragment.getRight() as the second coordinate of the strip that is placed.
        RectF currentZone = new RectF(
                fragment.getOffset().getX(), fragment.getRight(),
                fragment.getSize().getWidth(), lineSpacing);
        placeOnPage(page, new TransformedNode(fragment.copy(), currentZone.copy()));

        // The remainder starts one line further on and is one line shorter. Example: with right
        // 100, height 50 and spacing 12, the strip starts at 100 with height 12, and the rest
        // starts at 112 with height 38.
        RectF nextZone = new RectF(
                fragment.getOffset().getX(), fragment.getRight() + lineSpacing,
                currentZone.getWidth(), fragment.getSize().getHeight() - lineSpacing);
        return new TransformedNode(fragment.copy(), nextZone.copy());
    }
}
