/*
 * Scans a byte stream for an object marker and an end marker. Each time a full object marker is
 * seen it hands the reader to the TableBuilder, and it stops at the end marker.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

class ObjectListParser implements ListBuilder
{

	private final TableBuilder tableBuilder;

	public ObjectListParser(TableBuilder tableBuilder)
	{
		this.tableBuilder = tableBuilder;
	}

	public static final byte[] END_MARKER = new byte[] { 0x79, 0x05, 0x0C };

	public static final byte[] OBJECT_MARKER = new byte[] { -0x50, 0x0E, 0x00, 0x00, 0x09 };

	@Override
	public ObjectList buildList(FileStreamReader reader, ReferenceGroup references, IGenericCollection<FileReference> objectIds, IGenericCollection<FileReference> readIds)
	{
		int objectPatternIndex = 0;
		List<ObjectRecord> list = new List<ObjectRecord>();
		int endPatternIndex = 0;

		// Loops while readUInt64() is below readInt64(), reading one byte per pass. Each matching
		// byte advances its marker index.
		while (reader.readUInt64() < reader.readInt64())
		{
			byte value = reader.readByte();

			if (Casts.mask(Byte.valueOf(OBJECT_MARKER[objectPatternIndex]), Casts.BYTE) == Casts.mask(Byte.valueOf(value), Casts.BYTE))
			{
				objectPatternIndex++;
				if (objectPatternIndex == OBJECT_MARKER.length)
				{
					// The index is reset before buildTable runs, so the scan restarts cleanly
					// after each object.
					objectPatternIndex = 0;
					ObjectRecord obj = tableBuilder.buildTable(reader, references.getReferencedValues(), objectIds, readIds);
					// A null from buildTable is skipped, so the list can hold fewer records than
					// markers found.
					if (obj != null)
					{
						list.addItem(obj);
					}
				}
				// A byte that extends the object marker skips the end-marker check, so
				// endPatternIndex keeps its value.
				continue;
			}
			if (Casts.mask(Byte.valueOf(END_MARKER[endPatternIndex]), Casts.BYTE) == Casts.mask(Byte.valueOf(value), Casts.BYTE))
			{
				endPatternIndex++;
				if (endPatternIndex == END_MARKER.length)
				{
					break;
				}
			}
			else
			{
				endPatternIndex = 0;
			}
			// Any byte that does not extend the object marker restarts it. For example, B0 0E 00
			// followed by 79 sets objectPatternIndex to 0 and endPatternIndex to 1.
			objectPatternIndex = 0;
		}

		return new ObjectList(list);
	}

}
