package com.aspose.note.internal.layout;

import com.aspose.note.internal.crypto.HashAlgorithm;
import com.aspose.note.internal.crypto.HashFunction;

/**
 * The hash of an agile encryption: algorithm name (SHA1, SHA256, SHA384, SHA512, MD5) and size in
 * bits.
 */
public class HashSettings
{
	private String algorithmName = "SHA1";
	private int hashBits = 160;

	public String getAlgorithmName()
	{
		return algorithmName;
	}

	public void setAlgorithmName(String value)
	{
		algorithmName = value;
	}

	/**
	 * Sets the same field as setAlgorithmName.
	 */
	public void setHashAlgorithm(String value)
	{
		algorithmName = value;
	}

	public int getHashBits()
	{
		return hashBits;
	}

	public void setHashSize(int bits)
	{
		// Takes bits. readEncryptionInfo multiplies the byte size from the XML by 8 first.
		hashBits = bits;
	}

	public HashSettings copy()
	{
		HashSettings copy = new HashSettings();
		copy.algorithmName = algorithmName;
		copy.hashBits = hashBits;
		return copy;
	}

	public HashAlgorithm createHash()
	{
		// Matching ignores case, so sha256 works. Only SHA1 also accepts a hyphen.
		String name = algorithmName.toUpperCase();
		switch (name)
		{
			case "SHA1":
			case "SHA-1":
				return new HashFunction("SHA-1");
			case "SHA256":
				return new HashFunction("SHA-256");
			case "SHA384":
				return new HashFunction("SHA-384");
			case "SHA512":
				return new HashFunction("SHA-512");
			case "MD5":
				return new HashFunction("MD5");
			default:
				// Other names, including SHA-256 with a hyphen, throw an unsupported-format error.
				throw ExceptionFactory.newUnsupportedFormat("Unsupported hash algorithm " + algorithmName);
		}
	}
}
