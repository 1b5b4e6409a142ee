/*
 * Keeps ShapeProperties items in insertion order and compares lists by value. Every iterator call
 * builds a fresh list holding the current item references and enumerates it, so items added during
 * an enumeration stay out of that enumeration.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IEnumerator;

public class ShapePropertiesList implements IGenericEnumerable<ShapeProperties>
{
    private final List<ShapeProperties> items = new List<ShapeProperties>();

    public void add(ShapeProperties item)
    {
	items.addItem(item);
    }

    /**
     * Valid indexes are 0 through getCount() - 1, in the order items were added.
     */
    public ShapeProperties get(int index)
    {
	return items.get_Item(index);
    }

    public int getCount()
    {
	return items.size();
    }

    public IEnumerator getEnumerator()
    {
	return iterator();
    }

    @Override
    public IGenericEnumerator<ShapeProperties> iterator()
    {
	List<ShapeProperties> result = new List<ShapeProperties>();
	for(int i = 0; i < items.size(); i++)
	{
	    result.addItem(items.get_Item(i));
	}
	return result.iterator();
    }

    protected boolean equalsList(ShapePropertiesList other)
    {
	return CollectionHelper.equalsCollections(items, other.items);
    }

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

	// Objects whose runtime type is not equivalent fail here; for the rest, the items are compared
	// by CollectionHelper.equalsCollections.
	if(!ObjectUtil.getType(obj).isEquivalentTo(ObjectUtil.getType(this)))
	{
	    return false;
	}

	return this.equalsList((ShapePropertiesList)obj);
    }

    @Override
    public int hashCode()
    {
	// The hash is taken from the backing list's own hashCode.
	return this.items != null ? this.items.hashCode() : 0;
    }

    /**
     * Static equality test through ObjectUtil.areEqual; isNotEqual gives the opposite answer.
     */
    public static boolean isEqual(ShapePropertiesList left, ShapePropertiesList right)
    {
	return ObjectUtil.areEqual(left, right);
    }

    public static boolean isNotEqual(ShapePropertiesList left, ShapePropertiesList right)
    {
	return !ObjectUtil.areEqual(left, right);
    }

}
