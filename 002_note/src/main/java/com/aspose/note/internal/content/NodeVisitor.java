/*
 * Base visitor for the content tree in which every callback is an empty hook, so a subclass
 * overrides only the node kinds it handles and ignores the rest. A node's accept calls the
 * matching method; for example, TextItem calls visitTextItem and TextBlock calls visitTextBlock.
 * Container kinds have paired start and end hooks, or visitBlock and leaveBlock.
 */
package com.aspose.note.internal.content;

/**
 * Node visitor for {@link com.aspose.note.internal.content.Item} that allows to perform custom operations on
 * each element while enumerate the instance of the {@link com.aspose.note.internal.content.Item} with {@link com.aspose.note.internal.content.Item#accept} method.
 */
public class NodeVisitor implements com.aspose.note.internal.util.Disposable {

	public void visitPageStart(Page page) {
	}

	public void visitPageEnd(Page page) {
	}

	public void visitParagraphStart(Paragraph paragraph) {
	}

	public void visitParagraphEnd(Paragraph paragraph) {
	}

	public void visitTextItem(TextItem textItem) {
	}

	public void visitSpanStart(ObjectRef span) {
	}

	public void visitSpanEnd(ObjectRef span) {
	}

	public void visitSegmentStart(Segment segment) {
	}

	public void visitSegmentEnd(Segment segment) {
	}

	public void visitShape(Shape shape) {
	}

	public void visitForm(Form form) {
	}

	public void visitPicture(Picture picture) {
	}

	public void visitFigure(Figure figure) {
	}

	public void visitRect(Rect rect) {
	}

	public void visitPath(Path path) {
	}

	public void visitLink(Link pageLink) {
	}

	public void visitTextBlock(TextBlock textBlock) {
	}

	public void visitGroup(Group group) {
	}

	public void visitDrawing(Drawing drawing) {
	}

	/**
	 * Returns true by default, and PageFlipper also returns true after pushing its copy of the
	 * block.
	 */
	public boolean visitBlock(Block block) {
		return true;
	}

	public void leaveBlock(Block block) {
	}

	@Override
	public void dispose() {
	}

}
