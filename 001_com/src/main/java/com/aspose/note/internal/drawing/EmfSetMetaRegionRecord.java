package com.aspose.note.internal.drawing;

/**
 * Only the record type is defined here. Everything else comes from NoDataRecord.
 */
final class EmfSetMetaRegionRecord extends NoDataRecord
{
    /** Gets the metafile record type. */
	@Override 
    public int getType() { return 0x001C; }
}
