package com.aspose.note.internal.layout;

import com.aspose.note.internal.crypto.Md5Hash;

import java.util.Arrays;

/**
 * The MD5 hash the file format keeps of hashed chunks.
 */
public final class HashVerifier
{
	private HashVerifier()
	{
	}

	/**
	 * Uses a new MD5 instance per call, so calls share no state.
	 */
	public static byte[] computeHash(byte[] data)
	{
		Md5Hash hash = new Md5Hash();
		try
		{
			return hash.computeHash(data);
		}
		finally
		{
			// Disposed even when hashing throws.
			hash.dispose();
		}
	}

	public static boolean matchesHash(byte[] data, byte[] hash)
	{
		return Arrays.equals(computeHash(data), hash);
	}
}
