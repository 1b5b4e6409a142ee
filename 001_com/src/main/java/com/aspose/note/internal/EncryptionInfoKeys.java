/*
 * Defines fixed string keys for the parts of an encryption description. They cover block and key
 * size, hash and salt size, the salt value, the cipher algorithm and chaining, the hash algorithm,
 * the encrypted HMAC key and value, a uri, the spin count, and the encrypted verifier hash input,
 * verifier hash value and key value.
 */
package com.aspose.note.internal;

class EncryptionInfoKeys
{
	public static final String BLOCK_SIZE = "blockSize";
	public static final String KEY_BITS = "keyBits";
	public static final String HASH_SIZE = "hashSize";
	public static final String SALT_SIZE = "saltSize";
	public static final String SALT_VALUE = "saltValue";
	public static final String CIPHER_ALGORITHM = "cipherAlgorithm";
	public static final String CIPHER_CHAINING = "cipherChaining";
	public static final String HASH_ALGORITHM = "hashAlgorithm";
	public static final String ENCRYPTED_HMAC_KEY = "encryptedHmacKey";
	public static final String ENCRYPTED_HMAC_VALUE = "encryptedHmacValue";
	public static final String URI = "uri";
	public static final String SPIN_COUNT = "spinCount";
	public static final String ENCRYPTED_VERIFIER_HASH_INPUT = "encryptedVerifierHashInput";
	public static final String ENCRYPTED_VERIFIER_HASH_VALUE = "encryptedVerifierHashValue";
	public static final String ENCRYPTED_KEY_VALUE = "encryptedKeyValue";
}
