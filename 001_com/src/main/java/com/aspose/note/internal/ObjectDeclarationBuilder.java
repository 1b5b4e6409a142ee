/*
 * Each step here uses results of the step before. oidSizes feeds every RevisionSerializer call.
 * The all-references stream sets the body's oid flag, and all three streams go into the property
 * set. The property set's size decides the allocated handle. The handle and body sizes then give
 * the header size. The reference count is looked up in the flags map under the entry's parent.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

/**
 * Assembles an ObjectDeclaration2RefCount for revisionEntry: reference streams, body, property set,
 * allocated space and header.
 */
class ObjectDeclarationBuilder extends RevisionObjectSource
{

	public ObjectDeclarationBuilder(IDocumentContext documentContext, IGenericDictionary<ByteArrayWrapper2, Long> oidSizes,
		RevisionEntry revisionEntry, IGenericDictionary<ObjectHandle, Byte> flags)
	{
		super(documentContext);
		this.oidSizes = oidSizes;
		this.revisionEntry = revisionEntry;
		this.flags = flags;
	}

	private final IGenericDictionary<ByteArrayWrapper2, Long> oidSizes;

	private final RevisionEntry revisionEntry;

	private final IGenericDictionary<ObjectHandle, Byte> flags;

	public ObjectDeclaration2RefCount build()
	{
		ObjectSpaceObjectStream allReferences = RevisionSerializer.buildAllReferences(this.oidSizes, this.revisionEntry);

		ObjectSpaceObjectStream inputReferences = RevisionSerializer.buildInputReferences(this.oidSizes, this.revisionEntry);

		ObjectSpaceObjectStream outputReferences = RevisionSerializer.buildOutputReferences(this.oidSizes, this.revisionEntry);

		// The oid-reference flag is set only when allReferences has entries. The osid flag is set
		// when revisionEntry has references or extras.
		ObjectDeclarationBody body = new ObjectDeclarationBody(
			RevisionSerializer.buildIdReference(this.oidSizes, this.revisionEntry.getParent()).copy(),
			new ObjectHeader(this.revisionEntry.getFileNodeId()),
			allReferences.getBody().size() > 0,
			this.revisionEntry.getReferences().size() > 0 || this.revisionEntry.getExtras().size() > 0);

		// The record list receives the property count, converted to an unsigned value, together
		// with the properties themselves.
		ObjectSpaceObjectPropSet propertySet = new ObjectSpaceObjectPropSet(
			allReferences,
			inputReferences,
			outputReferences,
			new RecordList(
				Casts.toUnsignedInt(Integer.valueOf(this.revisionEntry.getContext().getProperties().size()), Casts.INT32),
				this.revisionEntry.getContext().getProperties()));

		// Space is reserved through the context's parts, sized to the property set's size.
		NodePair nodePair = this.context.getParts().createHandle(Casts.castToUInt64(propertySet.getSize(), Casts.UINT32));

		// The header size is 4 + 1 plus the node pair size plus the body size, all cast as UINT32.
		// For example, a node pair of 8 bytes and a body of 9 bytes give 5 + 8 + 9 = 22.
		long size =
			Casts.castToInt64(
				Casts.castToInt64(
					Casts.castToInt64(Casts.castToInt32((byte) 4, Casts.BYTE) + Casts.castToInt32((byte) 1, Casts.BYTE), Casts.INT32) +
					Casts.castToInt64(nodePair.getSize(), Casts.UINT32), Casts.UINT32) +
				Casts.castToInt64(body.getSize(), Casts.UINT32), Casts.UINT32);

		// The stp and cb format ids come from the node pair just created, so the header describes
		// the same allocation.
		FileNodeHeader header = new FileNodeHeader(164L,
			size, nodePair.getStpRef().getFormatId(), nodePair.getCbRef().getFormatId(), (byte) 1);


		byte countReferences;

		// A parent that is absent from flags gets a count of 0.
		if(this.flags.containsKey(this.revisionEntry.getParent()))
		{
			countReferences = this.flags.get_Item(this.revisionEntry.getParent()).byteValue();
		}
		else
		{
			countReferences = 0;
		}

		return new ObjectDeclaration2RefCount(header, nodePair, body, countReferences, propertySet);
	}

	@Override
	public Object getRevisionObject()
	{
		return this.build();
	}
}
