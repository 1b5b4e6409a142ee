/*
 * Supplies the node builders for AbstractStreamBuilder. Objects with node id 0x120001, 0x12004D or
 * 0x120043 go to HeaderBuilder, every other object goes to ObjectDeclarationBuilder, and every
 * store reference goes to ObjectDeclarationFileDataRefCountBuilder.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericDictionary;

class ObjectStreamBuilder extends AbstractStreamBuilder
{
	public ObjectStreamBuilder(IDocumentContext context)
	{
		super(context);
	}

	@Override
	protected IRevisionObjectProvider<? extends FileNode> createObjectWriter(IGenericDictionary<ByteArrayWrapper2, Long> idMap, RevisionEntry x, IGenericDictionary<ObjectHandle, Byte> objectData)
	{
		if (x.getFileNodeId() == 0x120001L || x.getFileNodeId() == 0x12004DL || x.getFileNodeId() == 0x120043L)
		{
			return new HeaderBuilder(context, idMap, x, objectData);
		}
		// Any id not listed above, including ids this class has never seen, falls through to here.
		return new ObjectDeclarationBuilder(context, idMap, x, objectData);
	}

	@Override
	protected IRevisionObjectProvider<? extends FileNode> createPropertyWriter(IGenericDictionary<ByteArrayWrapper2, Long> idMap, StoreReferenceInfo x,
			IGenericDictionary<ObjectHandle, Byte> objectData)
	{
		return new ObjectDeclarationFileDataRefCountBuilder(context, idMap, x, objectData);
	}
}
