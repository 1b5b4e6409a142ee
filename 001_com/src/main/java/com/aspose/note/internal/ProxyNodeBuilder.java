/*
 * A revision proxy over a ProxyContextInfo that owns one CachedDataStore built over a Crc32Hash
 * and returns that same store from getDataStore.
 */
package com.aspose.note.internal;

class ProxyNodeBuilder extends RevisionProxyBase<ProxyContextInfo> {
    private final HashStore nodeBuilder = new CachedDataStore(new Crc32Hash());

    public ProxyNodeBuilder(ProxyContextInfo proxyContext) {
        super(proxyContext);
    }

    @Override
    public HashStore getDataStore() {
        return this.nodeBuilder;
    }
}
