package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

/**
 * Assembles an ObjectDeclaration2RefCount for source3: reference streams, body, property set,
 * allocated space and header.
 */
class ObjectDeclarationBuilder extends RevisionObjectSource
{

	public ObjectDeclarationBuilder(IDocumentContext documentContext, IGenericDictionary<ByteArrayWrapper2, Long> oidSizes,
		RevisionEntry source3, IGenericDictionary<ObjectHandle, Byte> flags)
	{
		super(documentContext);
		this.oidSizes = oidSizes;
		this.source3 = source3;
		this.flags = flags;
	}

	private final IGenericDictionary<ByteArrayWrapper2, Long> oidSizes;

	private final RevisionEntry source3;

	private final IGenericDictionary<ObjectHandle, Byte> flags;

	public ObjectDeclaration2RefCount build()
	{
		ObjectSpaceObjectStream allReferences = RevisionSerializer.buildAllReferences(this.oidSizes, this.source3);

		ObjectSpaceObjectStream inputReferences = RevisionSerializer.buildInputReferences(this.oidSizes, this.source3);

		ObjectSpaceObjectStream outputReferences = RevisionSerializer.buildOutputReferences(this.oidSizes, this.source3);

		// The oid-reference flag is set only when allReferences has entries. The osid flag is set
		// when source3 has references or extras.
		ObjectDeclarationBody body = new ObjectDeclarationBody(
			RevisionSerializer.buildIdReference(this.oidSizes, this.source3.getParent()).copy(),
			new ObjectHeader(this.source3.getFileNodeId()),
			allReferences.getBody().size() > 0,
			this.source3.getReferences().size() > 0 || this.source3.getExtras().size() > 0);

		ObjectSpaceObjectPropSet propertySet = new ObjectSpaceObjectPropSet(
			allReferences,
			inputReferences,
			outputReferences,
			new RecordList(
				Casts.toUnsignedInt(Integer.valueOf(this.source3.getContext().getProperties().size()), 9),
				this.source3.getContext().getProperties()));

		// Space is allocated exactly for the property set. writeTo later writes
		// propertySet.toBytes() at this stp, so the two sizes must agree.
		NodePair nodePair = this.context.getParts().createHandle(Casts.castToUInt64(propertySet.getSize(), 10));

		// 4 + 1, plus the nodePair size, plus the body size. For example, a 6-byte nodePair and a
		// 9-byte body give 20.
		long size =
			Casts.castToInt64(
				Casts.castToInt64(
					Casts.castToInt64(Casts.castToInt32((byte) 4, 6) + Casts.castToInt32((byte) 1, 6), 9) +
					Casts.castToInt64(nodePair.getSize(), 10), 10) +
				Casts.castToInt64(body.getSize(), 10), 10);

		FileNodeHeader header = new FileNodeHeader(164L,
			size, nodePair.getStpRef().getFormatId(), nodePair.getCbRef().getFormatId(), (byte) 1);


		// Defaults to 0 when the parent handle has no entry in flags.
		byte countReferences;

		if(this.flags.containsKey(this.source3.getParent()))
		{
			countReferences = this.flags.get_Item(this.source3.getParent()).byteValue();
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
