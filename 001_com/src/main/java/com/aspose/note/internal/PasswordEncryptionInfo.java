/*
 * Writes a password encryption descriptor: a fixed binary prefix followed by an XML document
 * describing the key data and a password key encryptor. The salt value and key encryptor data come
 * from this object, while sizes and algorithm names come from the DocumentContext.
 * writeBinaryHeader emits the prefix and then calls writeXmlDescriptor on the same stream, and
 * that method closes its writer when done.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.xml.XmlTextWriter;

public class PasswordEncryptionInfo
{
    /**
     * Namespace URI of the root element and of the keyData, keyEncryptors and keyEncryptor
     * elements.
     */
    public final static String ENCRYPTION_NAMESPACE = "http://schemas.microsoft.com/office/2006/encryption";
    private byte[] saltValue;
    private AgileEncryptionData keyEncryptor;

    public byte[] getSaltValue()
    {
	return saltValue;
    }

    public void setSaltValue(byte[] value)
    {
	saltValue = value;
    }

    public AgileEncryptionData getKeyEncryptor()
    {
	return keyEncryptor;
    }

    public void setKeyEncryptor(AgileEncryptionData value)
    {
	keyEncryptor = value;
    }
    
    public static void writeBinaryHeader(ByteStream dest, DocumentContext context, PasswordEncryptionInfo encryption)
    {
	// Seven fixed-value fields make up a 24-byte prefix: four 32-bit values, two 16-bit values and
	// one more 32-bit value, each written through BitConverter.getBytes.
	BinaryHelper.writeInt32(dest, 3);
	BinaryHelper.writeInt32(dest, 927);
	BinaryHelper.writeInt32(dest, 16);
	BinaryHelper.writeInt32(dest, 911);
	BinaryHelper.writeInt16(dest, (short)4);
	BinaryHelper.writeInt16(dest, (short)4);
	BinaryHelper.writeInt32(dest, 64);

	// The XML goes to the same stream, right after the prefix, encoded as UTF-8.
	XmlTextWriter x = new XmlTextWriter(dest, Encoding.getUtf8());

	writeXmlDescriptor(x, context, encryption);
    }

    public static void writeXmlDescriptor(XmlTextWriter x, DocumentContext context, PasswordEncryptionInfo encryption)
    {
	// Declares the XML document standalone, then writes a root encryption element that sets the
	// encryption namespace as default and binds the password namespace to prefix p.
	x.writeStartDocument(true);
	x.writeStartElement("encryption", null);
	x.writeAttributeString("xmlns", null, ENCRYPTION_NAMESPACE);
	x.writeAttributeString("xmlns", "p", null, "http://schemas.microsoft.com/office/2006/keyEncryptor/password");

	// <keyData ...
	x.writeStartElement("keyData", ENCRYPTION_NAMESPACE);

	x.writeAttributeString("saltSize", IntegerParser.format(context.getVersion(), CultureInfo.getInvariantCulture()));
	// Block and hash sizes are held in bits and written in bytes; for example 128 bits become 16.
	// The block size is held in the key-size field and keyBits in the block-size field, as KeyDataParser reads them.
	x.writeAttributeString("blockSize", IntegerParser.format(context.getDocumentRoot().getKeySize() / 8, CultureInfo.getInvariantCulture()));
	x.writeAttributeString("keyBits", IntegerParser.format(context.getDocumentRoot().getBlockSize(), CultureInfo.getInvariantCulture()));
	x.writeAttributeString("hashSize", IntegerParser.format(context.getHeader().getHashSizeBits() / 8, CultureInfo.getInvariantCulture()));
	x.writeAttributeString("cipherAlgorithm", context.getDocumentRoot().getAlgorithmName());
	x.writeAttributeString("cipherChaining", context.getDocumentRoot().getChainingMode());
	x.writeAttributeString("hashAlgorithm", context.getHeader().getAlgorithmName());
	// The salt bytes are written as Base64 text.
	x.writeAttributeString("saltValue", Convert.toBase64String(encryption.getSaltValue(), 0));
	x.writeEndElement();
	// </keyData>

	// <keyEncryptors>
	x.writeStartElement("keyEncryptors", ENCRYPTION_NAMESPACE);

	// <keyEncryptor>
	x.writeStartElement("keyEncryptor", ENCRYPTION_NAMESPACE);

	x.writeAttributeString("uri", "http://schemas.microsoft.com/office/2006/keyEncryptor/password");
	// The key encryptor's own content goes inside the keyEncryptor element, after its uri
	// attribute and before the closing tags.
	AgileEncryptionData
						.write(x, context.getSettings(), encryption.getKeyEncryptor());

	x.writeEndElement(); // </keyEncryptor>
	x.writeEndElement(); // </keyEncryptors>
	x.writeEndElement(); // </encryption>
        x.writeEndDocument();
        // Closing the writer ends the XML output; nothing more can be written through x
        // afterwards.
        x.close();
    }
}
