package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.layout.Encoder;
import com.aspose.note.internal.writer.StreamRecordWriter;

/**
 Object declaration record that contains encoded image data.
*/
public final class ByteImageRecord extends ObjectDeclarationNode
{
	private Encoder info;
	private byte[] payload;
	
    public ByteImageRecord(RecordHeader header, FileChunkReference objectBodyHeader, ObjectDeclaration2 objectDeclaration, byte countReferences, ObjectSpaceObjectPropSet propSet, byte[] payload, Encoder info)
	{
		super(header, objectBodyHeader, objectDeclaration, countReferences, propSet);
		
		this.setPayload(payload);
        this.setInfo(info);
	}
	
	/**
	 * Gets information about image.
	*/
	public Encoder getInfo()
	{
		return this.info;
	}

	/**
	 * Sets information about image.
	*/
	private void setInfo(Encoder value)
	{
		this.info = value;
	}
	
	/**
	 * Gets image data.
	*/
	public byte[] getPayload()
	{
		return this.payload;
	}
	
	/**
	 * Sets image data.
	*/
	private void setPayload(byte[] value)
	{
		this.payload = value;
	}
	
	/**
	 * Writes node into the stream.
	 * 
	 * @param writer  Writer.
	*/
	@Override
	public void write(StreamRecordWriter writer)
	{
		// Only the payload is written, keyed by a copy of the declaration id; the image info and
		// the reference count are not written here.
		writer.writeBytesAt(this.getPayload(), this.getChunk().getStp().getPosition());
	}
}
