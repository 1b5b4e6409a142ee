/*
 * Bridges the user's CSS, font, image and page saving callbacks into the HTML exporter's visitor
 * interfaces; it holds the Document and the four callbacks, and any callback may be null. Each
 * accessor returns this object as one visitor interface only when its callback is set, and returns
 * null otherwise. Each visit wraps the node with the document in an args object and lets the
 * callback act on it. It then copies the args back onto the node with ResourceSavingArgs.copy, so
 * the callback's changes reach the node. A visit method must only be reached through an accessor
 * that returned non-null, because it calls its callback without a null check.
 */
package com.aspose.note;

import com.aspose.note.internal.html.ExportOutput;
import com.aspose.note.internal.html.HtmlHeadingNode;
import com.aspose.note.internal.html.HtmlImageNode;
import com.aspose.note.internal.html.HtmlTextNode;
import com.aspose.note.internal.html.IHeadingVisitor;
import com.aspose.note.internal.html.IImageVisitor;
import com.aspose.note.internal.html.ITextVisitor;
import com.aspose.note.internal.html.IWriterVisitor;

class HtmlSavingCallbacks implements IWriterVisitor, ITextVisitor, IHeadingVisitor, IImageVisitor
{
	private final Document document;

	private final ICssSavingCallback cssCallback;

	private final IFontSavingCallback fontCallback;

	private final IImageSavingCallback imageCallback;

	private final IPageSavingCallback pageCallback;

	public HtmlSavingCallbacks(Document document, ICssSavingCallback cssCallback, IFontSavingCallback fontCallback, IImageSavingCallback imageCallback, IPageSavingCallback pageCallback)
	{
		this.document = document;
		this.cssCallback = cssCallback;
		this.fontCallback = fontCallback;
		this.imageCallback = imageCallback;
		this.pageCallback = pageCallback;
	}

	/**
	 * Pairs the image callback with heading-node visits: visit(HtmlHeadingNode) is what hands
	 * ImageSavingArgs to it.
	 */
	public final IHeadingVisitor asImageCallback()
	{
		if (this.imageCallback != null)
		{
			return this;
		}

		return null;
	}

	/**
	 * Pairs the page callback with visit(HtmlImageNode), which builds PageSavingArgs.
	 */
	public final IImageVisitor asPageCallback()
	{
		if (this.pageCallback != null)
		{
			return this;
		}

		return null;
	}

	public final IWriterVisitor asCssCallback()
	{
		if (this.cssCallback != null)
		{
			return this;
		}

		return null;
	}

	public final ITextVisitor asFontCallback()
	{
		if (this.fontCallback != null)
		{
			return this;
		}

		return null;
	}

	@Override
	public final void visit(ExportOutput node)
	{
		CssSavingArgs args = new CssSavingArgs(this.document, node);

		this.cssCallback.cssSaving(args);

		ResourceSavingArgs.copy(args, node);
	}

	@Override
	public final void visit(HtmlTextNode node)
	{
		FontSavingArgs args = new FontSavingArgs(this.document, node);

		this.fontCallback.fontSaving(args);

		ResourceSavingArgs.copy(args, node);
	}

	@Override
	public final void visit(HtmlHeadingNode node)
	{
		ImageSavingArgs args = new ImageSavingArgs(this.document, node);

		this.imageCallback.imageSaving(args);

		ResourceSavingArgs.copy(args, node);
	}

	@Override
	public final void visit(HtmlImageNode node)
	{
		PageSavingArgs args = new PageSavingArgs(this.document, node);

		this.pageCallback.pageSaving(args);

		ResourceSavingArgs.copy(args, node);
	}
}
