package com.aspose.note.internal.layout;

import com.aspose.note.internal.xml.XmlStreamReader;

/**
 * Checks the attributes of a keyEncryptor element, expecting exactly one, and records the uri
 * attribute's value. The uri stays null until a uri attribute is matched, while
 * AgileEncryptionInfoReader calls getUri().length() after validate.
 */
class KeyEncryptorReader extends XmlContentValidator
{
    private String uri;

    public KeyEncryptorReader(XmlStreamReader xmlReader) {
        super(xmlReader);
    }

    public String getUri() {
        return uri;
    }

    private void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    protected int expectedCount() {
        return 1;
    }

    @Override
    protected boolean matchesAttribute(String name, String value) {
        // Only the attribute named uri is accepted; any other name returns false.
        if ("uri".equals(name)) {
            setUri(value);
            return true;
        }
        return false;
    }

}
