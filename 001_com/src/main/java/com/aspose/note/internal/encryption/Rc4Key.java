/*
 * Pairs a key array with the number of its leading bytes to use, and encrypts through an
 * EncryptedStream keyed with exactly those bytes.
 */
package com.aspose.note.internal.encryption;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;

public class Rc4Key {
	private final byte[] key;
	private final int keyLength;

	public Rc4Key(byte[] key, int count) {
		this.key = key;
		this.keyLength = count;
	}

	/**
	 * Each call builds a new stream with a new cipher, so separate calls share no cipher state.
	 */
	public byte[] transform(byte[] value) {
		MemoryStream stream = new MemoryStream();
		try {
			this.createStream(stream).write(value, 0, ArrayConverter.wrap(value).getLength());
			return stream.toArray();
		}
		finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	public EncryptedStream createStream(ByteStream stream) {
		return new EncryptedStream(stream, this.key, 0, this.keyLength);
	}
}
