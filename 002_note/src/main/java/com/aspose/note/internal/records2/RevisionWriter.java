package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ObjectSpaceObjectStream;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.records.ReadOnlyObjectDeclaration2RefCount;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

/**
 * Builds the declaration of a read-only object (node id 0xC4): like a plain declaration with a
 * one-byte reference count, plus the MD5 hash of the stored property set.
 */
class RevisionWriter extends RevisionBase
{
	private final IGenericDictionary<Guid, Long> offsets;

	private final ContentNodeInfo page;

	private final IGenericDictionary<ObjectId, Byte> flags;

	public RevisionWriter(RevisionContext context, IGenericDictionary<Guid, Long> offsets, ContentNodeInfo page, IGenericDictionary<ObjectId, Byte> flags)
	{
		super(context);
		this.offsets = offsets;
		this.page = page;
		this.flags = flags;
	}

	public ReadOnlyObjectDeclaration2RefCount build()
	{
		ObjectSpaceObjectStream entries = RevisionSerializer.buildEntries(this.offsets, this.page);
		ObjectDeclaration2 declaration = new ObjectDeclaration2(
			RevisionSerializer.makeEntry(this.offsets, this.page.getPrimaryHandle()),
			new ObjectHeader(this.page.getPosition()),
			entries.getObjects().size() > 0,
			this.page.getBranchHandles().size() > 0 || this.page.getTrailingHandles().size() > 0);
		ObjectSpaceObjectPropSet propertySet = new ObjectSpaceObjectPropSet(
			entries,
			RevisionSerializer.buildFirstEntries(this.offsets, this.page),
			RevisionSerializer.buildSecondEntries(this.offsets, this.page),
			new PropertyList(this.page.getOwner().getProperties()));

		byte[] data = propertySet.toBytes();
		// The property set's chunk gets its place right away, at the next free place.
		FileChunkReference chunk = this.proxy.getStore().describe(data.length);
		// header, chunk reference, declaration body, reference count and the 16-byte hash
		long recordSize = 4 + chunk.getSize() + declaration.getSize() + 1 + 16;
		RecordHeader header = new RecordHeader(0xC4L, recordSize, chunk.getStp().getFormatCode(), chunk.getCb().getFormatCode(), (byte) 1);

		// An object missing from flags gets a reference count of 0.
		byte count = 0;
		if (this.flags.containsKey(this.page.getPrimaryHandle()))
		{
			count = this.flags.get_Item(this.page.getPrimaryHandle());
		}
		return new ReadOnlyObjectDeclaration2RefCount(header, chunk, declaration, count, propertySet,
			this.proxy.getWriter().computeHash(data));
	}

	@Override
	public Object create()
	{
		return build();
	}
}
