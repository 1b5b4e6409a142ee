/*
 * Packs bits into the caller's byte array in place, starting from the most significant bit. Each
 * bit slot takes an optional addBit followed by advance. After eight advances the byte is stored
 * and writing moves to the next index. flush stores a partly filled byte, and seek flushes before
 * it jumps.
 */
package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.ArrayConverter;

public class BitWriter {
	private byte[] buffer;
	private int mask;
	private int currentByte;
	private int position;

	public BitWriter(byte[] buffer) {
		this.buffer = buffer;
		reset();
	}
	
	public void addBit() {
		currentByte += (byte)mask & 0xff;
	}
	
	public void advance() {
		if (isByteComplete()) {
			writeCurrentByte();
			seek(getPosition() + 1);
		} else {
			mask >>= 1;
		}
	}
	
	public void flush() {
		// Nothing is written when mask is still 128 (no slot used yet) or when the position lies
		// past the array end.
		if ((mask != 128) && (getPosition() < ArrayConverter.wrap(buffer).getLength())) {
			writeCurrentByte();
		}
	}
	
	private void reset() {
		mask = 128;
		currentByte = 0;
	}
	
	private void writeCurrentByte() {
		buffer[getPosition()] = (byte) currentByte;
	}

	public int getPosition() {
		return position;
	}

	public void seek(int position) {
		flush();
		reset();
		this.position = position;
	}

	private boolean isByteComplete() {
		return (mask == 1);
	}
}
