/*
 * Builds an ObjectGroup under the caller's handle with one primary id, which pairs the page node
 * GUID with 1L.
 */
package com.aspose.note;

import com.aspose.note.internal.ObjectGroup;
import com.aspose.note.internal.ObjectHandle;

class PageSectionBuilder implements IFactory
{
	private final Page page;
	private final ObjectHandle guid;
	private final ConverterFactory context;

	public PageSectionBuilder(Page page, ObjectHandle handle, ConverterFactory context)
	{
		this.page = page;
		this.guid = handle;
		this.context = context;
	}

	public ObjectGroup build()
	{
		ObjectGroup content = new ObjectGroup(guid);
		content.getPrimaryIds().addItem(new ObjectHandle(com.aspose.note.internal.ByteArrayWrapper2.toJava(page.getNodeId().getGuid()), 1L));
		return content;
	}

	@Override public Object create()
	{
		return build();
	}
}
