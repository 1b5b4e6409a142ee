/*
 * Serializes password-based encryption metadata. writeBinaryInfo emits a fixed run of integer
 * header fields and then the XML descriptor. writeXmlInfo builds that descriptor from the cipher,
 * hash and salt settings of an EncryptionDescriptor plus the salt and encrypted key held by an
 * EncryptionInfo. The XML nests keyData and a single password keyEncryptor inside an encryption
 * root, and the encrypted key itself is written by EncryptedKeyData. Salt and keyData are read
 * during writing, so they should be set first.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Base64Encoder;
import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.text.Encodings;
import com.aspose.note.internal.xml.XmlWriter;

public class EncryptionInfo {
  public final static String NAMESPACE = "http://schemas.microsoft.com/office/2006/encryption";

  public byte[] getSalt() {
    return salt;
  }

  public void setSalt(byte[] value) {
    salt = value;
  }

  public EncryptedKeyData getKeyData() {
    return keyData;
  }

  public void setKeyData(EncryptedKeyData value) {
    keyData = value;
  }

  public static void writeBinaryInfo(
                                     ByteStream writer,
                                     EncryptionDescriptor settings,
                                     EncryptionInfo info) {
    // These integers and shorts are written in this exact order ahead of the XML; they are fixed
    // constants, not taken from settings or info.
    StreamCodec.writeInt(
                         writer,
                         3);
    StreamCodec.writeInt(
                         writer,
                         0x39F);
    StreamCodec.writeInt(
                         writer,
                         16);
    StreamCodec.writeInt(
                         writer,
                         0x38F);
    StreamCodec.writeShort(
                           writer,
                           (short) 4);
    StreamCodec.writeShort(
                           writer,
                           (short) 4);
    StreamCodec.writeInt(
                         writer,
                         64);

    // The XML follows the header in the same ByteStream, encoded as UTF-8.
    XmlWriter xmlWriter = new XmlWriter(writer, Encodings.utf8());
    writeXmlInfo(xmlWriter, settings, info);
  }

  public static void writeXmlInfo(
                                  XmlWriter writer,
                                  EncryptionDescriptor settings,
                                  EncryptionInfo info) {
    writer.setIndenting(true);
    writer.writeStartElement("encryption", null);
    writer.writeAttribute("xmlns", null, NAMESPACE);
    writer.writeAttributeNs(
                            "xmlns", "p", null, "http://schemas.microsoft.com/office/2006/keyEncryptor/password");

    // write keyData
    writer.writeStartElement("keyData", NAMESPACE);
    // Numbers are formatted with the invariant culture so the digits never depend on the locale;
    // blockSize and hashSize are bit counts divided by 8, so a 128-bit block gives 16 and a
    // 512-bit hash gives 64.
    writer.writeAttribute("saltSize", IntParser
        .toText(settings.getSaltSize(), CultureInfo.invariant()));
    writer.writeAttribute("blockSize", IntParser.toText(settings.getCipher()
        .getBlockBits() / 8, CultureInfo.invariant()));
    writer.writeAttribute("keyBits", IntParser.toText(settings.getCipher()
        .getKeyBits(), CultureInfo.invariant()));
    writer.writeAttribute("hashSize", IntParser.toText(settings.getHash()
        .getHashBits() / 8, CultureInfo.invariant()));
    writer.writeAttribute("cipherAlgorithm", settings.getCipher().getAlgorithmName());
    writer.writeAttribute("cipherChaining", settings.getCipher().getChaining());
    writer.writeAttribute("hashAlgorithm", settings.getHash().getAlgorithmName());
    writer.writeAttribute("saltValue", Base64Encoder.encode(
                                                            info.getSalt(), 0));
    writer.writeEndElement();

    // write keyEncryptors
    writer.writeStartElement("keyEncryptors", NAMESPACE);
    writer.writeStartElement("keyEncryptor", NAMESPACE);
    writer.writeAttribute("uri", "http://schemas.microsoft.com/office/2006/keyEncryptor/password");

    // write encryptedKey
    EncryptedKeyData.writeEncryptionInfo(writer, settings.getKeyEncryptor(), info.getKeyData());

    // close the elements
    writer.writeEndElement();
    // With the end call just above, these close keyEncryptor, keyEncryptors and the encryption
    // root in that order, since keyData was already closed.
    writer.writeEndElement();
    writer.writeEndElement();
    // endDocument and close finish the output, so this must be the last use of the writer.
    writer.endDocument();
    writer.close();
  }

  private byte[] salt;

  private EncryptedKeyData keyData;
}
