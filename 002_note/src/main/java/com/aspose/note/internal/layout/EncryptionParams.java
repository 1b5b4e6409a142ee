package com.aspose.note.internal.layout;

/**
 * The password key encryptor of an agile encryption: its cipher and hash, the salt size and the
 * number of hashing rounds applied to the password.
 */
public class EncryptionParams
{
	private CipherParams cipher = new CipherParams();
	private HashSettings hash = new HashSettings();
	/**
	 * Defaults stay in place when readEncryptionInfo meets no saltSize or spinCount attribute.
	 */
	private int saltSize = 16;
	private int spinCount = 100000;

	public CipherParams getCipher()
	{
		return cipher;
	}

	public void setCipher(CipherParams value)
	{
		cipher = value;
	}

	public HashSettings getHash()
	{
		return hash;
	}

	public void setHash(HashSettings value)
	{
		hash = value;
	}

	public int getSaltSize()
	{
		return saltSize;
	}

	public void setSaltSize(int value)
	{
		saltSize = value;
	}

	public int getSpinCount()
	{
		return spinCount;
	}

	public void setSpinCount(int value)
	{
		spinCount = value;
	}

	/**
	 * Cipher and hash are copied, so a change to target's settings leaves this object's settings
	 * unchanged.
	 */
	void copyTo(EncryptionParams target)
	{
		target.cipher = cipher.copy();
		target.hash = hash.copy();
		target.saltSize = saltSize;
		target.spinCount = spinCount;
	}
}
