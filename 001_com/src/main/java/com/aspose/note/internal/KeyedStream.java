/*
 * Stream reference information that also keeps a key. The base class receives the footer handle,
 * position, header and name.
 */
package com.aspose.note.internal;

public class KeyedStream extends StoreReferenceInfo {
    private FileContext key;

    public KeyedStream(ObjectHandle footer, long position, ByteArrayWrapper2 header, String name, FileContext key) {
        super(footer, position, header.copy(), name);
        setKey(key);
    }

    public FileContext getKey() {
        return key;
    }

    private void setKey(FileContext value) {
        key = value;
    }
}
