/*
 * A node that passes type code 25 and a handle to TypedNode. It carries a name, a flag set, a
 * version, a mode byte, two Color2 values and a count. EncryptionSettingsBuilder fills it from
 * properties, and EncryptionSettingsWriter writes the same fields back out as properties. Equality
 * and hashing cover all seven fields in a fixed order.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.Casts;

public class EncryptionSettings extends TypedNode<ObjectHandle>
{
	public EncryptionSettings(ObjectHandle nodeKey)
    {super(25, nodeKey);
    }

	private String name;

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	private NoteTagPropertyStatus flags;

	public NoteTagPropertyStatus getFlags()
	{
		return flags;
	}

	public void setFlags(NoteTagPropertyStatus value)
	{
		flags = value;
	}

	private int version;

	public int getVersion()
	{
		return version;
	}

	/**
	 * Despite its name, setNodeType stores the version field that getVersion returns. The builder
	 * calls it for property 13412.
	 */
	public void setNodeType(int value)
	{
		version = value;
	}

	private byte mode;

	public byte getMode()
	{
		return mode;
	}

	public void setMode(byte value)
	{
		mode = value;
	}

	private Color2 keyData;

	public Color2 getKeyData()
	{
		return keyData.copy();
	}

	public void setKeyData(Color2 value)
	{
		keyData = value.copy();
	}

	private Color2 hashData;

	public Color2 getHashData()
	{
		return hashData.copy();
	}

	public void setHashData(Color2 value)
	{
		hashData = value.copy();
	}

	private int count;

	public int getCount()
	{
		return count;
	}

	public void setCount(int value)
	{
		count = value;
	}
	
	{
		// This initializer gives keyData and hashData starting values, so their getters, equality
		// and hashCode work before any setter runs.
		keyData = new Color2();
		hashData = new Color2();
	}
	
	protected boolean equalsSettings(EncryptionSettings value)
	{
		// Mode is compared as an unsigned byte and the name through StringHelper. Name and flags
		// can be null, and hashCode maps each null one to 0.
		return StringHelper.areEqual(getName(), value.getName()) &&
		ObjectUtil.areEqual(getFlags(), value.getFlags()) &&
		getVersion() == value.getVersion() &&
		Casts.toUnsignedByte(getMode() , Casts.BYTE) == Casts.toUnsignedByte(value.getMode() , Casts.BYTE) &&
		getKeyData().equals(Casts.box(value.getKeyData())) &&
		getHashData().equals(Casts.box( value.getHashData())) &&
		getCount() == value.getCount();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtil.referenceEquals(null, obj))
		return false;
		
		if (ObjectUtil.referenceEquals(this, obj))
		return true;
		
		if (!ObjectUtil.getType(obj).equalsType(ObjectUtil.getType(this)))
		return false;
		
		return equalsSettings((EncryptionSettings)obj);
	}

	@Override
	public int hashCode()
	{
				
		// The hash uses the multiply-by-397-then-XOR chain over name, flags, version, mode, key
		// data, hash data and count. For example, a name hash of 1 and a flags hash of 2 give 399
		// after two steps.
		return ((((((getName() != null ? getName().hashCode() : 0) * 397 ^
		(getFlags() != null ? getFlags().hashCode() : 0)) * 397 ^
		getVersion()) * 397 ^
		ByteHelper.toUnsigned(getMode())) * 397 ^
		getKeyData().hashCode()) * 397 ^
		getHashData().hashCode() )* 397 ^
		getCount();
	}

	public static boolean equal(EncryptionSettings first, EncryptionSettings second)
	{
		return ObjectUtil.areEqual(first, second);
	}

	public static boolean notEqual(EncryptionSettings first, EncryptionSettings second)
	{
		return !ObjectUtil.areEqual(first, second);
	}
}
