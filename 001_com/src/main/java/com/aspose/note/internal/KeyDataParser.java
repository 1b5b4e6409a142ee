package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.functional.StringSwitchMap;
import com.aspose.note.internal.xml.XmlReader;

/**
 * Reads the attributes of the keyData element of an agile encryption descriptor: the cipher and
 * hash of the data encryption, the salt size and the salt. Sizes are stored as AgileEncryptionReader
 * stores them for the key encryptor.
 */
class KeyDataParser extends XmlElementReader {
    /**
     * acceptAttribute switches on the index in this list, so reordering the names moves every
     * case.
     */
    private static final StringSwitchMap attributeNames = new StringSwitchMap("saltSize", "blockSize", "keyBits",
            "hashSize", "cipherAlgorithm", "cipherChaining", "hashAlgorithm", "saltValue");

    private final DocumentContext documentContext = new DocumentContext();
    private final PasswordEncryptionInfo passwordEncryptionInfo = new PasswordEncryptionInfo();

    /**
     * Both parts are created here because acceptAttribute writes into them without a null check.
     */
    public KeyDataParser(XmlReader reader) {
        super(reader);
        documentContext.setDocumentRoot(new SymmetricAlgorithmParams());
        documentContext.setHeader(new HashAlgorithm());
    }

    public DocumentContext getDocumentContext() {
        return documentContext;
    }

    public PasswordEncryptionInfo getPasswordEncryptionInfo() {
        return passwordEncryptionInfo;
    }

    @Override
    protected int countChildren() {
        // Returns 8, the same as the number of names in attributeNames.
        return 8;
    }

    @Override
    protected boolean acceptAttribute(String name, String value) {
        // Numbers parse with the invariant culture so the locale cannot change them. Unknown names
        // return false and are left unhandled.
        switch (attributeNames.indexOf(name)) {
            case 0:
                documentContext.setVersion(IntegerParser.parse(value, CultureInfo.getInvariantCulture()));
                return true;
            case 1:
                documentContext.getDocumentRoot().setKeySize(IntegerParser.parse(value, CultureInfo.getInvariantCulture()) * 8);
                return true;
            case 2:
                documentContext.getDocumentRoot().setBlockSize(IntegerParser.parse(value, CultureInfo.getInvariantCulture()));
                return true;
            case 3:
                // The attribute holds bytes and the setting holds bits, so 20 becomes 160.
                documentContext.getHeader().setHashSize(IntegerParser.parse(value, CultureInfo.getInvariantCulture()) * 8);
                return true;
            case 4:
                documentContext.getDocumentRoot().setAlgorithmName(value);
                return true;
            case 5:
                documentContext.getDocumentRoot().setChainingMode(value);
                return true;
            case 6:
                documentContext.getHeader().setName(value);
                return true;
            case 7:
                // The salt is Base64 text in the XML and is kept as raw bytes.
                passwordEncryptionInfo.setSaltValue(Convert.fromBase64String(value));
                return true;
            default:
                return false;
        }
    }
}
