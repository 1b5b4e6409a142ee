/*
 * Wraps the ObjectRecord list that ObjectListParser collects for one reference group, holding the
 * list as passed in.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

public class ObjectList
{
	private List<ObjectRecord> objects;

	public ObjectList(List<ObjectRecord> objects)
	{
		setObjects(objects);
	}

	public List<ObjectRecord> getObjects()
	{
		return objects;
	}

	private void setObjects(List<ObjectRecord> value)
	{
		objects = value;
	}
}
