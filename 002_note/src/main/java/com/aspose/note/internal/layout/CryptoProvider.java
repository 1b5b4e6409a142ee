package com.aspose.note.internal.layout;

import com.aspose.note.internal.crypto.ByteBuffer;

/**
 * A keyed block cipher: transforms whose IV is the hash of the salt and a block key, or a given IV.
 */
interface CryptoProvider extends TransformFactory
{
	int getKeySize();

	int getBlockSize();

	ByteBuffer hashTransform(byte[] data, boolean isDecryption);

	ByteBuffer transformBlock(byte[] data, boolean isDecryption);

	@Override
	default ByteBuffer forward(byte[] blockKey, boolean isDecryption)
	{
		return hashTransform(blockKey, isDecryption);
	}

	@Override
	default ByteBuffer backward(byte[] iv, boolean isDecryption)
	{
		return transformBlock(iv, isDecryption);
	}
}
