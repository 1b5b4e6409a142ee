/*
 * Loads a revision lookup from a byte stream by trying the binary parser first and a block-based
 * fallback when that yields null. If both fail, an unsupported-format exception is thrown.
 * readRecords can also be used on a file that has already been parsed.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;

import java.util.Iterator;

public class RevisionLookupReader
{

	public static IRevisionLookup readDocument(ByteStream stream)
	{

		IRevisionLookup document = readBinary(stream);

		if (document == null)
		{

			document = readFallback(stream);
		}

		if (document == null)
		{

			throw ExceptionFactory.createUnsupportedFileFormat("This version of file is not supported.");
		}

		return document;
	}

	static IRevisionLookup readRecords(ParsedFile file)
	{

		IdTableBuilder builder = new IdTableBuilder(new ObjectDescriptorFactory(), new FileIdentity(file.getHeader()));

		RecordDispatcher recordVisitor = new RecordDispatcher(builder);

		Iterator iterator = file.getBaseStore().iterator();
		while (iterator.hasNext())
		{

			FileNode node = (FileNode)iterator.next();

			// Every node visits the dispatcher, which feeds the IdTableBuilder, and the revision
			// view is taken only after the last node.
			node.accept(recordVisitor);
		}

		return builder.getRevisionView();
	}

	private static IRevisionLookup readBinary(ByteStream stream)
	{

		ParsedFile file = FileParserProxy.open(stream);

		if (file == null)
		{
			return null;
		}

		return readRecords(file);
	}

	private static IRevisionLookup readFallback(ByteStream stream)
	{

		ParseInput input = FileParserProxy.readFile(stream);

		// With no blocks, the fallback returns null, which makes readDocument throw.
		if (input.getBlocks().size() == 0)
		{
			return null;
		}

		KnownIdMap knownIds = new KnownIdMap();

		RevisionIdMap revisionIds = new RevisionIdMap(knownIds);

		IndexCollector collector = new IndexCollector(revisionIds, knownIds, input.getFontMap());

		// The fallback identity uses copies of the two format GUIDs and two empty byte arrays.
		StreamFilter filter = new StreamFilter(collector, new FileIdentity(FileHeader.FORMAT_GUID_FILE.copy(),
				FileHeader.FORMAT_GUID_DATA.copy(), ByteArrayWrapper2.EMPTY.copy(), ByteArrayWrapper2.EMPTY.copy()));

		return filter.build(input.getBlocks());
	}
}
