/*
 * Builds a Title from a stored title node. Node fields become title properties, and offsets are
 * converted from half-inch units to points. Each child paragraph is built into an Outline whose
 * RichText items are detached and sorted into title text, date and time by their flags.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.ParagraphProperties;
import com.aspose.note.internal.layout.TitleNode;

import java.util.List;

class TitleReader extends ModelBuilderBase {
	private final ModelBuilderFactory factory;

	public TitleReader(ModelBuilderFactory factory, Document document, TitleNode title) {
		super(document, title);
		this.factory = factory;
	}

	public Title createTitle() {
		Title title = new Title();
		title.setNodeId(((TitleNode) this.getHierarchy()).getNodeId());
		title.setLastModifiedTimeInternal(((TitleNode) this.getHierarchy()).getOrigin());
		title.setLayoutAlignmentInParent(((TitleNode) this.getHierarchy()).getFillStyle());
		title.setLayoutAlignmentSelf(((TitleNode) this.getHierarchy()).getLineStyle());
		// Node width feeds the horizontal offset and node height feeds the vertical offset.
		title.setHorizontalOffset(DisplayUnitsConverter.halfInchToPoint(((TitleNode) this.getHierarchy()).getWidth()));
		title.setVerticalOffset(DisplayUnitsConverter.halfInchToPoint(((TitleNode) this.getHierarchy()).getHeight()));

		int allTextCount = 0;
		int plainTextCount = 0;
		RichText plainText = null;
		for (ParagraphProperties paragraph : ((TitleNode) this.getHierarchy()).getChildren()) {
			Outline outline = this.factory.buildOutline(this.getDocument(), paragraph).build();

			List<RichText> allText = outline.getChildNodes(RichText.class);
			allTextCount += allText.size();
			for (RichText text : allText) {
				// A later text with the same flag replaces an earlier one. Unmarked texts are only
				// counted, and the last one is kept.
				text.setParent(null);
				if (text.isTitleText()) {
					title.setTitleText(text);
					continue;
				}

				if (text.isTitleDate()) {
					title.setTitleDate(text);
					continue;
				}

				if (text.isTitleTime()) {
					title.setTitleTime(text);
					continue;
				}
				
				plainTextCount++;
				plainText = text;
			}
		}
		
		// a single unmarked text among three fills the first missing title part
		if (plainTextCount == 1 && allTextCount == 3) {
			// For example, with texts marked title and date plus one unmarked text, title and date
			// are already set, so the unmarked one becomes the time.
			if (title.getTitleText() == null) {
				title.setTitleText(plainText);
			}
			else if (title.getTitleDate() == null) {
				title.setTitleDate(plainText);
			}
			else if (title.getTitleTime() == null) {
				title.setTitleTime(plainText);
			}
		}

		return title;
	}

	@Override
	public Object build() {
		return createTitle();
	}
}
