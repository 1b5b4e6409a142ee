package com.aspose.note.internal.drawing;

/** Pattern brush record of type 0x0142. */
final class DibCreatePatternBrushRecord extends ExtendedRecordBase
{
    /** Initializes a new instance of the DibCreatePatternBrushRecord class. */
	public DibCreatePatternBrushRecord() { }

	/**
	 * Initializes a new instance of the DibCreatePatternBrushRecord class.
	 * 
	 * @param metaRecord  Source file record.
	 */
	public DibCreatePatternBrushRecord(BrushPatternRecord metaRecord)
	{
        // The source record goes to the base class unchanged; this class adds only its record
        // type.
        super(metaRecord);
	}

	/** Gets the metafile record type. */
	@Override 
    public int getType() { return 0x0142; }
}
