package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.CbChunkReference;
import com.aspose.note.internal.binformat.ChunkDescriptor;
import com.aspose.note.internal.binformat.ChunkInfo;
import com.aspose.note.internal.binformat.ChunkTable;
import com.aspose.note.internal.binformat.ExtendedChunkReference;
import com.aspose.note.internal.binformat.FileState;
import com.aspose.note.internal.binformat.Index;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.records.ContainerDeclaration;
import com.aspose.note.internal.records.ListReferenceRecord;
import com.aspose.note.internal.records.ObjectDeclarationGroup;
import com.aspose.note.internal.records.ObjectList;
import com.aspose.note.internal.records.RecordSet;
import com.aspose.note.internal.records.ReferenceDeclaration;
import com.aspose.note.internal.records.RevisionRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.system.collections.Generic.KeyValuePair;

import java.io.ByteArrayOutputStream;

/**
 * Builds a whole revision store file from a document's root file node list: places every node
 * list after the data chunks, writes the transaction log of one transaction that holds the node
 * count of every list, and fills the file header.
 */
public abstract class RevisionResultBuilder
{
	/**
	 * The code version that wrote a .one file, and the oldest that may read it.
	 */
	private static final long FORMAT_VERSION = 0x2A;

	/**
	 * The same versions for a .onetoc2 file.
	 */
	private static final long TOC_FORMAT_VERSION = 0x1B;

	protected abstract RevisionContext getProxy();

	protected abstract RecordSet getRevisionRecord();

	public ChunkDescriptor build()
	{
		RecordSet root = getRevisionRecord();
		RevisionContext context = getProxy();
		ChunkAllocator store = context.getStore();
		RevisionRecord hashed = context.getNodes().build();

		// The root list is placed first, so the hashed list and the log come after every list it
		// reaches.
		ChunkInfo rootChunk = place(store, root);
		CbChunkReference hashedChunk = CbChunkReference.createInvalid();
		// An empty hashed list keeps an invalid reference and takes no space.
		if (hashed.getLists().get_Item(0).getItems().size() > 0)
		{
			ChunkInfo chunk = place(store, hashed);
			hashedChunk = new CbChunkReference(chunk.getStp().getPosition(), chunk.getCb().getLength());
		}

		ChunkTable table = buildTransactionLog(context);
		long logSize = table.getSize() + 12;
		// Allocated after every list, so the log is the last chunk of the file.
		long logPosition = store.allocate(logSize);

		FileState header = buildHeader(context.getSource());
		header.setHashedChunkList(hashedChunk);
		header.setTransactionLog(new CbChunkReference(logPosition, logSize));
		header.setFileNodeListRoot(new CbChunkReference(rootChunk.getStp().getPosition(), rootChunk.getCb().getLength()));
		// Read only after all allocation; anything allocated later would fall outside this length.
		header.setExpectedFileLength(store.getLength());
		return new ChunkDescriptor(header, table, new Index(), root, hashed);
	}

	/**
	 * Places the node lists the list refers to, then the list itself; every list's reference
	 * gets the place.
	 */
	private static ChunkInfo place(ChunkAllocator store, RecordSet list)
	{
		// Depth first: child lists get their places before the list that refers to them.
		for (VisitableNode node : list)
		{
			RecordSet child = getChildList(node);
			// A child with no lists is skipped, since get_Item(0) below needs one.
			if (child != null && child.getLists().size() > 0)
			{
				place(store, child);
			}
		}
		ObjectList fragment = list.getLists().get_Item(0);
		ChunkInfo chunk = store.lookup(fragment.getSignature());
		// The place goes into the shared reference, so every node pointing at this list sees it.
		chunk.place(store.allocate(fragment.getSize()), fragment.getSize());
		return chunk;
	}

	private static RecordSet getChildList(VisitableNode node)
	{
		if (node instanceof ContainerDeclaration)
		{
			return ((ContainerDeclaration) node).getChildren();
		}
		if (node instanceof ReferenceDeclaration)
		{
			return ((ReferenceDeclaration) node).getTarget();
		}
		if (node instanceof ObjectDeclarationGroup)
		{
			return ((ObjectDeclarationGroup) node).getChildren();
		}
		if (node instanceof ListReferenceRecord)
		{
			return ((ListReferenceRecord) node).getChildren();
		}
		return null;
	}

	/**
	 * One transaction: the node count of each list, then the end of the transaction with the CRC
	 * of the entries before it.
	 */
	private static ChunkTable buildTransactionLog(RevisionContext context)
	{
		ChunkTable table = new ChunkTable();
		ByteArrayOutputStream entries = new ByteArrayOutputStream();
		// Dictionary order sets the entry order, and the checksum covers the entries in that same
		// order.
		for (KeyValuePair<Long, Long> list : context.getOffsets())
		{
			table.addEntry(list.getKey(), list.getValue());
			writeUInt32(entries, list.getKey());
			writeUInt32(entries, list.getValue());
		}
		// Entry id 1 ends the transaction; its value is the checksum of the id and count pairs
		// above, each as two 4-byte little-endian values.
		table.addEntry(1, context.getWriter().computeChecksum(entries.toByteArray()));
		return table;
	}

	private static void writeUInt32(ByteArrayOutputStream out, long value)
	{
		for (int i = 0; i < 4; i++)
		{
			// Little-endian, low 32 bits only: 0x12345 gives 45 23 01 00, and higher bits are
			// dropped.
			out.write((int) (value >>> (8 * i)) & 0xFF);
		}
	}

	private static FileState buildHeader(ObjectHeader source)
	{
		FileState header = new FileState();
		header.setFileType(source.getFileType());
		header.setFileId(source.getTargetId());
		header.setLegacyFileVersion(source.getLegacyId());
		header.setFileFormat(source.getOwnerId());
		// isTocFile reads the file type set above, so that must be set first.
		long version = header.isTocFile() ? TOC_FORMAT_VERSION : FORMAT_VERSION;
		header.setLastCodeThatWroteToThisFile(version);
		header.setOldestCodeThatHasWrittenToThisFile(version);
		header.setNewestCodeThatHasWrittenToThisFile(version);
		header.setOldestCodeThatMayReadThisFile(version);
		header.setLegacyFreeChunkList(ExtendedChunkReference.createZero());
		header.setLegacyTransactionLog(ExtendedChunkReference.createZero());
		header.setLegacyFileNodeListRoot(ExtendedChunkReference.createZero());
		// Matches the single transaction buildTransactionLog writes.
		header.setTransactionsInLog(1);
		header.setAncestor(Guid.EMPTY);
		header.setFreeChunkList(CbChunkReference.createZero());
		// New guids on every build, so two saves of one document differ here.
		header.setFileVersion(Guid.newGuid());
		header.setFileVersionGeneration(1);
		header.setDenyReadFileVersion(Guid.newGuid());
		header.setDebugLog(CbChunkReference.createZero());
		header.setAllocVerificationFreeChunkList(CbChunkReference.createZero());
		// All zero, as Java fills new arrays.
		header.setPayload(new byte[728]);
		return header;
	}
}
