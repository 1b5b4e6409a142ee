package com.aspose.note.internal;

/** 
 Parser of the file object data block.
 */
class FileDataStoreObjectParser extends AbstractReader
{
	/** 
	 Initializes a new instance of the <see cref="FileDataStoreObjectParser"/> class.
	  
	 @param factory The data reader factory.
	 */
	public FileDataStoreObjectParser(IRecordReaderFactory factory)
	{
		super(factory);
	}

	/** 
	 Parses object.
	  
	 @param context The reader context.
	 @param chunkRef The file chunk reference.
	 @return 
	 <c>FileDataStoreObject</c>
	 .
	 */
	public FileDataStoreObject parseObject(ParseContext context, FileChunkReference chunkRef)
	{
		// first fill the guid header
		ByteArrayWrapper2 guidHeader = context.getStream().copy();
		// get the file data length
		long cbLength = context.readOffset();
		// read unused bytes
		long unused = context.readInt64Le();
		// read reserved bytes
		long reserved = context.readOffset();
		// the file data must fit into the referenced chunk
		if (!isLengthWithinChunk(cbLength, chunkRef))
			throw new IllegalStateException("File data length exceeds the size of the file data store object.");
		// read file data bytes
		byte[] fileData = context.readBytesAt(cbLength);
		// align stream position
		final byte aligment = (byte)8;
		// Alignment here uses the absolute stream position, whereas toBytes pads relative to the
		// object start. The two agree only when the object starts on an 8-byte boundary.
		long align = context.readUInt64() % aligment;
		// For example, position 46 leaves 6, so 2 bytes are skipped before the footer.
		if (align > 0L) context.readUnsignedBits(aligment - align, 1);
		// read guid footer
		ByteArrayWrapper2 guidFooter = context.getStream().copy();
		// Header and footer are copied again by the constructor.
		return new FileDataStoreObject(guidHeader.copy(), cbLength, unused, reserved, fileData, guidFooter.copy());
	}

	@Override
	public Object create(ParseContext context, FileChunkReference chunkRef)
	{
		return parseObject(context, chunkRef);
	}

	private static boolean isLengthWithinChunk(long cbLength, FileChunkReference chunkRef)
	{
		// Negative lengths and lengths above Integer.MAX_VALUE are rejected, since the data is
		// read into one byte array.
		if (cbLength < 0L || cbLength > Integer.MAX_VALUE) return false;
		// Without a chunk reference or length format, only the range check above applies.
		if (chunkRef == null || chunkRef.getCbRef() == null) return true;
		long chunkLength = chunkRef.getCbRef().getLength();
		// A chunk length of 0 is treated as unknown and does not limit the data. The check is
		// against the whole chunk length, compared unsigned.
		return chunkLength == 0L || Long.compareUnsigned(cbLength, chunkLength) <= 0;
	}
}
