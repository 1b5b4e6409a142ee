/*
 * Finds a page's title as the first non-empty text in reading order. Outlines are sorted top to
 * bottom, then left to right, and the first outline holding a RichText with non-empty text
 * supplies it. When no outline has one, the empty string is returned.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.core.StringFormatter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class PageTitleExtractor {
	static String findPageTitle(Page page) {
		List<Outline> outlines = page.getChildNodes(Outline.class);
		Collections.sort(outlines, new Comparator<Outline>() {
			public int compareOutlines(Outline o1, Outline o2) {
				int c = Float.compare(o1.getVerticalOffset(), o2.getVerticalOffset());
				if (c != 0) {
					return c;
				}

				c = Float.compare(o1.getHorizontalOffset(), o2.getHorizontalOffset());
				if (c != 0) {
					return c;
				}

				// Outlines at equal vertical and horizontal offsets fall back to their positions
				// in the list.
				return Integer.compare(outlines.indexOf(o1), outlines.indexOf(o2));
			}

			@Override
			public int compare(Outline o1, Outline o2) {
				return compareOutlines(o1, o2);
			}
		});

		for (Outline outline : outlines) {
			RichText text = outline.getChildNodesInternal(RichText.class).find(new Predicate<RichText>() {
				@Override
				public boolean test(RichText text) {
					return !StringFormatter.isNullOrEmpty(text.getText());
				}
			});
			if (text != null) {
				return text.getText();
			}
		}

		return StringFormatter.Empty;
	}
}
