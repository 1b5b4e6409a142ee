package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericEnumerable;

/**
 * Gathers a sequence of revisions to a OneNote file.
 */
public class RevisionHistory implements
        IMarkedItemContainer {
    /**
     * These fields are set once by the constructor. The getters hand out the held objects
     * themselves, so changes made through them show in later opens.
     */
    private FileIdentity identity;
    private IStyleTables store;
    private OrderedMap<ByteArrayWrapper2, OrderedMap<ObjectHandle, IStyleTables>> storeMap;
    private IGenericEnumerable<FileDataBlock> entries;

    /**
     * Initializes a new instance of the RevisionHistory class
     * @param context The context.
     * @param store The store.
     * @param store_map The store map.
     * @param list The list.
     */
    public RevisionHistory(FileIdentity context, IStyleTables store, OrderedMap<ByteArrayWrapper2, OrderedMap<ObjectHandle, IStyleTables>> store_map, IGenericEnumerable<FileDataBlock> list) {
        setIdentity(context);
        setStore(store);
        setStoreMap(store_map);
        setEntries(list);
    }

    @Override
    public FileIdentity getSession() {
        return this.identity;
    }

    private void setIdentity(FileIdentity value) {
        this.identity = value;
    }

    public IStyleTables getStore() {
        return this.store;
    }

    private void setStore(IStyleTables value) {
        this.store = value;
    }

    public OrderedMap<ByteArrayWrapper2, OrderedMap<ObjectHandle, IStyleTables>> getStoreMap() {
        return this.storeMap;
    }

    private void setStoreMap(OrderedMap<ByteArrayWrapper2, OrderedMap<ObjectHandle, IStyleTables>> value) {
        this.storeMap = value;
    }

    public IGenericEnumerable<FileDataBlock> getEntries() {
        return this.entries;
    }

    private void setEntries(IGenericEnumerable<FileDataBlock> value) {
        this.entries = value;
    }

    /**
     * Opens the file handle.
     *
     * @return The parsed file.
     */
    public ParsedFile open() {
        // The cast only selects the String overload. A null revision is passed to the proxy as is.
        return open((String) null);
    }

    /**
     * Opens the file handle.
     *
     * @param revision The revision.
     * @return The parsed file.
     */
    public ParsedFile open(String revision) {
        // Each call builds a fresh proxy and loader, so every open produces a new ParsedFile from
        // the current state of the stores.
        DefaultRevisionProxy proxy = new DefaultRevisionProxy(this, revision);

        return new ConcreteFileLoader(proxy).load();
    }
}
