/*
 * Serialises a DocumentTree into the PropertyCache it was given. The header is written first,
 * through a SectionMetaDataWriter, then the footer through a SectionNodeWriter, each on a fresh
 * writer from createWriter. Each page group follows in the order the dictionary yields it. For
 * every group only the first ConversionContext is written, through an ObjectWriter obtained for
 * the source GUID and target id.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

class TreeWriter extends NodeBuilderBase<DocumentTree, PropertyCache>
{
	public TreeWriter(PropertyCache builder)
	{
		super(builder);
	}

	@Override
	public void write(DocumentTree documentTree)
	{
		this.writeHeaderAndFooter(documentTree.getHeader(), documentTree.getFooter());
		this.writePages(documentTree.getPagesByNode());
	}

	private void writePages(OrderedDictionary<ObjectId, IGenericList<ConversionContext>> pagesByNode)
	{
		for (IGenericList<ConversionContext> pages : pagesByNode.getValues())
		{
			// Only the first context of each group is exported, so other revisions that NodeSource
			// read for the group are not written.
			ConversionContext page = CollectionHelper.first(pages);

			ObjectWriter objectWriter = this.getProxyContext().getWriter(page.getSource().getGuid().getValue(),
				page.getTarget());

			// The manifest, style, frame and page node are written in this order, all on the same
			// ObjectWriter.
			new PageManifestNodeWriter(objectWriter).write(page.getContainer());
			new StyleWriter(objectWriter, false).write(page.getStyle());
			new DimensionWriter(objectWriter).write(page.getFrame());
			new PageNodeWriter(objectWriter).write(page.getParagraph());
		}
	}

	private void writeHeaderAndFooter(SectionMetaDataProperties header, Table footer)
	{
		this.writeHeader(header);
		this.writeFooter(footer);
	}

	private void writeHeader(SectionMetaDataProperties header)
	{
		SectionMetaDataWriter writer = new SectionMetaDataWriter(this.getProxyContext().createWriter());
		writer.write(header);
	}

	private void writeFooter(Table footer)
	{
		SectionNodeWriter writer = new SectionNodeWriter(this.getProxyContext().createWriter());
		writer.write(footer);
	}
}
