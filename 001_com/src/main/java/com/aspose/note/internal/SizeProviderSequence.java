/*
 * Keeps SizeProvider items in insertion order, offering only appending, a count and enumeration,
 * with no index access.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IEnumerator;

public class SizeProviderSequence implements IGenericEnumerable<SizeProvider>
{
    private final List<SizeProvider> items = new List<SizeProvider>();

    public void add(SizeProvider item)
    {
	items.addItem(item);
    }

    public int getCount()
    {
	return items.size();
    }

    public IEnumerator getEnumerator()
    {
	return iterator();
    }

    /**
     * Copies the current item references into a new list first, so this enumeration never sees
     * items added while it runs.
     */
    @Override
    public IGenericEnumerator<SizeProvider> iterator()
    {
	List<SizeProvider> result = new List<SizeProvider>();
	for(int i = 0; i < items.size(); i++)
	{
	    result.addItem(items.get_Item(i));
	}
	return result.iterator();
    }
    
    
}
