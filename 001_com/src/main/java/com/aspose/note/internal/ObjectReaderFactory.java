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
			return (getOwner()).createReader24(fileNodeHeader);
		case 0x0073:
			return (getOwner()).createReader26(fileNodeHeader);
		case 0x00A4:
			return (getOwner()).createReader16(fileNodeHeader);
		case 0x00A5:
			return (getOwner()).createReader18(fileNodeHeader);
		case 0x00C4:
			return (getOwner()).createReader20(fileNodeHeader);
		case 0x00C5:
			return (getOwner()).createReader22(fileNodeHeader);
		default:
			return selectExtendedReader(fileNodeHeader);
		}
	}

    protected ObjectFactory<FileNode> selectExtendedReader(FileNodeHeader fileNodeHeader)
	{
		switch ((int) fileNodeHeader.getFileNodeId())
		{
		case 0x000000B4:
			return (getOwner()).createReader14(fileNodeHeader);
		case 0x000000B8:
			return (getOwner()).createReader15(fileNodeHeader);
		default:
			return super.createNodeParser(fileNodeHeader);
		}
	}
}
