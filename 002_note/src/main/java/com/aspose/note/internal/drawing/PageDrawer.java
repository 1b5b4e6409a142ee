/*
 * Extends FileDataBuilder so that moveTo and curveTo forward their values unchanged to the
 * builder's index mapping. addSpan turns a span into a new node in the store, but only when the
 * referenced object can be found in the current revision's history.
 */
package com.aspose.note.internal.drawing;

import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.fileformat.ObjectInfoFactory;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.visit.FileDataBuilder;

public class PageDrawer extends FileDataBuilder
{
	public PageDrawer(ObjectInfoFactory context2, com.aspose.note.internal.store.ObjectHeader header)
	{
		super(context2, header);
	}

	@Override
	public void moveTo(long x, long y)
	{
		getBuilder().mapReferencedIndex(x, y);
	}

	@Override
	public void curveTo(long x, long y, long z)
	{
		getBuilder().mapIndexRange(x, y, z);
	}

	@Override
	public void addSpan(com.aspose.note.internal.binformat.ObjectId objectId, boolean isOid, boolean isOsid, ObjectSpaceObjectPropSet objectSpace)
	{
		// The compact id is resolved through the builder first, because the store lookup below
		// needs a store ObjectId rather than the binary-format id.
		com.aspose.note.internal.store.ObjectId referenceId = getBuilder().resolve(objectId.getCompactId());
		ContentNodeInfo referenceNode = getStore().findNodeInHistory(referenceId, getStore().getCurrentRevision().getRevisionId());
		// When the referenced object is not in the history at the current revision, the span is
		// dropped and no node is added.
		if (referenceNode != null)
		{
			// The new declaration takes its header from the referenced node's position, so it
			// points at the same location as that node.
			ObjectDeclaration2 declaration = new ObjectDeclaration2(objectId.getCompactId(),
				new ObjectHeader(referenceNode.getPosition()), isOid, isOsid);
			ContentNodeInfo objectNode = getObjectInfoFactory().createObjectInfo(declaration, objectSpace, getCurrent(), getBuilder());
			getStore().addNode(objectNode);
		}
	}

}
