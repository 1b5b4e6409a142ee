package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.binformat.PropertySet;
import com.aspose.note.internal.binformat.PropertyType;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * Base of the writers that store one tree node through an ObjectWriter, with the helpers that
 * write the values, references and child nodes the readers read back.
 */
abstract class BlockWriter<TNode extends Drawable> extends NodeBuilderBase<TNode, ObjectWriter>
{
	protected BlockWriter(ObjectWriter writer)
	{
		super(writer);
	}

	/**
	 * getWriter and getOutput return the same ObjectWriter, and every child writer below shares
	 * it.
	 */
	protected ObjectWriter getWriter()
	{
		return getProxyContext();
	}

	protected ObjectWriter getOutput()
	{
		return getProxyContext();
	}

	protected void writeProperty(List<Property> properties, int propertyId, boolean value)
	{
		addBoolean(properties, propertyId, value);
	}

	protected void writeProperty(List<Property> properties, int propertyId, float value)
	{
		addFloat(properties, propertyId, value);
	}

	protected void writeProperty(List<Property> properties, int propertyId, LineSpacing value)
	{
		addValue(properties, propertyId, value);
	}

	protected void writeBoolean(List<Property> properties, int propertyId, boolean value)
	{
		addBoolean(properties, propertyId, value);
	}

	protected void writeBooleanProperty(List<Property> properties, int propertyId, boolean value)
	{
		addBoolean(properties, propertyId, value);
	}

	/**
	 * Writes the float whatever its value.
	 */
	protected void writeFloat(List<Property> properties, int propertyId, float value)
	{
		properties.addItem(PropertyFactory.createFloat(propertyId, value));
	}

	protected void writeFloatProperty(List<Property> properties, int propertyId, float value)
	{
		writeFloat(properties, propertyId, value);
	}

	protected void writeAlignment(List<Property> properties, int propertyId, LineSpacing value)
	{
		addValue(properties, propertyId, value);
	}

	protected void writeColorProperty(List<Property> properties, int propertyId, LineSpacing value)
	{
		addValue(properties, propertyId, value);
	}

	protected void writeLayoutMaxWidth(List<Property> properties, float value)
	{
		writeFloat(properties, 7195, value);
	}

	protected void writeLayoutMaxHeight(List<Property> properties, float value)
	{
		writeFloat(properties, 7196, value);
	}

	/**
	 * Writes the child outline elements and groups (property 7200) and each child node.
	 */
	protected void writeTextRuns(List<Property> properties, List<ObjectId> refs, Iterable<? extends Drawable> children)
	{
		// Only children of type 3 or 1 are written, and the count is taken after this filter, so
		// it matches the number of references added.
		List<Drawable> written = new List<Drawable>();
		for (Drawable child : children)
		{
			if (child.getType() == 3 || child.getType() == 1)
			{
				written.addItem(child);
			}
		}
		// With no such children, neither the count property nor any reference is written.
		if (written.size() == 0)
		{
			return;
		}
		properties.addItem(PropertyFactory.createTimestamp(7200, written.size()));
		for (Drawable child : written)
		{
			if (child.getType() == 3)
			{
				SectionProperties element = (SectionProperties) child;
				// Each reference is added just before its child is written, so refs keeps the
				// children's order.
				refs.addItem(element.getNodeId());
				new OutlineElementNodeWriter(getWriter()).write(element);
			}
			else
			{
				// A type 1 child that is not a ListProperties throws ClassCastException here.
				ListProperties group = (ListProperties) child;
				refs.addItem(group.getNodeId());
				new ListPropertiesWriter(getWriter()).write(group);
			}
		}
	}

	protected void writeMixedRuns(List<Property> properties, List<ObjectId> refs, Iterable<? extends Drawable> children)
	{
		writeTextRuns(properties, refs, children);
	}

	protected void writeChildren(List<Property> properties, List<ObjectId> refs, BlockNode children)
	{
		// BlockNode children go through the same filter and count as writeTextRuns.
		writeTextRuns(properties, refs, children);
	}

	/**
	 * Writes the content children of an outline element (property 7199): rich text, tables,
	 * images and attached files, each with its own writer.
	 */
	protected void writeTableList(List<Property> properties, List<ObjectId> refs, Iterable<? extends Drawable> contents)
	{
		// Only types 9, 20, 21 and 22 are kept, and the count in 7199 covers only these.
		List<Drawable> written = new List<Drawable>();
		for (Drawable child : contents)
		{
			switch (child.getType())
			{
				case 9:
				case 20:
				case 21:
				case 22:
					written.addItem(child);
					break;
				default:
					break;
			}
		}
		if (written.size() == 0)
		{
			return;
		}
		properties.addItem(PropertyFactory.createTimestamp(7199, written.size()));
		for (Drawable child : written)
		{
			switch (child.getType())
			{
				case 9:
					refs.addItem(((ParagraphProperties4) child).getNodeId());
					new RichTextOENodeWriter(getWriter()).write((ParagraphProperties4) child);
					break;
				case 20:
					refs.addItem(((TableProperties) child).getNodeId());
					new TablePropertiesWriter(getWriter()).write((TableProperties) child);
					break;
				case 21:
					refs.addItem(((ImageNode2) child).getNodeId());
					new ImageNodeWriter(getWriter()).write((ImageNode2) child);
					break;
				// Only type 22 reaches this branch, because the filter kept nothing else.
				default:
					refs.addItem(((ParagraphStyle) child).getNodeId());
					new EmbeddedFileNodeWriter(getWriter()).write((ParagraphStyle) child);
					break;
			}
		}
	}

	/**
	 * Writes a reference to an author object and the author object itself (text in 7541).
	 */
	protected void writeNodeWithPrefix(List<Property> properties, List refs, StringValue author, int propertyId)
	{
		// A null author writes nothing, not even the property.
		if (author == null)
		{
			return;
		}
		// The property carries no value; the reference added to refs next stands for it, so the
		// two must always be added together.
		properties.addItem(PropertyFactory.createEmpty(propertyId));
		refs.addItem(author.getNodeId());
		List<Property> authorProperties = new List<Property>();
		authorProperties.addItem(PropertyFactory.createUnicodeString(7541, author.getValue()));
		// Stored under the author's own node id, so the reference added above points to this
		// object.
		getWriter().putEntry(new PropertyList(authorProperties), author.getNodeId(), 0x120001L);
	}

	/**
	 * Writes a reference to a file data object and stores its bytes under the given object type.
	 */
	protected void writeBinaryData(List properties, List refs, int propertyId, long objectType, ParseResult data)
	{
		// Nothing is written unless there are data bytes.
		if (data == null || data.getData() == null)
		{
			return;
		}
		properties.addItem(PropertyFactory.createEmpty(propertyId));
		// The reference is the blob's handle, the same id putBlob stores the blob under.
		refs.addItem(data.getHandle());
		getWriter().putBlob(data.getHandle(), objectType, data.getText(), data.getData());
	}

	/**
	 * Writes the count of context references (0x347B) and the references themselves.
	 */
	protected void writeReferences(List<Property> properties, List<ObjectId> refs, IGenericList<ObjectId> references)
	{
		if (references.size() == 0)
		{
			return;
		}
		// Only the count goes into the properties; the ids follow in refs, in the given order.
		properties.addItem(PropertyFactory.createLargeValue(0x347B, references.size()));
		refs.addRange(references);
	}

	/**
	 * Writes the note tag states (property 13449) and the definitions they refer to, in the form
	 * RecordHandler.readTags reads.
	 */
	protected void writeChildren(List<Property> properties, List<ObjectId> refs, IGenericList<RevisionState> tags)
	{
		// A null or empty list writes no property at all.
		if (tags == null || tags.size() == 0)
		{
			return;
		}
		List<Property> elements = new List<Property>();
		// All states share this element type, and the array property at the end is declared with
		// it.
		PropertyType elementType = new PropertyType(0, (byte) 0x11);
		for (RevisionState state : tags)
		{
			List<Property> values = new List<Property>();
			if (state.getProperties() != null)
			{
				// A state with a definition refers to it, and the definition is written as a
				// separate object under its own id.
				values.addItem(PropertyFactory.createEmpty(TagProperties.DEFINITION));
				refs.addItem(state.getProperties().getNodeId());
				writeTagDefinition(state.getProperties());
			}
			// The created date is always written; the completed date only when extra data is set.
			values.addItem(PropertyFactory.createDateValue(TagProperties.CREATED, state.getData()));
			if (state.getExtraData() != null)
			{
				values.addItem(PropertyFactory.createDateValue(TagProperties.COMPLETED, state.getExtraData()));
			}
			values.addItem(PropertyFactory.createActionStatus(TagProperties.ACTION_STATUS, state.getOwner()));
			// Due date, action type, shape and status are written only for a state without a
			// definition, because a definition carries its own shape, action type and status.
			if (state.getProperties() == null)
			{
				if (state.getSnapshot() != null)
				{
					values.addItem(PropertyFactory.createDateValue(TagProperties.DUE_DATE, state.getSnapshot()));
				}
				values.addItem(PropertyFactory.createShort(TagProperties.ACTION_TYPE, state.getCount()));
				values.addItem(PropertyFactory.createShort(TagProperties.SHAPE, state.getOffset()));
				if (state.getTag() != null)
				{
					values.addItem(PropertyFactory.createStyleFlags(TagProperties.STATUS, state.getTag()));
				}
			}
			elements.addItem(new Property(elementType, new PropertyList(values)));
		}
		// The PropertySet count is the number of states, one element for each.
		properties.addItem(new Property(new PropertyType(TagProperties.STATES, (byte) 0x10),
			new PropertySet(elements.size(), elementType, elements)));
	}

	private void writeTagDefinition(NoteTagDefinition definition)
	{
		List<Property> values = new List<Property>();
		// The label is left out when the style name is null.
		if (definition.getStyleName() != null)
		{
			values.addItem(PropertyFactory.createUnicodeString(TagProperties.LABEL, definition.getStyleName()));
		}
		values.addItem(PropertyFactory.createShort(TagProperties.SHAPE, definition.getType()));
		values.addItem(PropertyFactory.createColor(TagProperties.TEXT_COLOR, definition.getAfter(),
			com.aspose.note.internal.drawing.Color2.EMPTY));
		values.addItem(PropertyFactory.createColor(TagProperties.HIGHLIGHT_COLOR, definition.getBefore(),
			com.aspose.note.internal.drawing.Color2.EMPTY));
		values.addItem(PropertyFactory.createShort(TagProperties.ACTION_TYPE, definition.getLevel()));
		if (definition.getAuthor() != null)
		{
			values.addItem(PropertyFactory.createStyleFlags(TagProperties.STATUS, definition.getAuthor()));
		}
		// Stored under the definition's node id, the id that the state's reference added in
		// writeChildren points to.
		getWriter().putEntry(new PropertyList(values), definition.getNodeId(), NodeTypeIds.NOTE_TAG_SHARED_DEFINITION_CONTAINER);
	}
}
