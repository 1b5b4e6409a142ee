/*
 * Turns hash-algorithm names into numeric ids and ids into HashAlgorithm instances, so a lookup by
 * name runs name, then id, then instance. Only ids 0 and 2 yield an algorithm (SHA-1 and SHA-256);
 * every other id, and any name that no switch case matches, ends in InvalidOperationException.
 */
package com.aspose.note.internal.utils;

import com.aspose.note.internal.crypto.HashAlgorithm;
import com.aspose.note.internal.crypto.Sha1;
import com.aspose.note.internal.crypto.Sha256;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.functional.StringSwitchMap;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class HashAlgorithmFactory
{
    private static final byte CARRIAGE_RETURN = '\r';
    private static final byte LINE_FEED = '\n';
    private static final byte PAD_CHAR = '=';
    private static final byte[] BASE64_ALPHABET = Encoding.getASCII().getBytes("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwx yz0123456789+/");
    /**
     * Order matters: getHashAlgorithmId switches on a name's position in this list.
     */
    private static final StringSwitchMap ALGORITHM_NAMES = new StringSwitchMap("SHA1", "SHA224", "SHA256", "http://www.w3.org/2000/09/xmldsig#sha256", "SHA384", "SHA512", "MD2", "MD5");

    public static HashAlgorithm getHashAlgorithm(int algorithmId)
    {
        return createHashAlgorithm(algorithmId);
    }

    /**
     * Example: "SHA384" maps to id 3, which createHashAlgorithm rejects, so the call throws even
     * though the name is listed.
     */
    public static HashAlgorithm getHashAlgorithm(String algorithmName)
    {
        return getHashAlgorithm(getHashAlgorithmId(algorithmName));
    }

    public static int getHashAlgorithmId(String algorithmName)
    {
        switch (ALGORITHM_NAMES.indexOf(algorithmName))
        {
            case 0:
                return 0;

            case 1:
                return 1;

            case 2:
                return 2;

            // The fourth entry is a second name for SHA-256 and shares its id 2.
            case 3:
                return 2;

            case 4:
                return 3;

            case 5:
                return 4;

            case 6:
                return 5;

            case 7:
                return 6;

            default:
                throw new InvalidOperationException("Unsupported hash algorithm.");
        }
    }

    /**
     * Ids 1 and 3 to 6 have names but no case here, so they fall to the default and throw.
     */
    private static HashAlgorithm createHashAlgorithm(int algorithmId)
    {
        HashAlgorithm hashAlgorithm;
        switch (algorithmId)
        {
            case 0:
                hashAlgorithm = Sha1.create();
                break;

            case 2:
                hashAlgorithm = Sha256.create();
                break;

            default:
                throw new InvalidOperationException("Unsupported hash algorithm.");
        }
        return hashAlgorithm;
    }
}
