/*
 * Writes an annotation once named and numbered destination tables are available.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.system.collections.IDictionary;

public interface Annotator
{

	void write(PdfDictionaryWriter dictionaryWriter, IDictionary namedObjects, IDictionary numberedObjects);
}
