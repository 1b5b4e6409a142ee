/*
 * Runs as a pipeline node that takes pages from its input queue, rebuilds each one as a new tree
 * flipped vertically against the page height, and adds the result to its output pipe under the
 * same sequence key. run drives a separate PageFlipper instance whose visitor callbacks do the
 * rebuilding. Start callbacks create a copy and push it on nodeStack, end callbacks pop it, and
 * leaf callbacks append to whatever container is on top. visitPageStart sets currentTransform and
 * pageHeight, which the later span, paragraph and text callbacks read, so a page's start call must
 * come before its content.
 */
package com.aspose.note.internal.content;

import com.aspose.note.system.collections.Generic.Stack;

import java.util.Map;

/**
 * Pipeline stage that copies each page with its vertical axis flipped.
 */
public final class PageFlipper extends NodeVisitor
		implements com.aspose.note.internal.pipeline.PipelineNode<Page> {
	private com.aspose.note.internal.pipeline.QueueSource<Page> input;

	@Override
	public com.aspose.note.internal.pipeline.QueueSource<Page> getBuffer() {
		return input;
	}

	@Override
	public void setBuffer(com.aspose.note.internal.pipeline.QueueSource<Page> buffer) {
		input = buffer;
	}

	/**
	 * Receives each flipped page. Once the try is entered, run aborts this pipe on exit and fails
	 * it first if an exception was caught.
	 */
	private com.aspose.note.internal.pipeline.Pipe<Page> output;

	@Override
	public com.aspose.note.internal.pipeline.Pipe<Page> getPipe() {
		return output;
	}

	@Override
	public void setPipe(com.aspose.note.internal.pipeline.Pipe<Page> pipe) {
		output = pipe;
	}

	@Override
	public int getMaxThreadCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public void onThreadStarted(long threadId) {
	}

	/**
	 * Containers being filled, where the top receives new children. Whatever is on top is cast to
	 * ContainerNode, and each start push must be matched by its end pop.
	 */
	private final Stack<Item> nodeStack = new Stack<Item>();

	@Override
	public void run() {
		// Both checks throw before the try, so a missing input or output goes to the caller and
		// the pipe is neither failed nor aborted.
		if (input == null) {
			throw new java.lang.IllegalArgumentException("Input tray not specified.");
		}
		if (output == null) {
			throw new java.lang.IllegalArgumentException("Output pipe not specified.");
		}

		try {
			com.aspose.note.internal.pipeline.Log.log("started", this);

			// A fresh flipper does the tree walk, so its stack and transform state stay apart from
			// this node. It is reused for every page and disposed at the end.
			PageFlipper pageFlipper = new PageFlipper();
			try {
				Map.Entry<Integer, Page> input_item;
				while ((input_item = input.dequeue()).getKey() != -1
						&& input_item.getValue() != null) {
					// The page is wrapped in a Block because flattenBlock visits only the root's
					// children, which lets visitPageStart add the copy to the new block as its
					// first child.
					Block flippedBlock = pageFlipper.flattenBlock(new Block((Item)input_item.getValue()));
					Page flippedPage = (Page)(flippedBlock.getChild(0));
					flippedPage.setName(input_item.getValue().getName() + "-flipped");
					output.add(new com.aspose.note.internal.pipeline.SequenceRange(input_item.getKey()), flippedPage, "flipped page with key " + input_item.getKey(), this);
				}
			} finally {
				pageFlipper.dispose();
			}
		} catch (Exception ex) {
			output.fail(ex);
		} finally {
			output.abort();

			com.aspose.note.internal.pipeline.Log.log("terminated", this);
		}
	}

	private Block currentBlock;
	/**
	 * Maps y to pageHeight minus y: for a page 792 high, y 0 becomes 792 and y 792 becomes 0.
	 */
	private com.aspose.note.internal.drawing.Matrix currentTransform;
	private float pageHeight;

	public Block flattenBlock(Block root) {
		nodeStack.push(currentBlock = new Block());
		for (int i = 0; i < root.getChildCount(); i++) {
			root.getChild(i).accept(this);
		}
		return currentBlock;
	}

	@Override
	public void visitPageStart(Page page) {
		Page newPage = new Page(page.getWidth(), page.getHeight());
		newPage.setName(page.getName());
		currentBlock.addChild(newPage);
		nodeStack.push(newPage);
		currentTransform = new com.aspose.note.internal.drawing.Matrix(1, 0, 0, -1, 0,
				page.getHeight());
		pageHeight = page.getHeight();
	}

	@Override
	public void visitPageEnd(Page page) {
		nodeStack.pop();
	}

	@Override
	public void visitParagraphStart(Paragraph paragraph) {
		Paragraph newParagraph = copyOfParagraph(paragraph);
		appendToCurrent(newParagraph);
		nodeStack.push(newParagraph);
		// A paragraph holding only a picture gets that same Picture object added, which makes the
		// new paragraph its parent. flipParagraph then rebuilds the paragraph's transform.
		if (paragraph.getChildCount() == 1 && paragraph.getChild(0) instanceof Picture) {
			appendToCurrent(paragraph.getChild(0));
			flipParagraph(newParagraph);
		}
	}

	@Override
	public void visitParagraphEnd(Paragraph paragraph) {
		nodeStack.pop();
	}

	@Override
	public void visitTextItem(TextItem textItem) {
		// The constructor copies position and size into the new item. Border, shading, transform,
		// tag, span and name are then assigned by reference, so the copy shares these objects with
		// the source.
		TextItem newTextItem = new TextItem(textItem.getFont(),
				textItem.getFillBrush(), textItem.getOutline(),
				textItem.getLineHeight(),
				textItem.getPosition(), textItem.getText(),
				textItem.getSize(), textItem.getWidth());
		newTextItem.setBorder(textItem.getBorder());
		newTextItem.setShading(textItem.getShading());
		newTextItem.setTransform(textItem.getTransform());
		newTextItem.setTag(textItem.getTag());
		newTextItem.setFillBrush(textItem.getFillBrush());
		newTextItem.setSpan(textItem.getSpan());
		newTextItem.setName(textItem.getName());
		flipTextItem(newTextItem);
		appendToCurrent(newTextItem);
	}

	@Override
	public void visitSpanStart(ObjectRef span) {
		ObjectRef newSpan = copyOfSpan(span);
		appendToCurrent(newSpan);
		nodeStack.push(newSpan);
	}

	@Override
	public void visitSpanEnd(ObjectRef span) {
		nodeStack.pop();
	}

	@Override
	public void visitSegmentStart(Segment segment) {
		Segment newSegment = copyOfSegment(segment);
		appendToCurrent(newSegment);
		nodeStack.push(newSegment);
	}

	@Override
	public void visitSegmentEnd(Segment segment) {
		nodeStack.pop();
	}

	@Override
	public void visitShape(Shape shape) {
		// This node and the other leaf nodes below are added as the same instances, not copies, so
		// addChild makes the new container their parent.
		appendToCurrent(shape);
	}

	@Override
	public void visitForm(Form form) {
		appendToCurrent(form);
	}

	@Override
	public void visitPicture(Picture picture) {
		// Pictures are only copied in visitParagraphStart, as the sole child of a paragraph.
	}

	@Override
	public void visitFigure(Figure figure) {
		appendToCurrent(figure);
	}

	@Override
	public void visitRect(Rect rect) {
		appendToCurrent(rect);
	}

	@Override
	public void visitPath(Path path) {
		appendToCurrent(path);
	}

	@Override
	public void visitLink(Link pageLink) {
		appendToCurrent(pageLink);
	}

	@Override
	public void visitTextBlock(TextBlock textBlock) {
		appendToCurrent(textBlock);
	}

	@Override
	public boolean visitBlock(Block block) {
		Block newBlock = new Block();
        for (Property property : block.getProperties()){
			newBlock.getProperties().add(property.getKey(), property.getValue());
		}
		newBlock.setName(block.getName());
		((ContainerNode) nodeStack.peek()).addChild(newBlock);
		nodeStack.push(newBlock);
		return true;
	}

	@Override
	public void leaveBlock(Block block) {
		nodeStack.pop();
	}

	private ObjectRef copyOfSpan(ObjectRef span) {
		ObjectRef newSpan = new ObjectRef();
		newSpan.setFill(span.getFill());
		newSpan.setPen(span.getPen());
		newSpan.setFillMode(span.getFillMode());
		newSpan.setSpan(span.getSpan());
		newSpan.setTransform(transformForCopy(span.getTransform()));
		return newSpan;
	}

	private Paragraph copyOfParagraph(Paragraph paragraph) {
		Paragraph newParagraph = new Paragraph();
		newParagraph.setTransform(paragraph.getTransform());
		newParagraph.setSpan(paragraph.getSpan());
		return newParagraph;
	}

	private Segment copyOfSegment(Segment segment) {
		Segment newSegment = new Segment();
		newSegment.setClosed(segment.isClosed());
		return newSegment;
	}

	/**
	 * Starts from identity, multiplies in the source transform if there is one and then the page
	 * flip, and returns null when the result is within isIdentity's tolerance.
	 */
	private com.aspose.note.internal.drawing.Matrix transformForCopy(
			com.aspose.note.internal.drawing.Matrix m) {
		com.aspose.note.internal.drawing.Matrix newCtm = new com.aspose.note.internal.drawing.Matrix();
		if (m != null) {
			newCtm.multiply(m, 1);
		}
		newCtm.multiply(currentTransform, 1);
		return isIdentity(newCtm) ? null : newCtm;
	}

	private void appendToCurrent(Item e) {
		((ContainerNode) nodeStack.peek()).addChild(e);
	}

	private void flipParagraph(Paragraph paragraph) {
		// The transform is copied because copyOfParagraph shared the source paragraph's matrix,
		// and multiplying in place would change that source.
		com.aspose.note.internal.drawing.Matrix ctm = paragraph.getTransform() != null ? paragraph.getTransform().copy() : new com.aspose.note.internal.drawing.Matrix();
		Picture image = (Picture)(paragraph.getChild(0));
		// Scales by the inverse image size with y negated and shifted by 1: a 200 by 100 picture
		// gives 0.005 and -0.01 with a y offset of 1. The two multiply calls pass different order
		// flags.
		ctm.multiply(new com.aspose.note.internal.drawing.Matrix(1f / image.getSize().getWidth(), 0, 0, -1f / image.getSize().getHeight(), 0, 1f), 0);
		ctm.multiply(new com.aspose.note.internal.drawing.Matrix(1, 0, 0, -1, 0, pageHeight), 1);
		paragraph.setTransform(isIdentity(ctm) ? null : ctm);
	}

	private void flipTextItem(TextItem textItem) {
		// With no transform and position (100, 50), the matrix built below is (1, 0, 0, -1, 100,
		// 50).
		com.aspose.note.internal.drawing.Matrix ctm = textItem.getTransform() != null ? textItem
				.getTransform() : new com.aspose.note.internal.drawing.Matrix();
		// Moves the text position into the transform, then flips it against the page height.
		textItem.setTransform(new com.aspose.note.internal.drawing.Matrix(ctm.getM11(), ctm.getM12(), -ctm.getM21(),
				-ctm.getM22(), ctm.getM11() * textItem.getPosition().getX() + ctm.getM21()
						* textItem.getPosition().getY() + ctm.getDx(), ctm.getM12()
						* textItem.getPosition().getX() + ctm.getM22()
						* textItem.getPosition().getY() + ctm.getDy()));
		// This mutates the new matrix just built, not the transform shared with the source item.
		textItem.getTransform().multiply(
				new com.aspose.note.internal.drawing.Matrix(1, 0, 0, -1, 0, pageHeight), 1);
		textItem.setTransform(isIdentity(textItem.getTransform()) ? null : textItem
				.getTransform());
		textItem.setPosition(new com.aspose.note.internal.imageproc.PointF(0f, 0f));
	}

	/**
	 * Each entry may differ from identity by up to 0.01, so a lone offset of 0.005 counts as no
	 * transform.
	 */
	private boolean isIdentity(com.aspose.note.internal.drawing.Matrix m) {
		return Math.abs(m.getM11() - 1) <= 1e-2f
				&& Math.abs(m.getM22() - 1) <= 1e-2f
				&& Math.abs(m.getM12()) <= 1e-2f
				&& Math.abs(m.getM21()) <= 1e-2f
				&& Math.abs(m.getDx()) <= 1e-2f
				&& Math.abs(m.getDy()) <= 1e-2f;
	}

	@Override
	public void dispose() {
		// Clears the stack, onto which each flattenBlock call pushes a block without popping it.
		// run calls this once after all pages.
		nodeStack.clear();
	}
}
