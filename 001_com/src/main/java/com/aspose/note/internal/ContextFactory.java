/*
 * Holds one RecordTables store for its whole lifetime and hands it, with whatever document
 * identity is set at call time, to each RecordWriter or ProxyContextInfo it creates.
 */
package com.aspose.note.internal;

class ContextFactory {
    private final IStyleTables store = new RecordTables();
    private FileIdentity document;

    public FileIdentity getDocument() {
        return document;
    }

    public void setDocument(FileIdentity value) {
        document = value;
    }

    public RecordWriter createContext() {
        return new RecordWriter(((RecordTables) store), getDocument());
    }

    public ProxyContextInfo createProxy() {
        return new ProxyContextInfo(getDocument(), store);
    }
}
