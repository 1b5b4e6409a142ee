/*
 * Builds a GroupShape for a set of pages under a fresh handle, with bounds from the document
 * creation time and a transform from the document GUID identity. For each page it adds a child key
 * (page node GUID with 1L) and a child shape from the page-content converter.
 */
package com.aspose.note;

import com.aspose.note.internal.GroupShape;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericList;

class NotebookSectionBuilder implements IFactory
{
	private final Document document;
	private final IGenericEnumerable<Page> pages;
	private final ConverterFactory context;

	public NotebookSectionBuilder(Document document, IGenericEnumerable<Page> pages, ConverterFactory context)
	{
		this.document = document;
		this.pages = pages;
		this.context = context;
	}

	public GroupShape build()
	{
		GroupShape arrange = new GroupShape(ObjectHandle.createNew());
		arrange.setBounds(document.getCreationTimeInternal().copy());
		arrange.setTransform(new com.aspose.note.internal.ByteArrayWrapper2(document.getGuidInternal().toIdentity()));

		for (Page page : pages)
		{
			// The key and shape are added in the same pass, so position i in both lists refers to
			// the same page.
			arrange.getChildKeys().addItem(new ObjectHandle(com.aspose.note.internal.ByteArrayWrapper2.toJava(page.getNodeId().getGuid()), 1L));
			// Each converter gets its own new handle rather than the child key built just above.
			IFactory converter = context.createPageContentConverter(page, ObjectHandle.createNew());
			((IGenericList)arrange.getChildShapes()).addItem(converter.create());
		}

		return arrange;
	}

	@Override public Object create()
	{
		return build();
	}
}
