/*
 * Holds a record header, source and target ObjectIds and a width and height, set once through
 * private setters. computeSize adds a fixed amount to the header size, toBytes writes the values
 * in field order after the header, and equals compares the same fields.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.helpers.IntHelper;
import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 Rectangle record.
*/
public final class RectRecord extends Record<RectRecord>
{
	private ObjectId source;
	private ObjectId target;
	private int width;
	private int height;
	
	/**
	 * Arguments are not checked; a null source or target is stored and later throws
	 * NullPointerException in toBytes or isEqualTo.
	 */
	public RectRecord(RecordHeader header, ObjectId source, ObjectId target, int width, int height)
	{
		super(header);
		
        this.setSource(source);
		this.setTarget(target);
		this.setWidth(width);
		this.setHeight(height);
	}
	
	/**
	 * Gets source of reference.
	*/
	public ObjectId getSource()
	{
		return this.source;
	}
	
	/**
	 * Sets source of reference.
	*/
	private void setSource(ObjectId value)
	{
		this.source = value;
	}

	/**
	 * Gets target of reference.
	*/
	public ObjectId getTarget()
	{
		return this.target;
	}
	
	/**
	 * Sets target of reference.
	*/
	private void setTarget(ObjectId value)
	{
		this.target = value;
	}
	
	/**
	 * Gets width.
	*/
	public int getWidth()
	{
		return this.width;
	}

	/**
	 * Sets width.
	*/
	private void setWidth(int value)
	{
		this.width = value;
	}
	
	/**
	 * Gets height.
	*/
	public int getHeight()
	{
		return this.height;
	}
	
	/**
	 * Sets height.
	*/
	private void setHeight(int value)
	{
		this.height = value;
	}
	
	/**
	 *  Returns size of the node in bytes.
	 * @return  Size of the node in bytes.
	*/
	@Override
	public long computeSize()
	{
		// A fixed 46 is added to the header size, with Casts.cast to UINT32 on both the size and
		// the sum; a header size of 16 gives 62.
		return Casts.cast(Casts.cast(this.getHeader().getSize(), Casts.UINT32) + 46L, Casts.UINT32);
	}
	/**
	 * Accepts visitor.
	 * 
	 * @param visitor  Visitor.
	*/
	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	/**
	 * Width is written as an int and height cast to short, which keeps only the low 16 bits: a
	 * height of 65536 is written as 0. The field itself and isEqualTo still see 65536.
	 */
	@Override
	public byte[] toBytes()
	{
		List<Byte> stream = new List<Byte>();
		
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getHeader().toBytes())));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getSource().toBytes())));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getTarget().toBytes())));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(BinaryUtil.getBytes(this.getWidth()))));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(BinaryUtil.getBytes((short) this.getHeight()))));
		
		return CollectionHelper.toByteArray((IGenericList<Byte>) stream);
	}
	
	/**
	 * Null gives false and the same instance gives true; otherwise header, both ids, width and
	 * height must all match, checked in that order.
	 */
	public boolean isEqualTo(RectRecord other)
	{
		if (ReflectionHelper.referenceEquals(other, null))
		{
			return false;
		}
		if (ReflectionHelper.referenceEquals(this, other))
		{
			return true;
		}
		if (!(ReflectionHelper.getType(this).isSameAs(ReflectionHelper.getType(other)))) 
		{ 
			return false; 
		}
		return (this.getHeader().isEqualTo(other.getHeader()) && this.getSource().isEqualTo(other.getSource()) && this.getTarget().isEqualTo(other.getTarget()) && IntParser.areEqual(this.getWidth(), other.getWidth()) && IntHelper.areEqual(this.getHeight(), other.getHeight()));
	}
	
	/**
	 * Since the class is final, instanceof passes only for RectRecord itself, and anything else is
	 * left to super.equals.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof RectRecord)
		{
			return isEqualTo((RectRecord)obj);
		} 
		
		return super.equals(obj);
	}
}
