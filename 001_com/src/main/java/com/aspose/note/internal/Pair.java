package com.aspose.note.internal;

import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.system.collections.Generic.EqualityComparer;

/**
 * Holds two values; equality and hashing are based on the values of both items.
 */
public class Pair<T1, T2> implements Copyable<Pair<T1, T2>>
{
    private T1 first;
    private T2 second;

    /**
     * Initializes a new instance of the <see cref="Pair&lt;T1, T2&gt;"/> class.
     *
     * @param first The first item.
     * @param second The second item.
     */
    public Pair(T1 first, T2 second)
    {
	setFirst(first);
	setSecond(second);
    }

    /**
     * Gets the first.
     */
    public T1 getFirst()
    {
	return first;
    }

    /**
     * Sets the First.
     *
     * @param value The value.
     */
    private void setFirst(T1 value)
    {
	first = value;
    }

    /**
     * Gets the second.
     */
    public T2 getSecond()
    {
	return second;
    }

    /**
     * Sets the Second.
     *
     * @param value The value.
     */
    private void setSecond(T2 value)
    {
	second = value;
    }

    /**
     * Determines whether this pair is equal to the specified other.
     *
     * @param other The other.
     * @return <c>true</c> if this pair is equal to the other; otherwise, <c>false</c>.
     */
    public boolean equalsPair(Pair<T1, T2> other)
    {
	// A null other is never equal and the same reference always is; otherwise both items must
	// compare equal with the default comparers.
	if(ObjectUtil.referenceEquals(null, other))
	{
	    return false;
	}

	if(ObjectUtil.referenceEquals(this, other))
	{
	    return true;
	}

	return new EqualityComparer.DefaultComparer<T1>().equals(getFirst(), other.getFirst()) && new EqualityComparer.DefaultComparer<T2>().equals(getSecond(), other.getSecond());
    }

    /**
     * Determines whether the specified <see cref="System.Object"/> is equal to this instance.
     *
     * @param obj The <see cref="System.Object"/> to compare with this instance.
     * @return <c>true</c> if the specified <see cref="System.Object"/> is equal to this instance; otherwise, <c>false</c>.
     */
    @Override
    public boolean equals(Object obj)
    {
	if(ObjectUtil.referenceEquals(null, obj))
	{
	    return false;
	}

	if(ObjectUtil.referenceEquals(this, obj))
	{
	    return true;
	}

	// The runtime types must be identical, so a subclass instance never equals a plain Pair.
	if(ObjectUtil.getType(obj) != ObjectUtil.getType(this))
	{
	    return false;
	}

	return equalsPair((Pair<T1, T2>)obj);
    }

    /**
     * Returns a hash code for this instance.
     *
     * @return A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table.
     */
    @Override
    public int hashCode()
    {
	// The first hash times 397, XORed with the second hash; for hashes 1 and 2 this gives 397 ^ 2
	// = 399. Equal pairs get equal hashes as long as each comparer's equals and hashCode agree.
	return (new EqualityComparer.DefaultComparer<T1>().hashCode(getFirst()) * 397) ^ new EqualityComparer.DefaultComparer<T2>().hashCode(getSecond());
    }

    /**
     * Implements the operator ==.
     *
     * @param left The left.
     * @param right The right.
     * @return The result of the operator.
     */
    public static <T1, T2> boolean isEqual(Pair<T1, T2> left, Pair<T1, T2> right)
    {
	// Delegates to ObjectUtil.areEqual and stands in for the == operator.
	return ObjectUtil.areEqual(left, right);
    }

    /**
     * Implements the operator !=.
     *
     * @param left The left.
     * @param right The right.
     * @return The result of the operator.
     */
    public static <T1, T2> boolean isNotEqual(Pair<T1, T2> left, Pair<T1, T2> right)
    {
	return !ObjectUtil.areEqual(left, right);
    }

}
