/*
 * Composite node holding pages plus a DateTime value kept under the name page size, copied on both
 * get and set. accept() visits the children between start and end callbacks.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.DateTime;

class PageSeries extends CompositeNode<Page>
{
	private DateTime pageSize = new DateTime();

	public PageSeries(Document document)
	{
		super(document, NodeType.PageSeries);
	}

	public DateTime getPageSize()
	{
		return pageSize.copy();
	}
	
	public void setPageSize(DateTime value)
	{
		pageSize = value.copy();
	}

	@Override public void accept(DocumentVisitor visitor)
	{
		visitor.visitPageSeriesStart(this);
		// The base class's accept handles the children, so the end callback runs only after all
		// pages are visited.
		super.accept(visitor);
		visitor.visitPageSeriesEnd(this);
	}
}
