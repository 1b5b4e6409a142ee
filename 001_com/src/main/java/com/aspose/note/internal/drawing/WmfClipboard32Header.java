package com.aspose.note.internal.drawing;

/**
* The clipboard 32bit header with info about the metafile size.
*/
final class WmfClipboard32Header extends WmfClipboardHeader
{
    /**
     * Reads the metafile record data from the specified array of bytes.
     * 
     * @param data
     *            The byte array with metafile data to read.
     * @param startIndex
     *            The starting point into data.
     * @return The count of bytes read.
     * @throws MetafileException
     *             if the header is not valid.
     */
    @Override
    int read(byte[] data, int startIndex) throws MetafileException
	{
        version = RecordIo.readInt(data, startIndex);
        startIndex += 4;


        // Same checks as the 16-bit header, but each field is a 4-byte int.
        if ((version < 0x01) || (version > 0x08))
            throw new MetafileException("Error reading WMFClipboard32Metaheader.");
        
        width = RecordIo.readInt(data, startIndex);
        startIndex += 4;
        
        if (width < 1)
			throw new MetafileException("Error reading WMFClipboard32Metaheader.");
        
        height = RecordIo.readInt(data, startIndex);
        startIndex += 4;
        
        if (height < 1)
			throw new MetafileException("Error reading WMFClipboard32Metaheader.");

        // dataSize is accepted as read, without a range check.
        dataSize = RecordIo.readInt(data, startIndex);
        startIndex += 4;

        // Four 4-byte fields make 16 bytes, returned as a constant rather than derived from
        // startIndex.
        return 16;
	}
}
