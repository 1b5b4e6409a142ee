/*
 * Assembles a DocumentTree from decoded FileData in two passes. The first pass reads each
 * top-level object whose kind is section metadata, section node or 4325377, then files it by node
 * type: 14 becomes the header, 15 the footer, and 31 supplies a GUID that is stored as the
 * metadata's target id. The second pass goes through every object mapping and adds the pages of
 * the mapping's source when the page-style check passes. Finally it records whether the container
 * was decoded.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.fileformat.FileData;
import com.aspose.note.internal.fileformat.ObjectMapping;
import com.aspose.note.internal.store.ObjectId;

import java.util.Arrays;
import java.util.Map;

class DocumentTreeBuilder
{
	private final FileData container;
	private final INodeSource nodeSource;

	public DocumentTreeBuilder(FileData container, INodeSource nodeSource)
	{
		this.container = container;
		this.nodeSource = nodeSource;
	}

	public final DocumentTree build()
	{
		DocumentTree documentTree = new DocumentTree();

		documentTree.setMetadata(container.getRoot());

		for (ObjectId nodeHandle : nodeSource.getChildIds())
		{
			// One-element array used as an out parameter for tryReadNodeOfKind.
			Drawable[] current = {null};
			if (!nodeSource.tryReadNodeOfKind(nodeHandle, current, ObjectId.EMPTY, NodeTypeIds.SECTION_META_DATA, NodeTypeIds.SECTION_NODE, 4325377L))
			{
				continue;
			}

			// Nodes of any other type are read and then dropped; a later node of type 14 or 15
			// overwrites an earlier one.
			switch (current[0].getType())
			{
			case 14:
				documentTree.setHeader((SectionMetaDataProperties) current[0]);
				break;

			case 15:
				documentTree.setFooter((Table) current[0]);
				break;

			case 31:
				// Relies on the metadata assigned before the loop.
				documentTree.getMetadata().setTargetId(((GuidNode) current[0]).getGuid());
				break;
			}
		}

		for (Map.Entry pageMapping : container.getMappings().entrySet())
		{
			addPageNodes(documentTree, (ObjectMapping) pageMapping.getValue());
		}

		documentTree.setFinalized(container.isDecoded());

		return documentTree;
	}

	private void addPageNodes(DocumentTree documentTree, ObjectMapping mapping)
	{
		// A page is added only when its page metadata node is missing or lacks a true 7657
		// property, and a page manifest node also exists for the mapping target.
		boolean hasStyle;
		ContentNodeInfo hiddenInfo = container.getObjectInfos((Iterable<Long>) (Arrays.asList(NodeTypeIds.PAGE_META_DATA)), mapping.getTarget());
		if (hiddenInfo != null)
		{
			Property hiddenProperty = CollectionHelper.firstOrDefault(hiddenInfo.getOwner().getProperties(), new com.aspose.note.internal.lang.Predicate<Property>()
			{
				@Override
				public boolean match(Property p)
				{
					return p.getPropertyType().getId() == 7657;
				}
			});
			// Example: a true 7657 property gives hasStyle false, so the page is skipped even if a
			// manifest exists; a false value or a missing property keeps hasStyle true.
			hasStyle = !(hiddenProperty != null && hiddenProperty.isBoolValue());
		}
		else
		{
			hasStyle = true;
		}

		if (hasStyle && container.getObjectInfos(Arrays.asList(NodeTypeIds.PAGE_MANIFEST_NODE), mapping.getTarget()) != null)
		{
			documentTree.addPage(mapping.getSource(), nodeSource.getPages(mapping.getSource()));
		}
	}
}
