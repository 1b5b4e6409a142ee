package com.aspose.note.internal.layout;

import com.aspose.note.internal.crypto.SymmetricAlgorithm;

/**
 * The block cipher of an agile encryption: algorithm name, key and block size and chaining mode,
 * as the encryption description names them (e.g. AES, 128-bit key, 16-byte block, ChainingModeCBC).
 */
public class CipherParams
{
	private String algorithm = "AES";
	private int keyBits = 128;
	private int blockBits = 128;
	private String chaining = "ChainingModeCBC";

	public String getAlgorithmName()
	{
		return algorithm;
	}

	public void setAlgorithm(String value)
	{
		algorithm = value;
	}

	public void setCipherAlgorithm(String value)
	{
		algorithm = value;
	}

	public int getKeyBits()
	{
		return keyBits;
	}

	public int getKeySizeInBits()
	{
		return keyBits;
	}

	public void setKeyBits(int value)
	{
		keyBits = value;
	}

	public int getBlockBits()
	{
		return blockBits;
	}

	public void setBlockBits(int value)
	{
		blockBits = value;
	}

	/**
	 * Sets the block size in bits.
	 */
	public void setBlockSize(int bits)
	{
		// Takes bits, while getBlockSize returns bytes; passing 16 here would give a 2-byte block.
		blockBits = bits;
	}

	/**
	 * The block size in bytes.
	 */
	public int getBlockSize()
	{
		// For example, 128 bits gives 16 bytes.
		return blockBits / 8;
	}

	public String getChaining()
	{
		return chaining;
	}

	public void setChainingMode(String value)
	{
		chaining = value;
	}

	public void setCipherChaining(String value)
	{
		chaining = value;
	}

	/**
	 * The copy's fields can be changed without changing this object.
	 */
	public CipherParams copy()
	{
		CipherParams copy = new CipherParams();
		copy.algorithm = algorithm;
		copy.keyBits = keyBits;
		copy.blockBits = blockBits;
		copy.chaining = chaining;
		return copy;
	}

	/**
	 * The cipher, in CBC mode (or CFB for ChainingModeCFB) without padding.
	 */
	public SymmetricAlgorithm createAlgorithm()
	{
		SymmetricAlgorithm cipher = SymmetricAlgorithm.create(algorithm);
		if (cipher == null)
		{
			// An unknown name fails here, before any key or block size is set.
			throw ExceptionFactory.newUnsupportedFormat("Unsupported cipher algorithm " + algorithm);
		}
		// Key and block sizes are given in bits, as stored in the fields.
		cipher.setKeySize(keyBits);
		cipher.setBlockSize(blockBits);
		// Any chaining name other than ChainingModeCFB gets the CBC mode.
		cipher.setMode("ChainingModeCFB".equals(chaining) ? 4 : 1);
		cipher.setPadding(1);
		return cipher;
	}
}
