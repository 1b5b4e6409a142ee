/*
 * Writes the page-tree node as a /Pages dictionary whose /Count and /Kids come from the kid
 * references added so far, with the shared resource dictionary written inline.
 */
package com.aspose.note.internal.pdf;

public class PageTree extends PdfElement
{
	private final ResourceManager resources;
	private final PdfArray kids = new PdfArray();

	public PageTree(DocumentContext context)
	{
		super(context);
		resources = new ResourceManager(context);
	}

	public void addKid(String kidReference)
	{
		kids.addItem(kidReference);
	}

	@Override
	public void write(PdfDictionaryWriter writer)
	{
		writer.beginObject(this);
		writer.beginDictionary();

		writer.writeEntry("/Type", "/Pages");
		writer.writeIntEntry("/Count", kids.size());
		writer.writeRaw("/Kids");
		kids.writeTo(writer);
		writer.writeRaw("/Resources");

		writer.beginDictionary();
		resources.writeResourceDictionary(writer);
		writer.endDictionary();
		writer.endDictionary();

		writer.endObject();

		// Written after endObject, because the resource objects are separate top-level PDF objects
		// and cannot be nested inside the page-tree object.
		resources.writeObjects(writer);
	}

	public int getCount()
	{
		return kids.size();
	}

	public ResourceManager getResources()
	{
		return resources;
	}
}
