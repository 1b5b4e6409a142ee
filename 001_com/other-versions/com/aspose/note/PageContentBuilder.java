/*
 * Converts a Page into a ParagraphStyle record whose handle pairs the page GUID identity with 1L.
 * build() first fills fixed layout values, then copies the page's size type, author, last-modified
 * time and optional title. It then turns each supported child node into a record through a
 * ConverterFactory converter and appends it to the items list. create() forwards to build(), so
 * callers that only know IFactory get the same record.
 */
package com.aspose.note;

import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.ParagraphStyle;
import com.aspose.note.internal.SizeProvider;
import com.aspose.note.internal.Styles;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.Casts;

class PageContentBuilder implements IFactory
{
	private final Page page;
	private final ConverterFactory context;

	public PageContentBuilder(Page page, ConverterFactory context)
	{
		this.page = page;
		this.context = context;
	}

	public ParagraphStyle build()
	{
		ParagraphStyle stream = new ParagraphStyle(new ObjectHandle(page.getPageGuid().toIdentity(), 1L));

		stream.setUnderline(true);
		stream.setWrap(true);
		stream.setSpaceBefore(BitConverter.toSingle(new byte[]{}, 0));
		stream.setMarginLeft(BitConverter.toSingle(new byte[]{}, 0));
		stream.setMarginTop(BitConverter.toSingle(new byte[]{}, 0));
		stream.setIndent(2.0f);
		stream.setMarginRight(1.0f);
		stream.setSpaceAfter(1.0f);
		stream.setMarginBottom(0.4f);
		stream.setLineSpacing(BitConverter.toSingle(new byte[]{}, 0));
		stream.setNodeType(page.getSizeType());

		stream.setDescription(page.getAuthor());
		stream.setTransform(page.getLastModifiedTimeInternal().copy());

		// Without a title, setContent is never called and the content keeps whatever the new
		// ParagraphStyle starts with.
		if (page.getTitle() != null)
		{
			stream.setContent((Styles)context.createTitleConverter(page.getTitle()).create());
		}

		// Items keep the page's child order. Each child goes to the first matching type only,
		// because each branch ends with continue. Children that are not Image, Outline or
		// AttachedFile add nothing.
		for (IPageChildNode childNode : page)
		{
			Image image = Casts.tryCast(childNode, Image.class);
			if (image != null)
			{
				IFactory converter = context.createImageConverter(image);
				stream.getItems().add((SizeProvider)converter.create());
				continue;
			}
			Outline outline = Casts.tryCast(childNode, Outline.class);
			if (outline != null)
			{
				IFactory converter = context.createOutlineConverter(outline);
				stream.getItems().add((SizeProvider)converter.create());
				continue;
			}
			AttachedFile attachedFile = Casts.tryCast(childNode, AttachedFile.class);
			if (attachedFile != null)
			{
				// As the last check, this branch needs no continue.
				IFactory converter = context.createAttachedFileConverter(attachedFile);
				stream.getItems().add((SizeProvider)converter.create());
			}
		}

		return stream;
	}

	@Override public Object create()
	{
		return build();
	}
}
