/*
 * Holds the encrypted-key values of an agile password key encryptor and moves them between XML and
 * objects. parse runs an AgileEncryptionReader over the current element, returns the data and
 * hands back the algorithm parameters through an array slot, checks the declared salt size against
 * the decoded salt, and advances the reader past the element. write emits one encryptedKey element
 * whose attribute names and unit conversions mirror those the reader accepts, with byte arrays in
 * base64, so a written element parses back into equal values.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.xml.XmlReader;
import com.aspose.note.internal.xml.XmlWriter;

// Encryption parameters
public class AgileEncryptionData
{
	// Namespace URI of the password key encryptor
    public static final String passwordEncryptorUri = "http://schemas.microsoft.com/office/2006/keyEncryptor/password";

    /**
     * Encrypted verifier input, compared indirectly through its hash when unlocking.
     */
    private byte[] verifierInput;
    /**
     * Encrypted hash of the verifier input.
     */
    private byte[] verifierHash;
    /**
     * The secret key as encrypted under the password-derived key.
     */
    private byte[] encryptedKey;
    /**
     * Salt decoded from the saltValue attribute; its length must equal the declared saltSize.
     */
    private byte[] saltValue;
    private byte[] extraData;

    public byte[] getVerifierInput()
    {
        return verifierInput;
    }

    public void setVerifierInput(byte[] value)
    {
        verifierInput = value;
    }

    public byte[] getVerifierHash()
    {
        return verifierHash;
    }

    public void setVerifierHash(byte[] value)
    {
        verifierHash = value;
    }

    public byte[] getEncryptedKey()
    {
        return encryptedKey;
    }

    public void setEncryptedKey(byte[] value)
    {
        encryptedKey = value;
    }

    public byte[] getSaltValue()
    {
        return saltValue;
    }

    public void setSaltValue(byte[] value)
    {
        saltValue = value;
    }

    public byte[] getExtraData()
    {
        return extraData;
    }

    public void setExtraData(byte[] value)
    {
        extraData = value;
    }

// Reading metadata for the encryptor
    public static AgileEncryptionData parse(XmlReader reader, AgileEncryptionParams[] outputParams)
    {
        // Prepare and analysis agile encryption properties
        AgileEncryptionReader propertiesReader = new AgileEncryptionReader(reader);
        // Fills both the data and the parameter objects from the element's attributes.
        propertiesReader.readChildren();

        AgileEncryptionData encryptionData = propertiesReader.getEncryptionData();
        // Out-parameter: the caller must pass an array with at least one slot, and slot 0 receives
        // the parameters.
        outputParams[0] = propertiesReader.getEncryptionParams();

        // Verify the salt size and data read.
        if (outputParams[0].getSaltSize() != encryptionData.getSaltValue().length)
        {
            // Thrown when the declared size and the decoded bytes disagree, for example
            // saltSize="16" with a saltValue that decodes to 12 bytes.
            throw ExceptionFactory.createCorruptedWithMessage("Invalid salt size/data found");
        }

        // An element with content needs one extra move before the final move below leaves the
        // reader past the element.
        if (!reader.isEmptyElement())
        {
            BinaryHelper.moveToNextNode(reader);
        }

        BinaryHelper.moveToNextNode(reader);

        // Return parsed details
        return encryptionData;
    }

    public static void write(XmlWriter writer, AgileEncryptionParams encryptionParams, AgileEncryptionData encryptionData)
    {
        // Prefix "p" with a null namespace argument.
        writer.writeStartElement("p", "encryptedKey", null);
        writer.writeAttributeString("spinCount", IntegerParser.format(encryptionParams.getSpinCount(), CultureInfo.getInvariantCulture()));
        writer.writeAttributeString("saltSize", IntegerParser.format(encryptionParams.getSaltSize(), CultureInfo.getInvariantCulture()));
        // The blockSize attribute is written as keySize / 8, the inverse of the reader, which
        // stores blockSize * 8 as keySize; blockSize="16" is read as 128 and written back as 16.
        writer.writeAttributeString("blockSize", IntegerParser.format((encryptionParams.getCipherAlgorithm().getKeySize() / 8), CultureInfo.getInvariantCulture()));
        // keyBits is written from blockSize unscaled, matching the reader, which stores keyBits
        // into blockSize as is.
        writer.writeAttributeString("keyBits", IntegerParser.format(encryptionParams.getCipherAlgorithm().getBlockSize(), CultureInfo.getInvariantCulture()));
        // Written in bytes; the reader multiplies by 8 again, so a 512-bit hash appears as
        // hashSize="64".
        writer.writeAttributeString("hashSize", IntegerParser.format((encryptionParams.getHashAlgorithm().getHashSize() / 8), CultureInfo.getInvariantCulture()));
        writer.writeAttributeString("cipherAlgorithm", encryptionParams.getCipherAlgorithm().getAlgorithmName());
        writer.writeAttributeString("cipherChaining", encryptionParams.getCipherAlgorithm().getChainingMode());
        writer.writeAttributeString("hashAlgorithm", encryptionParams.getHashAlgorithm().getName());
        // The four byte arrays are written as base64, which the reader decodes with
        // Convert.fromBase64String.
        writer.writeAttributeString("saltValue", Convert.toBase64String(encryptionData.getSaltValue(), 0));
        writer.writeAttributeString("encryptedVerifierHashInput", Convert.toBase64String(encryptionData.getVerifierInput(), 0));
        writer.writeAttributeString("encryptedVerifierHashValue", Convert.toBase64String(encryptionData.getVerifierHash(), 0));
        writer.writeAttributeString("encryptedKeyValue", Convert.toBase64String(encryptionData.getEncryptedKey(), 0));
        writer.writeEndElement();
    }
}
