/*
 * Holds a bitmap record: a four-byte colour value, two-byte flags, destination and clip
 * rectangles, and DIB data parsed into ShapeData. read and write use the same field order. getSize
 * counts those 22 fixed bytes plus the DIB size. render hands the decoded image to the target with
 * colour and both rectangles.
 */
package com.aspose.note.internal.drawing;

import java.awt.Rectangle;
import java.io.IOException;

public final class BitmapRecord extends Record {
	int colour;
	short flags;
	Rectangle bounds, clip;
	ShapeData bitmap;

    public BitmapRecord() {
    }

    /**
     * colour gets a fixed default value, and flags stays 0.
     */
    public BitmapRecord(ShapeData bitmap, Rectangle bounds, Rectangle clip) {
		colour = 0xCC0020;
		this.bitmap = bitmap;
		this.bounds = bounds;
		this.clip = clip;
	}

	@Override
	public void read(byte[] data, int offset, int recordSize) throws MetafileException, IOException {
        colour = RecordIo.readInt(data, offset); offset += 4;
        flags = RecordIo.readShort(data, offset); offset += 2;
        // Each rectangle is stored as four shorts in reverse order (height, width, y, x), so x is
        // read from offset+6 and height from offset.
        bounds = new Rectangle(
            RecordIo.readShort(data, offset + 6), RecordIo.readShort(data, offset + 4),
            RecordIo.readShort(data, offset + 2), RecordIo.readShort(data, offset)
        );
        offset += 8;
        clip = new Rectangle(
                RecordIo.readShort(data, offset + 6), RecordIo.readShort(data, offset + 4),
                RecordIo.readShort(data, offset + 2), RecordIo.readShort(data, offset)
        );
        offset += 8;
        bitmap = new ShapeData();
        bitmap.readDib(data, offset, recordSize - offset, false);
    }

	@Override
	public int getType() {
        return 3907;
	}

	@Override
	public int getSize() {
		return 22 + bitmap.getDibSize();
	}

    @Override
	public int write(byte[] data, int offset) {
		RecordIo.writeInt(data, offset, colour);
		offset += 4;
		RecordIo.writeShort(data, offset, flags);
		offset += 2;
		RecordIo.writeShort(data, offset, (short) bounds.height);
		offset += 2;
		RecordIo.writeShort(data, offset, (short) bounds.width);
		offset += 2;
		RecordIo.writeShort(data, offset, (short) bounds.y);
		offset += 2;
		RecordIo.writeShort(data, offset, (short) bounds.x);
		offset += 2;
		RecordIo.writeShort(data, offset, (short) clip.height);
		offset += 2;
		RecordIo.writeShort(data, offset, (short) clip.width);
		offset += 2;
		RecordIo.writeShort(data, offset, (short) clip.y);
		offset += 2;
		RecordIo.writeShort(data, offset, (short) clip.x);
		offset += 2;
		// The returned offset is the one after the DIB, as reported by ShapeData.
		return bitmap.writeDib(data, offset);
	}

	@Override
	public void render(RenderTarget target, RenderContext context, int levelIndex) throws MetafileException {
		// The bitmap is drawn before the base class render runs.
		target.drawBitmap(colour, bitmap.image, clip, bounds);
		super.render(target, context, levelIndex);
	}
}
