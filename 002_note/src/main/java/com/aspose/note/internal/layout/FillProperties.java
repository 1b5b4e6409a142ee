package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.store.ObjectId;

/**
 * Node for fill settings, created with node kind 36; color defaults to a copy of the empty color
 * and opacity to zero.
 */
public class FillProperties extends IdentifiedNode<ObjectId>
{
	private Color2 color = new Color2();
	private float opacity;
	private Boolean visible;
	private int alignment;

	public FillProperties(ObjectId id)
	{
		super(36, id);

		setColor(Color2.empty().copy());
		setOpacity(0.0F);

		// Starts with alignment 1; the reader switches it to 0 when record 13329 is present.
		setType(1);
	}

	/**
	 * Hands out and stores copies, so callers cannot change the stored color through a shared
	 * reference.
	 */
	public final Color2 getColor()
	{
		return color.copy();
	}

	public final void setColor(Color2 value)
	{
		color = value.copy();
	}

	public final float getOpacity()
	{
		return opacity;
	}

	public final void setOpacity(float value)
	{
		opacity = value;
	}

	public final Boolean getVisible()
	{
		return visible;
	}

	public final void setVisible(Boolean value)
	{
		visible = value;
	}

	public final int getAlignment()
	{
		return alignment;
	}

	public final void setType(int value)
	{
		alignment = value;
	}

	// The names the ink model converter uses: the pen width (the opacity field holds the larger
	// of the tip width and height), the fit-to-curve flag and the point layout.

	public final float getWidth()
	{
		return getOpacity();
	}

	public final Boolean getFlag()
	{
		return getVisible();
	}

	public final int getPointLayout()
	{
		return getAlignment();
	}
}
