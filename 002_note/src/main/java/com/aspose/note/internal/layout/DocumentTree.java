/*
 * Root of the layout tree. It holds the section-level header and footer nodes, the root object
 * header as metadata, and the pages grouped under the source object id of their mapping.
 * DocumentTreeBuilder fills these in and sets the finalized flag. toContent then serialises the
 * tree through TreeWriter into a PropertyCache and returns the ExportModel that the cache
 * packages.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.layout4.ExportModel;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

public class DocumentTree extends IdentifiedNode<ObjectId>
{
	/**
	 * Keyed by the mapping's source id; each value holds the ConversionContexts that NodeSource
	 * read for that mapping, one per page revision.
	 */
	private final OrderedDictionary<ObjectId, IGenericList<ConversionContext>> pagesByNode
		= new OrderedDictionary<ObjectId, IGenericList<ConversionContext>>();
	
	private SectionMetaDataProperties header;
	public SectionMetaDataProperties getHeader()
	{
		return header;
	}

	public void setHeader(SectionMetaDataProperties value)
	{
		this.header = value;

	}

	private Table footer;
	public Table getFooter()
	{
		return footer;
	}
	public void setFooter(Table value)
	{
		this.footer = value;

	}

	private ObjectHeader metadata;
	public ObjectHeader getMetadata()
	{
		return metadata;
	}
	public void setMetadata(ObjectHeader value)
	{
		this.metadata = value;

	}
	
	/**
	 * Set by the builder from FileData.isDecoded after all pages have been added.
	 */
	private boolean finalized;

	public final boolean isFinalized()
	{
		return finalized;
	}

	public final void setFinalized(boolean value)
	{
		finalized = value;
	}

	
	public OrderedDictionary<ObjectId, IGenericList<ConversionContext>> getPagesByNode()
	{
		return pagesByNode;
	}

	public DocumentTree()
	{
		// The root uses node type 0 and the empty object id.
		super(0, ObjectId.EMPTY);
	}
	
	public void addPage(ObjectId node, IGenericList<ConversionContext> pages)
	{
		this.pagesByNode.add(node, pages);
	}
	
	public ExportModel toContent() 
	{
		// The cache is created from the metadata header, so the metadata should already be set
		// when toContent runs.
		PropertyCache built = new PropertyCache(this.getMetadata());
		TreeWriter builder = new TreeWriter(built);
		builder.write(this);

		return built.createPackage();
	}
}
