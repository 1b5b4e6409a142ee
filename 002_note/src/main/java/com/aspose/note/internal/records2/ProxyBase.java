package com.aspose.note.internal.records2;

import com.aspose.note.internal.layout.DigestProvider;
import com.aspose.note.internal.layout.Encoder;
import com.aspose.note.internal.source.ValueSource;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * The context of one document being written: the document's model, the chunk allocator, the
 * node lists made so far with their node counts (they become the transaction log), the hashed
 * chunk list, and the writers of revisions, objects and file data. With a password the
 * revisions and objects are written encrypted.
 */
public abstract class ProxyBase<T extends ValueSource> implements RevisionContext
{
	/**
	 * Ids of node lists start after the ids the format reserves.
	 */
	private static final long FIRST_LIST_ID = 0x10;

	private final T context;

	private final String password;

	private final Dictionary<Long, Long> offsets = new Dictionary<Long, Long>();

	private final ChunkAllocator store = new ChunkAllocator();

	private final StreamNodeCollector nodes;

	private Encoder encoder;

	/**
	 * Starts at 0x10 and only grows, so every list of one document gets its own id.
	 */
	private long nextListId = FIRST_LIST_ID;

	protected ProxyBase(T context)
	{
		this(context, null);
	}

	protected ProxyBase(T context, String password)
	{
		this.context = context;
		this.password = password;
		// The collector gets this context before the constructor ends; every field but nodes is
		// set by then.
		this.nodes = new StreamNodeCollector(this);
	}

	public T getContext()
	{
		return context;
	}

	public String getPassword()
	{
		return password;
	}

	@Override
	public ObjectHeader getSource()
	{
		return context.getSource();
	}

	/**
	 * The id of every node list made so far, with its node count.
	 */
	@Override
	public Dictionary<Long, Long> getOffsets()
	{
		return offsets;
	}

	@Override
	public ChunkAllocator getStore()
	{
		return store;
	}

	@Override
	public abstract DigestProvider getWriter();

	@Override
	public StreamNodeCollector getNodes()
	{
		return nodes;
	}

	/**
	 * Gives a new node list the next id and keeps its node count.
	 */
	@Override
	public long getOffset(int size)
	{
		// Each call gives a new id and adds one log entry, so calling twice for one list logs it
		// twice.
		long id = nextListId++;
		offsets.addItem(id, (long) size);
		return id;
	}

	private Encoder getEncoder()
	{
		// Made once and shared, so the record writer and the object writer use the same Encoder.
		if (encoder == null)
		{
			encoder = new Encoder(password);
		}
		return encoder;
	}

	/**
	 * Writes revisions into revision manifest lists.
	 */
	public ObjectWriter getRecordSink()
	{
		// A null password means plain writers; any other value picks the encrypting ones.
		return password == null ? new RecordWriterBase(this) : new BinaryNodeBuilder(this, getEncoder());
	}

	/**
	 * Writes the object group list of a revision.
	 */
	public PageWriter getIndexer()
	{
		return password == null ? new ObjectRecordWriter(this) : new RevisionNodeFactory(this, getEncoder());
	}

	/**
	 * Writes the file data store objects.
	 */
	public NodeWriter getTracker()
	{
		// The same writer with or without a password.
		return new FileNodeBuilder(this);
	}
}
