package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.ChunkInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands out the places of the chunks of a file being written. Data chunks get their place when
 * they are described; node lists get a reference first and their place when the file is laid
 * out, once their size is known. Every chunk starts at a multiple of 8.
 */
public class ChunkAllocator
{
	/**
	 * The file header comes first.
	 */
	private static final long HEADER_SIZE = 1024;

	private final Map<Long, ChunkInfo> lists = new LinkedHashMap<Long, ChunkInfo>();

	/**
	 * Starts after the header, so the first chunk sits at 1024.
	 */
	private long next = HEADER_SIZE;

	/**
	 * A chunk of the given size at the next free place.
	 */
	public ChunkInfo describe(int size)
	{
		ChunkInfo chunk = new ChunkInfo();
		chunk.place(allocate(size), size);
		return chunk;
	}

	/**
	 * The reference to the node list with the id; the same reference for every call.
	 */
	public ChunkInfo lookup(long listId)
	{
		ChunkInfo chunk = lists.get(listId);
		if (chunk == null)
		{
			// An unplaced reference; every node made now shares it and sees its place once the
			// file is laid out.
			chunk = new ChunkInfo();
			lists.put(listId, chunk);
		}
		return chunk;
	}

	public boolean isReferenced(long listId)
	{
		return lists.containsKey(listId);
	}

	/**
	 * Reserves size bytes and gives their position.
	 */
	public long allocate(long size)
	{
		long position = next;
		// Rounds up to a multiple of 8: 13 bytes take 16, 16 take 16, 0 take none.
		next += (size + 7) & ~7L;
		return position;
	}

	/**
	 * The length of the file so far.
	 */
	public long getLength()
	{
		return next;
	}
}
