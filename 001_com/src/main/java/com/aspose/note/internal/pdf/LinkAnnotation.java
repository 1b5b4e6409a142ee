/*
 * A link annotation with a rectangle and an optional action, written as a PDF /Annot dictionary.
 * The three-argument write, called by ResourceRegistry.writeAll, first resolves an
 * IndexDestination action against the numbered table or a NamedDestination against the named
 * table, then writes the dictionary. Destinations must therefore be registered before that call.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.action.PdfAction;
import com.aspose.note.internal.action.DestinationAction;
import com.aspose.note.internal.action.IndexDestination;
import com.aspose.note.internal.action.NamedDestination;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.IDictionary;

public class LinkAnnotation extends PdfElement implements Annotator
{
	public LinkAnnotation(DocumentContext context, RectF rect, PdfAction action)
	{
		super(context);
		// The values are copied into the field's own rectangle rather than keeping the caller's
		// object.
		rect.copyTo(this.rect);
		this.action = action;
	}

	@Override
	public void write(PdfDictionaryWriter writer)
	{
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/Annot");
		writer.writeEntry("/Subtype", "/Link");

		if (context.isPdfA())
		{
			// PDF/A output gives the annotation an /F flags entry of 28.
			writer.writeNumber("/F", 28);
		}
		writer.writeRectangleEntry("/Rect", this.rect.copy());
		if (!context.getOptions().isLinkBorderVisible())
		{
			// A border style of zero width hides the link border when the options say it is not
			// visible.
			writer.writeEntry("/BS", "<</Type/Border/S/S/W 0>>");
		}
		{

			if (action != null)
			{
				action.write(writer);
			}
		}
		writer.endDictionary();
		writer.endObject();
	}

	@Override
	public void write(PdfDictionaryWriter dictionaryWriter, IDictionary namedObjects, IDictionary numberedObjects)
	{
		if (action != null)
		{
			// Each cast result is checked for null, so only a matching destination type is
			// resolved, against its own table.
			DestinationAction destAction = Casts.asType(action, IndexDestination.class);
			if (destAction != null)
			{
				destAction.resolve(numberedObjects);
			}
			destAction = Casts.asType(action, NamedDestination.class);
			if (destAction != null)
			{
				destAction.resolve(namedObjects);
			}
		}
		this.write(dictionaryWriter);
	}

	private final RectF rect = RectF.EMPTY.copy();

	public RectF getRect()
	{
		return rect;
	}

	private final PdfAction action;

	public PdfAction getAction()
	{
		return action;
	}
}
