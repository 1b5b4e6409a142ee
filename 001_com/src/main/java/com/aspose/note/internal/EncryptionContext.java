/*
 * A value holder for encryption data: two DateTime values, a salt, cipher flags, key size, flags,
 * version, a type byte and settings. equalsContext compares all nine fields. hashCode folds the
 * same nine fields in the same order, so instances that are equal produce equal hashes. The static
 * equal and notEqual methods route through ObjectUtil.areEqual.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.Casts;

public class EncryptionContext
{
	private DateTime header;

	public DateTime getHeader()
	{
		return header.copy();
	}

	public void setHeader(DateTime value)
	{
		header = value.copy();
	}

	/**
	 * The salt has no default value. Both equalsContext and hashCode call methods on it directly,
	 * so it must be set before either one is used.
	 */
	private DateTime salt;

	public DateTime getSalt()
	{
		return salt;
	}

	public void setSalt(DateTime value)
	{
		salt = value;
	}

	private FlagSet cipher;

	public FlagSet getCipher()
	{
		return cipher;
	}

	public void setCipher(FlagSet value)
	{
		cipher = value;
	}

	private int keySize;

	public int getKeySize()
	{
		return keySize;
	}

	public void setKeySize(int value)
	{
		keySize = value;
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

	public void setVersion(int value)
	{
		version = value;
	}

	private byte type;

	public byte getType()
	{
		return type;
	}

	public void setType(byte value)
	{
		type = value;
	}

	private DateTime data;

	public DateTime getData()
	{
		return data.copy();
	}

	public void setData(DateTime value)
	{
		data = value.copy();
	}

	private EncryptionSettings settings;

	public EncryptionSettings getSettings()
	{
		return settings;
	}

	public void setSettings(EncryptionSettings value)
	{
		settings = value;
	}
	
	{
		
		// This initializer gives header and data non-null starting values, so their getters,
		// equality and hashCode work on a new instance. The other reference fields start as null.
		header = new DateTime();
		data = new DateTime();
	}

	protected boolean equalsContext(EncryptionContext value)
	{
		// The type byte is compared as an unsigned value. Cipher, flags and settings can be null,
		// and hashCode maps each null one to 0.
		return getHeader().equals(value.getHeader().copy()) &&
		getSalt().equals(Casts.box(value.getSalt()))  &&
		ObjectUtil.areEqual(getCipher(), value.getCipher())  &&
		getKeySize() == value.getKeySize()  &&
		ObjectUtil.areEqual(getFlags(), value.getFlags())  &&
		getVersion() == value.getVersion()  &&
		Casts.toUnsignedByte(getType() , Casts.BYTE) == Casts.toUnsignedByte(value.getType() , Casts.BYTE)  &&
		getData().equals(value.getData().copy()) &&
		ObjectUtil.areEqual(getSettings(), value.getSettings());
	}

	@Override
	public boolean equals(Object obj)
	{
		// equals rejects null, accepts the same reference, and then requires exactly the same
		// runtime type before it compares the fields.
		if (ObjectUtil.referenceEquals(null, obj))
		return false;
		
		if (ObjectUtil.referenceEquals(this, obj))
		return true;
		
		if (!ObjectUtil.getType(obj).equalsType(ObjectUtil.getType(this)))
		return false;
		
		return equalsContext((EncryptionContext)obj);	
	}

	@Override
	public int hashCode()
	{
				
		// Each step multiplies the running value by 397 and XORs in the next field's hash, and int
		// overflow wraps around. For example, a header hash of 1 and a salt hash of 2 give 1*397 ^
		// 2 = 399 after two steps.
		return (((((((getHeader().hashCode() * 397 ^
		getSalt().hashCode()) * 397 ^
		(getCipher() != null ? getCipher().hashCode() : 0)) * 397 ^
		getKeySize()) * 397 ^
		(getFlags() != null ? getFlags().hashCode() : 0)) * 397 ^
		getVersion()) * 397 ^
		ByteHelper.toUnsigned(getType())) * 397 ^
		getData().hashCode()) * 397 ^
		(getSettings() != null ? getSettings().hashCode() : 0);
	}

	public static boolean equal(EncryptionContext first, EncryptionContext second)
	{
		return ObjectUtil.areEqual(first, second);
	}

	public static boolean notEqual(EncryptionContext first, EncryptionContext second)
	{
		return !ObjectUtil.areEqual(first, second);
	}
}
