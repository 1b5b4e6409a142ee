/*
 * Lays out a range of pages into an OutputDocument. Each page is drawn by a RenderVisitor into a
 * fresh RectNode, and the node is then passed with the page to the PageWriter. The writer decides
 * how the layout becomes output pages.
 */
package com.aspose.note;

import com.aspose.note.internal.geometry2.RectNode;
import com.aspose.note.system.collections.Generic.IGenericList;

class PageSetWriter
{
	protected final SaveOptions options;
	private final PageWriter writer;

	public PageSetWriter(SaveOptions options, PageWriter writer)
	{
		this.options = options;
		this.writer = writer;
	}

	public OutputDocument buildDocument(IGenericList<Page> pages)
	{
		OutputDocument document = new OutputDocument();

		// The range starts at the internal page index, runs for the internal page count and is
		// clipped to the list size. For example, index 2 and count 5 over 4 pages write pages 2
		// and 3. An index past the end yields an empty document.
		for (int i = options.getInternalPageIndex(); i < (options.getInternalPageIndex() + options.getInternalPageCount()) && i < pages.size(); i++)
		{
			writePage(document, pages.get_Item(i));
		}

		return document;
	}

	private void writePage(OutputDocument document, Page page)
	{
		RectNode notebookItem = layoutPage(page);
		writer.writePage(document, page, notebookItem);
	}

	protected RectNode layoutPage(Page page)
	{
		// The body starts with zero width and height; the PageWriter sets its size afterwards.
		RectNode pageBody = new RectNode(0.0f, 0.0f);
		ShapeRenderer drawer = new ShapeRenderer(pageBody);
		page.accept(new RenderVisitor(drawer));
		return pageBody;
	}
}
