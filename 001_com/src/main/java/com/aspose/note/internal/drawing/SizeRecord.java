package com.aspose.note.internal.drawing;

import java.awt.Dimension;
import java.io.IOException;

/**
 A two-dimensional size record used for Metafile records that specify a size.
*/
abstract class SizeRecord extends Record {
	Dimension size;

	@Override
	public void read(byte[] data, int offset, int recordSize) throws MetafileException, IOException {
		// Height is stored first, at offset 0, and width at offset 2.
		size = new Dimension(RecordIo.readShort(data, offset + 2), RecordIo.readShort(data, offset));
	}

	@Override
	public int getSize() {
		return 4;
	}

	@Override
	public int write(byte[] data, int offset) {
		RecordIo.writeShortDimension(data, offset, size);
		return offset + 4;
	}
}
