/*
 * An immutable integer object number; the no-argument constructor gives 0.
 */
package com.aspose.note.internal.pdf;

public class ObjectNumber
{
	private final int value;

	public int getValue()
	{
		return value;
	}


	public ObjectNumber()
	{
		this(0);
	}

	public ObjectNumber(int value)
	{
		this.value = value;
	}
}
