/*
 * Groups the parsed parts of a document chunk (header state, chunk table, index, root file nodes
 * and hashed chunk nodes) in final fields set at construction. isEqualTo compares these parts one
 * by one. writeTo hands the whole descriptor to DocumentStreamWriter for serialization.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.writer.DocumentStreamWriter;
import com.aspose.note.internal.records.RecordSet;

import java.io.IOException;
import java.io.OutputStream;

public class ChunkDescriptor implements Equatable<ChunkDescriptor>
{
	private final FileState header;
	private final ChunkTable table;
	private final Index index;
	private final RecordSet rootFileNodes;
	private final RecordSet hashedChunkNodes;

	public ChunkDescriptor(FileState header, ChunkTable table, Index index, RecordSet rootFileNodes, RecordSet hashedChunkNodes)
	{
		this.header = header;
		this.table = table;
		this.index = index;
		this.rootFileNodes = rootFileNodes;
		this.hashedChunkNodes = hashedChunkNodes;
	}

	public FileState getHeader()
	{
		return header;
	}

	public ChunkTable getTable()
	{
		return table;
	}

	public Index getIndex()
	{
		return index;
	}

	public RecordSet getHashedChunkNodes()
	{
		return hashedChunkNodes;
	}

	public RecordSet getRootFileNodes()
	{
		return rootFileNodes;
	}

	public boolean isEqualTo(ChunkDescriptor other)
	{
		if (ReflectionHelper.referenceEquals(other, null))
		{
			return false;
		}
		if (ReflectionHelper.referenceEquals(this, other))
		{
			return true;
		}
		if (!ReflectionHelper.getType(this).isEqual(ReflectionHelper.getType(other)))
			return false;

		// The && chain stops at the first mismatch, so later parts are not compared once one
		// differs.
		boolean equal = header.isEqualTo(other.getHeader()) && table.isEqualTo(other.getTable()) && index.isEqualTo(other.getIndex());

		// The hashed chunk nodes are compared only when neither header mode is set.
		if (!header.getHashedChunkList().isNil() && !header.getHashedChunkList().isZero())
		{
			equal = equal && hashedChunkNodes.isEqualTo(other.getHashedChunkNodes());
		}

		// Root file nodes are compared in every case, after the conditional hashed-node check.
		equal = equal && rootFileNodes.isEqualTo(other.getRootFileNodes());

		return equal;
	}

	@Override
	public boolean equals(Object other)
	{
		if (other instanceof ChunkDescriptor)
		{
			return this.isEqualTo((ChunkDescriptor)other);
		}
		// Any non-ChunkDescriptor argument, including null, falls back to Object.equals, which
		// compares identity and so returns false.
		return super.equals(other);
	}

	public void writeTo(OutputStream stream) throws IOException
	{
		// The writer wraps the caller's stream, and any IOException from writing propagates to the
		// caller.
		new DocumentStreamWriter(stream).write(this);
	}
}
