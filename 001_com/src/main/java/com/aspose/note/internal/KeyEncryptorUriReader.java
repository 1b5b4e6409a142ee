/*
 * Reads one keyEncryptor element for EncryptionInfoParser and keeps only its uri attribute; getUri
 * stays null when the element has none.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.xml.XmlReader;

class KeyEncryptorUriReader extends XmlElementReader {
    private String uri;

    public KeyEncryptorUriReader(XmlReader xmlReader) {
        super(xmlReader);
    }

    public String getUri() {
        return uri;
    }

    private void setUri(String value) {
        uri = value;
    }

    @Override
    protected int countChildren() {
        return 1;
    }

    /**
     * Returns true only for the uri attribute; every other attribute is reported back to the base
     * reader as not handled.
     */
    @Override
    protected boolean acceptAttribute(String name, String value) {
        if ("uri".equals(name)) {
            setUri(value);
            return true;
        }
        return false;
    }
}
