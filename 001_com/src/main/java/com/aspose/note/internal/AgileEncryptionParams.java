/*
 * Plain holder for the algorithm settings of an agile encryptor: the hash algorithm, the symmetric
 * cipher parameters, the salt size and the spin count. AgileEncryptionReader fills it,
 * AgileEncryptionData.write serializes it, and AgileCryptor copies from it and back.
 */
package com.aspose.note.internal;

public class AgileEncryptionParams
{
    // Encryption algorithm parameters
    private HashAlgorithm hashAlgorithm;

	// Agile parameters
    private SymmetricAlgorithmParams cipherAlgorithm;
    /**
     * Declared salt length in bytes, checked against the decoded salt in
     * AgileEncryptionData.parse.
     */
    private int saltSize;
    /**
     * Number of extra hash rounds AgileCryptor.deriveKey runs over the salted password hash.
     */
    private int spinCount;

    public HashAlgorithm getHashAlgorithm()
    {
        return hashAlgorithm;
    }

    public void setHashAlgorithm(HashAlgorithm value)
    {
        hashAlgorithm = value;
    }

    public SymmetricAlgorithmParams getCipherAlgorithm()
    {
        return cipherAlgorithm;
    }

    public void setCipherAlgorithm(SymmetricAlgorithmParams value)
    {
        cipherAlgorithm = value;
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
}
