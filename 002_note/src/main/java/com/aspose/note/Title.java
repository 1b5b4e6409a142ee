/*
 * A page title node that holds up to three RichText slots (text, date and time), plus offsets,
 * layout alignments and a last-modified time. Each setter attaches the new RichText to this node
 * and detaches the one it replaces. Iteration and the type-based child queries both go through
 * those slots, so they expose only the non-null slots. The inner size is measured from the three
 * slots: the text sits above a row that holds the date and the time.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.LineSpacing;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;

import java.util.List;

public final class Title extends CompositeNodeBase implements ICompositeNodeT<RichText>, IPageChildNode
{
	public Title()
	{
		// The body runs after the field initialisers, so Buffer.now() replaces the initial empty
		// Buffer for the modification time.
		super(NodeType.Title);
		setLastModifiedTimeInternal(Buffer.now());
		setLayoutAlignmentInParent(LineSpacing.defaultInParent());
		setLayoutAlignmentSelf(LineSpacing.defaultSelf());
	}

	@Override
	public boolean isComposite()
	{
		return true;
	}

	private Buffer lastModifiedInternal = new Buffer();

	public java.util.Date getLastModifiedTime()
	{
		return Buffer.toDate(getLastModifiedTimeInternal());
	}

	Buffer getLastModifiedTimeInternal()
	{
		// Returns a copy() and stores a copy(), so the field itself is never handed out or shared
		// with the caller.
		return lastModifiedInternal.copy();
	}

	public void setLastModifiedTime(java.util.Date value)
	{
		setLastModifiedTimeInternal(Buffer.fromDate(value));
	}

	void setLastModifiedTimeInternal(Buffer value)
	{
		lastModifiedInternal = value.copy();
	}

	private RichText titleText;

	public RichText getTitleText()
	{
		return titleText;
	}
	public final void setTitleText(RichText value)
	{
		// checkDocument runs before any state changes. The new value is then tied to this node's
		// document and parent and flagged as title text, and only after the swap is the previous
		// value detached and unflagged. Passing null just detaches the current title text.
		this.checkDocument(value);
		if (value != null)
		{
			value.setDocument(this.getDocument());
			// sets the parent node for the currently inserted node.
			value.setParent(this);
			value.setTitleText(true);
		}

		RichText previousTitleText = this.titleText;
		this.titleText = value;

		if (previousTitleText != null)
		{
			previousTitleText.setParent(null);
			previousTitleText.setDocument(null);
			previousTitleText.setTitleText(false);
		}
	}

	private RichText titleDate;

	public final RichText getTitleDate()
	{
		return titleDate;
	}
	public final void setTitleDate(RichText value)
	{
		// Follows the same attach, swap and detach order as setTitleText, but uses the title-date
		// flag.
		this.checkDocument(value);
		if (value != null)
		{
			value.setDocument(this.getDocument());
			// sets the parent node for the currently inserted node.
			value.setParent(this);
			value.setTitleDate(true);
		}

		RichText previousTitleDate = this.titleDate;
		this.titleDate = value;

		if (previousTitleDate != null)
		{
			previousTitleDate.setParent(null);
			previousTitleDate.setDocument(null);
			previousTitleDate.setTitleDate(false);
		}
	}

	private RichText titleTime;

	public final RichText getTitleTime()
	{
		return titleTime;
	}
	public final void setTitleTime(RichText value)
	{
		// Follows the same attach, swap and detach order as setTitleText, but uses the title-time
		// flag.
		this.checkDocument(value);
		if (value != null)
		{
			value.setDocument(this.getDocument());
			// sets the parent node for the currently inserted node.
			value.setParent(this);
			value.setTitleTime(true);
		}

		RichText previousTitleTime = this.titleTime;
		this.titleTime = value;

		if (previousTitleTime != null)
		{
			previousTitleTime.setParent(null);
			previousTitleTime.setDocument(null);
			previousTitleTime.setTitleTime(false);
		}
	}

	private float horizontalOffset;
	@Override
	public final float getHorizontalOffset()
	{
		return horizontalOffset;
	}

	@Override
	public final void setHorizontalOffset(float value)
	{
		horizontalOffset = value;
	}

	private float verticalOffset;
	@Override
	public final float getVerticalOffset()
	{
		return verticalOffset;
	}

	@Override
	public final void setVerticalOffset(float value)
	{
		verticalOffset = value;
	}

	private LineSpacing layoutSelf;

	LineSpacing getLayoutAlignmentSelf()
	{
		return layoutSelf;
	}

	void setLayoutAlignmentSelf(LineSpacing value)
	{
		layoutSelf = value;
	}

	private LineSpacing layoutInParent;

	LineSpacing getLayoutAlignmentInParent()
	{
		return layoutInParent;
	}

	void setLayoutAlignmentInParent(LineSpacing value)
	{
		layoutInParent = value;
	}

	//	/**
	//	 Accepts a visitor object.
	//
	//	 @param visitor The visitor that will visit the node.
	//	*/
	@Override
	public void accept(DocumentVisitor visitor)
	{
		// Calls only the start and end callbacks. The RichText slots are not passed to the visitor
		// from here.
		visitor.visitTitleStart(this);
		visitor.visitTitleEnd(this);
	}

	public List<INode> getChildNodes(int type)
	{
		return com.aspose.note.system.collections.Generic.List.toJava(getChildNodesInternal(type));
	}

	@Override
	com.aspose.note.system.collections.Generic.List<INode> getChildNodesInternal(int type)
	{
		// Only type 8 returns anything: the RichText slots, found by iterating this node. Every
		// other type gives an empty list.
		if (type == 8)
			return new com.aspose.note.system.collections.Generic.List<INode>(CollectionHelper.ofType(INode.class, this));
		else
			return new com.aspose.note.system.collections.Generic.List<INode>();
	}

	@Override
	public <T extends INode> List<T> getChildNodes(Class<T> type)
	{
		return com.aspose.note.system.collections.Generic.List.toJava(getChildNodesInternal(type));
	}

	@Override
	<T extends INode> com.aspose.note.system.collections.Generic.List<T> getChildNodesInternal(Class<T> type)
	{
		// The test is reference equality, so only RichText.class itself matches. INode.class or
		// any other class gives an empty list.
		if (type == RichText.class)
			return new com.aspose.note.system.collections.Generic.List<T>(CollectionHelper.ofType(type, this));
		else
			return new com.aspose.note.system.collections.Generic.List<T>();
	}

	//	/**
	//	 Returns an enumerator that can iterate through `RichText` items.
	//	*/
	@Override
	public final IGenericEnumerator<RichText> iterator()
	{

		// Lists the slots in the order text, date, time and skips any that are null, so it holds 0
		// to 3 items.
		com.aspose.note.system.collections.Generic.List<RichText> youngerChildNodes =
				new com.aspose.note.system.collections.Generic.List<RichText>(3);

		if (titleText != null)
			youngerChildNodes.add(titleText);
		if (titleDate != null)
			youngerChildNodes.add(titleDate);
		if (titleTime != null)
			youngerChildNodes.add(titleTime);

		return youngerChildNodes.iterator();
	}

	// Internal methods
	@Override
	LayoutSize calculateInnerSize(LayoutSize parentInnerSize)
	{
		// Each slot is laid out with unlimited width (Float.MAX_VALUE), so its text is not
		// wrapped. An absent slot counts as a copy of LayoutSize.EMPTY.
		LayoutSize titleTextSize =
				getTitleText() == null
				? LayoutSize.EMPTY.copy()
				: TextLayout.createLayout(getTitleText().getTextRuns(),
						Float.MAX_VALUE,
						getTitleText().getParagraphStyle(),
						getTitleText().getAlignment(),
						0f,
						getDocumentContext())
							.computeSize();

		LayoutSize titleDateSize =
				getTitleDate() == null
				? LayoutSize.EMPTY.copy()
				: TextLayout.createLayout(getTitleDate().getTextRuns(),
						Float.MAX_VALUE,
						getTitleDate().getParagraphStyle(),
						getTitleDate().getAlignment(),
						0f,
						getDocumentContext())
							.computeSize();

		LayoutSize titleTimeSize =
				getTitleTime() == null
				? LayoutSize.EMPTY.copy()
				: TextLayout.createLayout(getTitleTime().getTextRuns(),
						Float.MAX_VALUE,
						getTitleTime().getParagraphStyle(),
						getTitleTime().getAlignment(),
						0f,
						getDocumentContext())
							.computeSize();

		// Width is the larger of the text width and date width plus time width plus a 20-point
		// gap. Height is the text height plus the taller of date and time. Example: text 100x20,
		// date 40x12 and time 30x14 give width max(100, 90) = 100 and height 20 + 14 = 34.
		LayoutSize size = new LayoutSize(
				ColorMath.max(
						titleTextSize.getWidth(),
						titleDateSize.getWidth() + titleTimeSize.getWidth() + 20f),
				titleTextSize.getHeight() + ColorMath.max(titleDateSize.getHeight(), titleTimeSize.getHeight()));

		return size;
	}

	@Override
	PointF calculateRelativePosition()
	{
		return NodePositions.getPageChildPosition(this);
	}
}
