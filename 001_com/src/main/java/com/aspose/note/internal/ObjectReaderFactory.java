/*
 * Chooses a node parser by file node id. Six ids go to specific creators on the owner, 0xB4 and
 * 0xB8 go to the context-id and end-marker factories, and every other id falls back to the base
 * class.
 */
package com.aspose.note.internal;

class ObjectReaderFactory extends FileNodeListParser
{
	public ObjectReaderFactory(IRecordReaderFactory factory, RunTable runTable)
	{
		super(factory, runTable);
	}

	@Override
    protected ObjectFactory<FileNode> createNodeParser(FileNodeHeader fileNodeHeader)
	{
		switch ((int) fileNodeHeader.getFileNodeId())
		{
		case 0x0072:
			return (getOwner()).createObjectDeclarationFileDataRefCountReader(fileNodeHeader);
		case 0x0073:
			return (getOwner()).createFileDataObjectDeclarationReaderBase(fileNodeHeader);
		case 0x00A4:
			return (getOwner()).createObjectDeclaration2RefCountReader(fileNodeHeader);
		case 0x00A5:
			return (getOwner()).createObjectDeclarationWithPropSetFactory(fileNodeHeader);
		case 0x00C4:
			return (getOwner()).createObjectDeclaration2Reader(fileNodeHeader);
		case 0x00C5:
			return (getOwner()).createChecksummedRecordFactory(fileNodeHeader);
		default:
			return selectExtendedReader(fileNodeHeader);
		}
	}

    /**
     * This is reached only for ids the first switch does not list. super.createNodeParser calls
     * the base implementation, not the override above, so the dispatch does not loop.
     */
    protected ObjectFactory<FileNode> selectExtendedReader(FileNodeHeader fileNodeHeader)
	{
		switch ((int) fileNodeHeader.getFileNodeId())
		{
		case 0x000000B4:
			return (getOwner()).createContextIdObjectFactory(fileNodeHeader);
		case 0x000000B8:
			return (getOwner()).createEndMarkerFactory(fileNodeHeader);
		default:
			return super.createNodeParser(fileNodeHeader);
		}
	}
}
