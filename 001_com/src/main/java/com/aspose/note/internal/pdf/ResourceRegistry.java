/*
 * Collects annotators along with named and numbered destination tables, then has each annotator
 * write itself with both tables, in the order they were added. Destinations must be put before
 * writeAll, because annotators resolve against the tables at write time.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.collections.DictionaryFactory;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IDictionary;

public class ResourceRegistry
{
	private final List<Annotator> annotations = new List<>();
	private final IDictionary namedObjects = DictionaryFactory.create();
	private final IDictionary numberedObjects = DictionaryFactory.create();

	public void addAnnotation(Annotator annotation)
	{
		annotations.addItem(annotation);
	}

	public void putNamed(String name, Destination destination)
	{
		namedObjects.set_Item(name, destination);
	}

	public void putNumbered(int number, Destination destination)
	{
		// Numbers are stored under decimal string keys, so 7 becomes "7", and lookups in this
		// table must use that form.
		numberedObjects.set_Item(String.valueOf(number), destination);
	}

	public void writeAll(PdfDictionaryWriter writer)
	{
		for (int i = 0; i < annotations.size(); i++)
		{
			Annotator annotator = annotations.get_Item(i);
			annotator.write(writer, namedObjects, numberedObjects);
		}
	}

	public List<Annotator> getAnnotations()
	{
		return annotations;
	}
}
