/*
 * Reads the encryption-info stream of an agile-encrypted file in two phases. The constructor
 * consumes and checks the binary prefix and leaves an XML reader positioned on the remaining
 * bytes. parse then walks the XML descriptor. The keyData element yields the document context and
 * password-verifier objects kept in the header and verifier fields, and each password key
 * encryptor then writes further settings into those same objects. parse reads forward from the
 * reader's current position in a single pass.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.diagnostics.Assert;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.xml.XmlReader;

class EncryptionInfoParser {
    public static final String ENCRYPTION_NS = "http://schemas.microsoft.com/office/2006/encryption";
    public static final String KEY_ENCRYPTOR_PASSWORD_NS = "http://schemas.microsoft.com/office/2006/keyEncryptor/password";

    private final XmlReader xmlReader;
    private DocumentContext header;
    private PasswordEncryptionInfo verifier;

    private DocumentContext getHeader() {
        return header;
    }

    private void setHeader(DocumentContext header) {
        this.header = header;
    }

    private PasswordEncryptionInfo getVerifier() {
        return verifier;
    }

    private void setVerifier(PasswordEncryptionInfo verifier) {
        this.verifier = verifier;
    }

    public EncryptionInfoParser(ByteStream stream) {
        skipHeader(stream);
        // Both 16-bit values must be 4; otherwise the stream is rejected as non-agile before any
        // XML is read.
        if (BinaryHelper.readInt16(stream) != 4) {
            throw ExceptionFactory.createUnsupportedFileFormat("Non-agile stream for encryption session");
        }
        if (BinaryHelper.readInt16(stream) != 4) {
            throw ExceptionFactory.createUnsupportedFileFormat("Non-agile stream for encryption session");
        }
        // The next Int32 must be 64; the XML reader is created only after all prefix checks pass,
        // so it starts exactly at the XML bytes.
        Assert.isTrue(BinaryHelper.readInt32(stream) == 64, "Non-agile stream");

        this.xmlReader = new XmlReader(stream);
    }

    public EncryptionInfo parse() {
        readEncryption();

        return new EncryptionInfo(getHeader(), getVerifier());
    }

    /**
     * The first Int32 counts 4-byte units to skip; e.g. a count of 3 skips 12 bytes, and 0 skips
     * nothing.
     */
    private void skipHeader(ByteStream stream) {
        // Skip header
        BinaryHelper.readBytes(stream, 4 * BinaryHelper.readInt32(stream));
    }

    /**
     * Elements are expected in a fixed order: keyData must come before keyEncryptors because
     * readPasswordKey writes into the objects that readKeyData stores.
     */
    private void readEncryption() {
        BinaryHelper.expectNamedElement(xmlReader, "encryption", ENCRYPTION_NS);

        readKeyData();
        readKeyEncryptors();

        // After the last key encryptor the reader must land on the closing encryption tag;
        // anything else fails the assertion.
        BinaryHelper.moveToNextNode(xmlReader);
        // node type 15 is an end element
        Assert.isTrue(xmlReader.getNodeType() == 15,
                "Close XML tag expected.");
        Assert.isTrue("encryption".equals(xmlReader.getLocalName()),
                "Close encryption tag expected.");
    }

    private void readKeyData() {
        BinaryHelper.expectNamedElement(xmlReader, "keyData", ENCRYPTION_NS);
        KeyDataParser keyDataReader = new KeyDataParser(xmlReader);
        keyDataReader.readChildren();
        setHeader(keyDataReader.getDocumentContext());
        setVerifier(keyDataReader.getPasswordEncryptionInfo());
        BinaryHelper.expectEndElement(xmlReader);
    }

    private void readKeyEncryptors() {
        BinaryHelper.expectNamedElement(xmlReader, "keyEncryptors", ENCRYPTION_NS);

        readKeyEncryptor();

        Assert.isTrue(xmlReader.getNodeType() == 15,
                "Close XML tag expected.");
        Assert.isTrue("keyEncryptors".equals(xmlReader.getLocalName()),
                "Close keyEncryptors tag expected.");
    }

    /**
     * Loops over sibling keyEncryptor elements until the reader reaches an end element, which is
     * the closing keyEncryptors tag that the caller checks.
     */
    private void readKeyEncryptor() {
        BinaryHelper.expectNamedElement(xmlReader, "keyEncryptor", ENCRYPTION_NS);

        do {
            KeyEncryptorUriReader keyEncryptorUriReader = new KeyEncryptorUriReader(xmlReader);
            keyEncryptorUriReader.readChildren();
            // A uri attribute that is present but empty marks the file as corrupted.
            if (keyEncryptorUriReader.getUri().length() == 0) {
                throw ExceptionFactory.createCorruptedWithMessage("Found empty key encryptor Uri");
            }
            // Only password encryptors are parsed; any other uri is passed over by advancing until
            // the closing keyEncryptor tag whose qualified name equals the one captured here.
            if (KEY_ENCRYPTOR_PASSWORD_NS.equals(keyEncryptorUriReader.getUri())) {
                readPasswordKey();
            } else {
                // Skip invalid node
                String name = xmlReader.getName();
                do {
                    BinaryHelper.moveToNextNode(xmlReader);
                } while (!(xmlReader.getNodeType() == 15 &&
                        "keyEncryptor".equals(xmlReader.getLocalName()) &&
                        StringHelper.areEqual(xmlReader.getName(), name)));
            }

            Assert.isTrue(xmlReader.getNodeType() == 15,
                    "Close XML tag expected.");
            Assert.isTrue("keyEncryptor".equals(xmlReader.getLocalName()),
                    "Close keyEncryptor tag expected.");
            // Advances past the closing tag; if another keyEncryptor start follows, the loop runs
            // again.
            BinaryHelper.moveToNextNode(xmlReader);
        } while (xmlReader.getNodeType() != 15);
    }

    private void readPasswordKey() {
        BinaryHelper.expectNamedElement(xmlReader, "encryptedKey", KEY_ENCRYPTOR_PASSWORD_NS);
        // This one-element array receives the parameters that parse reports besides its return
        // value; pack[0] is read back below.
        AgileEncryptionParams[] pack = new AgileEncryptionParams[]{null};
        AgileEncryptionData encryptor = AgileEncryptionData.parse(xmlReader, pack);
        // Relies on readKeyData having already set the verifier and header fields.
        getVerifier().setKeyEncryptor(encryptor);
        AgileEncryptionParams kek = pack[0];
        getHeader().setSettings(kek);
    }
}
