package com.aspose.note.internal.drawing;

/**
 * Pattern brush record of type 0x01F9.
 */
final class TaggedRecord505 extends ExtendedRecordBase
{
	/** Initializes a new instance of the TaggedRecord505 class. */
	public TaggedRecord505()
	{
        super();
	}

	/**
	 * Initializes a new instance of the TaggedRecord505 class.
	 * 
	 * @param metaRecord
	 *            Source file record.
	 */
	public TaggedRecord505(BrushPatternRecord metaRecord)
	{
        super(metaRecord);
	}

	/** Gets the metafile record type. */
	@Override
    public int getType() { return 0x01F9; }
}
