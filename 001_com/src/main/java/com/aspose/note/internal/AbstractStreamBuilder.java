/*
 * Serializes a revision as a flat list of file nodes in a fixed order, and lets subclasses choose
 * the node builder for each object and each store reference. writeAll emits, in this order, a
 * context-id node, a delegating record, one LongRefRecord per id map entry, an id-map end record,
 * a composite key, the object and reference nodes, and an end marker. The id map is built once
 * from all objects and references before any object node is made, and the same map is passed to
 * every builder.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;

abstract class AbstractStreamBuilder implements NodeSerializer
{
	protected final IDocumentContext context;

	protected AbstractStreamBuilder(IDocumentContext context)
	{
		this.context = context;
	}

	@Override
	public void writeAll(List<FileNode> output, RevisionEntry[] objects, StoreReferenceInfo[] references, IGenericDictionary<ObjectHandle, Byte> objectData)
	{
		// The header value 0xB4 is the one ObjectReaderFactory maps to ContextIdObjectFactory. The
		// handle comes from ObjectHandle.createNew(), not from any argument.
		output.addItem(new ContextIdObject(new FileNodeHeader(0xB4L, 0x18L, (byte) 1, (byte) 0, (byte) 0), ObjectHandle.createNew()));

		output.addItem(new DelegatingRecord(new FileNodeHeader(0x22L, 0x04L, (byte) 1, (byte) 0, (byte) 0)));

		// This must run before the loop below and before writeObjectsAndProperties, because every
		// LongRefRecord and every object builder reads from this map.
		IGenericDictionary<ByteArrayWrapper2, Long> idMap = RevisionSerializer.buildIdMap(ArrayConverter.toList(objects), references);

		for (KeyValuePair<ByteArrayWrapper2, Long> pair : idMap)
		{
			output.addItem(new LongRefRecord(new FileNodeHeader(0x24L, 0x18L, (byte) 1, (byte) 0, (byte) 0), pair.getValue(), pair.getKey().copy()));
		}

		output.addItem(new IdMapEndRecord(new FileNodeHeader(0x28L, 0x04L, (byte) 1, (byte) 0, (byte) 0)));

		output.addItem(new CompositeKey(new FileNodeHeader(0x8CL, 0x18L, (byte) 1, (byte) 0, (byte) 0), ObjectHandle.createNew()));

		writeObjectsAndProperties(output, objects, references, objectData, idMap);

		// 0xB8 is the value ObjectReaderFactory maps to EndMarkerFactory, so this node has to stay
		// last.
		output.addItem(new EndMarkerObject(new FileNodeHeader(0xB8L, 0x04L, (byte) 1, (byte) 0, (byte) 0)));
	}

	protected abstract IRevisionObjectProvider<? extends FileNode> createObjectWriter(IGenericDictionary<ByteArrayWrapper2, Long> idMap, RevisionEntry x,
			IGenericDictionary<ObjectHandle, Byte> objectData);

	protected abstract IRevisionObjectProvider<? extends FileNode> createPropertyWriter(IGenericDictionary<ByteArrayWrapper2, Long> idMap, StoreReferenceInfo x,
			IGenericDictionary<ObjectHandle, Byte> objectData);

	private void writeObjectsAndProperties(
			List<FileNode> output,
			RevisionEntry[] objects,
			StoreReferenceInfo[] references,
			IGenericDictionary<ObjectHandle, Byte> objectData,
			IGenericDictionary<ByteArrayWrapper2, Long> idMap)
	{
		// All objects are written before any store reference, each group in array order. An empty
		// array adds no nodes.
		for (RevisionEntry obj : objects)
		{
			output.addItem(createObjectWriter(idMap, obj, objectData).getRevisionObject());
		}

		for (StoreReferenceInfo store : references)
		{
			output.addItem(createPropertyWriter(idMap, store, objectData).getRevisionObject());
		}
	}

}
