package com.aspose.note.internal.drawing;

/**
* The clipboard header with info about the metafile size.
*/
abstract class WmfClipboardHeader
{
    /**
     * Gets the first header value; it must lie between 1 and 8.
     */
    int version;

    /**
     * Gets the logical width of the metafile.
     */
    int width;

    /**
     * Gets the logical height of the metafile.
     */
    int height;

    /**
     * Gets the size value stored in the header.
     */
    int dataSize;
    
    /**
     * Reads the metafile record data from the specified array of bytes.
     * 
     * @param data The byte array with metafile data to read. 
     * @param startIndex  The starting point into data.
     * @return Total count of bytes read.
     * @throws MetafileException if the header is not valid.
     */
    abstract int read(byte[] data, int startIndex) throws MetafileException;
}
