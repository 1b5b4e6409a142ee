/*
 * Fills IDictionary maps from a flat key/value array and looks up keys with a null, fallback or
 * exception result for absent entries. hasFlags tests that all bits of a mask are set.
 */
package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.collections.IDictionary;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class DictionaryUtils
{
	/**
	 * values alternates key and value. If the array has an odd length, its last element is
	 * ignored. When reverse is given, it maps each value back to its key.
	 */
	public static void fillDictionaries(Object[] values, IDictionary forward, IDictionary reverse)
	{
		int count = ArrayConverter.wrap((Object)values).getLength() / 2;
		for (int j = 0; j < count; ++j)
		{
			forward.addItem(values[j * 2], values[j * 2 + 1]);
			if (reverse != null)
				reverse.addItem(values[j * 2 + 1], values[j * 2]);
		}
	}
	
	
	/**
	 * defaultKey is returned as the result itself and is never looked up. A null key or a null
	 * lookup falls through to it, and if defaultKey is also null the method throws with the key in
	 * the message.
	 */
	public static Object lookupOrDefault(IDictionary dictionary, Object key, Object defaultKey)
	{
		if (key != null)
		{
			Object value = dictionary.get_Item(key);
			if (value != null) return value;
		}
		if (defaultKey != null) return defaultKey;
		throw new InvalidOperationException(StringHelper.format("Cannot convert '{0}'.", new Object[]{key}));
	}
	
	public static Object lookupOrThrow(IDictionary dictionary, Object key) 
	{
		return lookupOrDefault(dictionary, key, null);
	}
	
	public static Object lookupOrNull(IDictionary dictionary, Object key) 
	{
		if (key == null) return null;
		return dictionary.get_Item(key);
	}


	/**
	 * True only when all mask bits are set: hasFlags(6, 4) is true and hasFlags(6, 5) is false. A
	 * mask of 0 always gives true.
	 */
	public static boolean hasFlags(int flagCombination, int flagMask)
	{
		return (flagCombination & flagMask) == flagMask;
	}
}
