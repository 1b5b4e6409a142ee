/*
 * Contract for anything that exposes its type information as a ByteArrayWrapper.
 */
package com.aspose.note.internal;

interface TypeInfoProvider
{
	public ByteArrayWrapper getTypeInfo();
}
