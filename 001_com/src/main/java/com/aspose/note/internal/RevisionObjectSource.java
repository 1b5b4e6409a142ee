/*
 * Base for revision object providers that keeps the document context given at construction for
 * subclasses.
 */
package com.aspose.note.internal;

abstract class RevisionObjectSource<TRevisionObject> implements IRevisionObjectProvider<TRevisionObject> {

    protected RevisionObjectSource(IDocumentContext context) {
        this.context = context;
    }

    @Override
    public abstract TRevisionObject getRevisionObject();

    protected final IDocumentContext context;
}
