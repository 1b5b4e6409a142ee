package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertySet;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Generic.Queue;

/**
 * Base of the readers that build one tree node from a stored object. The object's properties refer
 * to other objects in file order, so the reader keeps the referenced object, object space and
 * context ids in queues and takes them off as it meets each reference.
 */
abstract class RecordHandler
{
	private final ContentNodeInfo context;
	private final INodeSource source;
	private final ObjectId revisionId;
	private final Queue<ObjectId> objectRefs;
	private final Queue<ObjectId> spaceRefs;
	private final Queue<ObjectId> contextRefs;

	protected RecordHandler(ContentNodeInfo context, INodeSource source)
	{
		this(context, source, ObjectId.EMPTY);
	}

	protected RecordHandler(ContentNodeInfo context, INodeSource source, ObjectId revisionId)
	{
		this.context = context;
		this.source = source;
		this.revisionId = revisionId;
		this.objectRefs = new Queue<ObjectId>(context.getChildHandles());
		this.spaceRefs = new Queue<ObjectId>(context.getBranchHandles());
		this.contextRefs = new Queue<ObjectId>(context.getTrailingHandles());
	}

	/**
	 * Builds the node.
	 */
	public abstract Drawable build();

	protected ContentNodeInfo getContext()
	{
		return context;
	}

	protected INodeSource getSource()
	{
		return source;
	}

	/**
	 * The id of the revision (context) the object is read in.
	 */
	protected ObjectId getRevisionId()
	{
		return revisionId;
	}

	protected Queue<ObjectId> getObjectRefs()
	{
		return objectRefs;
	}

	protected Queue<ObjectId> getSpaceRefs()
	{
		return spaceRefs;
	}

	protected Queue<ObjectId> getContextRefs()
	{
		return contextRefs;
	}

	/**
	 * Drops the next count object references.
	 */
	protected void dequeueObjectRefs(long count)
	{
		for (long i = 0; i < count && objectRefs.size() > 0; i++)
		{
			objectRefs.dequeue();
		}
	}

	/**
	 * A property the reader does not keep on the node: its references are taken off the queues so
	 * the properties after it get theirs.
	 */
	protected void processRecordFor(IdentifiedNode<ObjectId> node, Property property)
	{
		processRecord(property);
	}

	protected void processRecord(Property property)
	{
		switch (property.getPropertyType().getType())
		{
			case 0x8:
				dequeue(objectRefs, 1);
				break;
			case 0x9:
				dequeue(objectRefs, property.getIntegerValue());
				break;
			case 0xA:
				dequeue(spaceRefs, 1);
				break;
			case 0xB:
				dequeue(spaceRefs, property.getIntegerValue());
				break;
			case 0xC:
				dequeue(contextRefs, 1);
				break;
			case 0xD:
				dequeue(contextRefs, property.getIntegerValue());
				break;
			case 0x10:
				// an array of property sets: each nested property may refer to objects in turn
				processNested(property.getArrayValue());
				break;
			case 0x11:
				if (property.getPropertySet() != null)
				{
					for (Property nested : property.getPropertySet().getProperties())
					{
						processRecord(nested);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Reads the note tag states (property 13449): one property set per tag. The definition each
	 * tag refers to is read from the next queued object reference.
	 */
	protected IGenericList<RevisionState> readTags(Property property)
	{
		List<RevisionState> tags = new List<RevisionState>();
		PropertySet set = property.getArrayValue();
		if (set == null)
		{
			return tags;
		}
		for (Property element : set.getProperties())
		{
			PropertyList values = element.getPropertySet();
			if (values == null)
			{
				continue;
			}
			RevisionState state = new RevisionState();
			for (Property value : values.getProperties())
			{
				switch (value.getPropertyType().getId())
				{
					case TagProperties.DEFINITION:
						Drawable[] definition = {null};
						if (objectRefs.size() > 0 && source.tryReadNodeOfKind(objectRefs.dequeue(), definition,
							revisionId, NodeTypeIds.NOTE_TAG_SHARED_DEFINITION_CONTAINER))
						{
							state.setProperties((NoteTagDefinition) definition[0]);
						}
						break;
					case TagProperties.CREATED:
						state.setData(PropertyValueReader.readNumber(value));
						break;
					case TagProperties.COMPLETED:
						state.setExtraData(PropertyValueReader.readNumber(value));
						break;
					case TagProperties.DUE_DATE:
						state.setSnapshot(PropertyValueReader.readNumber(value));
						break;
					case TagProperties.ACTION_STATUS:
						state.setOwner(ActionItemStatus.fromProperty(value));
						break;
					case TagProperties.ACTION_TYPE:
						state.setCount(PropertyValueReader.readInt16(value));
						break;
					case TagProperties.SHAPE:
						state.setOffset(PropertyValueReader.readInt16(value));
						break;
					case TagProperties.STATUS:
						state.setTag(NoteTagStatus.fromProperty(value));
						break;
					default:
						processRecord(value);
						break;
				}
			}
			tags.addItem(state);
		}
		return tags;
	}

	private void processNested(PropertySet set)
	{
		if (set == null)
		{
			return;
		}
		for (Property nested : set.getProperties())
		{
			processRecord(nested);
		}
	}

	private static void dequeue(Queue<ObjectId> queue, long count)
	{
		for (long i = 0; i < count && queue.size() > 0; i++)
		{
			queue.dequeue();
		}
	}
}
