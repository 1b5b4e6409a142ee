package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;

/**
 * Implements common functionality for revision-level writers.
 * 
 * @see com.aspose.note.internal.IElementCollector
 */
abstract class RevisionWriterBase implements IElementCollector {
	/** The document context. */
	protected final IDocumentContext proxy;

	/**
	 * Initializes a new instance of the {@link RevisionWriterBase} with specified document context.
	 * 
	 * @param holder the document context.
	 */
	protected RevisionWriterBase(IDocumentContext holder) {
		this.proxy = holder;
	}

	/**
	 * Indicates whether the revision record gets the flag value 2 instead of 0.
	 * 
	 * @return the marker flag.
	 */
	protected abstract boolean isEnabled();

	/**
	 * Collects entites into output collection.
	 * 
	 * @param outputData the destination collection.
	 * @param revId the revision identifier.
	 * @param oldRevId the previous revision identifier.
	 * @param contextId the context identifier.
	 * @param dataFiller the provider of the revision nodes.
	 * @param objectsInfo the objects to add revision records for, may be {@code null}.
	 */
	@Override
	public void collectRecords(List<FileNode> outputData, ObjectHandle revId, ObjectHandle oldRevId, int contextId,
			IRevisionObjectProvider<FileNodeList> dataFiller, IGenericDictionary<ObjectHandle, Long> objectsInfo) {
		// Records are appended in a fixed order: revision start (ID 30), anything from
		// writeRecords, object group (176), composite property (132), one record per objectsInfo
		// entry (90), then end of revision (28). The readers map these same IDs.
		outputData.addItem(
				new PairedRefIntRecord(new FileNodeHeader(30L, 50L, (byte)1, (byte)0, (byte)0),
						revId, oldRevId, contextId, this.isEnabled() ? 2 : 0));
		// Receives the whole output list, including records already present and the start record
		// just added.
		this.writeRecords(outputData);
		FileNodeList nodes = dataFiller.getRevisionObject();
		// Fragment 0 must exist; its size is the length of the chunk allocated for the block reference.
		NodePair np = this.proxy.getParts()
				.createHandle(Casts.toChunkIndex(nodes.getItems().get_Item(0).getSize(), Casts.UINT32));

		// The header size is 4 + 20 + the block reference size, so an 8-byte reference gives 32.
		// The first node of section 0 must be a ContextIdObject, or the cast throws
		// ClassCastException.
		outputData.addItem(new ObjectGroupRecord(new FileNodeHeader(176L,
				Casts.toInt64(Integer.valueOf(Casts.toInt32(Byte.valueOf((byte)4), Casts.BYTE) + Casts.toInt32(Byte.valueOf((byte)20), Casts.BYTE)), Casts.INT32)
						+ Casts.toInt64(Long.valueOf(np.getSize()), Casts.UINT32),
				np.getStpRef().getFormatId(), np.getCbRef().getFormatId(), (byte)2), np,
				((ContextIdObject)nodes.getItems().get_Item(0).getNodes().get_Item(0)).getContextId(), nodes));
		outputData.addItem(RevisionSerializer.buildRevision(nodes, this.proxy.getDataStore()));
		// A null objectsInfo writes no per-object records.
		if (objectsInfo != null) {
			for (KeyValuePair<ObjectHandle, Long> item : objectsInfo) {
				outputData.addItem(new RootObjectReferenceRecord(
						new FileNodeHeader(90L, 28L, (byte)1, (byte)0, (byte)0), item.getKey(),
						item.getValue()));
			}
		}
		outputData.addItem(new EndOfRevisionRecord(
				new FileNodeHeader(28L, 4L, (byte)1, (byte)0, (byte)0)));
	}

	/**
	 * Writes records to the output collection.
	 * 
	 * @param records the records.
	 */
	protected abstract void writeRecords(List<FileNode> records);
} // end class RevisionWriterBase
