package com.aspose.note.internal.drawing;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

final class PointRectRecord extends Record
{
    /** Gets the point at which the bitmap is drawn. */
	Point origin;

    /** 
     * Gets the rectangle whose size is used for drawing and which is
     * passed along to the render target.
     */
	Rectangle bounds;

    /** Gets the operation code passed to the render target. */
	int mode;

    /** Gets the image's bitmap information. */
	ShapeData payload;

    /**  
     * Reads the metafile record data from the specified array of bytes.
     * 
     * @param data The byte array with metafile data to read. 
     */
	@Override 
    public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException
	{
		mode = RecordIo.readShort(data, start);
		start += 2;

        // The shorts are stored with y before x and height before width, so each pair is read
        // swapped: x at +2, y at +0, width at +6, height at +4.
        bounds = new Rectangle(
			RecordIo.readShort(data, start + 2),
			RecordIo.readShort(data, start),
			RecordIo.readShort(data, start + 6),
			RecordIo.readShort(data, start + 4));

		start += 8;

        // The origin is also stored y first.
        origin = new Point(
			RecordIo.readShort(data, start + 2),
			RecordIo.readShort(data, start));
			
		start += 4;
		
		payload = new ShapeData();
		payload.readRecordData(data, start, recordSize);
	}

	@Override 
    public int getType() { return 0x0922; }
	/**
	 * 2 bytes for the mode, plus six shorts for rectangle and origin, plus the payload record
	 * data.
	 */
	@Override 
    public int getSize() { return 2 + 6 * 2 + payload.getRecordDataSize(); }

    /** 
     * Writes the metafile record data to the specified array of bytes.
     * 
     * @param data The byte array to which metafile data is written.
     * @return  The offset after the written data.
     */
	@Override 
    public int write(byte[] data, int start)
	{
		RecordIo.writeShort(data, start, (short)mode);
		start += 2;

		// Write order is mode, rectangle location, rectangle size, origin. The x/y order inside
		// each slot is left to writePoint16 and writeSize16.
		RecordIo.writePoint16(data, start, bounds.getLocation());
		start += 4;
		RecordIo.writeSize16(data, start, bounds.getSize());
		start += 4;
		RecordIo.writePoint16(data, start, origin);
		start += 4;

		return payload.writeRecordData(data, start);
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
        // The destination is the origin with the bounds' size. The full bounds go in as the last
        // argument.
        target.drawBitmap(
			mode,
			payload.content,
			new Rectangle(origin.x, origin.y, bounds.width, bounds.height),
			bounds);
        super.render(target, context, level);
    }
}
