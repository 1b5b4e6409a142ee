package com.aspose.note.internal.drawing;

import java.io.IOException;

/**
 A metafile record that has its entire data captured as an array of bytes.
*/
final class OpaqueRecord extends Record {
	/**
	 * Null until read is called. getSize and write depend on it being set.
	 */
	private byte[] data;
	private short type;

	/**
	 Creates a new instance of the record.
	 @param type The metafile record type.
	*/
	public OpaqueRecord(short type) {
		this.type = type;
		data = null;
	}

	@Override
	public void read(byte[] data, int offset, int recordSize) throws MetafileException, IOException {
		// Keeps exactly recordSize bytes so that write reproduces them unchanged.
		this.data = new byte[recordSize];
		for (int i = 0; i < recordSize; i++) {
			this.data[i] = data[offset + i];
		}
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public int getSize() {
		return data.length;
	}

	@Override
	public int write(byte[] data, int offset) {
		for (int i = 0; i < this.data.length; i++) {
			data[offset + i] = this.data[i];
		}
		return offset + this.data.length;
	}

	@Override
	public void render(RenderTarget target, RenderContext context, int levelIndex) throws MetafileException {
		// Draws nothing of its own.
		super.render(target, context, levelIndex);
	}
}
