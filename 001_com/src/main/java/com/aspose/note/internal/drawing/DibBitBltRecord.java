package com.aspose.note.internal.drawing;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/** 
 * Record that draws its bitmap data at a given position.
 */
final class DibBitBltRecord extends Record
{
	/** Gets the point at which the bitmap is drawn. */
	Point origin;

	/** Gets the rectangle whose size is used for drawing and which is passed along to the render target. */
	Rectangle bounds;

	/** Gets the bitmap data. */
	ShapeData payload;

	/** Gets the operation code passed to the render target. */
	int options;

	@Override
    public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException
	{
		options = RecordIo.readInt(data, start);
		start += 4;

		// Fields arrive y before x, and height before width.
		short ry = RecordIo.readShort(data, start);
		start += 2;
		short rx = RecordIo.readShort(data, start);
		start += 2;

		// Records of 18 bytes carry an extra 2-byte value here.
		if (recordSize == 18)
			start += 2;

		short rh = RecordIo.readShort(data, start);
		start += 2;
		short rw = RecordIo.readShort(data, start);
		start += 2;

		short py = RecordIo.readShort(data, start);
		start += 2;
		short px = RecordIo.readShort(data, start);
		start += 2;

		// Position from rx and ry, size from rw and rh.
		bounds = new Rectangle(rx, ry, rw, rh);
		origin = new Point(px, py);

		payload = new ShapeData();
		payload.read(data, start, recordSize - start, false);
	}

	@Override
    public int getType() { return 0x0940; }

	@Override
    public int getSize()
	{
		int dataSize = payload.getSize();

        if (dataSize == 0)
            return 4 + 16 - 2;

		// With a bitmap: 4 + 12 + dataSize, and no extra word.
		return 6 * 2 + 4 + dataSize;
	}

	@Override
    public int write(byte[] data, int start)
    {
        int si = 0;
		int dataSize = payload.getSize();

		RecordIo.writeInt(data, start, options);
        start += 4;
        RecordIo.writeShort(data, start, (short)bounds.y);
        start += 2;
        RecordIo.writeShort(data, start, (short)bounds.x);
        start += 2;

        // The zero word is written only when there is no bitmap, mirroring getSize.
        if (dataSize == 0)
        {
			RecordIo.writeShort(data, start, (short)si);
            start += 2;
        }

        RecordIo.writeShort(data, start, (short)bounds.height);
        start += 2;
        RecordIo.writeShort(data, start, (short)bounds.width);
        start += 2;
        RecordIo.writeShort(data, start, (short)origin.y);
        start += 2;
        RecordIo.writeShort(data, start, (short)origin.x);
        start += 2;

        return payload.write(data, start);
    }

	@Override
    public void render(RenderTarget target, RenderContext context, int level) throws MetafileException
    {
		Rectangle rc = new Rectangle(origin, bounds.getSize());

        // A negative size flips the rectangle: y 10 with height -5 becomes y 5 with height 5.
        if (rc.height < 0)
        {
            rc.height = -rc.height;
            rc.y -= rc.height;
        }
        if (rc.width < 0)
        {
            rc.width = -rc.width;
            rc.x -= rc.width;
        }

		// The normalised rc is the destination; bounds is passed with its signs kept.
		target.drawBitmap(options, payload.content, rc, bounds);
        super.render(target, context, level);
    }
}
