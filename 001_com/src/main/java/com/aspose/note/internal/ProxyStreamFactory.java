/*
 * Gives the file loader base a ProxyNodeBuilder as its document context and builds the node list
 * store by running a new PropertyWriter over that same proxy.
 */
package com.aspose.note.internal;

class ProxyStreamFactory extends FileLoaderBase {
    private final ProxyNodeBuilder proxy;

    public ProxyStreamFactory(ProxyNodeBuilder proxy) {
        this.proxy = proxy;
    }

    @Override
    protected IDocumentContext getContext() {
        return proxy;
    }

    @Override
    protected FileNodeList createStore() {
        return new PropertyWriter(proxy).build();
    }
}
