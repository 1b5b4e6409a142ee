/*
 * Builds cipher transforms from a fixed key and salt. decodeBlock hashes the salt followed by the
 * given data to get a per-block initialization vector, then hands it to decodeBlockChecked, which
 * pads the vector to the header size and creates an encryptor or decryptor with the stored key.
 * Key and salt are deep-cloned when stored and when returned, so callers cannot change them
 * afterwards.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.crypto.HashFunction;
import com.aspose.note.internal.crypto.CryptoTransform;
import com.aspose.note.internal.crypto.SymmetricCipher;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;

class KeyedCryptor implements ChunkDecoder
{
    private final SymmetricAlgorithmParams cipherAlgorithm;
    private final HashAlgorithm hashAlgorithm;
    private final byte[] key;
    private final byte[] salt;

    public KeyedCryptor(HashAlgorithm hashAlgorithm, SymmetricAlgorithmParams cipherAlgorithm, byte[] salt, byte[] key)
    {
        this.hashAlgorithm = hashAlgorithm;
        this.cipherAlgorithm = cipherAlgorithm;
        this.key = Casts.cast(ArrayConverter.wrap(key).deepClone() , byte[].class);
        this.salt = Casts.cast(ArrayConverter.wrap(salt).deepClone(), byte[].class);
    }

    public byte[] getSalt()
    {
        return Casts.cast(ArrayConverter.wrap(salt).deepClone(), byte[].class);

    }

    public byte[] getKey()
    {
        return Casts.cast(ArrayConverter.wrap(key).deepClone(), byte[].class);

    }

    @Override
    public int getHeaderSize()
    {
        // Key size in bits divided by 8; also used as the vector length in decodeBlockChecked.
        return this.cipherAlgorithm.getKeySize() / 8;
    }

    @Override
    public int getBlockSize()
    {
        return this.cipherAlgorithm.getFeedbackSize();
    }

    @Override
    public CryptoTransform decodeBlock(byte[] data, boolean encrypt)
    {
        HashFunction hash = this.hashAlgorithm.createHash();

        try
        {
            // The salt goes into the hash before the data, so the same data under another salt
            // yields another vector.
            hash.transformBlock(this.salt, 0, this.salt.length, null, 0);
            hash.transformFinalBlock(data, 0, data.length);

            // The raw hash is not yet sized for the cipher; decodeBlockChecked pads it.
            byte[] iv = hash.getHash();
            return this.decodeBlockChecked(iv, encrypt);
        }
        finally
        {
            if (hash != null) hash.dispose();
        }
    }

    @Override
    public CryptoTransform decodeBlockChecked(byte[] data, boolean encrypt)
    {
        // Pads or trims the given bytes to getHeaderSize() bytes through BinaryHelper.padBytes.
        byte[] initVector = BinaryHelper.padBytes(data, this.getHeaderSize());

        SymmetricCipher cryptoTransform = this.cipherAlgorithm.toAlgorithmInfo();

        try
        {
            if (encrypt)
            {
                return cryptoTransform.createEncryptor(this.key, initVector);
            }

            return cryptoTransform.createDecryptor(this.key, initVector);
        }
        finally
        {
            // The cipher object is disposed once the transform has been created.
            if (cryptoTransform != null) cryptoTransform.dispose();
        }
    }
}
