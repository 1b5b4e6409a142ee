/*
 * Decides whether two elements may be chained: they must be aligned both vertically and
 * horizontally, and nothing in the layout may lie within the rectangle spanning both.
 */
package com.aspose.note.internal.layout7;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.grouping.ContentLayout;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.comparison.FloatComparison;

public class MergeChecker
{
	public static boolean canJoin(LayoutElement first, LayoutElement second, ContentLayout elements)
	{
		boolean flag = FloatComparison.alignedVertically(first, second) & FloatComparison.alignedHorizontally(first, second);

		if (flag)
			flag &= elements.selectWithin(RectF.between(first.getBounds().getRect(), second.getBounds().getRect()).getRect()).isBlank();

		return flag;
	}
}
