package com.aspose.note.internal.drawing;

/**
 * Pattern brush record of type 0x01F9.
 */
final class CreatePatternBrushRecord extends ExtendedRecordBase
{
	/** Initializes a new instance of the CreatePatternBrushRecord class. */
	public CreatePatternBrushRecord()
	{
        super();
	}

	/**
	 * Initializes a new instance of the CreatePatternBrushRecord class.
	 * 
	 * @param metaRecord
	 *            Source file record.
	 */
	public CreatePatternBrushRecord(BrushPatternRecord metaRecord)
	{
        // Content handling is left to ExtendedRecordBase; this class only adds type 0x01F9.
        super(metaRecord);
	}

	/** Gets the metafile record type. */
	@Override
    public int getType() { return 0x01F9; }
}
