package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;

/** 
 Writer of the <see cref="FileDataStoreListReference"/> tree.
 */
class FileDataStoreObjectWriter extends FileDataStoreObjectWriterBase
{
	/** 
	 Initializes a new instance of the <see cref="FileDataStoreObjectWriter"/> class.
	  
	 @param factory The data writer factory.
	 */
	public FileDataStoreObjectWriter(IDocumentContext factory)
	{
		// The factory is kept for collectNodes, which looks up storage ranges in it.
		super(factory);
	}

	/** 
	 Creates the <see cref="FileDataStoreObject"/>.
	  
	 @param node The file data block to store.
	 @return <see cref="FileDataStoreObject"/>
	 */
	@Override
	protected FileDataStoreObject createObject(FileDataBlock node)
	{
		// cbLength is taken from the data array itself, so getSize and toBytes agree. Unused and
		// reserved are always written as 0.
		return new FileDataStoreObject(FormatConstants.HEADER_GUID.copy(), ArrayConverter.wrap(node.getData()).getLength(), 0, 0, node.getData(), FormatConstants.FOOTER_GUID.copy());
	}
}
