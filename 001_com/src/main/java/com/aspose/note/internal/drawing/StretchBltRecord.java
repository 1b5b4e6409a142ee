/*
 * Reads and writes a record made of a four-byte styleId, two rectangles of four shorts each, and
 * bitmap data decoded into ShapeData. render passes styleId, the decoded image and both rectangles
 * to the target.
 */
package com.aspose.note.internal.drawing;

import java.awt.Rectangle;
import java.io.IOException;

/**
 Represents a metafile record that carries a bitmap and draws it into a rectangle.
*/
final class StretchBltRecord extends Record {
	int styleId;
	Rectangle bounds, clipBounds;
	ShapeData content;

	@Override
	public void read(byte[] data, int offset, int recordSize) throws MetafileException, IOException {
		styleId = RecordIo.readInt(data, offset);
		offset += 4;
		// Shorts are stored as height, width, y, x, so x comes from offset+6.
		bounds = new Rectangle(
			RecordIo.readShort(data, offset + 6), RecordIo.readShort(data, offset + 4),
			RecordIo.readShort(data, offset + 2), RecordIo.readShort(data, offset)
		);
		offset += 8;
		clipBounds = new Rectangle(
			RecordIo.readShort(data, offset + 6), RecordIo.readShort(data, offset + 4),
			RecordIo.readShort(data, offset + 2), RecordIo.readShort(data, offset)
		);
		offset += 8;

		content = new ShapeData();
		// The bitmap gets the record size minus the 20 fixed bytes.
		content.readBitmap(data, offset, recordSize - 20);
	}

	@Override
	public int getType() {
		return 2851;
	}

	@Override
	public int getSize() {
		// The 20 fixed bytes are styleId plus two 8-byte rectangles.
		return 20 + content.getBitmapSize();
	}

	@Override
	public int write(byte[] data, int offset) {
		RecordIo.writeInt(data, offset, styleId);
		offset += 4;
		RecordIo.writeShortRectangle(data, offset, bounds);
		offset += 8;
		RecordIo.writeShortRectangle(data, offset, clipBounds);
		offset += 8;

		return content.writeBitmap(data, offset);
	}

	@Override
	public void render(RenderTarget target, RenderContext context, int levelIndex) throws MetafileException {
		target.drawBitmap(styleId, content.image, clipBounds, bounds);
		super.render(target, context, levelIndex);
	}
}
