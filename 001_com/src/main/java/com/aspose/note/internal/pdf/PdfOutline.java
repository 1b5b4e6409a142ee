package com.aspose.note.internal.pdf;

import java.util.ArrayList;
import java.util.List;

/**
 * The document outline (bookmarks). Entries come in document order with a level (1 = top); an
 * entry nests under the nearest earlier entry of a lower level.
 */
public class PdfOutline extends PdfElement
{
	private final List<Item> items = new ArrayList<Item>();

	public PdfOutline(DocumentContext context)
	{
		super(context);
	}

	public void addEntry(String title, int level, Destination destination)
	{
		List<Item> siblings = items;
		String parentReference = getReference();
		// The walk descends into the last entry while its level is lower than the new one. After
		// levels 1 and 2, a 3 nests under the 2, and a following 2 goes beside the first 2.
		while (!siblings.isEmpty() && siblings.get(siblings.size() - 1).level < level)
		{
			Item last = siblings.get(siblings.size() - 1);
			parentReference = last.getReference();
			siblings = last.children;
		}
		// The item takes its number and its parent's reference now, in the order entries are
		// added.
		siblings.add(new Item(context, title, level, destination, parentReference, siblings));
	}

	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	/**
	 * The reference of the /Outlines dictionary.
	 */
	public String getRootReference()
	{
		return getReference();
	}

	@Override
	public void write(PdfDictionaryWriter writer)
	{
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/Outlines");
		writeChildEntries(items, writer);
		writer.endDictionary();
		writer.endObject();
		// Items are written only after the root object closes, because the writer tracks one open
		// object at a time.
		for (Item item : items)
		{
			item.write(writer);
		}
	}

	private static void writeChildEntries(List<Item> children, PdfDictionaryWriter writer)
	{
		if (!children.isEmpty())
		{
			writer.writeEntry("/First", children.get(0).getReference());
			writer.writeEntry("/Last", children.get(children.size() - 1).getReference());
		}
		// The count covers every descendant, not just direct children: two top entries with one
		// child each give 4.
		writer.writeIntEntry("/Count", countItems(children));
	}

	private static int countItems(List<Item> children)
	{
		int count = children.size();
		for (Item child : children)
		{
			count += countItems(child.children);
		}
		return count;
	}

	private static final class Item extends PdfElement
	{
		private final String title;
		private final int level;
		private final Destination destination;
		private final String parentReference;
		private final List<Item> siblings;
		private final List<Item> children = new ArrayList<Item>();

		Item(DocumentContext context, String title, int level, Destination destination, String parentReference, List<Item> siblings)
		{
			super(context);
			this.title = title;
			this.level = level;
			this.destination = destination;
			this.parentReference = parentReference;
			this.siblings = siblings;
		}

		/**
		 * Writes the item, then its children.
		 */
		@Override
		public void write(PdfDictionaryWriter writer)
		{
			int index = siblings.indexOf(this);
			writer.beginObject(this);
			writer.beginDictionary();
			writer.writeUnicodeEntry("/Title", title);
			writer.writeEntry("/Parent", parentReference);
			if (index > 0)
			{
				writer.writeEntry("/Prev", siblings.get(index - 1).getReference());
			}
			if (index < siblings.size() - 1)
			{
				writer.writeEntry("/Next", siblings.get(index + 1).getReference());
			}
			// A leaf carries no /First, /Last or /Count.
			if (!children.isEmpty())
			{
				writeChildEntries(children, writer);
			}
			writer.writeRaw("/Dest");
			destination.writeDestination(writer);
			writer.endDictionary();
			writer.endObject();
			for (Item child : children)
			{
				child.write(writer);
			}
		}
	}
}
