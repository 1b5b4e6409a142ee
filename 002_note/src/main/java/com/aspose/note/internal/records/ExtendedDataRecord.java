package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.layout.Encoder;
import com.aspose.note.internal.writer.StreamRecordWriter;

/**
 * A read-only declaration with a 32-bit reference count (node id 0xC5) in an encrypted list: the
 * property set is stored as the encrypted payload at the chunk.
 */
public final class ExtendedDataRecord extends ObjectDeclarationWithData
{
	/**
	 * The bytes stored at the chunk, held as given; the array is not copied.
	 */
	private final byte[] payload;

	private final Encoder cipher;

	public ExtendedDataRecord(RecordHeader header, FileChunkReference chunk, ObjectDeclaration2 declaration, long countReferences, ObjectSpaceObjectPropSet propertySet, byte[] payload, byte[] hash, Encoder cipher)
	{
		super(header, chunk, declaration, countReferences, propertySet, hash);
		this.payload = payload;
		this.cipher = cipher;
	}

	public byte[] getPayload()
	{
		return payload;
	}

	public Encoder getCipher()
	{
		return cipher;
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		// Writes the held payload, not the property set, so the stored encrypted bytes go back
		// unchanged at the chunk's position.
		writer.writeBytesAt(payload, getTrailer().getStp().getPosition());
	}
}
