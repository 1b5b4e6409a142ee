package com.aspose.note.internal;

/**
 * The default implementation of the revision proxy.
 */
class DefaultRevisionProxy extends RevisionProxyBase<RevisionHistory> {
	/** The data store */
	private final HashStore dataStore = new CachedDataStore(new Crc32());

	/**
	 * Initializes a new instance of the {@link DefaultRevisionProxy} class with specified revision
	 * history instance.
	 * 
	 * @param context the revision history instance
	 */
	public DefaultRevisionProxy(RevisionHistory context) {
		// A null password makes the base class choose the unencrypted reader, writer and cache.
		this(context, null);
	}

	/**
	 * Initializes a new instance of the {@link DefaultRevisionProxy} class with specified revision
	 * history instance and password.
	 * 
	 * @param context the revision history instance
	 * @param password the password
	 */
	public DefaultRevisionProxy(RevisionHistory context, String password) {
		super(context, password);
	}

	/**
	 * Gets the data store.
	 *
	 * @return the data store
	 */
	@Override
	public HashStore getDataStore() {
		// Returns the single store built with a Crc32 for this proxy. Java sets this field only
		// after the base constructor returns, so calls made during that constructor get null.
		return this.dataStore;
	}
} // end class DefaultRevisionProxy
