/*
 * Holds a key string and a value string, both set at construction.
 */
package com.aspose.note.internal.pdf;

public class StringPair
{
	public final String key;
	public final String value;

	public StringPair(String k, String v)
	{
		key = k;
		value = v;
	}
}
