package com.aspose.note.internal.layout;

import com.aspose.note.internal.io.ByteStream;

/**
 * Reads the encryption description of a password-protected document.
 */
public final class DecryptorFactory
{
	private DecryptorFactory()
	{
	}

	public static DocumentDecryptor create(ByteStream encryptionInfo)
	{
		// The stream is parsed as an agile encryption description, and the decryptor wraps the
		// resulting session.
		return new DocumentDecryptor(AgileEncryptionSession.fromStream(encryptionInfo));
	}
}
