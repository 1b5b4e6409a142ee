/*
 * Abstract base for headered file nodes that carry a key. The key is fixed at construction and is
 * exposed only to subclasses.
 */
package com.aspose.note.internal;

abstract class KeyHolderBlock extends HeaderedNodeBase {
    private FileContext key;

    protected KeyHolderBlock(IRecordReaderFactory reader, FileNodeHeader header, FileContext key) {
        super(reader, header);
        setKey(key);
    }

    protected FileContext getKey() {
        return key;
    }

    private void setKey(FileContext value) {
        key = value;
    }
}
