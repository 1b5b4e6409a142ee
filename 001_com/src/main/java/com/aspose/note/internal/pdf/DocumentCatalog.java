/*
 * Builds and writes the PDF catalog dictionary, which points to the page tree, the outline, and,
 * when present, viewer preferences, an interactive form and PDF/A metadata with an output intent.
 * The viewer preferences and form are created lazily by their getters, and the catalog references
 * them only if they exist when their checks run in write. write first emits the catalog as one
 * object and then writes each referenced child after it. In PDF/A mode the output intent
 * dictionary is inlined in the catalog, and the profile object it references is written
 * separately.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.forms.AcroForm;

public class DocumentCatalog extends PdfElement
{
	private final PageTree pages;

	public PageTree getPages()
	{
		return pages;
	}

	private final PdfOutline outlines;

	public PdfOutline getOutlines()
	{
		return outlines;
	}
	public DocumentCatalog(DocumentContext context)
	{
		super(context);
		pages = new PageTree(context);
		outlines = new PdfOutline(context);

		// The output intent and XMP metadata exist only in PDF/A mode. write dereferences them
		// under the same check, so the two must stay in step.
		if (this.context.isPdfA())
		{
			outputIntent = new OutputIntent(this.context);
			metadata = new XmpMetadataWriter(this.context);
		}
	}
	/**
	 * A value of 0 means no layout was chosen, and write then omits /PageLayout.
	 */
	private int pageLayout = DEFAULT_LAYOUT;
	public int getPageLayout()
	{
		return pageLayout;
	}
	public void setPageLayout(int value)
	{
		pageLayout = value;
	}
	private static final int DEFAULT_LAYOUT = 0;
	/**
	 * Stays null until getAcroForm is first called, and hasAcroForm uses that to decide whether
	 * the catalog gets /AcroForm.
	 */
	private AcroForm acroForm;
	public AcroForm getAcroForm()
	{
		if ((acroForm == null))
		{
			acroForm = new AcroForm(context);
		}
		return acroForm;
	}
	private boolean hasAcroForm()
	{
		return (acroForm != null);
	}

	private ViewerPreferences viewerPreferences;
	public ViewerPreferences getViewerPreferences()
	{
		if ((viewerPreferences == null))
		{
			viewerPreferences = new ViewerPreferences(context);
		}
		return viewerPreferences;
	}
	/**
	 * A value of 0 means no mode was chosen, which lets the outline rule in write pick
	 * /UseOutlines instead.
	 */
	private int pageMode = DEFAULT_MODE;
	public int getPageMode()
	{
		return pageMode;
	}
	public void setPageMode(int value)
	{
		pageMode = value;
	}
	private static final int DEFAULT_MODE = 0;
	private OutputIntent outputIntent;
	private XmpMetadataWriter metadata;

	@Override
	public void write(PdfDictionaryWriter writer)
	{
		writer.setObjectNumber(this.getObjectNumber());
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/Catalog");

		writer.writeEntry("/Pages", pages.getReference());
		writer.writeEntry("/Outlines", outlines.getRootReference());

		// When outlines exist and no mode is set, the viewer opens with the outline panel. A
		// nonzero mode is written below instead, so /PageMode appears at most once.
		if (!outlines.isEmpty() && pageMode == 0)
		{
			writer.writeEntry("/PageMode", "/UseOutlines");
		}

		if (viewerPreferences != null)
		{
			writer.writeEntry("/ViewerPreferences", viewerPreferences.getReference());
		}

		if (pageLayout != 0)
		{
			writer.writeEntry("/PageLayout", PdfNames.getPageLayoutName(pageLayout));
		}
		if (pageMode != 0)
		{
			writer.writeEntry("/PageMode", PdfNames.getPageModeName(pageMode));
			// For page mode 3 the viewer preferences are created if absent and flagged through
			// setNonFullScreenEnabled.
			if (getPageMode() == 3)
			{
				getViewerPreferences().setNonFullScreenEnabled(true);
			}
		}
		if (hasAcroForm())
		{
			writer.writeEntry("/AcroForm", getAcroForm().getReference());
		}
		if (context.isPdfA())
		{
			writer.writeEntry("/Metadata", metadata.getReference());
			// The key gets a blank value and the array brackets are written raw, so the output
			// intent dictionary sits inline in the catalog rather than as a separate object.
			writer.writeEntry("/OutputIntents", " ");
			writer.writeRaw("[");

			writer.beginDictionary();
			writer.writeEntry("/Type", "/OutputIntent");
			writer.writeStringEntry("/Info", "sRGB IEC61966-2.1", true);
			writer.writeEntry("/S", "/GTS_PDFA1");
			writer.writeStringEntry("/OutputConditionIdentifier", "Custom", true);
			writer.writeEntry("/DestOutputProfile", outputIntent.getReference());
			writer.endDictionary();

			writer.writeRaw("]");
		}

		writer.endDictionary();

		writer.endObject();

		// Children are written after endObject so that each becomes its own object after the
		// catalog.
		if (viewerPreferences != null)
		{
			viewerPreferences.write(writer);
		}
		if (hasAcroForm())
		{
			getAcroForm().write(writer);
		}

		pages.write(writer);

		outlines.write(writer);
		if (context.isPdfA())
		{
			outputIntent.write(writer);

			metadata.write(writer);
		}
	}

}
