package com.aspose.note.internal;

import com.aspose.note.internal.crypto.HashFunction;
import com.aspose.note.internal.crypto.CryptoTransform;
import com.aspose.note.internal.crypto.RandomNumberGenerator;
import com.aspose.note.internal.crypto.SymmetricCipher;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.exceptions.NotImplementedException;

// The representation of the encryption algorithm for flexible files
class AgileCryptor implements ChunkDecoder
{
	// Algorithm in charge of symmetric encryption
    private final SymmetricAlgorithmParams cipherAlgorithm;

	// Algorithm in charge of hashing when generating the keys
    private final HashAlgorithm hashAlgorithm;

	/**
	 * Number of extra hash rounds in deriveKey; zero leaves the key as the hash of salt and
	 * password alone.
	 */
	private final int spinCount;

	// Salt value used for encryption
    private final byte[] salt;

    // Derived encryption key
    private byte[] derivedKey;

	// Initialization of the encryption algorithm from the saved parameters
    public AgileCryptor(AgileEncryptionParams encryptionParams, AgileEncryptionData encryptionData)
    {
        this.cipherAlgorithm = encryptionParams.getCipherAlgorithm().copy();
        this.hashAlgorithm = encryptionParams.getHashAlgorithm().copy();
        this.spinCount = encryptionParams.getSpinCount();

		// A stored salt is reused as a clone; without one a fresh random salt of saltSize bytes is
		// made, so each new protector gets a different salt.
		if (encryptionData != null && encryptionData.getSaltValue() != null)
		{
            this.salt = Casts.cast(ArrayConverter.wrap(encryptionData.getSaltValue()).deepClone(), byte[].class);
		}
		else
		{
            this.salt = new byte[encryptionParams.getSaltSize()];
            RandomNumberGenerator.create().getBytes(this.salt);
		}
	}

    /**
     * Returns a clone, so callers cannot alter the salt held here.
     */
    public byte[] getSalt()
    {
        return Casts.cast(ArrayConverter.wrap(this.salt).deepClone(), byte[].class);
    }

    @Override
    public int getHeaderSize()
    {
        // Key size in bytes, e.g. a 256-bit key gives 32.
        return this.cipherAlgorithm.getKeySize() / 8;
    }

    @Override
    public int getBlockSize()
    {
        // The reported block size is the cipher's feedback size, not its block size.
        return this.cipherAlgorithm.getFeedbackSize();
    }

	// Hashing parameter, number of execution loops
    public int getSpinCount()
    {
        return this.spinCount;
    }

    public HashFunction createHashTransform()
    {
        return this.hashAlgorithm.createHash();
    }

	// Derivation of encryption key
    public void deriveKey(String password)
    {
        // Create a hash function
        HashFunction hash = this.hashAlgorithm.createHash();

        // deriveKey must run before decodeBlock, which reads derivedKey.
        try
        {
            // Initialize it with the salt value
            hash.transformBlock(this.salt, 0, this.salt.length, null, 0);

            // Prepare and hash password
            byte[] passwordBytes = Encoding.getUnicode().getBytes(password);
            // The password is encoded with Encoding.getUnicode and hashed right after the salt;
            // both steps feed a single hash.
            hash.transformFinalBlock(passwordBytes, 0, passwordBytes.length);

            // Retrieve hash result
            byte[] hashValue = hash.getHash();

            // Using spin count, iterate hash function over results
            for (int i = 0; i < this.spinCount; i++)
            {
                // Prepare iterator
                byte[] iterator = BitConverter.getBytes(i);

                // Hash iterator and previous result using agile hashing
                hash.initialize(); // restart
                // Each round hashes the loop counter's bytes first and the previous result second;
                // swapping them yields a different key.
                hash.transformBlock(iterator, 0, iterator.length, null, 0);
                hash.transformFinalBlock(hashValue, 0, hashValue.length);

                // Store hash value into the buffer
                // which will be later used as a key
                // to other iteration or result object
                hashValue = hash.getHash();
            }

            // Initialize the final agile key
            this.derivedKey = hashValue;
        }
        finally
        {
            if (hash != null) hash.dispose();
        }
    }

	// Create a crypto transform for an information fragment
    @Override
    public CryptoTransform decodeBlock(byte[] data, boolean encrypt)
    {
        // The key is the hash of derivedKey followed by data, padded to blockSize / 8 bytes; the
        // IV is the salt padded to keySize / 8 bytes.
        HashFunction hashTransform = this.hashAlgorithm.createHash();

        try
        {
            // Load the derived encryption key
            hashTransform.transformBlock(this.derivedKey, 0, this.derivedKey.length, null, 0);

            // Process the input data
            hashTransform.transformFinalBlock(data, 0, data.length);

            // .. that is the final value
            byte[] finalValue = hashTransform.getHash();

            // Pad the final value to obtain the key, and the salt to obtain the IV
            byte[] finalKeyValue = BinaryHelper.padBytes(finalValue, this.cipherAlgorithm.getBlockSize() / 8);
            byte[] iv = BinaryHelper.padBytes(this.getSalt(), this.cipherAlgorithm.getKeySize() / 8);

            // Get the cipher
            SymmetricCipher cryptoTransform = this.cipherAlgorithm.toAlgorithmInfo();

            try
            {
                // Finally create the transform
                if (encrypt)
                {
                    return cryptoTransform.createEncryptor(finalKeyValue, iv);
                }

                return cryptoTransform.createDecryptor(finalKeyValue, iv);
            }
            finally
            {
                // Only the cipher object is disposed here; the returned transform belongs to the
                // caller.
                if (cryptoTransform != null) cryptoTransform.dispose();
            }
        }
        finally
        {
            if (hashTransform != null) hashTransform.dispose();
        }
    }

    @Override
    public CryptoTransform decodeBlockChecked(byte[] data, boolean encrypt)
    {
        throw new NotImplementedException();
    }

	// Output encryption parameters
    void save(AgileEncryptionParams encryptionParams, AgileEncryptionData encryptionData)
    {
        // saltSize is taken from the actual salt, so a loaded salt and its stored size stay in
        // step.
        encryptionParams.setCipherAlgorithm(this.cipherAlgorithm.copy());
        encryptionParams.setHashAlgorithm(this.hashAlgorithm.copy());
        encryptionParams.setSaltSize(this.salt.length);
        encryptionParams.setSpinCount(this.spinCount);

        encryptionData.setSaltValue(Casts.cast(ArrayConverter.wrap(this.getSalt()).deepClone(), byte[].class));
	}
}
