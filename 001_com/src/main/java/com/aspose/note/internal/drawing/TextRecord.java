package com.aspose.note.internal.drawing;

import java.awt.Point;
import java.io.IOException;

/**
 Represents metafile record that contains text characters drawn at a given position.
*/
public final class TextRecord extends Record {
	/**
	 Specifies the text characters.
	 */
	TextBytes text;
	
	TextRecord() {
	}

	/**
	 Creates a new record instance with the given text.
    @param text The text.
	 */
	public TextRecord(TextBytes text) {
		this.text = text;
	}

	@Override
	public void read(byte[] data, int offset, int recordSize) throws MetafileException, IOException {
		int textLength = RecordIo.readUnsignedShort(data, offset);
		offset += 2;
        // The text field holds a TextRecordData created here.
        text = new TextRecordData();
        text.bytes = TextBytes.copyBytes(data, offset, textLength);
		// Text is padded to an even length, e.g. 5 bytes occupy 6.
		offset += (textLength + 1) / 2 * 2;

		// Position is stored y first, then x.
		text.position = new Point(RecordIo.readShort(data, offset + 2), RecordIo.readShort(data, offset)); // y, x
	}

	@Override
	public int getType() {
        return 1313;
	}

	@Override
	public int getSize() {
		// 6 bytes are the 2-byte length plus the 4-byte position, with text rounded up to even.
		return 6 + (text.bytes.length + 1) / 2 * 2;
	}

	@Override
	public int write(byte[] data, int offset) {
		RecordIo.writeShort(data, offset, (short) text.bytes.length);
		offset += 2;
		System.arraycopy(text.bytes, 0, data, offset, text.bytes.length);
		offset += text.bytes.length;
		// Padding follows the parity of the absolute offset, so it matches getSize only when the
		// record starts at an even offset.
		if ((offset & 0x1) != 0) {
			offset++;
		}

		RecordIo.writeShortPoint(data, offset, text.position);
		offset += 4;

		return offset;
	}

	@Override
	public void render(RenderTarget target, RenderContext context, int levelIndex) throws MetafileException {
		target.drawText(context, text, 2, 0, 0);
		super.render(target, context, levelIndex);
	}
}
