/*
 * Pairs a document identity with a style table store, both fixed at construction; ContextFactory
 * passes in the same store instance it gives to its record writers.
 */
package com.aspose.note.internal;

public class ProxyContextInfo implements IMarkedItemContainer {
    private FileIdentity document;
    private IStyleTables tree;

    public ProxyContextInfo(FileIdentity document, IStyleTables tree) {
        setDocument(document);
        setTree(tree);
    }

    @Override
    public FileIdentity getSession() {
        return document;
    }

    private void setDocument(FileIdentity value) {
        this.document = value;
    }

    public IStyleTables getTree() {
        return tree;
    }

    private void setTree(IStyleTables value) {
        this.tree = value;
    }
}
