/*
 * Holds a password-protected secret key together with the AgileEncryptor that wraps it. storeKey
 * has the encryptor encrypt the key under a password, recoverKey lets it replace the key from a
 * password, and initialize creates fresh parameter and key-data objects for the encryptor to save
 * into.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.crypto.RandomNumberGenerator;

class EncryptionKey {
	private final AgileEncryptor cipher;
	private byte[] key;

	public EncryptionKey(EncryptionDescriptor params, EncryptedKeyData info) {
		this.cipher = new AgileEncryptor(params.getEncryptionParams(), info);
		// Starts with random key bytes sized from the cipher settings.
		this.key = new byte[params.getCipherSettings().getKeyBits() / 8];
		RandomNumberGenerator.create().getBytes(this.key);
	}

	public boolean isEmpty() {
		return this.key == null;
	}

	public boolean hasKey() {
		return !isEmpty();
	}

	public byte[] getKey() {
		return this.key;
	}

	public AgileEncryptor getCipher() {
		return this.cipher;
	}

	public void storeKey(String password) {
		this.cipher.encryptSecret(password, this.key);
	}

	public boolean recoverKey(String password) {
		byte[][] keyHolder = new byte[][] { this.key };
		boolean res = this.cipher.unlock(password, keyHolder);
		// The key is taken back even when unlock fails, so it then holds whatever unlock left in
		// the holder.
		this.key = keyHolder[0];
		return res;
	}

	void initialize(EncryptionDescriptor params, EncryptionInfo info) {
		params.setEncryptionParams(new EncryptionParams());
		info.setKeyData(new EncryptedKeyData());
		info.getKeyData().setIntegrityValue(this.key);
		this.cipher.save(params.getEncryptionParams(), info.getKeyData());
	}
}
