package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.ObjectSpaceObjectStream;
import com.aspose.note.internal.binformat.ObjectSpaceObjectStreamHeader;
import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.DigestProvider;
import com.aspose.note.internal.records.ObjectHeader;
import com.aspose.note.internal.records.ObjectList;
import com.aspose.note.internal.records.RevisionRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.CbChunkReference;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * Turns the objects of a revision into what the file stores for them: the global id table that
 * numbers the guids of their ids, and the compact ids and id streams of each object.
 */
public final class RevisionSerializer
{
	private RevisionSerializer()
	{
	}

	/**
	 * Numbers every guid the objects and the file data objects use, from 1 in first-use order.
	 */
	public static IGenericDictionary<Guid, Long> buildIdMap(IGenericEnumerable<ContentNodeInfo> pages, SharedFileReference[] files)
	{
		Dictionary<Guid, Long> map = new Dictionary<Guid, Long>();
		for (ContentNodeInfo page : pages)
		{
			addGuid(map, page.getPrimaryHandle());
			addGuids(map, page.getChildHandles());
			addGuids(map, page.getBranchHandles());
			addGuids(map, page.getTrailingHandles());
		}
		if (files != null)
		{
			for (SharedFileReference file : files)
			{
				addGuid(map, file.getObjectId());
			}
		}
		return map;
	}

	private static void addGuids(Dictionary<Guid, Long> map, IGenericList<ObjectId> ids)
	{
		if (ids != null)
		{
			for (ObjectId id : ids)
			{
				addGuid(map, id);
			}
		}
	}

	private static void addGuid(Dictionary<Guid, Long> map, ObjectId id)
	{
		// Null ids are skipped, and a repeated guid keeps its first number.
		if (id != null && !map.containsKey(id.getGuid()))
		{
			// Numbers start at 1 in first-use order: guids A, B, A give A = 1, B = 2.
			map.addItem(id.getGuid(), (long) map.size() + 1);
		}
	}

	/**
	 * The compact id of an id: its number and the index of its guid in the table.
	 */
	public static com.aspose.note.internal.binformat.ObjectId makeEntry(IGenericDictionary<Guid, Long> offsets, ObjectId id)
	{
		// The id's number is narrowed to a byte, keeping its low 8 bits; its guid must already be
		// in the table.
		return new com.aspose.note.internal.binformat.ObjectId((byte) id.getN(), offsets.get_Item(id.getGuid()));
	}

	/**
	 * The object id stream; it says whether an object space id stream follows.
	 */
	public static ObjectSpaceObjectStream buildEntries(IGenericDictionary<Guid, Long> offsets, ContentNodeInfo page)
	{
		// Set when there are neither branch nor trailing handles, telling readers that no further
		// stream follows.
		boolean noOsids = isEmpty(page.getBranchHandles()) && isEmpty(page.getTrailingHandles());
		return buildStream(offsets, page.getChildHandles(), false, noOsids);
	}

	/**
	 * The object space id stream, or null when the object refers to no object space and no
	 * context; it says whether a context id stream follows.
	 */
	public static ObjectSpaceObjectStream buildFirstEntries(IGenericDictionary<Guid, Long> offsets, ContentNodeInfo page)
	{
		if (isEmpty(page.getBranchHandles()) && isEmpty(page.getTrailingHandles()))
		{
			return null;
		}
		// The extended flag says a context stream follows, exactly when buildSecondEntries returns
		// one.
		return buildStream(offsets, page.getBranchHandles(), !isEmpty(page.getTrailingHandles()), false);
	}

	/**
	 * The context id stream, or null when the object refers to no context.
	 */
	public static ObjectSpaceObjectStream buildSecondEntries(IGenericDictionary<Guid, Long> offsets, ContentNodeInfo page)
	{
		if (isEmpty(page.getTrailingHandles()))
		{
			return null;
		}
		return buildStream(offsets, page.getTrailingHandles(), false, false);
	}

	private static ObjectSpaceObjectStream buildStream(IGenericDictionary<Guid, Long> offsets, IGenericList<ObjectId> ids, boolean extended, boolean noOsids)
	{
		List<com.aspose.note.internal.binformat.ObjectId> entries = new List<com.aspose.note.internal.binformat.ObjectId>();
		if (ids != null)
		{
			for (ObjectId id : ids)
			{
				entries.addItem(makeEntry(offsets, id));
			}
		}
		// The count comes from the entries; a null id list gives an empty stream with a count of
		// 0.
		return new ObjectSpaceObjectStream(new ObjectSpaceObjectStreamHeader(entries.size(), 0, extended, noOsids), entries);
	}

	private static boolean isEmpty(IGenericList<ObjectId> ids)
	{
		return ids == null || ids.size() == 0;
	}

	/**
	 * Puts the nodes built so far into a node list of their own, and gives the reference node of
	 * that list (a data signature: the list's chunk and its MD5 hash).
	 */
	public static VisitableNode serializeRecords(List<VisitableNode> list, DigestProvider digest)
	{
		RevisionRecord records = new RevisionRecord(new List<ObjectList>());
		records.getLists().addItem(new ObjectList(new ObjectHeader(0L, 0L), list, CbChunkReference.createInvalid()));
		// The hash is taken from the list's bytes as they are at this point.
		byte[] bytes = records.getLists().get_Item(0).toBytes();
		// The guid is built from the digest; an MD5 hash has 16 bytes, the length of a guid.
		return new com.aspose.note.internal.records.GuidNode(new com.aspose.note.internal.records.RecordHeader(0xC2L, 32L, (byte) 0, (byte) 0, (byte) 1),
			CbChunkReference.createZero(), new Guid(digest.computeHash(bytes)));
	}
}
