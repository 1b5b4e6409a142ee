/*
 * Builds a DrawingShape header record for a page under a handle chosen by the caller. It copies
 * the page's creation time, cached title, level and GUID identity, and sets the node type and
 * vertical offset to 40.
 */
package com.aspose.note;

import com.aspose.note.internal.DrawingShape;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.Casts;

class PageHeaderBuilder implements IFactory
{
	private final Page page;
	private final ObjectHandle guid;

	public PageHeaderBuilder(Page page, ObjectHandle handle)
	{
		this.page = page;
		this.guid = handle;
	}

	public DrawingShape build()
	{
		DrawingShape title = new DrawingShape(guid);
		title.setSize(page.getCreationTimeInternal().copy());
		title.setName(page.getCachedTitleString());
		title.setDepth(Casts.toNumber(page.getLevel(), 6));
		title.setMatrix(page.getPageGuid().toIdentity());
		title.setNodeType(40);
		title.setOffsetY(40);
		return title;
	}

	@Override public Object create()
	{
		return build();
	}
}
