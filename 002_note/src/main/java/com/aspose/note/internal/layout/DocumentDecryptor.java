package com.aspose.note.internal.layout;

import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.io.Stream;

/**
 * Decrypts the object data of a password-protected document: the agile encryption session read
 * from the document, unlocked with the password.
 */
public class DocumentDecryptor extends Encoder
{
	private final StreamProcessor session;

	public DocumentDecryptor(StreamProcessor session)
	{
		super(session);
		// The session is also kept here because Encoder's field is private and setPassword needs
		// it.
		this.session = session;
	}

	/**
	 * Unlocks the session; a wrong password throws IncorrectPasswordException.
	 */
	public void setPassword(String password)
	{
		session.containsName(password);
	}

	/**
	 * The plain data of an encrypted stream (its length, then the encrypted blocks), read from the
	 * start.
	 */
	public Stream decompress(Stream encrypted)
	{
		// Rewinds first, so a stream that was already read still decrypts from its length prefix.
		encrypted.seek(0, 0);
		com.aspose.note.internal.io.ByteStream plain = session.transform(encrypted);
		MemoryStream result = new MemoryStream();
		byte[] buffer = new byte[4096];
		int read;
		// Copies until read returns 0 or less.
		while ((read = plain.read(buffer, 0, buffer.length)) > 0)
		{
			result.write(buffer, 0, read);
		}
		// Rewound so that the caller reads the plain data from the start.
		result.seek(0, 0);
		return result;
	}
}
