/*
 * Checksums and hashes byte data and keeps byte arrays in memory by key. Checksums go to the given
 * Checksum, a new Crc32 by default; hashes go to static HashVerifier methods; stored arrays stay
 * in a dictionary this class never clears.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.DataKey;
import com.aspose.note.system.collections.Generic.Dictionary;

public class DigestCache implements DigestProvider {
	private final Checksum store;

	public DigestCache() {
		this(new Crc32());
	}

	public DigestCache(Checksum chs) {
		this.store = chs;
	}

	@Override
	public boolean verifyChecksum(byte[] data, int offset, int length, long digest) {
		return this.store.matches(data, offset, length, digest);
	}

	@Override
	public boolean verifyChecksum(byte[] data, long digest) {
		// Whole-array overloads use offset 0 and the full length.
		return verifyChecksum(data, 0, data.length, digest);
	}

	@Override
	public long computeChecksum(byte[] data, int offset, int length) {
		return this.store.compute(data, offset, length);
	}

	@Override
	public long computeChecksum(byte[] data) {
		return computeChecksum(data, 0, data.length);
	}

	@Override
	public boolean verifyHash(byte[] data, byte[] hash) {
		return HashVerifier.matchesHash(data, hash);
	}

	@Override
	public byte[] computeHash(byte[] data) {
		return HashVerifier.computeHash(data);
	}

	private Dictionary<DataKey, byte[]> cache = new Dictionary();

	@Override
	public void putData(DataKey id, byte[] data) {
		this.cache.set_Item(id, data);
	}

	@Override
	public byte[] getData(DataKey id) {
		// found[0] starts null, so getData returns null unless tryGetValue fills the holder.
		byte[][] found = new byte[1][];
		this.cache.tryGetValue(id, found);
		return found[0];
	}
}
