package com.aspose.note.internal.drawing;

import java.io.IOException;

/**
 * Base for records holding a mode, a style and pattern data. Rendering adds a pattern brush built
 * from that data.
 */
abstract class ExtendedRecordBase extends Record
{
	/** Gets the mode value of the record. */
	short mode;

	/** Gets the style value of the record. */
	short style;

	/** Gets the data from which the pattern brush is created. */
	ShapeData payload;

	/** Initializes a new instance of the ExtendedRecordBase class. */
	ExtendedRecordBase()
	{
	}

	/**
	 * Initializes a new instance of the ExtendedRecordBase class.
	 * 
	 * @param metaRecord
	 *            Source file record.
	 */
	ExtendedRecordBase(BrushPatternRecord metaRecord)
	{
		this.mode = metaRecord.mode;
		this.style = metaRecord.style;
		// The payload reference is shared with the source record, not copied.
		this.payload = metaRecord.payload;
	}

	/**
	 * Reads the metafile record data from the specified array of bytes.
	 * 
	 * @param data
	 *            The byte array with metafile data to read.
	 */
	@Override
	public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException
	{
		mode = RecordIo.readShort(data, start);
		start += 2;
		style = RecordIo.readShort(data, start);
		start += 2;

		payload = new ShapeData();
		payload.read(data, start, recordSize - start, false);
	}

	/**
	 * Returns the size of the metafile record as number of bytes.
	 * 
	 * @return The size of the metafile record as number of bytes.
	 */
	@Override
	public int getSize()
	{
		// Two 2-byte shorts precede the payload.
		return 2 * 2 + payload.getSize();
	}

	/**
	 * Writes the metafile record data to the specified array of bytes.
	 * 
	 * @param data
	 *            The byte array to which metafile data is written.
	 * @return The offset after the written data.
	 */
	@Override
	public int write(byte[] data, int start)
	{
		RecordIo.writeShort(data, start, mode);
		start += 2;
		RecordIo.writeShort(data, start, style);
		start += 2;

		// Returns the payload's end offset, so the caller continues after the pattern data.
		return payload.write(data, start);
	}

	/**
	 * Renders the metafile.
	 * 
	 * @param target
	 *            The metafile.
	 * @param context
	 *            The rendering context.
	 * @param level
	 *            The level from which the rendering is done.
	 */
	@Override
	public void render(RenderTarget target, RenderContext context, int level) throws MetafileException
	{
		// Payload must be set by read() or the copying constructor before rendering.
		target.addPatternBrush(new PatternBrush(payload.content));
		super.render(target, context, level);
	}
}
