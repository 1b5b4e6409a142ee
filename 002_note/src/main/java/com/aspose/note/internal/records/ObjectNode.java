package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.StringInStorageBuffer;

/**
 * Declaration of a file data object with a 32-bit reference count (node id 0x73): the object id,
 * its type, the count, the reference to the file data and the file's extension, all inline.
 */
public class ObjectNode extends Record<ObjectNode>
{
	private final ObjectId key;

	private final ObjectHeader descriptor;

	private final long countReferences;

	private final StringInStorageBuffer first;

	private final StringInStorageBuffer second;

	public ObjectNode(RecordHeader header, ObjectId key, ObjectHeader descriptor, long countReferences, StringInStorageBuffer fileDataReference, StringInStorageBuffer extension)
	{
		super(header);
		// The id is copied in here and copied again on every read, so callers never change the
		// stored key.
		this.key = key.copy();
		this.descriptor = descriptor;
		this.countReferences = countReferences;
		this.first = fileDataReference;
		this.second = extension;
	}

	public ObjectId getKey()
	{
		return key.copy();
	}

	/**
	 * The type (jcid) of the object.
	 */
	public ObjectHeader getDescriptor()
	{
		return descriptor;
	}

	public long getCountReferences()
	{
		return countReferences;
	}

	/**
	 * The reference to the file data.
	 */
	public StringInStorageBuffer getFirst()
	{
		return first;
	}

	/**
	 * The extension of the file.
	 */
	public StringInStorageBuffer getSecond()
	{
		return second;
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public byte[] toBytes()
	{
		// Byte order: header, id, type, 4-byte count, file data reference, extension. computeSize
		// is not overridden, so the size is the length of these bytes.
		return RecordBytes.concat(getHeader().toBytes(), key.toBytes(), descriptor.toBytes(), RecordBytes.uint32(countReferences),
			first.toBytes(), second.toBytes());
	}
}
