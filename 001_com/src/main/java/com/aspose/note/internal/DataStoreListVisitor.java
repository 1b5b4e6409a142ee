package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

/** 
 ContextVisitor for <see cref="RevisionHistory"/> data store. 
 */
class DataStoreListVisitor extends CommandBuilderBase<DefaultRevisionProxy>
{
	/** 
	 Initializes a new instance of the <see cref="DataStoreListVisitor"/> class.
	  
	 @param proxy 
	 */
	public DataStoreListVisitor(DefaultRevisionProxy proxy)
	{
		super(proxy);
	}

	/** 
	 Collects the FileNodes.
	  
	 @param list The target list of <see cref="FileNode"/>.
	 */
	@Override
	protected void build(List<FileNode> list)
	{
		// The proxy context must be a RevisionHistory, otherwise the cast throws. Entries are
		// collected into the list in their stored order.
		for (final FileDataBlock item : proxy.getProxyContext().getEntries())
		{
			proxy.getRecordCache().collectNodes(list, item);
		}
	}
}
