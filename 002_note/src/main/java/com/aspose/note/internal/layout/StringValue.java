/*
 * A node of kind 23 wrapping one string, with equality based on its value. equals accepts only an
 * object of exactly the same runtime type, so a subclass instance never equals a plain
 * StringValue, and then compares the values with StringFormatter.areEqual. hashCode uses the
 * string's hash, or 0 for null, so nodes with the same text hash alike whatever their ids.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.store.ObjectId;

public class StringValue extends IdentifiedNode<ObjectId> 
{
	public StringValue(ObjectId nodeId)
	{
		super(23, nodeId);
	}
	
	public StringValue(ObjectId nodeId, String value)
	{
		this(nodeId);
		this.setValue(value);
	}
	
	private String value;
	
	public String getValue()
	{
		return this.value;
	}
	
	public StringValue setValue(String value)
	{
		this.value = value;
		return this;
	}

	protected boolean isEqualTo(StringValue other) 
	{
		if (ReflectionHelper.referenceEquals(this, other)) 
		{
			return true;
		}

		if (ReflectionHelper.referenceEquals(null, other)) 
		{
			return false;
		}

		return StringFormatter.areEqual(this.getValue(), other.getValue());
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (ReflectionHelper.referenceEquals(null, obj)) 
		{
			return false;
		}
		if (!ReflectionHelper.getType(obj).isSame(ReflectionHelper.getType(this))) 
		{
			return false;
		}
		return isEqualTo((StringValue) obj);
	}
	
	@Override
	public int hashCode()
	{
		return (this.getValue() != null ? this.getValue().hashCode() : 0);
	}
}
