package com.aspose.note.internal.drawing;

/** Pattern brush record of type 0x0142. */
final class TaggedRecord322 extends ExtendedRecordBase
{
    /** Initializes a new instance of the TaggedRecord322 class. */
	public TaggedRecord322() { }

	/**
	 * Initializes a new instance of the TaggedRecord322 class.
	 * 
	 * @param metaRecord  Source file record.
	 */
	public TaggedRecord322(BrushPatternRecord metaRecord)
	{
        super(metaRecord);
	}

	/** Gets the metafile record type. */
	@Override 
    public int getType() { return 0x0142; }
}
