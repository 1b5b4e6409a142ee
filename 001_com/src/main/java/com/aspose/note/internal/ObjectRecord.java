/*
 * Stores what FileNodeReader.buildTable parses for one object: its position, the chosen
 * BytesAfterReferencesDescription, the object references, the property-reference pairs and the
 * property set. All fields are set once in the constructor, and outside the class they have only
 * getters.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.collections.Generic.List;

public class ObjectRecord
{


	/**
	 * buildTable fills this with the object id taken from the object header.
	 */
	private long position;

	public long getPosition()
	{
		return position;
	}

	private void setPosition(long value)
	{
		position = value;
	}
	private BytesAfterReferencesDescription type;

	public BytesAfterReferencesDescription getType()
	{
		return type;
	}

	private void setType(BytesAfterReferencesDescription value)
	{
		type = value;
	}
	private List<FileReference> entries;

	public List<FileReference> getEntries()
	{
		return entries;
	}

	private void setEntries(List<FileReference> value)
	{
		entries = value;
	}
	private List<GlobalIdPair> references;

	public List<GlobalIdPair> getReferences()
	{
		return references;
	}

	private void setReferences(List<GlobalIdPair> value)
	{
		references = value;
	}

	private ObjectSpaceObjectPropSet attributes;

	public ObjectSpaceObjectPropSet getAttributes()
	{
		return attributes;
	}

	private void setAttributes(ObjectSpaceObjectPropSet value)
	{
		attributes = value;
	}

	public ObjectRecord(long position, BytesAfterReferencesDescription type, List<FileReference> entries, List<GlobalIdPair> references, ObjectSpaceObjectPropSet attributes)
	{
		this.setPosition(position);
		this.setType(type);
		this.setEntries(entries);
		this.setReferences(references);
		this.setAttributes(attributes);
	}

	@Override
	public String toString()
	{
		// The record formats as the description's text, a hyphen and the position. For example, a
		// position of 42 ends in "-42".
		return StringHelper.format("{0}-{1}", new Object[]{getType(), Casts.toString(Long.valueOf(getPosition()))});
	}
}
