package com.aspose.note.internal.drawing;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.Pen;
import java.awt.Color;
import java.io.IOException;

/** Represents metafile indexed pen. */
final public class PenRecord extends Record
{
	short penStyle;
	short penWidth;
	Color color;

	/** Initializes a new instance of the PenRecord class. */
	PenRecord() { }

	/** 
	 * Initializes a new instance of the PenRecord class.
	 * 
	 * @param metaRecord  The pen creation record.
	 */
	PenRecord(CreatePenRecord metaRecord)
	{
		this.color = metaRecord.logPen.color;
        // Style and width are narrowed to 16 bits, so larger values wrap.
        this.penStyle = (short)metaRecord.penStyle;
        this.penWidth = (short)metaRecord.penWidth;
    }

    /** 
     * Initializes a new instance of the PenRecord class.
     * 
     * @param color Pen color.
     */
	public PenRecord(Color color)
	{
		this.color = color;
	}

    /** 
     * Initializes a new instance of the PenRecord class.
     * 
     * @param pen  The pen to convert.
     */
	public PenRecord(Pen pen)
	{
		color = Color2.toAwtColor(pen.getColor());

        int style = 0;
        int cap = 0;

        // Line join 0 sets 0x2000 and join 1 sets 0x1000. Any other join adds no join bits.
        switch (pen.getLineJoin()) {
            case 0x00:
                style = 0x2000;
                break;
            case 0x01:
                style = 0x1000;
                break;
            default:
                break;
        }

		// Only the start cap is mapped: 0 gives 0x200, 1 gives 0x100, and others add nothing.
		switch (pen.getStartCap()) {
		case 0x00:
			cap = 0x200;
			break;
		case 0x01:
			cap = 0x100;
			break;
		default:
			break;
		}

        // Join, dash and cap bits are ORed together. For example, join 0, dash 1 and cap 1 give
        // 0x2101.
        style |= pen.getDashStyle() | cap;
        penStyle = (short)style;
        // The width is narrowed to a short.
        penWidth = (short)pen.getWidth();
    }

    /** 
     * Reads the metafile record data from the specified array of bytes.
     * 
     * @param data  The byte array with metafile data to read. 
     */
	@Override 
	public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException 
	{
		penStyle = RecordIo.readShort(data, start);
		start += 2;
		penWidth = RecordIo.readShort(data, start);
		// Advances 4 rather than 2: the width is stored twice and the second copy is skipped,
		// matching write().
		start += 4;
		color = RecordIo.readColor(data, start);
	}

    /** Gets the METAFILE record type. */
	@Override 
	public int getType() { return 0x02FA; }

    /** 
     * Returns the size of the metafile record as number of bytes.
     * 
     * @return The size of the metafile record as number of bytes.
     */
	@Override 
	public int getSize() { return 2 * 3 + 4; }

    /** 
     * Writes the metafile record data to the specified array of bytes.
     * 
     * @param data  The byte array to which metafile data is written.
     * @return  The offset after the written data.
     */
	@Override 
	public int write(byte[] data, int start)
	{
		RecordIo.writeShort(data, start, penStyle);
		start += 2;
		RecordIo.writeShort(data, start, penWidth);
		start += 2;
		// The width is written again into the 2-byte slot that read() skips.
		RecordIo.writeShort(data, start, penWidth);
		start += 2;
		RecordIo.writeColor(data, start, color);
		return start + 4;
	}

    /** 
     * Renders the metafile.
     * 
     * @param target  The metafile.
     * @param context  The rendering context.
     * @param level  The level from which the rendering is done.
     */
	@Override 
	public void render(RenderTarget target, RenderContext context, int level) throws MetafileException
	{
		// Each render adds a new pen built from the stored style, width and color.
		target.addPen(new WmfPen(
			WmfPen.createStroke(penStyle, penWidth),
			color
		));
        
		super.render(target, context, level);
	}
}
