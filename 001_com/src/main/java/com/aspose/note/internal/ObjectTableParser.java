/*
 * Rebuilds object entries and a binary data map from a raw stream by scanning for byte patterns
 * instead of following a fixed layout. read makes three passes. readDictionary collects binary
 * data keyed by file reference. readReferences collects reference groups together with the offsets
 * of their object lists. listBuilder then parses one object list per group. Before the second
 * pass, the value saved at the start is handed back to readUnsignedBits. Groups whose object count
 * differs from their item count are dropped, and the binary data is rekeyed by each reference's
 * guid.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;

class ObjectTableParser
{
	private final IElementBuilder elementBuilder;

	private final ListBuilder listBuilder;

	private final NodeResolver nodeResolver;

	private static final byte[] LIST_PATTERN = new byte[] { 0x0B, -0x14, 0x00 };

	private static final byte[] BINARY_PATTERN = new byte[] { 0x00, 0x0C };

	private static final byte[] DATA_PATTERN = new byte[] { 0x05, 0x0C };

	private static final byte[] REFERENCE_PATTERN = new byte[] { 0x15, 0x12, 0x00 };

	public ObjectTableParser(IElementBuilder elementBuilder, ListBuilder listBuilder, NodeResolver nodeResolver)
	{
		this.elementBuilder = elementBuilder;
		this.listBuilder = listBuilder;
		this.nodeResolver = nodeResolver;
	}

	public ParseInput read(FileStreamReader reader)
	{
		List<ObjectEntry> list = new List<ObjectEntry>();
		// This value is saved before readDictionary scans, so that readReferences can be started
		// from it.
		long fileReference = reader.readUInt64();
		Dictionary<FileReference, BinaryBlob> dictionary = readDictionary(reader);
		reader.readUnsignedBits(fileReference, 0);
		ReferenceCollector collector = readReferences(reader, dictionary.getKeys());
		for (int index = 0; index < collector.getOffsets().size(); index++)
		{
			ReferenceGroup context = collector.getContexts().get_Item(index);
			// Each group's saved offset is handed to readUnsignedBits before its list is parsed.
			// Offsets and contexts share an index because readReferences adds to both in the same
			// step.
			reader.readUnsignedBits(collector.getOffsets().get_Item(index), 0);
			ObjectList objectList = listBuilder.buildList(reader, context, collector.getObjectIds(), collector.getOtherIds());
			// A group is kept only when listBuilder found as many records as the group has items.
			// For example, a group of 3 items with 2 parsed records is skipped.
			if (context.getItems().size() == objectList.getObjects().size())
			{
				list.addItem(new ObjectEntry(context, objectList));
			}
		}
		Dictionary<ByteArrayWrapper2, BinaryBlob> dictionary2 = new Dictionary<ByteArrayWrapper2, BinaryBlob>();
		for (KeyValuePair<FileReference, BinaryBlob> current : dictionary)
		{
			// The output map is keyed by the guid of each file reference rather than by the
			// reference itself.
			dictionary2.set_Item(current.getKey().getGuid().copy(), current.getValue());
		}
		return new ParseInput(list, dictionary2);
	}

	private Dictionary<FileReference, BinaryBlob> readDictionary(FileStreamReader reader)
	{
		Dictionary<FileReference, BinaryBlob> dictionary = new Dictionary<FileReference, BinaryBlob>();
		int binaryPatternIndex = 0;
		int dataPatternIndex = 0;
		int referencePatternIndex = 0;
		// This starts as the value at entry and is replaced each time BINARY_PATTERN or
		// DATA_PATTERN completes. A completed REFERENCE_PATTERN reads back from it.
		long streamPosition = reader.readUInt64();
		boolean flag = false;

		while (reader.readUInt64() < reader.readInt64())
		{
			// After any completed pattern, all three indices restart on the next byte.
			if (flag)
			{
				binaryPatternIndex = 0;
				dataPatternIndex = 0;
				referencePatternIndex = 0;
				flag = false;
			}
			byte value = reader.readByte();

			// REFERENCE_PATTERN is tracked by binaryPatternIndex. A partial match still falls
			// through to the other two checks.
			if (Casts.mask(Byte.valueOf(REFERENCE_PATTERN[binaryPatternIndex]), Casts.BYTE) == Casts.mask(Byte.valueOf(value), Casts.BYTE))
			{
				binaryPatternIndex++;
				if (binaryPatternIndex == REFERENCE_PATTERN.length)
				{
					// The current readUInt64() value is saved, and streamPosition is passed to
					// readUnsignedBits. A node and an offset are then resolved and
					// REFERENCE_PATTERN.length bytes are read. Unless readUInt64() then equals the
					// saved value, an unsupported-format exception is thrown.
					long v = reader.readUInt64();
					reader.readUnsignedBits(streamPosition, 0);
					FileReference fileReference = nodeResolver.resolveNode(reader);
					reader.readOffset();
					reader.readBytesAt(Casts.maskUnsigned(Long.valueOf(Casts.maskLong(Integer.valueOf(REFERENCE_PATTERN.length), Casts.INT32)), Casts.UINT32));
					if (reader.readUInt64() != v)
					{
						throw ExceptionFactory.createUnsupportedFileFormat("Unknown binary data marker in OneNote Online file format.");
					}
					// resolveData runs only after the check passes, and the data it returns is
					// stored under the resolved reference.
					dictionary.addItem(fileReference, nodeResolver.resolveData(reader));
					flag = true;
					continue;
				}
			}
			else
			{
				binaryPatternIndex = 0;
			}
			// BINARY_PATTERN is tracked by dataPatternIndex. Completing 00 0C records a new
			// streamPosition.
			if (Casts.mask(Byte.valueOf(BINARY_PATTERN[dataPatternIndex]), Casts.BYTE) == Casts.mask(Byte.valueOf(value), Casts.BYTE))
			{
				dataPatternIndex++;
				if (dataPatternIndex == BINARY_PATTERN.length)
				{
					streamPosition = reader.readUInt64();
					flag = true;
					continue;
				}
			}
			else
			{
				dataPatternIndex = 0;
			}
			// DATA_PATTERN is tracked by referencePatternIndex. Completing 05 0C also records
			// streamPosition, and any match here skips the reset below.
			if (Casts.mask(Byte.valueOf(DATA_PATTERN[referencePatternIndex]), Casts.BYTE) == Casts.mask(Byte.valueOf(value), Casts.BYTE))
			{
				referencePatternIndex++;
				if (referencePatternIndex == DATA_PATTERN.length)
				{
					streamPosition = reader.readUInt64();
					flag = true;
				}
				continue;
			}
			referencePatternIndex = 0;
		}
		return dictionary;
	}

	private ReferenceCollector readReferences(FileStreamReader reader, IGenericCollection<FileReference> fileReferences)
	{
		// Of the four getStream() results, only the second is kept. Its bytes become the pattern
		// searched for alongside LIST_PATTERN.
		reader.getStream();
		ByteArrayWrapper2 guid = reader.getStream().copy();
		reader.getStream();
		reader.getStream();
		byte[] array = guid.toByteArray();
		ReferenceCollector collector = new ReferenceCollector();
		int listPatternIndex = 0;
		int binaryPatternIndex = 0;
		boolean flag = false;

		while (reader.readUInt64() < reader.readInt64())
		{
			// After a completed match, both indices restart on the next byte.
			if (flag)
			{
				listPatternIndex = 0;
				binaryPatternIndex = 0;
				flag = false;
			}
			byte value = reader.readByte();

			if (Casts.mask(Byte.valueOf(LIST_PATTERN[listPatternIndex]), Casts.BYTE) == Casts.mask(Byte.valueOf(value), Casts.BYTE))
			{
				listPatternIndex++;
				if (listPatternIndex == LIST_PATTERN.length)
				{
					// elementBuilder reads the group here. Every item's reference is recorded as
					// an object id, and the readUInt64() value that follows is stored with the
					// group.
					ReferenceGroup group = elementBuilder.resolveWith(reader, fileReferences);
					for (ReferenceValuePair item : group.getItems())
					{
						collector.getObjectIds().addItem(item.getReference());
					}
					// Offsets and contexts are added together so that read can pair them by index.
					collector.getOffsets().addItem(reader.readUInt64());
					collector.getContexts().addItem(group);
					flag = true;
					continue;
				}
			}
			else
			{
				listPatternIndex = 0;
			}
			if (Casts.mask(Byte.valueOf(array[binaryPatternIndex]), Casts.BYTE) == Casts.mask(Byte.valueOf(value), Casts.BYTE))
			{
				binaryPatternIndex++;
				if (binaryPatternIndex == array.length)
				{
					// Once every guid byte matches, the position is saved and readUInt64Le is
					// called. The low 16 bits of readInt32 then select how many format and guid
					// pairs follow.
					long streamPosition = reader.readUInt64();
					reader.readUInt64Le();

					switch (Casts.mask(reader.readInt32(), Casts.UINT16))
					{
					// Both of these values read two pairs, each with a one-byte format. 41584
					// reads a byte format and then a 16-bit one, and 42096 reads two 16-bit
					// formats.
					case 39024:
					case 41072:
						short importFormat2 = Casts.maskShort(Byte.valueOf(reader.readByte()), Casts.BYTE);
						ByteArrayWrapper2 guid3 = reader.getStream().copy();
						collector.getOtherIds().addItem(new FileReference(guid3.copy(), importFormat2));
						short importFormat3 = Casts.maskShort(Byte.valueOf(reader.readByte()), Casts.BYTE);
						ByteArrayWrapper2 guid4 = reader.getStream().copy();
						collector.getOtherIds().addItem(new FileReference(guid4.copy(), importFormat3));
						break;
					case 41584:
						short exportFormat = Casts.maskShort(Byte.valueOf(reader.readByte()), Casts.BYTE);
						ByteArrayWrapper2 guid5 = reader.getStream().copy();
						collector.getOtherIds().addItem(new FileReference(guid5.copy(), exportFormat));
						short importFormat4 = reader.readInt16();
						ByteArrayWrapper2 guid6 = reader.getStream().copy();
						collector.getOtherIds().addItem(new FileReference(guid6.copy(), importFormat4));
						break;
					case 42096:
						short exportFormat2 = reader.readInt16();
						ByteArrayWrapper2 guid7 = reader.getStream().copy();
						collector.getOtherIds().addItem(new FileReference(guid7.copy(), exportFormat2));
						short importFormat5 = reader.readInt16();
						ByteArrayWrapper2 guid8 = reader.getStream().copy();
						collector.getOtherIds().addItem(new FileReference(guid8.copy(), importFormat5));
						break;
					default:
						// For any other value, streamPosition is passed back to readUnsignedBits
						// and nothing is collected.
						reader.readUnsignedBits(streamPosition, 0);
						break;
					}
					flag = true;
				}
				// Any byte that matches the guid pattern, fully or partly, skips the reset below.
				continue;
			}
			binaryPatternIndex = 0;
		}
		return collector;
	}

	/**
	 * Gathers what readReferences finds: object ids from list groups, other ids from guid-marked
	 * blocks, and offsets and contexts kept as parallel lists of equal length.
	 */
	private static class ReferenceCollector
	{
		private HashSetCollection<FileReference> objectIds;

		private HashSetCollection<FileReference> otherIds;

		private List<Long> offsets;

		private List<ReferenceGroup> contexts;

		public ReferenceCollector()
		{
			setObjectIds(new HashSetCollection<FileReference>());
			setOtherIds(new HashSetCollection<FileReference>());
			setOffsets(new List<Long>());
			setContexts(new List<ReferenceGroup>());
		}

		public HashSetCollection<FileReference> getObjectIds()
		{
			return objectIds;
		}

		private void setObjectIds(HashSetCollection<FileReference> value)
		{
			objectIds = value;
		}

		public HashSetCollection<FileReference> getOtherIds()
		{
			return otherIds;
		}

		private void setOtherIds(HashSetCollection<FileReference> value)
		{
			otherIds = value;
		}

		public List<Long> getOffsets()
		{
			return offsets;
		}

		private void setOffsets(List<Long> value)
		{
			offsets = value;
		}

		public List<ReferenceGroup> getContexts()
		{
			return contexts;
		}

		private void setContexts(List<ReferenceGroup> value)
		{
			contexts = value;
		}
	}
}
