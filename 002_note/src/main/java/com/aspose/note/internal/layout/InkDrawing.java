/*
 * Node for an ink drawing: an optional paragraph style, a bounds buffer and the drawing's ink
 * groups. Bounds are copied on every get and set, so no caller shares the stored buffer, while
 * style and groups are held by reference.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.List;

public class InkDrawing extends IdentifiedNode<ObjectId> {
	private ParagraphStyleObject style;
	private Buffer bounds;
	private IGenericEnumerable<InkGroup> groups;

	public InkDrawing(ObjectId objectId) {
		// Node kind 34 (ink word); bounds start as an empty buffer, so getBounds never returns null.
		super(34, objectId);
		this.bounds = new Buffer();
		// Groups start as an empty list, so getGroups is not null until a caller sets null.
		setGroups(new List());
	}

	public final ParagraphStyleObject getStyle() {
		return style;
	}

	public final void setStyle(ParagraphStyleObject value) {
		style = value;
	}

	public final Buffer getBounds() {
		return this.bounds.copy();
	}

	public final void setBounds(Buffer value) {
		this.bounds = value.copy();
	}

	public final IGenericEnumerable<InkGroup> getGroups() {
		return groups;
	}

	public final void setGroups(IGenericEnumerable<InkGroup> value) {
		groups = value;
	}
}
