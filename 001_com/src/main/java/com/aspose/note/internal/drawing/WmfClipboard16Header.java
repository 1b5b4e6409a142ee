package com.aspose.note.internal.drawing;

/**
 * The clipboard 16bit header with info about the metafile size.
 */
final class WmfClipboard16Header extends WmfClipboardHeader
{
    /**  
     * Reads the metafile record data from the specified array of bytes.
     * 
     * @param data The byte array with metafile data to read. 
     * @param start The starting offset into data.
     * @return The number of bytes read.
     * @throws MetafileException if the header is not valid.
     */
	@Override 
	int read(byte[] data, int start) throws MetafileException
	{
        version = RecordIo.readShort(data, start);
        start += 2;
        
        // Version must be 1 to 8, and width and height must be positive. Any violation throws
        // before later fields are read.
        if ((version < 0x01) || (version > 0x08))
            throw new MetafileException("Error reading WMFClipboard16Metaheader.");
        
        width = RecordIo.readShort(data, start);
        start += 2;
        
        if (width < 1)
			throw new MetafileException("Error reading WMFClipboard16Metaheader.");
        
        height = RecordIo.readShort(data, start);
        start += 2;
        
        if (height < 1)
			throw new MetafileException("Error reading WMFClipboard16Metaheader.");

        dataSize = RecordIo.readShort(data, start);
        start += 2;
        
        // Four 2-byte fields make 8 bytes. dataSize is accepted as read, without a range check.
        return 8;
	}
}
