/*
 * PageWriter that emits the whole layout as a single output page, sized to its content or to the
 * page's set size.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.geometry2.RectNode;

class SinglePageWriter implements PageWriter
{
	public void writePage(OutputDocument document, Page page, RectNode source)
	{
		// Only SizeByContent uses the absolute size; every other size type uses getSize().
		LayoutSize size = page.getSizeType() == PageSizeType.SizeByContent ? page.getAbsoluteSize().copy() : page.getSize().copy();
		source.applySize(size);
		document.addPage(source);
	}
}
