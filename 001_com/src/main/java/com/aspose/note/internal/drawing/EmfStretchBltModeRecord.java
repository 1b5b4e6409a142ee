package com.aspose.note.internal.drawing;

/**
 * Only the record type is defined here. The value handling comes from IntValueRecord.
 */
final class EmfStretchBltModeRecord extends IntValueRecord
{
    /** Gets the metafile record type. */
	@Override 
    public int getType() { return 0x0015; }
}
