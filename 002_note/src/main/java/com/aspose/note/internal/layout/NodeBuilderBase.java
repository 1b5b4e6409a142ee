/*
 * Base for writers that serialise a node of type THierarchyNode into property lists. The subclass
 * supplies a proxy context at construction; TreeWriter, for example, passes a PropertyCache. The
 * helpers append a Property only when the value differs from its default, so false booleans, zero
 * integers, near-zero floats, null strings or line spacing, empty colours and empty node lists are
 * left out unless forced. The node-list helpers also append the ids to a separate object id list,
 * so the count property and the ids are written together.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

abstract class NodeBuilderBase<THierarchyNode extends Drawable, TRevisionProxyContextBuilder>
{
	private TRevisionProxyContextBuilder proxyContext;
	
	protected TRevisionProxyContextBuilder getProxyContext()
	{
		return this.proxyContext;
	}
	
	private void setProxyContext(TRevisionProxyContextBuilder value)
	{
		this.proxyContext = value;
	}
	
	protected NodeBuilderBase(TRevisionProxyContextBuilder proxyContext)
	{
		this.setProxyContext(proxyContext);
	}
	
	public abstract void write(THierarchyNode node);
	
	/**
	 * alwaysSet forces output: false with alwaysSet true writes false, and false with alwaysSet
	 * false writes nothing.
	 */
	protected void addBooleanIfSet(List<Property> propertyList, int propertyId,
		boolean propertyValue, boolean alwaysSet)
	{
		if ((propertyValue || alwaysSet))
		{
			propertyList.addItem(PropertyFactory.createBoolean(propertyId, propertyValue));
		}
	}
	
	protected void addBoolean(List<Property> propertyList, int propertyId, boolean propertyValue)
	{
		this.addBooleanIfSet(propertyList, propertyId, propertyValue, false);
	}
	
	/**
	 * Only zero is skipped, so negative numbers are still written, through createShort.
	 */
	protected void addIntIfNonZero(List<Property> propertyList, int propertyId, int number)
	{
		if (number == 0)
		{
			return;
		}
		propertyList.addItem(PropertyFactory.createShort(propertyId, number));
	}
	
	/**
	 * Same zero check as addIntIfNonZero, but the value goes through createInt.
	 */
	protected void addAltIntIfNonZero(List<Property> propertyList, int propertyId, int number)
	{
		if (number == 0)
		{
			return;
		}
		propertyList.addItem(PropertyFactory.createInt(propertyId, number));
	}
	
	/**
	 * Both colours are passed as Color2.copy results, not as the caller's instances.
	 */
	protected void addColorPair(List<Property> propertyList, int argb, Color2 color1, Color2 color2)
	{
		propertyList.addItem(PropertyFactory.createColor(argb, color1.copy(), color2.copy()));
	}
	
	/**
	 * Whether to skip depends on color1 alone: if it equals defaultValue nothing is written,
	 * whatever color2 holds.
	 */
	protected final void addColorPairUnlessDefault(List<Property> propertyList, int argb,
		Color2 color1, Color2 color2, Color2 defaultValue)
	{
		if (Color2.areEqual(color1, defaultValue))
		{
			return;
		}
		
		propertyList.addItem(PropertyFactory.createColor(argb, color1.copy(), color2.copy()));
	}
	
	/**
	 * An empty colour writes nothing; any other colour goes through addColorPair.
	 */
	protected final void addColorIfNotDefault(List<Property> propertyList, int argb, Color2 color)
	{
		if (color.isEmpty())
		{
			return;
		}
		
		// The second colour of the pair is always a copy of Color2.EMPTY.
		this.addColorPair(propertyList, argb, color, Color2.EMPTY.copy());
	}

	protected void addFloatIfSet(List<Property> propertyList, int propertyId,
		float propertyValue, boolean alwaysSet)
	{
		// Float.MIN_VALUE is the smallest positive float, so only zero, negative zero and values
		// of that smallest magnitude count as unset; NaN also fails the comparison and is skipped
		// unless alwaysSet is true.
		if (Math.abs(propertyValue) > Float.MIN_VALUE || alwaysSet)
		{
			propertyList.addItem(PropertyFactory.createFloat(propertyId, propertyValue));
		}
	}
	
	protected void addFloat(List<Property> propertyList, int propertyId, float propertyValue)
	{
		this.addFloatIfSet(propertyList, propertyId, propertyValue, false);
	}
	
	protected void addString(List<Property> propertyList, int propertyId, String propertyValue)
	{
		if (null == propertyValue)
		{
			return;
		}
		
		propertyList.addItem(PropertyFactory.createUnicodeString(propertyId, propertyValue));
	}
	
	protected void addValue(List<Property> propertyList, int propertyId, LineSpacing lineSpacing)
	{
		if (null == lineSpacing)
		{
			return;
		}

		propertyList.addItem(PropertyFactory.createCompactFlags(propertyId, lineSpacing));
	}
		
	/**
	 * Example: three ids add one property 13435 holding 3 as Int64, plus three entries in
	 * objectIds; an empty list adds neither.
	 */
	protected void addNodeList(List<Property> propertyList, List<ObjectId> objectIds,
		IGenericList<ObjectId> nodeList)
	{
		if (nodeList.size() == 0)
		{
			return;
		}

		propertyList.addItem(PropertyFactory.createLargeValue(13435, Casts.castToInt64(nodeList.size(), Casts.INT32)));
		objectIds.addRange(nodeList);
	}

	/**
	 * Same as addNodeList, but the count goes in property 7523 through createInt64.
	 */
	protected void addNodeListAlt(List<Property> propertyList, List<ObjectId> objectIds,
		IGenericList<ObjectId> nodeList)
	{
		if (nodeList.size() == 0)
		{
			return;
		}

		propertyList.addItem(PropertyFactory.createInt64(7523, Casts.castToInt64(Integer.valueOf(nodeList.size()), Casts.INT32)));
		objectIds.addRange(nodeList);
	}	
}
