/*
 * Parses an agile encryption-info stream into an AgileEncryptionSession. The constructor reads the
 * binary prefix: it skips a length-prefixed header, requires two 16-bit values of 4, asserts an
 * int of 0x40, and wraps the rest of the stream in an XML reader. build then walks the XML: the
 * encryption element, then keyData, whose builder yields the descriptor and info fields, then
 * keyEncryptors, where the password key encryptor's encrypted key is stored back into those same
 * two objects. readKeyData must therefore run before readEncryptedKey, which dereferences both
 * fields.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.diagnostics.Debug;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.xml.XmlStreamReader;

public class AgileEncryptionInfoReader
{
	public static final String ENCRYPTION_NAMESPACE = "http://schemas.microsoft.com/office/2006/encryption";
	public static final String PASSWORD_KEY_ENCRYPTOR_URI = "http://schemas.microsoft.com/office/2006/keyEncryptor/password";

	private final XmlStreamReader xmlReader;

	private EncryptionDescriptor descriptor;
	private EncryptionInfo info;

	public AgileEncryptionInfoReader(ByteStream stream)
	{
		// The header must be skipped first, because the version values that follow are read from
		// the current stream position.
		skipHeader(stream);

		// Each of the two version values must be 4; any other value throws an unsupported-format
		// exception.
		if (StreamCodec.readShort(stream) != 4)
			throw ExceptionFactory.newUnsupportedFormat("Non-agile stream for encryption session");

		if (StreamCodec.readShort(stream) != 4)
			throw ExceptionFactory.newUnsupportedFormat("Non-agile stream for encryption session");

		// This value is only asserted through Debug, so a mismatch does not raise an exception.
		Debug.assertTrue(StreamCodec.readInt(stream) == 0x40, "Non-agile stream");

		xmlReader = new XmlStreamReader(stream);
	}

	private EncryptionDescriptor getDescriptor()
	{
		return descriptor;
	}

	private void setDescriptor(EncryptionDescriptor descriptor)
	{
		this.descriptor = descriptor;
	}

	private EncryptionInfo getInfo()
	{
		return info;
	}

	private void setInfo(EncryptionInfo info)
	{
		this.info = info;
	}

	/**
	 * Parses information stream to produce encryption session.
	 */
	public AgileEncryptionSession build()
	{
		readEncryptionElement();

		return new AgileEncryptionSession(getDescriptor(), getInfo());
	}

	private void skipHeader(ByteStream stream)
	{
		// Reads a count N and discards 4*N bytes. For example, N = 3 skips 12 bytes after the
		// count itself.
		StreamCodec.readBytes(stream, 4 * StreamCodec.readInt(stream));
	}

	private void readEncryptionElement()
	{
		// Expect agile encryption element
		StreamCodec.expectNamedTag(xmlReader, ENCRYPTION_NAMESPACE, "encryption");

		readKeyData();

		readKeyEncryptors();

		// Moves from the end of keyEncryptors to the closing encryption tag. Node type 15 is the
		// close-tag type that these assertions expect.
		StreamCodec.skipRecord(xmlReader);
		Debug.assertTrue(xmlReader.getNodeType() == 15, "Close XML tag expected.");
		Debug.assertTrue("encryption".equals(xmlReader.getLocalName()), "Close encryption tag expected.");
	}

	private void readKeyData()
	{
		StreamCodec.expectNamedTag(xmlReader, ENCRYPTION_NAMESPACE, "keyData");

		// The descriptor and info are both taken from the keyData attributes. readEncryptedKey
		// later adds to these objects, so they must be set before it runs.
		PasswordKeyBuilder builder = new PasswordKeyBuilder(xmlReader);
		builder.validate();
		setDescriptor(builder.getParams());
		setInfo(builder.getSalt());

		StreamCodec.expectOptionalTag(xmlReader);
	}

	private void readKeyEncryptors()
	{
		StreamCodec.expectNamedTag(xmlReader, ENCRYPTION_NAMESPACE, "keyEncryptors");

		readKeyEncryptor();
		Debug.assertTrue(xmlReader.getNodeType() == 15, "Close XML tag expected.");
		Debug.assertTrue("keyEncryptors".equals(xmlReader.getLocalName()), "Close keyEncryptors tag expected.");
	}

	private void readKeyEncryptor()
	{
		StreamCodec.expectNamedTag(xmlReader, ENCRYPTION_NAMESPACE, "keyEncryptor");

		// Handles one keyEncryptor per pass. An empty uri attribute is reported as a corrupted
		// file rather than being skipped.
		do
		{
			KeyEncryptorReader reader = new KeyEncryptorReader(xmlReader);
			reader.validate();
			if (reader.getUri().length() == 0)
				throw ExceptionFactory.newFileCorrupted("Found empty key encryptor Uri");

			// Only the password key encryptor is read. Any other encryptor is skipped record by
			// record until a closing keyEncryptor tag in the namespace that was current when
			// skipping began.
			if (PASSWORD_KEY_ENCRYPTOR_URI.equals(reader.getUri()))
			{
				// Read encrypted key
				readEncryptedKey();
			}
			else
			{
				// Skip an unsupported key encryptor up to its closing tag
				String name = xmlReader.getNamespaceUri();
				do
				{
					StreamCodec.skipRecord(xmlReader);
				} while (!(xmlReader.getNodeType() == 15
						&& "keyEncryptor".equals(xmlReader.getLocalName())
						&& StringFormatter.areEqual(xmlReader.getNamespaceUri(), name)));
			}

			Debug.assertTrue(xmlReader.getNodeType() == 15, "Close XML tag expected.");
			Debug.assertTrue("keyEncryptor".equals(xmlReader.getLocalName()), "Close keyEncryptor tag expected.");

			// Steps past the closing keyEncryptor tag. If the next node is another opening tag,
			// the loop runs again; a close tag, which is expected to be keyEncryptors, ends it.
			StreamCodec.skipRecord(xmlReader);
		} while (xmlReader.getNodeType() != 15);
	}

	private void readEncryptedKey()
	{
		StreamCodec.expectNamedTag(xmlReader, PASSWORD_KEY_ENCRYPTOR_URI, "encryptedKey");

		// A one-slot array acts as an output parameter: readEncryptionInfo returns the key data
		// and writes the key-encryption parameters into slot 0.
		EncryptionParams[] paramsOut = new EncryptionParams[1];
		getInfo().setKeyData(EncryptedKeyData.readEncryptionInfo(xmlReader, paramsOut));
		EncryptionParams encryptionParams = paramsOut[0];
		getDescriptor().setKeyEncryption(encryptionParams);
		// moves past the empty encryptedKey element to the closing keyEncryptor tag
		StreamCodec.skipRecord(xmlReader);
	}

}
