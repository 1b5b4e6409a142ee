package com.aspose.note.internal.layout;

import com.aspose.note.internal.crypto.EncryptionTransform;
import com.aspose.note.internal.crypto.HashAlgorithm;
import com.aspose.note.internal.crypto.RandomNumberGenerator;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The password key encryptor of an agile encryption: keys derived from the password (the salted
 * password hashed spinCount times, then with a block key) encrypt a random verifier, its hash and
 * the secret key; unlocking checks the verifier and recovers the secret key.
 */
class AgileEncryptor
{
	/**
	 * There is one block key for each encrypted value, so the verifier, its hash and the secret
	 * key are each encrypted with a different derived key.
	 */
	private static final byte[] VERIFIER_INPUT_BLOCK = {(byte) 0xfe, (byte) 0xa7, (byte) 0xd2, 0x76, 0x3b, 0x4b, (byte) 0x9e, 0x79};
	private static final byte[] VERIFIER_HASH_BLOCK = {(byte) 0xd7, (byte) 0xaa, 0x0f, 0x6d, 0x30, 0x61, 0x34, 0x4e};
	private static final byte[] KEY_VALUE_BLOCK = {0x14, 0x6e, 0x0b, (byte) 0xe7, (byte) 0xab, (byte) 0xac, (byte) 0xd0, (byte) 0xd6};

	private final EncryptionParams params;
	private final EncryptedKeyData data;

	public AgileEncryptor(EncryptionParams params, EncryptedKeyData data)
	{
		this.params = params;
		this.data = data;
	}

	/**
	 * Encrypts a new random verifier and the secret key with keys derived from the password.
	 */
	public void encryptSecret(String password, byte[] key)
	{
		// The verifier has the salt's size; unlock cuts the decrypted verifier back to that size
		// before hashing it.
		byte[] verifier = new byte[params.getSaltSize()];
		RandomNumberGenerator.create().getBytes(verifier);
		// The hash is taken before encryption, and unlock recomputes it from the decrypted
		// verifier.
		byte[] verifierHash = hash(verifier);
		data.setVerifierHashInput(crypt(password, VERIFIER_INPUT_BLOCK, verifier, false));
		data.setVerifierHashValue(crypt(password, VERIFIER_HASH_BLOCK, verifierHash, false));
		data.setKeyValue(crypt(password, KEY_VALUE_BLOCK, key, false));
	}

	/**
	 * Whether the password is right; when it is, key[0] receives the secret key.
	 */
	public boolean unlock(String password, byte[][] key)
	{
		// Decrypted values come back padded to whole cipher blocks, so only the first hash-size
		// bytes of each hash are compared.
		int hashBytes = params.getHash().getHashBits() / 8;
		byte[] verifier = crypt(password, VERIFIER_INPUT_BLOCK, data.getVerifierHashInput(), true);
		byte[] verifierHash = crypt(password, VERIFIER_HASH_BLOCK, data.getVerifierHashValue(), true);
		// The block padding is removed before hashing, so this hash matches the one made in
		// encryptSecret.
		byte[] expected = hash(Arrays.copyOf(verifier, params.getSaltSize()));
		if (!Arrays.equals(Arrays.copyOf(expected, hashBytes), Arrays.copyOf(verifierHash, hashBytes)))
		{
			return false;
		}
		byte[] secret = crypt(password, KEY_VALUE_BLOCK, data.getKeyValue(), true);
		// Cut to the cipher's key size, which drops any block padding; e.g. 256 key bits keep 32
		// bytes.
		key[0] = Arrays.copyOf(secret, params.getCipher().getKeyBits() / 8);
		return true;
	}

	/**
	 * Copies the settings and the encrypted values to the description being written.
	 */
	public void save(EncryptionParams targetParams, EncryptedKeyData targetData)
	{
		params.copyTo(targetParams);
		data.copyTo(targetData);
	}

	private byte[] hash(byte[] value)
	{
		HashAlgorithm hash = params.getHash().createHash();
		try
		{
			return hash.computeHash(value);
		}
		finally
		{
			hash.dispose();
		}
	}

	private byte[] deriveKey(String password, byte[] blockKey)
	{
		HashAlgorithm hash = params.getHash().createHash();
		try
		{
			// The password is hashed as UTF-16LE bytes placed after the salt; any other encoding
			// would give a different key.
			byte[] passwordBytes = password.getBytes(StandardCharsets.UTF_16LE);
			byte[] current = hash.computeHash(concat(data.getSaltValue(), passwordBytes));
			byte[] iterator = new byte[4];
			// A spinCount of 0 skips the loop and keeps the plain salted hash.
			for (int i = 0; i < params.getSpinCount(); i++)
			{
				// The iteration number is put in front of the hash as 4 little-endian bytes; e.g.
				// i = 258 gives 02 01 00 00.
				iterator[0] = (byte) i;
				iterator[1] = (byte) (i >>> 8);
				iterator[2] = (byte) (i >>> 16);
				iterator[3] = (byte) (i >>> 24);
				current = hash.computeHash(concat(iterator, current));
			}
			current = hash.computeHash(concat(current, blockKey));
			// The last hash is fitted to the cipher's key length, with 0x36 as the fill byte.
			return StreamCodec.padBytes(current, params.getCipher().getKeyBits() / 8, (byte) 0x36);
		}
		finally
		{
			hash.dispose();
		}
	}

	private byte[] crypt(String password, byte[] blockKey, byte[] value, boolean decrypt)
	{
		byte[] key = deriveKey(password, blockKey);
		int blockSize = params.getCipher().getBlockSize();
		// Every crypt call uses the salt, fitted to one block, as its IV; only the block keys make
		// the three derived keys differ.
		byte[] iv = StreamCodec.padBytes(data.getSaltValue(), blockSize, (byte) 0x36);
		// Rounded up to whole blocks with zero bytes; e.g. 20 bytes with 16-byte blocks become 32.
		byte[] input = Arrays.copyOf(value, (value.length + blockSize - 1) / blockSize * blockSize);
		com.aspose.note.internal.crypto.SymmetricAlgorithm cipher = params.getCipher().createAlgorithm();
		EncryptionTransform transform = decrypt ? cipher.createDecryptor(key, iv) : cipher.createEncryptor(key, iv);
		try
		{
			return transform.transformFinalBlock(input, 0, input.length);
		}
		finally
		{
			// The transform and the cipher are disposed even when the transform throws.
			transform.dispose();
			cipher.dispose();
		}
	}

	private static byte[] concat(byte[] a, byte[] b)
	{
		byte[] result = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}
}
