/*
 * Collects the results of visiting parsed file nodes into a DocumentIndex. Indexed ids written by
 * writeAt fill a GlobalIdTable, which later compact ids resolve against until flush clears it.
 * removeObject sets the current id and clears the registry, and each declaration with properties
 * then becomes a revision entry added to the registry. File-data declarations with an "<ifndf>"
 * reference are recorded under their resolved handle. getOutput packages the root ids, registry
 * maps, property map and blob map.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Generic.Stack;

class ObjectSpaceRecordBuilder implements StorageWriter {
	/**
	 * Root object handles in arrival order; writeObject skips duplicates, but writeStream appends
	 * without checking.
	 */
	private final List<ObjectHandle> objectIds = new List<ObjectHandle>();
	private final Stack<RevisionEntry> objectStack = new Stack<RevisionEntry>();
	private final Dictionary<ObjectHandle, StoreReferenceInfo> propertyMap = new Dictionary<ObjectHandle, StoreReferenceInfo>();
	private final Dictionary<ByteArrayWrapper2, FileDataBlock> blobMap = new Dictionary<ByteArrayWrapper2, FileDataBlock>();
	private final ObjectBuilder recordFactory;
	private final ObjectRegistry output;
	private final GlobalIdTable globalIdTable;
	private final FileIdentity headerInfo;
	/**
	 * Set by removeObject and passed to every entry built afterwards, so each declaration takes
	 * the id of the most recent such call; null before the first.
	 */
	private ObjectHandle currentId;

	public ObjectSpaceRecordBuilder(ObjectRegistry output, ObjectBuilder factory, FileIdentity info) {
		this.output = output;
		this.recordFactory = factory;
		this.headerInfo = info;
		this.globalIdTable = new GlobalIdTable();
	}

	@Override
	public void writeObject(ObjectHandle id) {
		if (this.objectIds.containsItem(id)) {
			return;
		}
		this.objectIds.addItem(id);
	}

	@Override
	public void writeStream(CompactId id) {
		// Throws if this compact id's index has not been written since the last flush.
		ObjectHandle handle = this.globalIdTable.resolve(id.copy());
		this.objectIds.addItem(handle);
	}

	@Override
	public void flush() {
		this.globalIdTable.clear();
	}

	@Override
	public void writeAt(long index, ByteArrayWrapper2 id) {
		this.globalIdTable.put(index, id.copy());
	}

	@Override
	public void removeObject(ObjectHandle handle) {
		this.currentId = handle;
		this.output.clear();
	}

	@Override
	public void replaceObject(ObjectHandle oldHandle, ObjectHandle newHandle) {
		this.output.link(oldHandle, newHandle);
	}

	@Override
	public void writeContext(ObjectDeclarationBody body, ObjectSpaceObjectPropSet propSet) {
		RevisionEntry e = this.recordFactory.build(body, propSet, this.currentId, this.globalIdTable);
		// Entries whose jcid object id equals this constant are also pushed on the object stack;
		// every entry is added to the output.
		if (body.getJcid().getObjectId() == 393224L) {
			this.objectStack.push(e);
		}
		this.output.add(e);
	}

	@Override
	public void writeNamed(CompactId id, String tag, String data, long jcid) {
		if (isIfndfTag(data)) {
			ObjectHandle handle = this.globalIdTable.resolve(id.copy());
			// A repeated handle overwrites the earlier reference, and data without the "<ifndf>"
			// prefix is ignored.
			this.propertyMap.set_Item(handle, new StoreReferenceInfo(handle, jcid, parseTagId(data).copy(), tag));
		}
	}

	@Override
	public void writeNamedWith(CompactId id, String tag, String data, long jcid, FileContext context) {
		if (isIfndfTag(data)) {
			ObjectHandle handle = this.globalIdTable.resolve(id.copy());
			this.propertyMap.set_Item(handle, new KeyedStream(handle, jcid, parseTagId(data).copy(), tag, context));
		}
	}

	@Override
	public void close() {
		this.output.reset();
	}

	@Override
	public void writeBytes(ByteArrayWrapper2 id, byte[] data) {
		FileDataBlock block = new FileDataBlock();
		block.setChunkRef(id.copy());
		block.setData(data);
		this.blobMap.set_Item(id.copy(), block);
	}

	@Override
	public DocumentIndex getOutput() {
		return new DocumentIndex(this.headerInfo, this.objectIds, this.output.getObjectMap(),
				this.output.getIndex(), this.output.getCurrent(), this.propertyMap, this.blobMap);
	}

	private boolean isIfndfTag(String tag) {
		if (StringHelper.startsWith(tag, "<ifndf>")) {
			return true;
		}
		if (StringHelper.startsWith(tag, "< file>")) {
		}

		return false;
	}

	private ByteArrayWrapper2 parseTagId(String tag) {
		String prefixString = "<ifndf>";
		// Wraps the text after the seven-character prefix, so "<ifndf>abc" yields an identity
		// built from "abc".
		ByteArrayWrapper2 identity = new ByteArrayWrapper2(tag.substring(prefixString.length()));
		return identity;
	}
}
