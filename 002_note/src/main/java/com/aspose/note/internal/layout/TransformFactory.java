package com.aspose.note.internal.layout;

import com.aspose.note.internal.crypto.EncryptionTransform;

/**
 * Makes the cipher transform of one block of encrypted data: from a block key (the IV is derived
 * from it) or from the IV itself.
 */
interface TransformFactory
{
	EncryptionTransform forward(byte[] blockKey, boolean isDecryption);

	/**
	 * Takes the IV as given, with nothing derived from it.
	 */
	EncryptionTransform backward(byte[] iv, boolean isDecryption);
}
