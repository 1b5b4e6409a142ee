/*
 * Writes a document by turning a ProxyContextInfo into a ParsedFile through ProxyNodeBuilder and
 * ProxyStreamFactory, then writing that file to the stream; an IOException from writing propagates
 * to the caller.
 */
package com.aspose.note.internal;

import java.io.IOException;
import java.io.OutputStream;

public class ProxyContextWriter
{
	public static void writeDocument(OutputStream stream, ProxyContextInfo context) throws IOException
	{
		buildRecords(context).write(stream);
	}

	private static ParsedFile buildRecords(ProxyContextInfo context)
	{
		ProxyNodeBuilder nodeBuilder = new ProxyNodeBuilder(context);
		ProxyStreamFactory streamFactory = new ProxyStreamFactory(nodeBuilder);
		return streamFactory.load();
	}
}
