/*
 * Builds a DocumentTree from a document stream. FileLoader decodes the stream, using the optional
 * password, into FileData, and DocumentTreeBuilder then walks that data through a NodeSource
 * backed by a new RecordFactory.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.fileformat.FileData;
import com.aspose.note.internal.fileformat.FileLoader;
import com.aspose.note.internal.io.DocumentStream;

public class DocumentSourceFactory
{
	public static DocumentTree createSource(DocumentStream stream, String password,
		boolean includeSubnodes)
	{
		return DocumentSourceFactory.buildDocumentTree(FileLoader.load(stream, password),
			includeSubnodes);
	}

	/**
	 * includeSubnodes reaches NodeSource, where it decides whether every referenced page revision
	 * or only the mapping target is read.
	 */
	static DocumentTree buildDocumentTree(FileData container, boolean includeSubnodes)
	{
		return new DocumentTreeBuilder(container, new NodeSource(container,
			new RecordFactory(), includeSubnodes)).build();
	}
}
