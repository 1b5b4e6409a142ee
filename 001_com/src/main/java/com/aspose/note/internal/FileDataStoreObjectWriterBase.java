package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

/** 
 Base class for writers that contains data blobs of any kind.
 */
abstract class FileDataStoreObjectWriterBase implements NodeCollector
{
	/** 
	 The DocumentProxy factory.
	 */
	protected final IDocumentContext factory;

	/** 
	 Initializes a new instance of the <see cref="FileDataStoreObjectWriterBase"/> class.
	  
	 @param factory 
	 */
	protected FileDataStoreObjectWriterBase(IDocumentContext factory)
	{
		// collectNodes looks up a storage range by the padded object size and sets the header data
		// size to 4 + 16 = 20 plus the range size.
		this.factory = factory;
	}

	/** 
	 Creates the <see cref="FileDataStoreObject"/>.
	  
	 @param node The file data block to store.
	 @return <see cref="FileDataStoreObject"/>
	 */
	protected abstract FileDataStoreObject createObject(FileDataBlock node);

	/** 
	 Collects data blocs.
	  
	 @param list The target list of file nodes.
	 @param node The source block.
	 */
	@Override
	public void collectNodes(List<FileNode> list, FileDataBlock node)
	{
		// wrap object
		FileDataStoreObject wrapper = createObject(node);

		// the key is its size
		long key = wrapper.getSize();
		// create a storage environment
		NodePair range = factory.getParts().createHandle(Casts.toUInt(key, Casts.UINT32));
		// calculate storage size increment by node size and guid pointer
		long dataSize = Casts.toLong(Casts.toInt((byte)4, Casts.BYTE) + Casts.toInt((byte)16, Casts.BYTE), Casts.INT32) + Casts.toLong(range.getSize(), Casts.UINT32);
		// generate the header
		FileNodeHeader header = new FileNodeHeader(148L, dataSize, range.getStpRef().getFormatId(), range.getCbRef().getFormatId(), (byte)1);
		// create the node itself
		list.addItem(new FileDataStoreObjectReference(header, range, node.getChunkRef().copy(), wrapper));
	}
}
