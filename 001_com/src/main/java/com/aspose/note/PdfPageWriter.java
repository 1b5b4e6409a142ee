/*
 * PageWriter that spreads one laid-out page across fixed-size PDF pages. It fixes the layout
 * width, computes a vertical factor and picks margins. It then wraps the top-level layout nodes as
 * layout items, feeds them to a FlowLayout chosen by the splitting algorithm, and adds the
 * resulting pages in order.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.Size;
import com.aspose.note.internal.geometry.FloatRectangle;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.GeometryNode;
import com.aspose.note.internal.geometry2.Picture;
import com.aspose.note.internal.geometry2.RectNode;
import com.aspose.note.internal.geometry2.TextElement;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.NotSupportedException;

class PdfPageWriter implements PageWriter
{
	private final PdfSaveOptions pdfOptions;

	public PdfPageWriter(PdfSaveOptions pdfOptions)
	{
		this.pdfOptions = pdfOptions;
	}

	/**
	 * Only direct children are examined. The three type checks are independent, and children of
	 * other geometry types are dropped.
	 */
	private IGenericEnumerable<ILayoutItem> collectItems(RectNode pageBody)
	{
		List<ILayoutItem> items = new List<ILayoutItem>();
		for (int i = 0; i < pageBody.getChildCount(); i++)
		{
			GeometryNode child = pageBody.getChild(i);
			TextElement text = Casts.tryCast(child, TextElement.class);
			if (text != null)
			{
				items.addItem(new OutlineLayoutItem(text));
			}
			Picture image = Casts.tryCast(child, Picture.class);
			if (image != null)
			{
				items.addItem(new ImageLayoutItem(image));
			}
			PathGroup container = Casts.tryCast(child, PathGroup.class);
			if (container != null)
			{
				items.addItem(new FileLayoutItem(container));
			}
		}
		return items;

	}

	public void writePage(OutputDocument document, Page page, RectNode source)
	{
		PdfSaveOptions writerOptions = pdfOptions;
		LayoutSize pageSize = writerOptions.getPageSettings().getPageSize().copy();
		Size pageBound = page.getAbsoluteSize().toSizeF().copy();
		// The layout width becomes the page's absolute width minus its left and right margins.
		source.applySize(new LayoutSize(pageBound.getWidth()-page.getMargin().getLeft()-page.getMargin().getRight(), 0.0f));

		// The factor is capped at 1. For example, 700 units of room over content 1400 high gives
		// 0.5, while content 500 high gives 1.0. Zero content height with positive room divides to
		// Infinity, and the cap returns 1.0.
		float verticalOffset = IntMath.min(
			1.0f, (pageSize.getHeight()- writerOptions.getPageSettings().getMarginRectangle().top- writerOptions.getPageSettings().getMarginRectangle().width)/source.getSize().getHeight());

		// An empty margin rectangle in the options falls back to the page's own margins, passed as
		// left, right, top, bottom.
		FloatRectangle pageMargins = writerOptions.getPageSettings().getMarginRectangle().equals(Casts.box(FloatRectangle.empty()))
				? new FloatRectangle(page.getMargin().getLeft(), page.getMargin().getRight(), page.getMargin().getTop(), page.getMargin().getBottom())
				: writerOptions.getPageSettings().getMarginRectangle().copy();

		IGenericEnumerable<ILayoutItem> rectList = collectItems(source);

		FlowLayout builder = createSplitter(
			writerOptions.getPageSplittingAlgorithm(),
			pageSize.copy(),
			pageMargins.copy(),
			writerOptions.getPageSettings().getScale());

		for (ILayoutItem item : rectList)
		{
			// Every item gets the same factor before it is appended, in child order.
			item.setTop(verticalOffset);
			builder.append(item);
		}

		for (OutputPage pageItem : builder.toColumnArray())
		{
			document.addPage(pageItem);
		}
	}

	/**
	 * Algorithm types are tested in a fixed order, so the first matching type wins. The
	 * clone-solid and keep-solid algorithms also pass their height limit. Any other type throws
	 * NotSupportedException.
	 */
	private static FlowLayout createSplitter(
		PageSplittingAlgorithm splittingAlgorithm,
		LayoutSize pageSize,
		FloatRectangle pageMargins,
		float scale)
	{
		KeepPartAndCloneSolidObjectToNextPageAlgorithm alCloneSolid =
			Casts.tryCast(splittingAlgorithm, KeepPartAndCloneSolidObjectToNextPageAlgorithm.class);
		if (alCloneSolid != null)
		{
			return new SpacedLayout(
				pageSize.copy(),
				pageMargins.copy(),
				scale,
				alCloneSolid.getHeightLimitOfClonedPart());
		}
		if (Casts.<AlwaysSplitObjectsAlgorithm>tryCast(splittingAlgorithm, AlwaysSplitObjectsAlgorithm.class) != null)
		{
			return new ItemArrayBuilder(
				pageSize.copy(),
				pageMargins.copy(),
				scale);
		}
		KeepSolidObjectsAlgorithm alSolid =
			Casts.tryCast(splittingAlgorithm, KeepSolidObjectsAlgorithm.class);
		if (alSolid != null)
		{
			return new DefaultLayout(
				pageSize.copy(),
				pageMargins.copy(),
				scale,
				alSolid.getHeightLimitOfClonedPart());
		}
		throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
	}
}
