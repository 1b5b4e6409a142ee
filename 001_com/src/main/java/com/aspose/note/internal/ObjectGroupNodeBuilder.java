package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

class ObjectGroupNodeBuilder extends CommandBuilderBase<IDocumentContext>
{
	private final ObjectHandle groupRef;
	private final IRevisionObjectProvider<FileNodeList> dataSource;

	public ObjectGroupNodeBuilder(IDocumentContext proxy, ObjectHandle handle, IRevisionObjectProvider<FileNodeList> provider )
	{
		super(proxy);
		groupRef = handle;
		dataSource = provider;
	}

	@Override
	protected void buildNodes(List<FileNode> list)
	{
		list.addItem(new ObjectSpaceStreamIdProp(new FileNodeHeader(12, 24, (byte)1, (byte)0, (byte)0), this.groupRef));
		FileNodeList value = this.dataSource.getRevisionObject();
		// Needs at least one entry, because the part is found by the first entry's list id.
		NodePair part = context.getParts().findPart(Casts.toLong(((FileNodeListEntry) value.getEntries().get_Item(0)).getListId() , 10));
		// The size is the part size plus 4. For example, a part of 16 bytes gives 20.
		FileNodeHeader header = new FileNodeHeader(16,
				Casts.toUnsigned((byte)4 , 6) + Casts.toUnsigned(part.getSize(), 10), 
				part.getStp().getFormat(), 
				part.getCb().getFormat(), 
				(byte)2);
		list.addItem(new ContainerRecord(header, part, value));		
	}
}
