package com.aspose.note.internal.drawing;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

/**
 * Bitmap transfer record with a fixed 92-byte header: rectangle 16, point 8, frame location 8,
 * frame size 8, transform 24 and seven 4-byte ints. Bitmap data located through stored offsets
 * follows the header.
 */
final class BitBltRecord extends BaseRecord
{
    /** Gets or sets the bounding rectangle of the record. */
    Rectangle bounds;
    
    /** Gets or sets the point at which the bitmap is drawn. */
    Point origin;
    
    /** Gets or sets the frame whose size is used when drawing the bitmap. */
    Rectangle frame;
    
    AffineTransform transform;
    
    int colorUsage;
    
    int mapMode;
    
    int rop2;
    
    /** Gets or sets the image's bitmap information. */
    ShapeData payload;
    
    /** 
     * Reads the metafile record data from the specified array of bytes.
     * 
     * @param data  The byte array with metafile data to read. 
	 **/
    @Override 
    public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException
	{
		// Offsets stored in the record are relative to 8 bytes before start.
		int baseOffset = start - 8;
		int payloadOffset;
		int payloadLength;
		int maskOffset;
		int maskLength;

        // Field order must match write(). Each step advances start by that field's byte width.
        bounds = RecordIo.readRectangle(data, start);
        start += 16;
        origin = RecordIo.readPoint(data, start);
        start += 8;

		Point framePos = RecordIo.readPoint(data, start);
        start += 8;

		Dimension frameSize = RecordIo.readSize(data, start);
        start += 8;

		frame = new Rectangle(framePos, frameSize);

		// Matrix
		transform = RecordIo.readTransform(data, start);
        start += 24;
        
		// These offsets are read as stored and rebased only after all fixed fields have been
		// consumed.
		payloadOffset = RecordIo.readInt(data, start);
        start += 4;
        
		payloadLength = RecordIo.readInt(data, start);
        start += 4;
		maskOffset = RecordIo.readInt(data, start);
        start += 4;
		maskLength = RecordIo.readInt(data, start);
        start += 4;
        
        colorUsage = RecordIo.readInt(data, start);
        start += 4;
        
        mapMode = RecordIo.readInt(data, start);
        start += 4;
        
        rop2 = RecordIo.readInt(data, start);
        start += 4;
        
		// Stored offsets count from 8 bytes before start. For example, start 108 and a stored
		// offset of 0x64 give absolute offset 100 + 100 = 200.
		payloadOffset += baseOffset;
		maskOffset += baseOffset;

		payload = new ShapeData();
		payload.readBitmap(data, payloadOffset, payloadLength, maskOffset, maskLength);
    }

    /** Gets the METAFILE record type. */
	@Override
    public int getType() { return 0x0050; }

    /** 
     * Returns the size of the metafile record as number of bytes.
     * 
     * @return The size of the metafile record as number of bytes.
     */
	@Override
    public int getSize() {
        // 92 bytes of fixed fields, matching the read and write layouts, plus the bitmap bytes
        // when a payload is present.
        return 92 + (payload != null ? payload.getBitmapSize() : 0);
    }

    /** 
     * Writes the metafile record data to the specified array of bytes.
     * 
     * @param data  The byte array to which metafile data is written.
     * @return  The offset after the written data.
     */
	@Override
	public int write(byte[] data, int start)
    {
        int offset = start - 8;
        int bitmapOffset = 0;
        int bitmapSize = 0;
        int maskOffset = 0;
        int maskSize = 0;

        RecordIo.writeRectangle(data, start, bounds);
        start += 16;
        RecordIo.writePoint(data, start, origin);
        start += 8;
        RecordIo.writePoint(data, start, frame.getLocation());
        start += 8;
        RecordIo.writeSize(data, start, frame.getSize());
        start += 8;
        RecordIo.writeTransform(data, start, transform);
        start += 24;

        if (payload != null)
        {
			// 0x64 is 100 bytes from 8 before start, which is 8 + 92. So the bitmap sits directly
			// after the fixed fields, where read() rebases it.
			bitmapOffset = 0x64;
            bitmapSize = payload.getHeaderSize();
            // The header takes the first slot and the bits the second, starting right after the
            // header.
            maskOffset = bitmapOffset + bitmapSize;
            maskSize = payload.getBitsSize();
        }

        // Without a payload, all four offset and size fields are written as zero.
        RecordIo.writeInt(data, start, bitmapOffset);
        start += 4;
        RecordIo.writeInt(data, start, bitmapSize);
        start += 4;
        RecordIo.writeInt(data, start, maskOffset);
        start += 4;
        RecordIo.writeInt(data, start, maskSize);
        start += 4;
        RecordIo.writeInt(data, start, colorUsage);
        start += 4;
        RecordIo.writeInt(data, start, mapMode);
        start += 4;
        RecordIo.writeInt(data, start, rop2);
        start += 4;

        if (payload != null)
        {
            start = payload.writeBitmap(data, start);
        }

        return start;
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
        // Always draws with the copy operation, ignoring rop2, at origin with the frame's size.
        // Payload must be set before rendering.
        target.drawBitmap(
			0x00CC0020, // SRCCOPY
			payload.content,
			new Rectangle(origin, frame.getSize()),
			null);

        super.render(target, context, level);
    }
}
