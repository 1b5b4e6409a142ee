package com.aspose.note.internal;

/** 
 ContextVisitor for <see cref="FileObject"/> data store. 
 */
class DataStoreVisitor extends FileNodeListParser
{

	/** 
	 Initializes a new instance of the <see cref="DataStoreVisitor"/> class.
	  
	 @param factory 
	 @param runTable 
	 */
	public DataStoreVisitor(IRecordReaderFactory factory, RunTable runTable)
	{
		super(factory, runTable);
	}

	@Override
	protected ObjectFactory<FileNode> createNodeParser(FileNodeHeader node)
	{
		// Node id 0x94 (148) is the id the data-store writer puts in its headers. All other ids
		// fall through to the base parser.
		switch ((int)node.getFileNodeId())
		{
			case 0x94:
				return getOwner().createFileDataStoreObjectReferenceParser(node);
			default:
				return super.createNodeParser(node);
		}
	}
}
