package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.ChunkInfo;
import com.aspose.note.internal.records.LongRefRecord;
import com.aspose.note.internal.records.ObjectDeclarationGroup;
import com.aspose.note.internal.records.ObjectList;
import com.aspose.note.internal.records.ObjectReferenceDeclaration;
import com.aspose.note.internal.records.ObjectWrapper;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RectRecord;
import com.aspose.note.internal.records.RevisionRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;

/**
 * Writes one revision into a revision manifest list: the revision's start (its id, the revision
 * it depends on and its role), the reference to its object group list, the references to its
 * root objects with their roles, and its end.
 */
public class RecordWriterBase implements ObjectWriter
{
	protected final RevisionContext proxy;

	public RecordWriterBase(RevisionContext context)
	{
		this.proxy = context;
	}

	/**
	 * An encrypted revision also holds the key of its data.
	 */
	protected boolean isEncrypted()
	{
		return false;
	}

	/**
	 * Nodes an encrypted revision adds after its start; none for a plain one.
	 */
	protected void appendExtra(List<VisitableNode> nodes)
	{
	}

	@Override
	public void emit(List<VisitableNode> nodes, ObjectId first, ObjectId second, int index, RevisionBuilder<RevisionRecord> builder, IGenericDictionary<ObjectId, Long> objectRefs)
	{
		// revision manifest start: id, dependency, role and the default object encryption (none)
		nodes.addItem(new RectRecord(new RecordHeader(0x1EL, 50L, (byte) 1, (byte) 0, (byte) 0), first, second, index, 0));
		// Encrypting subclasses add their nodes right after the start node, before the group
		// reference.
		if (isEncrypted())
		{
			appendExtra(nodes);
		}

		RevisionRecord group = builder.create();
		ObjectList fragment = group.getLists().get_Item(0);
		// The first node of the built list must be the declaration of the group's id; any other
		// node fails the cast.
		ObjectId groupId = ((ObjectReferenceDeclaration) fragment.getItems().get_Item(0)).getData();
		// The same reference that placing the list fills later, so this node sees the list's place
		// once the file is laid out.
		ChunkInfo chunk = this.proxy.getStore().lookup(fragment.getSignature());
		// 4 header bytes, the chunk reference and the 20 bytes of the group id; with a 16-byte
		// reference, 4 + 16 + 20 = 40.
		nodes.addItem(new ObjectDeclarationGroup(new RecordHeader(0xB0L, 4 + chunk.getSize() + 20, chunk.getPositionFormat().getKind(), chunk.getLengthFormat().getKind(), (byte) 2),
			chunk, groupId, group));

		// Null means no root objects: only the start, the group reference and the end are written.
		if (objectRefs != null)
		{
			for (KeyValuePair<ObjectId, Long> root : objectRefs)
			{
				nodes.addItem(new LongRefRecord(new RecordHeader(0x5AL, 28L, (byte) 1, (byte) 0, (byte) 0), root.getKey(), root.getValue()));
			}
		}
		// The end node closes the revision and must come last.
		nodes.addItem(new ObjectWrapper(new RecordHeader(0x1CL, 4L, (byte) 1, (byte) 0, (byte) 0)));
	}
}
