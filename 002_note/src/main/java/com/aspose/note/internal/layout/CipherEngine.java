/*
 * Builds encryption and decryption transforms from a hash setting, a block-cipher setting, a key
 * and an IV. The constructor and both getters clone the key and IV arrays, so the engine and its
 * callers never share them. hashTransform hashes the stored IV followed by the caller's data and
 * passes the digest to transformBlock. transformBlock fits that value to the block size and uses
 * it as the IV of a new encryptor or decryptor keyed with the stored key.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.crypto.CryptoTransform;
import com.aspose.note.internal.crypto.HashAlgorithm;
import com.aspose.note.internal.crypto.SymmetricAlgorithm;
import com.aspose.note.internal.Casts;

class CipherEngine implements ByteCodec
{
    public CipherEngine(HashSettings cipherSpec, CipherParams blockCipher, byte[] iv, byte[] key)
    {
        this.cipherSpec = cipherSpec;
        this.blockCipher = blockCipher;
        this.key = Casts.cast(ArrayFactory.wrap(key).deepClone(), byte[].class);
        this.iv = Casts.cast(ArrayFactory.wrap(iv).deepClone(), byte[].class);
    }

    private final HashSettings cipherSpec;
    private final CipherParams blockCipher;

    private final byte[] key;

    public byte[] getIv()
    {
        return Casts.cast(ArrayFactory.wrap(iv).deepClone(), byte[].class);
    }

    private final byte[] iv;

    public byte[] getKey()
    {
        return Casts.cast(ArrayFactory.wrap(key).deepClone(), byte[].class);
    }

    @Override
    public int getKeySize()
    {
        // The key size is reported in bytes, so a 256-bit key gives 32.
        return this.blockCipher.getKeySizeInBits() / 8;
    }

    @Override
    public int getBlockSize()
    {
        return this.blockCipher.getBlockSize();
    }

    @Override
    public com.aspose.note.internal.crypto.EncryptionTransform hashTransform(byte[] data, boolean isDecryption)
    {
        HashAlgorithm hash = this.cipherSpec.createHash();
        try {
            // The IV goes in first, with no output buffer, so the digest covers the IV and then
            // the data; swapping the order would change every derived IV.
            hash.transformBlock(this.iv, 0, this.iv.length, null, 0);
            hash.transformFinalBlock(data, 0, data.length);
            return transformBlock(hash.getHash(), isDecryption);
        } finally {
            if (hash != null) {
                hash.dispose();
            }
        }
    }

    @Override
    public com.aspose.note.internal.crypto.EncryptionTransform transformBlock(byte[] data, boolean isDecryption)
    {
        // Pads or resizes the given bytes to the block size before using them as the cipher's IV.
        data = StreamCodec.padBytes(data, this.getBlockSize());
        final SymmetricAlgorithm cipherTransform = this.blockCipher.createAlgorithm();
        try {
            return isDecryption
                    ? cipherTransform.createDecryptor(this.key, data)
                    : cipherTransform.createEncryptor(this.key, data);
        } finally {
            if (cipherTransform != null) {
                cipherTransform.dispose();
            }
        }
    }
}
