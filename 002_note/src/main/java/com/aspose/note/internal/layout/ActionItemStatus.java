/*
 * Holds five on/off flags of an action item, decoded from a binary property and compared by value.
 * fromProperty checks the property's type id, then reads the flags one bit at a time through a
 * BitReader over the property bytes. equals requires the exact same runtime class and then defers
 * to matches, which compares all five flags; hashCode folds in the same five flags, so objects
 * that are equal also hash equally. Setters return the instance so calls can be chained.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.runtime.BooleanParser;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.system.exceptions.ArgumentException;

public class ActionItemStatus
{

	private boolean enabled;

	private boolean visible;

	private boolean locked;

	private boolean completed;

	private boolean archived;

	public ActionItemStatus()
	{
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public ActionItemStatus setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		return this;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public boolean getVisible()
	{
		return visible;
	}

	public ActionItemStatus setVisible(boolean visible)
	{
		this.visible = visible;
		return this;
	}

	public boolean getLocked()
	{
		return locked;
	}

	public ActionItemStatus setLocked(boolean locked)
	{
		this.locked = locked;
		return this;
	}

	public boolean getCompleted()
	{
		return completed;
	}

	public ActionItemStatus setCompleted(boolean completed)
	{
		this.completed = completed;
		return this;
	}

	public boolean getArchived()
	{
		return archived;
	}

	public ActionItemStatus setArchived(boolean archived)
	{
		this.archived = archived;
		return this;
	}

	/**
	 * True for the same reference, false for a null argument, and otherwise true only when all
	 * five flags agree pairwise.
	 */
	protected boolean matches(ActionItemStatus other)
	{
		if (ReflectionHelper.referenceEquals(this, other))
			return true;
		if (ReflectionHelper.referenceEquals(null, other))
			return false;

		return BooleanParser.areEqual(getEnabled(), other.getEnabled())
				&& BooleanParser.areEqual(getVisible(), other.getVisible())
				&& BooleanParser.areEqual(getLocked(), other.getLocked())
				&& BooleanParser.areEqual(getCompleted(), other.getCompleted())
				&& BooleanParser.areEqual(getArchived(), other.getArchived());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ReflectionHelper.referenceEquals(null, obj))
			return false;

		// Comparing runtime classes means a subclass instance is never equal to a plain
		// ActionItemStatus, even with identical flags.
		if (obj.getClass() != this.getClass())
			return false;

		return matches((ActionItemStatus) obj);
	}

	@Override
	public int hashCode()
	{
		// Multiplying by 397 before each xor makes the result depend on flag order, so two
		// statuses that differ only by which flag is set generally hash differently.
		int hashCode = BooleanParser.getHashCode(getEnabled());
		hashCode = (hashCode * 397) ^ BooleanParser.getHashCode(getVisible());
		hashCode = (hashCode * 397) ^ BooleanParser.getHashCode(getLocked());
		hashCode = (hashCode * 397) ^ BooleanParser.getHashCode(getCompleted());
		hashCode = (hashCode * 397) ^ BooleanParser.getHashCode(getArchived());
		return hashCode;
	}

	/**
	 * Converts property to the action item status object.
	 * 
	 * @param property
	 *            Property of format ActionItemStatus. Interpreted as bit stream.
	 * @return the decoded status
	 */
	public static ActionItemStatus fromProperty(Property property)
	{
		// A property of any other type is rejected before any bytes are read.
		if (property.getPropertyType().getId() != TagProperties.ACTION_STATUS)
			throw new ArgumentException("Property of format ActionItemStatus is expected");

		ActionItemStatus status = new ActionItemStatus();
		BitReader reader = new BitReader(property.getBytes());
		// The flags are read in a fixed order: enabled first, then visible, locked, completed and
		// archived. Reordering these calls would shift the meaning of every flag.
		status.setEnabled(reader.readFlag());
		status.setVisible(reader.readFlag());
		status.setLocked(reader.readFlag());
		status.setCompleted(reader.readFlag());
		status.setArchived(reader.readFlag());
		return status;
	}
}
