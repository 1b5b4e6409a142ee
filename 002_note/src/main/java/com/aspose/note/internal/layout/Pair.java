/*
 * Two-value tuple with value equality, whose components are fixed at construction because the
 * setters are private. equals and isEqualTo compare both components with the default equality
 * comparer. equals also requires the exact same runtime class, so an instance of a subclass never
 * equals a plain Pair. The hash multiplies the first component's hash by 397 and combines it with
 * the second's by XOR.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.lang.ObjectHelper;
import com.aspose.note.system.collections.Generic.EqualityComparer;

public class Pair<T1, T2> implements com.aspose.note.internal.lang.Equatable<Pair<T1, T2>>
{
	private T1 first;
	public T1 getFirst()
	{
		return first;
	}
	private void setFirst(T1 value)
	{
		this.first = value;
	}
	
	private T2 second;
	public T2 getSecond()
	{
		return second;
	}
	private void setSecond(T2 value)
	{
		this.second = value;
	}
	
	public Pair(T1 first, T2 second)
	{
		this.setFirst(first);
		this.setSecond(second);
	}
	
	public boolean isEqualTo(Pair<T1, T2> obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		
		return new EqualityComparer.DefaultComparer<T1>().equals(this.getFirst(), obj.getFirst()) && new EqualityComparer.DefaultComparer<T2>().equals(this.getSecond(), obj.getSecond());
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		
		// The runtime classes must match exactly, not just be assignable.
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
		{
			return false;
		}
		
		return this.isEqualTo((Pair<T1, T2>)obj);
	}
	
	@Override
	public int hashCode()
	{
		// Example: hashes 2 and 5 give (2 * 397) ^ 5 = 794 ^ 5 = 799; large hashes wrap around in
		// int arithmetic.
		return ((new EqualityComparer.DefaultComparer<T1>().hashCode(this.getFirst()) * 397) ^ new EqualityComparer.DefaultComparer<T2>().hashCode(this.getSecond()));
	}
	
	public static <T1, T2> boolean areEqual(Pair<T1, T2> left, Pair<T1, T2> right)
	{
		// Null handling is left to ObjectHelper.areEqual.
		return ObjectHelper.areEqual(
			left,
			right);
	}
	
	public static <T1, T2> boolean areNotEqual(Pair<T1, T2> left, Pair<T1, T2> right)
	{
		return !ObjectHelper.areEqual(left, right);
	}


}
