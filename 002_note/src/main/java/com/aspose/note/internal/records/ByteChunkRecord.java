package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.StringInStorageBuffer;
import com.aspose.note.internal.layout.Encoder;

/**
 * A file data declaration with a one-byte reference count (node id 0x72) read from an encrypted
 * list; the cipher of the list is kept with it.
 */
public final class ByteChunkRecord extends FileData3RefCountObjectDeclaration
{
	private final Encoder cipher;

	/**
	 * countRef is the one-byte reference count. The cipher is stored as given.
	 */
	public ByteChunkRecord(RecordHeader header, ObjectId oid, ObjectHeader jcid, byte countRef, StringInStorageBuffer fileDataReference, StringInStorageBuffer extension, Encoder cipher)
	{
		super(header, oid, jcid, countRef, fileDataReference, extension);
		this.cipher = cipher;
	}

	public Encoder getCipher()
	{
		return cipher;
	}
}
