/*
 * A SizeProvider whose length is the constant 28.
 */
package com.aspose.note.internal;

class FixedSizeDescriptor implements SizeProvider
{
	@Override
	public int getLength()
	{
		return 28;
	}
}
