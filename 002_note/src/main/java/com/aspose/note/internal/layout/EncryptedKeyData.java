package com.aspose.note.internal.layout;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.xml.XmlReader;
import com.aspose.note.internal.xml.XmlWriter;

/**
 * The password-protected secret key of an agile encryption: the salt of the password key, the
 * encrypted verifier (a random value and its hash) that tells whether a password is right, and the
 * encrypted secret key.
 */
public class EncryptedKeyData
{
	/**
	 * Namespace of the encryptedKey element that writeEncryptionInfo writes.
	 */
	static final String PASSWORD_NAMESPACE = "http://schemas.microsoft.com/office/2006/keyEncryptor/password";

	private byte[] saltValue;
	private byte[] verifierHashInput;
	private byte[] verifierHashValue;
	private byte[] keyValue;
	private byte[] integrityValue;

	public byte[] getSaltValue()
	{
		return saltValue;
	}

	public void setSaltValue(byte[] value)
	{
		saltValue = value;
	}

	public byte[] getVerifierHashInput()
	{
		return verifierHashInput;
	}

	public void setVerifierHashInput(byte[] value)
	{
		verifierHashInput = value;
	}

	public byte[] getVerifierHashValue()
	{
		return verifierHashValue;
	}

	public void setVerifierHashValue(byte[] value)
	{
		verifierHashValue = value;
	}

	public byte[] getKeyValue()
	{
		return keyValue;
	}

	public void setKeyValue(byte[] value)
	{
		keyValue = value;
	}

	/**
	 * The secret key as the session holds it when the description is written.
	 */
	public byte[] getIntegrityValue()
	{
		return integrityValue;
	}

	public void setIntegrityValue(byte[] value)
	{
		integrityValue = value;
	}

	/**
	 * Copies the array references, so target shares the arrays. integrityValue is not copied.
	 */
	void copyTo(EncryptedKeyData target)
	{
		target.saltValue = saltValue;
		target.verifierHashInput = verifierHashInput;
		target.verifierHashValue = verifierHashValue;
		target.keyValue = keyValue;
	}

	/**
	 * Reads the attributes of an encryptedKey element; the cipher, hash, salt size and spin count go
	 * to params[0].
	 */
	public static EncryptedKeyData readEncryptionInfo(XmlReader reader, EncryptionParams[] params)
	{
		final EncryptedKeyData data = new EncryptedKeyData();
		final EncryptionParams result = new EncryptionParams();
		XmlContentValidator validator = new XmlContentValidator(reader)
		{
			@Override
			protected int expectedCount()
			{
				// Twelve is the number of attribute names handled below.
				return 12;
			}

			@Override
			protected boolean matchesAttribute(String name, String value)
			{
				switch (name)
				{
					case "spinCount":
						result.setSpinCount(parse(value));
						return true;
					case "saltSize":
						result.setSaltSize(parse(value));
						return true;
					case "blockSize":
						// The XML gives the block size in bytes and it is kept in bits, so 16
						// becomes 128.
						result.getCipher().setBlockSize(8 * parse(value));
						return true;
					case "keyBits":
						result.getCipher().setKeyBits(parse(value));
						return true;
					case "hashSize":
						// The hash size likewise goes from bytes to bits: 20 becomes 160, the SHA1
						// default.
						result.getHash().setHashSize(8 * parse(value));
						return true;
					case "cipherAlgorithm":
						result.getCipher().setAlgorithm(value);
						return true;
					case "cipherChaining":
						result.getCipher().setChainingMode(value);
						return true;
					case "hashAlgorithm":
						result.getHash().setAlgorithmName(value);
						return true;
					case "saltValue":
						// The binary values are Base64 text in the attributes.
						data.setSaltValue(Convert.fromBase64String(value));
						return true;
					case "encryptedVerifierHashInput":
						data.setVerifierHashInput(Convert.fromBase64String(value));
						return true;
					case "encryptedVerifierHashValue":
						data.setVerifierHashValue(Convert.fromBase64String(value));
						return true;
					case "encryptedKeyValue":
						data.setKeyValue(Convert.fromBase64String(value));
						return true;
					default:
						return false;
				}
			}
		};
		validator.validate();
		// A missing saltValue counts as length 0. A missing saltSize keeps the default 16. So a
		// 16-byte salt with no saltSize passes, and saltSize 16 with no salt is reported as
		// corrupted.
		if (result.getSaltSize() != (data.getSaltValue() == null ? 0 : data.getSaltValue().length))
		{
			throw ExceptionFactory.newFileCorrupted("Invalid salt size/data found");
		}
		// params is an out parameter: only slot 0 is set, and only after the checks pass.
		params[0] = result;
		return data;
	}

	/**
	 * Writes the encryptedKey element of the password key encryptor.
	 */
	public static void writeEncryptionInfo(XmlWriter writer, EncryptionParams params, EncryptedKeyData data)
	{
		writer.writeStartElement("p", "encryptedKey", PASSWORD_NAMESPACE);
		writer.writeAttribute("spinCount", text(params.getSpinCount()));
		writer.writeAttribute("saltSize", text(params.getSaltSize()));
		// Bits are divided back to bytes, the reverse of readEncryptionInfo: 128 is written as 16.
		writer.writeAttribute("blockSize", text(params.getCipher().getBlockBits() / 8));
		writer.writeAttribute("keyBits", text(params.getCipher().getKeyBits()));
		writer.writeAttribute("hashSize", text(params.getHash().getHashBits() / 8));
		writer.writeAttribute("cipherAlgorithm", params.getCipher().getAlgorithmName());
		writer.writeAttribute("cipherChaining", params.getCipher().getChaining());
		writer.writeAttribute("hashAlgorithm", params.getHash().getAlgorithmName());
		writer.writeAttribute("saltValue", Convert.toBase64String(data.getSaltValue()));
		writer.writeAttribute("encryptedVerifierHashInput", Convert.toBase64String(data.getVerifierHashInput()));
		writer.writeAttribute("encryptedVerifierHashValue", Convert.toBase64String(data.getVerifierHashValue()));
		writer.writeAttribute("encryptedKeyValue", Convert.toBase64String(data.getKeyValue()));
		writer.writeEndElement();
	}

	private static int parse(String value)
	{
		// The invariant culture makes numbers parse the same under any default locale.
		return IntParser.parse(value, CultureInfo.getInvariantCulture());
	}

	private static String text(int value)
	{
		// Same culture as parse, so written text reads back unchanged.
		return IntParser.toText(value, CultureInfo.invariant());
	}
}
