/*
 * Write-only filter that runs bytes through one cipher, keyed once in the constructor, before
 * handing them to the inner stream; Rc4Key.createStream builds it with a per-object key.
 */
package com.aspose.note.internal.encryption;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.crypto.Rc4Cipher;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.streams.FilterStream;

public class EncryptedStream extends FilterStream {
	private final Rc4Cipher cipher;
	private final byte[] singleByte = new byte[1];

	public EncryptedStream(ByteStream stream, byte[] key) {
		this(stream, key, 0, ArrayConverter.wrap(key).getLength());
	}

	public EncryptedStream(ByteStream stream, byte[] key, int offset, int count) {
		super(stream);
		this.cipher = new Rc4Cipher();
		this.cipher.setKey(key, offset, count);
	}

	@Override
	public void write(byte[] value, int offset, int count) {
		// The buffer holds at most 4192 bytes, so large writes go out in chunks, e.g. 10000 bytes
		// go out as 4192, 4192 and 1616; a count of 0 allocates an empty buffer and writes
		// nothing.
		byte[] transformed = new byte[IntMath.min(count, 4192)];
		while (count > 0) {
			int chunk = IntMath.min(count, ArrayConverter.wrap(transformed).getLength());

			this.cipher.transform(value, offset, chunk, transformed, 0);
			this.inner.write(transformed, 0, chunk);

			count -= chunk;
			offset += chunk;
		}
	}

	@Override
	public void writeByte(byte value) {
		this.singleByte[0] = value;
		this.write(this.singleByte, 0, 1);
	}
}
