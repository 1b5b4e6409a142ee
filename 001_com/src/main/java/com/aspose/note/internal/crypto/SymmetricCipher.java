package com.aspose.note.internal.crypto;

/**
 * A symmetric cipher that hands out encryptors and decryptors for a key and an IV.
 */
public abstract class SymmetricCipher {

    /**
     * The key and IV are raw bytes. SymmetricAlgorithm refuses a null key and, for every mode
     * except ECB, an IV shorter than a block.
     */
    public abstract CryptoTransform createEncryptor(byte[] key, byte[] iv);

    public abstract CryptoTransform createDecryptor(byte[] key, byte[] iv);

    public abstract void dispose();
}
