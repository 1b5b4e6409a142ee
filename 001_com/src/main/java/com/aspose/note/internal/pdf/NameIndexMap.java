package com.aspose.note.internal.pdf;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.ICollection;
import com.aspose.note.system.collections.IEnumerator;

import java.util.Iterator;

/**
 * A list of key/int entries searched linearly. Keys match by the hash of their normalized form,
 * not by string equality, so keys with colliding normalized hashes count as the same key.
 */
public class NameIndexMap implements ICollection
{
	private List<NameIndexMap.NameEntry> entries = new List<>();

	/**
	 * Always appends, even when the key exists. Lookups then return the first matching entry.
	 */
	public void put(String key,int value)
	{
		addEntry(new NameIndexMap.NameEntry(key,value));
	}

	/**
	 * Removes only the first matching entry, if any.
	 */
	public void remove(String key){
		NameIndexMap.NameEntry entry = findEntry(key);
		if(entry!=null)
		{
			entries.removeItem(entry);
		}
	}

	public boolean contains(String key){
		return findEntry(key)!=null;
	}

	private void addEntry(NameIndexMap.NameEntry entry)
	{
		entries.addItem(entry);
	}

	/**
	 * Adds the entry when the key is absent. Otherwise only the first match is overwritten.
	 */
	private void updateValue(String key,int value)
	{
		NameIndexMap.NameEntry entry = findEntry(key);
		if(entry==null)
		{
			this.put(key,value);
		}
		else
		{
			entry.setValue(value);
		}
	}

	private NameIndexMap.NameEntry findEntry(String key)
	{
		for (Iterator iterator = entries.iterator(); iterator.hasNext();)
		{
			NameIndexMap.NameEntry entry = (NameIndexMap.NameEntry) iterator.next();
			if (entry.matchesKey(key)) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Throws NullPointerException when the key is absent.
	 */
	public int indexOf(String key)
	{
		return this.findEntry(key).getValue();
	}

	public void setValue(String key,int value)
	{
		this.updateValue(key,value);
	}

	@Override
	public IEnumerator iterator()
	{
		return entries.iterator();
	}

	/** 
	 Copies the elements of the <see cref="T:System.Collections.ICollection" /> to an <see cref="T:System.Array" />, starting at a particular <see cref="T:System.Array" /> index.
	 
	 @param array The one-dimensional <see cref="T:System.Array" /> that is the destination of the elements copied from <see cref="T:System.Collections.ICollection" />. The <see cref="T:System.Array" /> must have zero-based indexing.
	 @param index The zero-based index in <paramref name="array" /> at which copying begins.
	*/
	@Override
	public void copyTo(ArrayConverter array,int index)
	{
		this.entries.copyTo(array,index);
	}

	/** 
	 Gets the number of elements contained in the <see cref="T:System.Collections.ICollection" />.
	 
	 @return
	 The number of elements contained in the <see cref="T:System.Collections.ICollection" />.
	*/
	@Override
	public int size()
	{
		return this.entries.size();
	}

	/** 
	 Gets an object that can be used to synchronize access to the <see cref="T:System.Collections.ICollection" />.
	 
	 @return
	 An object that can be used to synchronize access to the <see cref="T:System.Collections.ICollection" />.
	*/
	@Override
	public Object getSyncRoot()
	{
		return this.entries.getSyncRoot();
	}

	/** 
	 Gets a value indicating whether access to the <see cref="T:System.Collections.ICollection" /> is synchronized (thread safe).
	*/
	@Override
	public boolean isSynchronized()
	{
		return this.entries.isSynchronized();
	}

	private static class NameEntry
	{
		public NameEntry(String key, int value)
		{
			setValue(value);
			this.key = key;
		}

		private int value;

		public int getValue()
		{
			return value;
		}
		public void setValue(int value)
		{
			this.value = value;
		}

		private final String key;

		public String getKey()
		{
			return key;
		}

		/**
		 * -1 means not yet computed. A key whose normalized hash is -1 is just recomputed on each
		 * call.
		 */
		private int cachedHash = -1;

		/**
		 * The argument is normalized on every call. The entry's own hash is cached.
		 */
		public boolean matchesKey(String s)
		{
			return hashCode() == StringHelper.normalize(s).hashCode();
		}

		@Override
		public boolean equals(Object obj)
		{
			NameIndexMap.NameEntry other = Casts.asType(obj, NameIndexMap.NameEntry.class);
			if (ObjectUtil.referenceEquals(null, other))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, other))
			{
				return true;
			}
			return hashCode() == other.hashCode();
		}

		@Override
		public int hashCode()
		{
			if (cachedHash == -1)
			{
				cachedHash = StringHelper.normalize(getKey()).hashCode();
			}
			return cachedHash;
		}
	}
}
