/*
 * Node for a group of ink strokes with a float position and size, an optional name and the
 * strokes. Builders set position and size either from a read stroke-collection node's records or,
 * for a placeholder, from offsets only; getSize returns a new LayoutSize holding width and height.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.List;

public class InkGroup extends IdentifiedNode<ObjectId> {
	private float x;
	private float y;
	private float width;
	private float height;
	private String name;
	private IGenericEnumerable<InkStroke> strokes;

	public InkGroup(ObjectId objectId) {
		// Position and size start at 0, strokes at an empty list and the name at null, so an
		// untouched placeholder has zero size.
		super(39, objectId);
		setX(0.0F);
		setY(0.0F);
		setWidth(0.0F);
		setHeight(0.0F);
		setStrokes(new List());
		setName((String) null);
	}

	public final float getX() {
		return x;
	}

	public final void setX(float value) {
		x = value;
	}

	public final float getY() {
		return y;
	}

	public final void setY(float value) {
		y = value;
	}

	public final float getWidth() {
		return width;
	}

	public final void setWidth(float value) {
		width = value;
	}

	public final float getHeight() {
		return height;
	}

	public final void setHeight(float value) {
		height = value;
	}

	public final LayoutSize getSize() {
		return new LayoutSize(getWidth(), getHeight());
	}

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	public final IGenericEnumerable<InkStroke> getStrokes() {
		return strokes;
	}

	public final void setStrokes(IGenericEnumerable<InkStroke> value) {
		strokes = value;
	}
}
