/*
 * Lays the merger's items out onto fixed-size pages and returns those pages. Each item goes either
 * to the inherited split or to a TextLineLayout built over the same page list. Both paths
 * therefore add to one shared sequence of pages, in item order.
 */
package com.aspose.note;

import com.aspose.note.internal.options.Defaults;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.layout.LayoutElement;
import com.aspose.note.internal.layout.LayoutGroup;

abstract class AbstractPageLayout extends PageSplitter {
	private final float spacing;

	private final TextLineLayout splitter;

	protected AbstractPageLayout(LayoutSize pageSize, Defaults defaults, float pageWidth, float outlineSpacing) {
		super(pageSize.copy(), defaults.getMargin(), pageWidth);
		this.spacing = outlineSpacing;
		this.splitter = new TextLineLayout(this.getPages(), pageSize.copy(), defaults.getMargin());
	}

	@Override
	public Iterable<LayoutGroup> collectPages() {
		// This is the usable height inside the margins. For example, a page 842 high with top and
		// bottom margins of 36 gives 842 - 36 - 36 = 770.
		final float pageHeight = getPageSize().getHeight() - getMargin().top - getMargin().bottom;
        for (LayoutElement item : getMerger().getItems()) {
            // items higher than the limit or the page are cut by the line splitter, in their turn,
            // onto the same pages
            if (this.spacing < item.getSize().getHeight() || item.getSize().getHeight() > pageHeight) {
            	splitter.split(item);
            } else {
                split(item);
            }
        }

        return getPages();
	}
}
