/*
 * Serializes a Title back into a TitleNode. toTitleNode copies the title's fields and converts
 * point offsets to half-inch units. It wraps the title text in one Outline and the date and time
 * together in a second, and each outline is serialized through the outline writer and appended to
 * the node's children. Each call rebuilds the node and re-parents the title's texts.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.TitleNode;
import com.aspose.note.system.collections.Generic.IGenericList;

class TitleWriter implements INodeSerializer {
	private final Title title;
	private final NodeSerializerFactory nodeFactory;

	public TitleWriter(Title title, NodeSerializerFactory nodeFactory) {
		this.title = title;
		this.nodeFactory = nodeFactory;
	}

	public TitleNode toTitleNode() {
		TitleNode result = new TitleNode(this.title.getNodeId());
		result.setOrigin(this.title.getLastModifiedTimeInternal());
		result.setFillStyle(this.title.getLayoutAlignmentInParent());
		result.setLineStyle(this.title.getLayoutAlignmentSelf());
		result.setWidth(DisplayUnitsConverter.pointToHalfInch(this.title.getHorizontalOffset()));
		result.setHeight(DisplayUnitsConverter.pointToHalfInch(this.title.getVerticalOffset()));

		// A title with no parts is still saved with an empty text in the default paragraph style,
		// so it yields one text outline.
		if (this.title.getTitleText() == null && this.title.getTitleDate() == null && this.title.getTitleTime() == null) { 
			// Save title with an empty title text
			RichText text = new RichText();
			text.setText(StringFormatter.Empty);
			text.setParagraphStyle(ParagraphStyle.getDefault());
			addTitleText(result, text);
		}
		else {
			addTitleText(result, this.title.getTitleText());
			addTitleDateTime(result);
		}
		return result;
	}

	private void addTitleText(TitleNode output, RichText titleText) {
		if (titleText != null) {
			// element and outline take the last modified time of the text
			titleText.setTitleText(true);
			// The text is detached from any parent before it is appended to the new element.
			titleText.setParent(null);

			OutlineElement element = new OutlineElement();
			element.setLastModifiedTimeInternal(titleText.getLastModifiedTimeInternal());
			element.setCreationTimeInternal(titleText.getLastModifiedTimeInternal());
			element.appendChildLast(titleText);
			element.setTitleText(true);

			// Measuring with an unbounded size gives the text's natural size. That size sets the
			// outline's maximum height and minimum width.
			titleText.actualizeSize(new LayoutSize(Float.MAX_VALUE, Float.MAX_VALUE));

			Outline hierarchy = new Outline();
			hierarchy.setTitleText(true);
			hierarchy.setCannotBeSelected(true);
			hierarchy.setLastModifiedTimeInternal(titleText.getLastModifiedTimeInternal());

			LayoutSize size = titleText.getOuterSize();
			hierarchy.setMaxHeight(size.getHeight());
			hierarchy.setMinWidth(size.getWidth());
			// On a page, the maximum width is the page layout width minus its left margin, for
			// example 612 - 36 = 576; otherwise it is the measured width.
			if (this.title.getParentNode() != null) {
				Page page = Casts.tryCast(this.title.getParentNode(), Page.class);
				hierarchy.setMaxWidth(page.getPageLayoutSizeInternal().getWidth() - page.getMargin().getLeft());
			} else {
				hierarchy.setMaxWidth(size.getWidth());
			}

			hierarchy.appendChildLast(element);

			// reuse outline serializer
			INodeSerializer serializer = this.nodeFactory.createOutlineWriter(hierarchy);
			((IGenericList) output.getChildren()).addItem(serializer.getValue());
		}
	}

	private void addTitleDateTime(TitleNode output) {
		// With neither a date nor a time there is no second outline.
		if (this.title.getTitleDate() == null && this.title.getTitleTime() == null) {
			return;
		}

		Outline hierarchy = new Outline();
		hierarchy.setTitleDate(true);
		hierarchy.setCannotBeSelected(true);
		// The current time is kept only when there is no date; a date's last modified time
		// replaces it.
		hierarchy.setLastModifiedTimeInternal(Buffer.now());

		if (this.title.getTitleDate() != null) {
			hierarchy.setLastModifiedTimeInternal(this.title.getTitleDate().getLastModifiedTimeInternal());

			this.title.getTitleDate().setParent(null);
			this.title.getTitleDate().setTitleDate(true);

			OutlineElement element = new OutlineElement();
			element.setLastModifiedTimeInternal(this.title.getTitleDate().getLastModifiedTimeInternal());
			element.setCreationTimeInternal(this.title.getTitleDate().getLastModifiedTimeInternal());
			element.appendChildLast(this.title.getTitleDate());
			hierarchy.appendChildLast(element);
		}

		// The time follows the date in the same outline, each in its own element stamped with its
		// text's last modified time.
		if (this.title.getTitleTime() != null) {
			this.title.getTitleTime().setParent(null);
			this.title.getTitleTime().setTitleTime(true);

			OutlineElement element = new OutlineElement();
			element.setLastModifiedTimeInternal(this.title.getTitleTime().getLastModifiedTimeInternal());
			element.setCreationTimeInternal(this.title.getTitleTime().getLastModifiedTimeInternal());
			element.appendChildLast(this.title.getTitleTime());
			hierarchy.appendChildLast(element);
		}

		// reuse outline serializer
		INodeSerializer serializer = this.nodeFactory.createOutlineWriter(hierarchy);
		((IGenericList) output.getChildren()).addItem(serializer.getValue());
	}

	@Override
	public Object getValue() {
		return toTitleNode();
	}
}
