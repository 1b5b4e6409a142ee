/*
 * Protects a secret key with a password and recovers it again, using an AgileCryptor for key
 * derivation and transforms. protect derives the key, creates a random verifier input and stores
 * it encrypted, stores an encrypted hash of the plain verifier, and stores the encrypted secret.
 * unlock derives the key from a candidate password, recomputes the verifier hash from the stored
 * encrypted input, compares it with the stored hash, and only on a match decrypts the secret.
 * deriveKey must run before any transform is built, because every transform is keyed from the
 * derived key.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.crypto.HashFunction;
import com.aspose.note.internal.crypto.CryptoTransform;
import com.aspose.note.internal.crypto.RandomNumberGenerator;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ArrayCopier;
import com.aspose.note.system.exceptions.InvalidOperationException;

class AgileKeyProtector
{
    /**
     * The three fixed blocks are passed as data to the BinaryHelper transform factories, so the
     * verifier input, the verifier hash and the secret are each handled by a different transform
     * from one derived key; changing any of them makes previously saved values unreadable.
     */
    private static final byte[] verifierInputBlock = new byte[] { (byte) 0xfe, (byte) 0xa7, (byte) 0xd2, 0x76, 0x3b, 0x4b, (byte) 0x9e, 0x79 };
    private static final byte[] verifierValueBlock = new byte[] { (byte) 0xd7, (byte) 0xaa, 0x0f, 0x6d, 0x30, 0x61, 0x34, 0x4e };
    private static final byte[] keyValueBlock = new byte[] { 0x14, 0x6e, 0x0b, (byte) 0xe7, (byte) 0xab, (byte) 0xac, (byte) 0xd0, (byte) 0xd6 };
    /**
     * Owns the salt, the algorithms and the derived key shared by all three transforms.
     */
    private final AgileCryptor encryptor;
    private byte[] verifierInput;
    private byte[] verifierHash;
    private byte[] encryptedKey;

    /**
     * Present arrays are deep-cloned so later changes to encryptionData do not reach this object;
     * absent ones stay null, which unlock rejects.
     */
    public AgileKeyProtector(AgileEncryptionParams encryptionParams, AgileEncryptionData encryptionData)
    {
        this.encryptor = new AgileCryptor(encryptionParams, encryptionData);

		if (encryptionData != null)
		{
            if(encryptionData.getVerifierInput() != null)
            {
                verifierInput = Casts.cast(ArrayConverter.wrap(encryptionData.getVerifierInput()).deepClone(), byte[].class);
            }
            if(encryptionData.getVerifierHash() != null)
            {
                verifierHash = Casts.cast(ArrayConverter.wrap(encryptionData.getVerifierHash()).deepClone(), byte[].class);
            }
            if(encryptionData.getEncryptedKey() != null)
            {
                encryptedKey = Casts.cast(ArrayConverter.wrap(encryptionData.getEncryptedKey()).deepClone(), byte[].class);
            }
		}
    }

    byte[] getVerifierInput() {
        return verifierInput;
    }

    byte[] getVerifierHash() {
        return verifierHash;
    }

    byte[] getEncryptedKey() {
        return encryptedKey;
    }

    AgileCryptor getEncryptor() {
        return encryptor;
    }

    /**
     * The input length is the salt length rounded up to a multiple of the header size: a 16-byte
     * salt with a 32-byte header gives 32 bytes.
     */
    public static byte[] createVerifierInput(AgileCryptor encryptor, String password)
    {
        // Setup verifier input
        byte[] verifierInput = new byte[alignToBlock(encryptor.getSalt().length, encryptor.getHeaderSize())];
            // Random bytes, so each protect call yields a different verifier.
            RandomNumberGenerator.create().getBytes(verifierInput);

        // Create crypto transform for the verifier input
        CryptoTransform transform = BinaryHelper.getByBytes(encryptor, verifierInputBlock);

        try
        {
            // Transform verifier input
            BinaryHelper.transformBlocks(transform, verifierInput, 0, verifierInput.length);
        }
        finally
        {
            if (transform != null) transform.dispose();
        }

        return verifierInput;
    }

    /**
     * Undoes the verifier-input transform to get the plain verifier, hashes it, pads the hash, and
     * encrypts it with the verifier-value transform; the result is compared byte by byte in
     * unlock.
     */
    public static byte[] computeVerifierHash(AgileCryptor encryptor, byte[] verifierInput)
    {
        // Copy the verifier input
        byte[] inputBytes = Casts.cast(ArrayConverter.wrap(verifierInput).deepClone(), byte[].class);

		// Decode verifier input
        CryptoTransform transform = BinaryHelper.getByBytesRaw(encryptor, verifierInputBlock);

		try
		{

			// Works on the copy, so the caller's encrypted verifier input is left unchanged.
			BinaryHelper.transformBlocks(transform, inputBytes, 0, inputBytes.length);
		}
		finally { if (transform != null) transform.dispose(); }

        // Prepare hash object
        HashFunction hashTransform = encryptor.createHashTransform();

        try
        {
            // Calculate the hash size and pad it
            int correctSize = hashTransform.getHashSize() / 8;
            // The hash is placed in a zero-filled buffer rounded up to the header size: a 20-byte
            // hash with a 16-byte header gives 32 bytes, the last 12 of them zero.
            byte[] paddedSize = new byte[alignToBlock(correctSize, encryptor.getHeaderSize())];

            // Hash input bytes
            hashTransform.transformFinalBlock(inputBytes, 0, inputBytes.length);

            // Copy the hash into the padded buffer
            ArrayCopier.copyArray(ArrayConverter.wrap(hashTransform.getHash()), 0, ArrayConverter.wrap(paddedSize), 0, correctSize);

            // Reuse verifier input region
            inputBytes = paddedSize;
        }
        finally
        {
            // The hash object is released before the second transform is created.
            if (hashTransform != null) hashTransform.dispose();
        }

        // Create crypto transform for the hash value
        transform = BinaryHelper.getByBytes(encryptor, verifierValueBlock);

        try
        {
            // Transform hash value
            BinaryHelper.transformBlocks(transform, inputBytes, 0, inputBytes.length);
        }
        finally
        {
            if (transform != null) transform.dispose();
        }

        return inputBytes;
    }

	// Encrypt the secret with a key derived from the password
    public void protect(String password, byte[] secret)
    {
        // Must come first: all transforms below depend on the derived key.
        this.encryptor.deriveKey(password);

        // Create protector metadata
        verifierInput = createVerifierInput(this.encryptor, password);
        // Hashed from the encrypted input, exactly as unlock will recompute it from the stored
        // value.
        verifierHash = computeVerifierHash(this.encryptor, verifierInput);

        // And now, encrypt the encryption key.
        byte[] outputKey = Casts.cast(ArrayConverter.wrap(secret).deepClone(), byte[].class);

        // Create encoder
        CryptoTransform transform = BinaryHelper.getByBytes(this.encryptor, this.keyValueBlock);

        try
        {
            BinaryHelper.transformBlocks(transform, outputKey, 0, outputKey.length);
        }
        finally
        {
            if (transform != null) transform.dispose();
        }

        // Setup output data
        encryptedKey = outputKey;
    }

	// Decrypt the secret with the password
    public boolean unlock(String password, byte[][] decrypted)
    {
        // Cleared first, so a false result always leaves null in the output slot.
        decrypted[0] = null;

        // Both verifier values must have been loaded through the constructor or set by protect.
        if(verifierInput == null || verifierHash == null)
            throw new InvalidOperationException("No encrypted verifier");

        if (encryptedKey == null)
            throw new InvalidOperationException("No encrypted secret to unlock");

        // Generate agile key from password
        this.encryptor.deriveKey(password);

        // Get hash result from the protector
        byte[] actualHash = AgileKeyProtector.computeVerifierHash(this.encryptor, this.verifierInput);

        // Verify the result
        if (!CollectionHelper.equalsBytes(actualHash, this.verifierHash))
        {
            // Wrong password: the stored values are not touched and no decryption is attempted.
            return false;
        }

        // Decrypt the secret
        byte[] secretBytes = Casts.cast(ArrayConverter.wrap(this.encryptedKey).deepClone(), byte[].class);

        // Uses the same transform factory as the verifier decoding, the reverse of the getByBytes
        // transform used in protect.
        CryptoTransform transform = BinaryHelper.getByBytesRaw(this.encryptor, this.keyValueBlock);

        try
        {
            BinaryHelper.transformBlocks(transform, secretBytes, 0, secretBytes.length);
        }
        finally
        {
            if (transform != null) transform.dispose();
        }

        decrypted[0] = secretBytes;

        return true;
    }

	// Output encryption parameters
    void save(AgileEncryptionParams encryptionParams, AgileEncryptionData encryptionData)
    {
        // The cryptor writes the algorithms, salt size, spin count and salt; the three protector
        // arrays are added below as deep copies.
        this.encryptor.save(encryptionParams, encryptionData);

        encryptionData.setVerifierInput(Casts.cast(ArrayConverter.wrap(verifierInput).deepClone(), byte[].class));
        encryptionData.setVerifierHash(Casts.cast(ArrayConverter.wrap(verifierHash).deepClone(), byte[].class));
        encryptionData.setEncryptedKey(Casts.cast(ArrayConverter.wrap(encryptedKey).deepClone(), byte[].class));
    }

    /**
     * Rounds size up to the next multiple of blockSize: size 20 with block 16 gives (20 + 15) / 16
     * * 16 = 32; a blockSize of 0 yields 0.
     */
    private static int alignToBlock(int size, int blockSize)
    {
        return blockSize == 0 ? blockSize : (size + blockSize - 1) / blockSize * blockSize;
    }
}
