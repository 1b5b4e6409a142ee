/*
 * Mutable holder for a layout box's bounds, visible flag and enabled flag. copy(), Clone(),
 * clone() and CloneTo() all funnel through copyStateTo. Bounds are copied on both get and set, so
 * no caller shares the stored LayoutSize.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.EntryBase;

class LayoutState extends EntryBase
{
	/**
	 * Starts as a new LayoutSize, so getBounds works before any setBounds call. setBounds(null)
	 * fails on value.copy().
	 */
	private LayoutSize bounds = new LayoutSize();
	private boolean visible;
	private boolean enabled;

	public LayoutState()
	{
	}
	
	LayoutSize getBounds()
	{
		return bounds.copy();
	}
	
	void setBounds(LayoutSize value)
	{
		bounds = value.copy();
	}
	
	boolean isVisible()
	{
		return visible;
	}
	
	void setVisible(boolean value)
	{
		visible = value;
	}
	
	boolean isEnabled()
	{
		return enabled;
	}
	
	void setEnabled(boolean value)
	{
		enabled = value;
	}

	/**
	 * Overwrites all three values of an existing target. The bounds pass through getBounds and
	 * setBounds, so the target gets its own copy.
	 */
	public void copyStateTo(LayoutState state)
	{
		state.setEnabled(isEnabled());
		state.setVisible(isVisible());
		state.setBounds(getBounds());
	}

	public LayoutState copy()
	{
		LayoutState newState = new LayoutState();
		copyStateTo(newState);
		return newState;
	}

	@Override public Object Clone()
	{
		return copy();
	}

	/**
	 * The cast throws ClassCastException for a target that is not a LayoutState.
	 */
	@Override public void CloneTo(Object target)
	{
		copyStateTo(((LayoutState)target));
	}

	@Override public Object clone()
	{
		return copy();
	}

	@SuppressWarnings("UnusedParameters")
	private boolean isSameState(LayoutState other)
	{
		return true;
	}

	@Override
	@SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
	public boolean equals(Object obj)
	{
		// Null is rejected first, then identity, then type, before any state comparison.
		if (ObjectUtil.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectUtil.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof LayoutState))
		{
			return false;
		}
		return isSameState((LayoutState)obj);
	}
	
	public static boolean areEqual(LayoutState s1, LayoutState s2) 
	{
		// s1 must not be null, or the call throws NullPointerException; s2 may be null and yields
		// false.
		return s1.equals(s2);
	}
}
