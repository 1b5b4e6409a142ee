/*
 * Reads a revision lookup from the byte stream and scans its ids for the first entry whose file
 * node id is 131073 or 2228225, then reads a group from that entry. If no entry matches, loading
 * fails with an unsupported-format error instead of returning null.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;

public class DocumentLoader
{
	public static GroupNode load(ByteStream stream)
	{
		GroupNode group = loadFromNodes(RevisionLookupReader.readDocument(stream));
		if (group == null)
		{
			throw ExceptionFactory.createUnsupportedFileFormat("This version of file is not supported.");
			
		}

		return group;
	}

	private static GroupNode loadFromNodes(IRevisionLookup lookup)
	{
		for (ObjectHandle handle : lookup.getIds())
		{
			RevisionEntry r = lookup.getValue(handle);
			if (r.getFileNodeId() == 131073L || r.getFileNodeId() == 2228225L)
				return new GroupReader3(lookup, r).readGroup();
		}

	return null;
	}
}
