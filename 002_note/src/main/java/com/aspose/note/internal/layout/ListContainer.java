/*
 * A node holding a list of paragraph items, a transform buffer and a container kind. The kind
 * starts at 3 through setType; getTransform returns the result of Buffer.copy and setTransform
 * stores one.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;

public class ListContainer extends IdentifiedNode<ObjectId>
{
	private final ParagraphList properties;
	private Buffer transform = new Buffer();

	/** Container type, 3 by default. */
	private int kind;

	public ListContainer(ObjectId objectId)
	{
		super(35, objectId);
		properties = new ParagraphList();
		// Fixes the default kind, which ListContainerReader overwrites when id 7503 is present.
		setType(3);
	}

	public final Buffer getTransform()
	{
		return transform.copy();
	}

	public final void setTransform(Buffer value)
	{
		transform = value.copy();
	}

	public final int getKind()
	{
		return kind;
	}

	public final void setType(int kind)
	{
		this.kind = kind;
	}

	public final ParagraphList getProperties()
	{
		return properties;
	}
}
