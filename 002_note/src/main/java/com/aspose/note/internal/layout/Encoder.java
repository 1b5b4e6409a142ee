package com.aspose.note.internal.layout;

/**
 * Encrypts the object data of a password-protected document being written: one agile encryption
 * session per document, whose description (header) is stored in the file.
 */
public class Encoder
{
	private final StreamProcessor session;

	public Encoder(String password)
	{
		// Each Encoder creates its own session from the password.
		this.session = AgileEncryptionSession.create(password);
	}

	/**
	 * An encoder over a session read from a document.
	 */
	protected Encoder(StreamProcessor session)
	{
		// DocumentDecryptor uses this constructor to reuse the session read from a document.
		this.session = session;
	}

	/**
	 * The encryption description (EncryptionInfo) to store with the document.
	 */
	public byte[] getHeader()
	{
		return session.toBytes();
	}

	/**
	 * The cipher block size in bytes; encrypted data is padded to a multiple of it.
	 */
	public int getBlockSize()
	{
		// The size is in bytes, while CipherParams keeps the block size in bits.
		return session.getCount();
	}

	/**
	 * The encrypted form of the data: its length, then the encrypted blocks.
	 */
	public byte[] encode(byte[] data)
	{
		return session.decode(data);
	}
}
