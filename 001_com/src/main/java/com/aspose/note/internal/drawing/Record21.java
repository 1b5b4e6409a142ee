package com.aspose.note.internal.drawing;

final class Record21 extends IntValueRecord
{
    /** Gets the metafile record type. */
	@Override 
    public int getType() { return 0x0015; }
}
