package com.aspose.note.internal.drawing;

import java.awt.Rectangle;
import java.io.IOException;

/**
 A rectangle record used for Metafile records that specify a rectangle. As a record of its
 own it draws the rectangle: filled with the current brush, outlined with the current pen.
*/
public class RectangleRecord extends Record {
	Rectangle bounds;
 /**
 Creates a rectangle record.
 */
    RectangleRecord() {
    }

    /**
	 Creates a new record instance with the given rectangle.
	 @param bounds The rectangle.
	*/
	public RectangleRecord(Rectangle bounds) {
		this.bounds = bounds;
	}

	@Override
	public void read(byte[] data, int offset, int recordSize) throws MetafileException, IOException {
		// The four shorts are stored last field first: top at offset 0, left at 2, bottom at 4,
		// right at 6. Height is normalised so y is the smaller edge, e.g. top 10 and bottom 4 give
		// y 4 and height 6.
		short right = RecordIo.readShort(data, offset + 6);
		short bottom = RecordIo.readShort(data, offset + 4);
		short left = RecordIo.readShort(data, offset + 2);
		short top = RecordIo.readShort(data, offset);
		bounds = new Rectangle(
			right,
			bottom < top ? bottom : top,
			left - right,
			bottom < top ? top - bottom : bottom - top
		);
	}

	@Override
	public int getType() {
		return 0x041B;
	}

	@Override
	public void render(RenderTarget target, RenderContext context, int level) throws MetafileException {
		target.fillShape(bounds);
		if (target.hasPen()) {
			target.drawShape(bounds);
		}
		super.render(target, context, level);
	}

	@Override
	public int getSize() {
		// Four 16-bit values.
		return 8;
	}

	@Override
	public int write(byte[] data, int offset) {
		RecordIo.writeShortRectangle(data, offset, bounds);
		return offset + 8;
	}
}
