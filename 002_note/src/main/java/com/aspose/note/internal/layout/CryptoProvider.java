package com.aspose.note.internal.layout;

import com.aspose.note.internal.crypto.EncryptionTransform;

/**
 * A keyed block cipher: transforms whose IV is the hash of the salt and a block key, or a given IV.
 */
interface CryptoProvider extends TransformFactory
{
	int getKeySize();

	int getBlockSize();

	EncryptionTransform hashTransform(byte[] data, boolean isDecryption);

	EncryptionTransform transformBlock(byte[] data, boolean isDecryption);

	/**
	 * forward takes a block key from which the IV is hashed with the salt; backward takes the IV
	 * itself.
	 */
	@Override
	default EncryptionTransform forward(byte[] blockKey, boolean isDecryption)
	{
		return hashTransform(blockKey, isDecryption);
	}

	@Override
	default EncryptionTransform backward(byte[] iv, boolean isDecryption)
	{
		return transformBlock(iv, isDecryption);
	}
}
