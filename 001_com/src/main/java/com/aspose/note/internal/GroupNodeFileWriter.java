/*
 * Saves a group node in two steps. DocumentNodeWriter visits the node into a new ContextFactory,
 * and then the resulting proxy is written to the output stream.
 */
package com.aspose.note.internal;

import java.io.IOException;
import java.io.OutputStream;

public class GroupNodeFileWriter
{
	public static void save(OutputStream stream, GroupNode document) throws IOException
	{
		ProxyContextWriter.writeDocument(stream, createFile(document));
	}

	public static ProxyContextInfo createFile(GroupNode document)
	{
		// create revision proxy graph
		ContextFactory writer = new ContextFactory();
		new DocumentNodeWriter(writer).visit(document);
		return writer.createProxy();
	}
}
