/*
 * Adds the records for an object group to a list. First comes a stream-id record naming the group
 * handle. Then comes a container record, which takes a part from the context sized by the first
 * fragment of the group's node list and wraps that list.
 */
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
	protected void build(List<FileNode> list)
	{
		list.addItem(new ObjectSpaceStreamIdProp(new FileNodeHeader(12, 24, (byte)1, (byte)0, (byte)0), this.groupRef));
		FileNodeList value = this.dataSource.getRevisionObject();
		// Needs at least one fragment: the part is allocated with the first fragment's size.
		NodePair part = proxy.getParts().createHandle(value.getItems().get_Item(0).getSize());
		// The data size is 4 plus the part size, taken as unsigned. For example, a part size of 16
		// gives 20.
		FileNodeHeader header = new FileNodeHeader(16,
				Casts.toUnsigned((byte)4 , Casts.BYTE) + Casts.toUnsigned(part.getSize(), Casts.UINT32), 
				part.getStpRef().getFormatId(), 
				part.getCbRef().getFormatId(), 
				(byte)2);
		list.addItem(new ContainerRecord(header, part, value));		
	}
}
