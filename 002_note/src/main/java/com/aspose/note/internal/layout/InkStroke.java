/*
 * Node for one ink stroke: decoded coordinates, brush fill properties, a nullable flag and raw
 * bytes, all held by reference. The one-argument constructor starts with an empty point array;
 * brush, flag and data stay null until a builder sets them.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;

public class InkStroke extends IdentifiedNode<ObjectId> {
	private float[] points;
	private FillProperties brush;
	private Boolean flag;
	private byte[] data;

	public InkStroke(ObjectId objectId, float[] points) {
		super(37, objectId);
		setPoints(points);
	}

	public InkStroke(ObjectId objectId) {
		this(objectId, new float[0]);
	}

	public final float[] getPoints() {
		return points;
	}

	public final void setPoints(float[] value) {
		points = value;
	}

	public final FillProperties getBrush() {
		return brush;
	}

	public final void setBrush(FillProperties value) {
		brush = value;
	}

	public final Boolean getFlag() {
		return flag;
	}

	public final void setFlag(Boolean value) {
		flag = value;
	}

	public final byte[] getData() {
		return data;
	}

	public final void setData(byte[] value) {
		data = value;
	}
}
