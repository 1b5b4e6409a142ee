package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * The revision serialization proxy.
 * 
 * @param <TRevisionProxyContext> The type of the revision proxy context.
 */
abstract class RevisionProxyBase<TRevisionProxyContext extends IMarkedItemContainer> implements IDocumentContext {
	/** Mapping between revision ID and context ID */
	private Dictionary<Long, Long> idMap;
	/** The chunk allocator. */
	private ChunkAllocator revisionContextHolder;
	/** The proxy context */
	private TRevisionProxyContext proxyContext;
	/** The stream builder */
	private StreamBuilder recordHelper;
	/** The revision writer facility */
	private IElementCollector recordWriter;
	/** The record reader */
	private NodeSerializer recordReader;
	/** The record cache */
	private NodeCollector recordCache;
	/** Current ID counter. */
	private int idCounter = 2;

	/**
	 * Initializes a new instance of the {@link RevisionProxyBase} class with specified proxy
	 * context.
	 * 
	 * @param proxyContext the proxy context
	 */
	protected RevisionProxyBase(TRevisionProxyContext proxyContext) {
		this(proxyContext, null);
	}

	/**
	 * Initializes a new instance of the {@link RevisionProxyBase} class with specified proxy
	 * context and password.
	 * 
	 * @param proxyContext the proxy context
	 * @param password the password
	 */
	protected RevisionProxyBase(TRevisionProxyContext proxyContext, String password) {
		setProxyContext(proxyContext);
		setRevisionContextHolder(new ChunkAllocator());
		setIdMap(new Dictionary<Long, Long>());
		// Null and empty passwords both select the plain components. Otherwise one EncryptionInfo
		// derived from the password is shared by the reader, writer and cache.
		if (!StringHelper.isNullOrEmpty(password)) {
			FileContext info = EncryptionInfo.fromPassword(password);
			// These components receive this proxy while it is still being constructed. getSettings
			// returns null until the helper is set below, and a subclass's getDataStore may not be
			// ready yet.
			setRecordReader(new BlockBuilderFactory(this, info));
			setRecordWriter(new TrailerBlockBuilder(this, info));
			setRecordCache(new CryptoBlockDecoder(this, info));
		} else {
			setRecordReader(new ObjectStreamBuilder(this));
			// The plain writer reports isEnabled false, so revisions written through it get flag
			// 0.
			setRecordWriter(new NoOpRecordWriter(this));
			setRecordCache(new FileDataStoreObjectWriter(this));
		}
		setRecordHelper(new StreamBuilder(this));
	}

	/**
	 * Gets the mapping between ID : ContextID
	 *
	 * @return the ID map
	 */
	@Override
	public Dictionary<Long, Long> getIdMap() {
		return this.idMap;
	}

	private void setIdMap(Dictionary<Long, Long> value) {
		this.idMap = value;
	}

	/**
	 * Gets the revision parts.
	 *
	 * @return the revision parts
	 */
	@Override
	public ChunkAllocator getParts() {
		return this.revisionContextHolder;
	}

	private void setRevisionContextHolder(ChunkAllocator value) {
		this.revisionContextHolder = value;
	}

	/**
	 * Gets the proxy context.
	 *
	 * @return the proxy context
	 */
	public TRevisionProxyContext getProxyContext() {
		return this.proxyContext;
	}

	private void setProxyContext(TRevisionProxyContext value) {
		this.proxyContext = value;
	}

	/**
	 * Gets the record helper.
	 *
	 * @return the record helper
	 */
	@Override
	public StreamBuilder getSettings() {
		return this.recordHelper;
	}

	private void setRecordHelper(StreamBuilder value) {
		this.recordHelper = value;
	}

	/**
	 * Gets the file identity.
	 *
	 * @return the file identity
	 */
	@Override
	public FileIdentity getSession() {
		return this.getProxyContext().getSession();
	}

	/**
	 * Gets the data store.
	 *
	 * @return the data store
	 */
	@Override
	public abstract HashStore getDataStore();

	/**
	 * Gets the record writer.
	 *
	 * @return the record writer
	 */
	public IElementCollector getRecordWriter() {
		return this.recordWriter;
	}

	private void setRecordWriter(IElementCollector value) {
		this.recordWriter = value;
	}

	/**
	 * Gets the record reader.
	 *
	 * @return the record reader
	 */
	public NodeSerializer getRecordReader() {
		return this.recordReader;
	}

	private void setRecordReader(NodeSerializer value) {
		this.recordReader = value;
	}

	/**
	 * Gets the record cache.
	 *
	 * @return the record cache
	 */
	public NodeCollector getRecordCache() {
		return this.recordCache;
	}

	private void setRecordCache(NodeCollector value) {
		this.recordCache = value;
	}

	/**
	 * Gets new ID which is associated with the specified {@code contextID}.
	 * 
	 * @param contextID the context ID.
	 * @return the revision ID.
	 */
	@Override
	public long getIdAt(int contextID) {
		// IDs start at 2 and only grow, so this method never returns 0 or 1 and never reuses an ID
		// within one proxy. Each call maps the new ID to contextID; two calls with context 7
		// return 2 and 3, both mapped to 7.
		long id = idCounter++;

		this.getIdMap().set_Item(id, Casts.toInt64(contextID, Casts.INT32));
		return id;
	}

} // end class RevisionProxyBase
