/*
 * Holds a style's seven flags, name, index, two colours, label, caption, opacity and three sizes
 * as a node of type 17, filled by StyleReader. Equality is by value: equals requires the exact
 * same runtime type and then compares every field through matchesProperties, and hashCode folds
 * the same fields in the same order. Two styles read from different records therefore compare
 * equal when all their values agree. A new field must be added to matchesProperties and hashCode
 * together so that equal objects keep equal hashes.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.FloatHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;

public class ShapeStyle extends TypedNode<ObjectHandle>
{
	private boolean enabled;
	private boolean readOnly;
	private boolean hidden;
	private boolean locked;
	private boolean printable;
	private boolean selectable;
	private boolean focusable;
	private String name;
	private int index;
	/**
	 * The colour accessors pass values through copy(), so a null given to either colour setter
	 * throws NullPointerException.
	 */
	private Color2 fillColor = new Color2();
	private Color2 strokeColor = new Color2();
	private String label;
	private String caption;
	/**
	 * Compared as a byte and hashed as its unsigned value, so -1 hashes as 255.
	 */
	private byte opacity;
	private float width;
	private float height;
	private float depth;

	public ShapeStyle(ObjectHandle nodeKey)
	{
		super(17, nodeKey);
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}

	public boolean isReadOnly()
	{
		return this.readOnly;
	}

	public void setReadOnly(boolean value)
	{
		this.readOnly = value;
	}

	public boolean isHidden()
	{
		return this.hidden;
	}

	public void setHidden(boolean value)
	{
		this.hidden = value;
	}

	public boolean isLocked()
	{
		return this.locked;
	}

	public void setLocked(boolean value)
	{
		this.locked = value;
	}

	public boolean isPrintable()
	{
		return this.printable;
	}

	public void setPrintable(boolean value)
	{
		this.printable = value;
	}

	public boolean isSelectable()
	{
		return this.selectable;
	}

	public void setSelectable(boolean value)
	{
		this.selectable = value;
	}

	public boolean isFocusable()
	{
		return this.focusable;
	}

	public void setFocusable(boolean value)
	{
		this.focusable = value;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public int getIndex()
	{
		return this.index;
	}

	public void setIndex(int value)
	{
		this.index = value;
	}

	public Color2 getFillColor()
	{
		return this.fillColor.copy();
	}

	public void setFillColor(Color2 value)
	{
		this.fillColor = value.copy();
	}

	public Color2 getStrokeColor()
	{
		return this.strokeColor.copy();
	}

	public void setStrokeColor(Color2 value)
	{
		this.strokeColor = value.copy();
	}

	public String getLabel()
	{
		return this.label;
	}

	public void setLabel(String value)
	{
		this.label = value;
	}

	public String getCaption()
	{
		return this.caption;
	}

	public void setCaption(String value)
	{
		this.caption = value;
	}

	public byte getOpacity()
	{
		return this.opacity;
	}

	public void setOpacity(byte value)
	{
		this.opacity = value;
	}

	public float getWidth()
	{
		return this.width;
	}

	public void setWidth(float value)
	{
		this.width = value;
	}

	public float getHeight()
	{
		return this.height;
	}

	public void setHeight(float value)
	{
		this.height = value;
	}

	public float getDepth()
	{
		return this.depth;
	}

	public void setDepth(float value)
	{
		this.depth = value;
	}

	/**
	 * Compares all seventeen fields and stops at the first mismatch. Colours use equals against
	 * the boxed other value, strings use StringHelper and floats use FloatHelper instead of ==.
	 */
	protected boolean matchesProperties(ShapeStyle other)
	{
		return BooleanHelper.valuesEqual(this.isEnabled(), other.isEnabled()) && BooleanHelper.valuesEqual(this.isReadOnly(), other.isReadOnly()) && BooleanHelper.valuesEqual(this.isHidden(), other.isHidden()) && BooleanHelper.valuesEqual(this.isLocked(), other.isLocked()) && BooleanHelper.valuesEqual(this.isPrintable(), other.isPrintable()) && BooleanHelper.valuesEqual(this.isSelectable(), other.isSelectable()) && BooleanHelper.valuesEqual(this.isFocusable(), other.isFocusable()) && StringHelper.valuesEqual(this.getName(), other.getName()) && this.getIndex() == other.getIndex() && this.getFillColor().equals(Casts.box(other.getFillColor())) && this.getStrokeColor().equals(Casts.box(other.getStrokeColor())) && StringHelper.valuesEqual(this.getLabel(), other.getLabel()) && StringHelper.valuesEqual(this.getCaption(), other.getCaption()) && Casts.toByte(Byte.valueOf(this.getOpacity()), Casts.BYTE) == Casts.toByte(Byte.valueOf(other.getOpacity()), Casts.BYTE) && FloatHelper.valuesEqual(this.getWidth(), other.getWidth()) && FloatHelper.valuesEqual(this.getHeight(), other.getHeight()) && FloatHelper.valuesEqual(this.getDepth(), other.getDepth());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtil.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectUtil.referenceEquals(this, obj))
		{
			return true;
		}
		// Compares exact runtime types, so a subclass instance never equals a plain ShapeStyle
		// even when every field matches, which keeps equals symmetric.
		if (!ObjectUtil.getType(obj).isSameAs(ObjectUtil.getType(this)))
		{
			return false;
		}
		return this.matchesProperties((ShapeStyle)obj);
	}

	@Override
	public int hashCode()
	{
		// Each step multiplies the running value by 397 and XORs in the next field, and int
		// overflow wraps. For example, enabled true and readOnly true give 1 * 397 ^ 1 = 396
		// before hidden is folded in. A null name, label or caption adds 0.
		return (((((((((((((((BooleanHelper.toInt(this.isEnabled()) * 397 ^ BooleanHelper.toInt(this.isReadOnly())) * 397 ^ BooleanHelper.toInt(this.isHidden())) * 397 ^ BooleanHelper.toInt(this.isLocked())) * 397 ^ BooleanHelper.toInt(this.isPrintable())) * 397 ^ BooleanHelper.toInt(this.isSelectable())) * 397 ^ BooleanHelper.toInt(this.isFocusable())) * 397 ^ ((this.getName() != null) ? this.getName().hashCode() : 0)) * 397 ^ this.getIndex()) * 397 ^ this.getFillColor().hashCode()) * 397 ^ this.getStrokeColor().hashCode()) * 397 ^ ((this.getLabel() != null) ? this.getLabel().hashCode() : 0)) * 397 ^ ((this.getCaption() != null) ? this.getCaption().hashCode() : 0)) * 397 ^ ByteHelper.toUnsigned(this.getOpacity())) * 397 ^ FloatHelper.toHashCode(this.getWidth())) * 397 ^ FloatHelper.toHashCode(this.getHeight())) * 397 ^ FloatHelper.toHashCode(this.getDepth());
	}

	public static boolean areEqual(ShapeStyle left, ShapeStyle right)
	{
		// Static form of the comparison that delegates to ObjectUtil.areEqual; areNotEqual returns
		// its negation.
		return ObjectUtil.areEqual(left, right);
	}

	public static boolean areNotEqual(ShapeStyle left, ShapeStyle right)
	{
		return !ObjectUtil.areEqual(left, right);
	}
}
