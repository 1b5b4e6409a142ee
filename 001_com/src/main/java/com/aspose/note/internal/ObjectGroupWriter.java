/*
 * Adds one object-group reference record to the caller's list. It builds the group's node list,
 * takes a part sized by the list's first fragment, and wraps the header, part, group handle and
 * list in an ObjectSpaceObjectRef.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

class ObjectGroupWriter
{
	public static void addGroupNode(IDocumentContext context, List<FileNode> list, ObjectHandle groupRef, IRevisionObjectProvider<FileNodeList> dataProvider)
	{
		// The list must be built first, because the part is allocated with the size of its first
		// fragment.
		FileNodeList value = new ObjectGroupNodeBuilder(context, groupRef, dataProvider).build();
		NodePair part = context.getParts().createHandle(value.getItems().get_Item(0).getSize());
		// The data size is the part size plus 20 plus 4, with each sum truncated to unsigned 32
		// bits. For example, a part size of 16 gives 40.
		FileNodeHeader header = new FileNodeHeader(
				8, 
				Casts.toUnsigned(
						Casts.toUnsigned(
								Casts.toUnsigned(part.getSize(), Casts.UINT32) + Casts.toUnsigned((byte)20 , Casts.BYTE), Casts.UINT32) + Casts.toUnsigned((byte)4 , Casts.BYTE), Casts.UINT32), 
				part.getStpRef().getFormatId(), 
				part.getCbRef().getFormatId(), 
				(byte)2);
		
		list.addItem(new ObjectSpaceObjectRef(header, part, groupRef, value));
	}
}
