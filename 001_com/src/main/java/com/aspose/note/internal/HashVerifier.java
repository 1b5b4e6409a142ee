package com.aspose.note.internal;

import com.aspose.note.internal.crypto.HashAlgorithm;
import com.aspose.note.internal.Casts;

public class HashVerifier
{
    /**
     * Compares only as many bytes as the computed hash. expectedHash must be at least that long, and any
     * extra bytes in it are ignored.
     */
    public static boolean verifyHash(byte[] data, byte[] expectedHash)
    {
        byte[] computedHash = computeHash(data);
        for (int i = 0; i < computedHash.length; i++)
        {
        	if (Casts.toUnsignedByte(expectedHash[i] , Casts.BYTE) != Casts.toUnsignedByte(computedHash[i] , Casts.BYTE))
                return false;
        }

        return true;
    }

    public static byte[] computeHash(byte[] data)
    {
    	HashAlgorithm hasher = HashAlgorithm.create(); 
    	try
    	{
    		return hasher.computeHash(data);
    	}
    	
    	finally
    	{
    		// Runs even when hashing throws, so the hasher is always disposed.
    		if (hasher != null)
    			hasher.dispose();
    	}
    }
}
