/*
 * Reads a document in two steps: ObjectSpaceLoader parses the stream into a revision table, then
 * DocumentBuilder walks it through a PageLocator that uses a closest-match resolver and is told
 * whether the source is encrypted.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;

public class DocumentReader
{
    public static DocumentModel readDocumentFromStream(ByteStream source, String fileName, boolean isEncrypted)
    {
	IRevisionTable container = ObjectSpaceLoader.load(source, fileName);
	return readDocumentFromContainer(container, isEncrypted);
    }

    static DocumentModel readDocumentFromContainer(IRevisionTable container, boolean isEncrypted)
    {
	ClosestMatchResolver closestResolver = new ClosestMatchResolver(container);

	ObjectGraphWalker pageLocator = new PageLocator(container, closestResolver, new PageNodeFactory(), isEncrypted);
	return (new DocumentBuilder(container, pageLocator)).build();
    }

}
