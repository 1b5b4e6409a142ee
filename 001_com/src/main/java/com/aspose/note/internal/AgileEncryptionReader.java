/*
 * Parses the attributes of an agile encryptedKey element into a fresh AgileEncryptionData and
 * AgileEncryptionParams. The base XmlElementReader drives the reading and calls acceptAttribute
 * for each attribute; each recognized name is looked up by position in a fixed name list and
 * routed to one setter, parsing integers with the invariant culture and byte arrays from base64.
 * Size attributes are rescaled here between bytes and bits, and AgileEncryptionData.write applies
 * the inverse scaling.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.functional.StringSwitchMap;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.xml.XmlReader;

// Encryption parameters reading
class AgileEncryptionReader extends XmlElementReader
{
    /**
     * Receives the salt, verifier input, verifier hash and encrypted key.
     */
    private AgileEncryptionData encryptionData;
	// The encryption mechanism itself
    private AgileEncryptionParams encryptionParams;
	// Set of recognized encryption parameters
    private static final StringSwitchMap attributeNames = new StringSwitchMap(
		// Calculation of the secret key
		"spinCount",
		"saltSize",
        // Symmetric encryption mechanism
        "blockSize",
		"keyBits",
		// Hashing algorithm parameters
		"hashSize",
		// Encoder algorithm
        "cipherAlgorithm",
		"cipherChaining",
		// Hashing algorithm
		"hashAlgorithm",
		// Encryption metadata parameters
		"saltValue",
		"encryptedVerifierHashInput",
        "encryptedVerifierHashValue",
        "encryptedKeyValue");

	// Create a mechanism object
    public AgileEncryptionReader(XmlReader reader)
    {
        // The reader is kept by the base class, which calls back into countChildren and
        // acceptAttribute.
        super(reader);

        // Both result objects and their nested cipher and hash objects are created before any
        // attribute arrives, so acceptAttribute can call setters on them without null checks.
        setEncryptionData(new AgileEncryptionData());
        setEncryptionParams(new AgileEncryptionParams());
        getEncryptionParams().setCipherAlgorithm(new SymmetricAlgorithmParams());
        getEncryptionParams().setHashAlgorithm(new HashAlgorithm());
    }

    public AgileEncryptionData getEncryptionData()
    {
        return encryptionData;
    }

    private void setEncryptionData(AgileEncryptionData value)
    {
        encryptionData = value;
    }

    public AgileEncryptionParams getEncryptionParams()
    {
        return encryptionParams;
    }

    private void setEncryptionParams(AgileEncryptionParams value)
    {
        encryptionParams = value;
    }

	// Number of expected attributes
    @Override
    protected int countChildren()
    {
        // Matches the twelve names in attributeNames.
        return 12;
    }

	// Attribute Processing
    @Override
    protected boolean acceptAttribute(String name, String value)
    {
        // The case number is the name's position in attributeNames, so the order of that list must
        // stay in step with these cases; names not in it fall to default.
        switch (attributeNames.indexOf(name))
        {
            case 0: /*SpinCount */
            {
                // Invariant culture keeps the parse independent of the current locale.
                getEncryptionParams().setSpinCount(IntegerParser.parse(value, CultureInfo.getInvariantCulture()));
                return true;
            }
            case 1: /*SaltSize */
            {
                getEncryptionParams().setSaltSize(IntegerParser.parse(value, CultureInfo.getInvariantCulture()));
                return true;
            }
            case 2: /*BlockSize */
            {
                // blockSize is given in bytes and stored as the cipher's key size in bits: "16"
                // becomes 128.
                getEncryptionParams().getCipherAlgorithm().setKeySize(IntegerParser.parse(value, CultureInfo.getInvariantCulture()) * 8);
                return true;
            }
            case 3: /*KeyBits */
            {
                // keyBits is stored unscaled as the cipher's block size; write emits it back the
                // same way.
                getEncryptionParams().getCipherAlgorithm().setBlockSize(IntegerParser.parse(value, CultureInfo.getInvariantCulture()));
                return true;
            }
            case 4: /*HashSize */
            {
                // hashSize is given in bytes and stored in bits: "64" becomes 512.
                getEncryptionParams().getHashAlgorithm().setHashSize(IntegerParser.parse(value, CultureInfo.getInvariantCulture()) * 8);
                return true;
            }
            case 5: /*CipherAlgorithm */
            {
                getEncryptionParams().getCipherAlgorithm().setAlgorithmName(value);
                return true;
            }
            case 6: /*CipherChaining */
            {
                getEncryptionParams().getCipherAlgorithm().setChainingMode(value);
                return true;
            }
            case 7: /*HashAlgorithm */
            {
                getEncryptionParams().getHashAlgorithm().setName(value);
                return true;
            }
            case 8: /*SaltValue */
            {
                // The four byte-array attributes are base64 text decoded to raw bytes.
                getEncryptionData().setSaltValue(Convert.fromBase64String(value));
                return true;
            }
            case 9: /*EncryptedVerifierHashInput */
            {
                getEncryptionData().setVerifierInput(Convert.fromBase64String(value));
                return true;
            }
            case 10: /*EncryptedVerifierHashValue */
            {
                getEncryptionData().setVerifierHash(Convert.fromBase64String(value));
                return true;
            }
            case 11: /*EncryptedKeyValue */
            {
                getEncryptionData().setEncryptedKey(Convert.fromBase64String(value));
                return true;
            }
            // Reports the attribute as not handled.
            default: return false;
        }
    }
}
