/*
 * Gives FileLoaderBase a fixed revision proxy as its document context and builds the base store
 * from that proxy through ObjectGroupBuilder.
 */
package com.aspose.note.internal;

class ConcreteFileLoader extends FileLoaderBase {
    private final DefaultRevisionProxy context;

    public ConcreteFileLoader(DefaultRevisionProxy context) {
        this.context = context;
    }

    @Override
    protected IDocumentContext getContext() {
        return context;
    }

    @Override
    protected FileNodeList createStore() {
        return new ObjectGroupBuilder(context).build();
    }
}
