/*
 * Builds the values of a PDF password encryption dictionary and derives per-object keys. The
 * constructor reads EncryptionOptions, sets the revision and key length from the mode, and adjusts
 * the permission bits. It then computes the owner hash, the encryption key and the user hash in
 * that order, because the key digest includes the owner hash and the permissions, and the user
 * hash is made with the key. write emits these values, and encryptObjectKey mixes the key with an
 * object number and generation into an Rc4Key.
 */
package com.aspose.note.internal.encryption;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.crypto.Md5Hash;
import com.aspose.note.internal.crypto.Rc4Cipher;
import com.aspose.note.internal.foundation.ArrayHelper;
import com.aspose.note.internal.foundation.StringUtils;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.PdfElement;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class EncryptionHandler extends PdfElement {
	/**
	 * 32 bytes made from the padded owner and user passwords; written as /O and fed into the key
	 * digest.
	 */
	private byte[] ownerHash;
	/**
	 * 5 bytes for revision 2 and 16 for revision 3 (keyLengthBits / 8); every object key starts
	 * from it.
	 */
	private byte[] encryptionKey;
	/**
	 * 32 bytes written as /U; built from the encryption key, so it is computed last.
	 */
	private byte[] userHash;
	private int keyLengthBits;
	/**
	 * Set only by configureMode, to 2 or 3.
	 */
	private int revision;
	/**
	 * Options value with bits forced by the constructor; written as /P, and its four bytes, low
	 * byte first, go into the key digest.
	 */
	private int permissions;
	/**
	 * Reused by every encryptObjectKey call for the five object-number and generation bytes.
	 */
	private byte[] objectKeyBuffer = new byte[5];

	/**
	 * Shared by the owner and user hash steps, which rekey it before each use.
	 */
	private final Rc4Cipher rc4 = new Rc4Cipher();

	public EncryptionHandler(DocumentContext owner, byte[] hash) {
		super(owner);
		
		EncryptionOptions options = owner.getOptions().getEncryption();

		// configureMode must run first, because the permission bits and every hash step below
		// depend on revision and keyLengthBits.
		this.configureMode(options.getMode());
		this.permissions = options.getPermissions();
		// set the high permission bits for the revision and clear the two lowest bits
		this.permissions |= (this.revision != 3 && this.revision != 4) ? -64 : -3904;
		this.permissions &= ~3;

		// A missing user password becomes an empty array, which padPassword turns into the full
		// padding; a missing owner password falls back to the hash argument.
		byte[] userPassword = StringUtils.hasValue(options.getUserPassword()) ? Encoding.getDefault().getBytes(options.getUserPassword()) : ArrayHelper.EMPTY_BYTES;
		byte[] ownerPassword = StringUtils.hasValue(options.getOwnerPassword()) ? Encoding.getDefault().getBytes(options.getOwnerPassword()) : hash;

		// Order matters: the key digest reads ownerHash and permissions, and computeUserHash needs
		// encryptionKey.
		this.computeOwnerHash(userPassword, ownerPassword);
		this.computeEncryptionKey(hash, userPassword);
		this.computeUserHash(hash);
	}

	@Override
	public void write(PdfDictionaryWriter writer) {
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeRaw("/Filter /Standard");
		writer.writeKeyValue("/O", StringHelper.format("<{0}>", new Object[]{StringUtils.toHex(this.ownerHash)}));
		writer.writeKeyValue("/U", StringHelper.format("<{0}>", new Object[]{StringUtils.toHex(this.userHash)}));
		writer.writeNumber("/P", this.permissions);
		writer.writeNumber("/R", this.revision);
		// Revision 2 writes only /V 1; revision 3 writes /V 2 and adds /Length 128 in bits.
		switch (this.revision) {
			case 2:
				writer.writeNumber("/V", 1);
				break;
			case 3:
				writer.writeNumber("/V", 2);
				writer.writeNumber("/Length", 128);
				break;
			default:
				throw new InvalidOperationException("Unexpected encryption method.");
		}

		writer.endDictionary();
		writer.endObject();
	}

	/**
	 * Derives the key for one object by digesting the encryption key followed by the low three
	 * bytes of the number and the low two bytes of the generation, low byte first; e.g. number 258
	 * with generation 0 gives the bytes 2, 1, 0, 0, 0.
	 */
	public Rc4Key encryptObjectKey(int number, int generation) {
		this.objectKeyBuffer[0] = (byte)number;
		this.objectKeyBuffer[1] = (byte)(number >> 8);
		this.objectKeyBuffer[2] = (byte)(number >> 16);
		this.objectKeyBuffer[3] = (byte)generation;
		this.objectKeyBuffer[4] = (byte)(generation >> 8);

		Md5Hash md5 = new Md5Hash();
		md5.update(this.encryptionKey, ArrayConverter.wrap(this.encryptionKey).getLength());
		md5.update(this.objectKeyBuffer, ArrayConverter.wrap(this.objectKeyBuffer).getLength());
		if(this.revision == 4) {
			md5.update(SALT, ArrayConverter.wrap(this.objectKeyBuffer).getLength());
		}

		md5.finish();
		byte[] hash = md5.getHash();

		// The usable length is the encryption key length plus 5, capped at 16: a 5-byte key gives
		// 10 bytes, and a 16-byte key gives 21, capped to 16.
		int keyLength = ArrayConverter.wrap(this.encryptionKey).getLength() + 5;
		if (keyLength > 16) {
			keyLength = 16;
		}
		
		return new Rc4Key(hash, keyLength);
	}

	/**
	 * Mode 0 gives 40-bit keys with revision 2 and mode 1 gives 128-bit keys with revision 3; any
	 * other mode throws ArgumentException before anything is computed.
	 */
	private void configureMode(int mode) {
		switch (mode) {
			case 0:
				this.keyLengthBits = 40;
				this.revision = 2;
				break;
			case 1:
				this.keyLengthBits = 128;
				this.revision = 3;
				break;
			default:
				throw new ArgumentException("Invalid encryption mode.");
		}
	}

	/**
	 * Digests the padded owner password, or the padded user password when the owner one is null or
	 * empty, and uses that digest as the key that encrypts the padded user password into
	 * ownerHash.
	 */
	private void computeOwnerHash(byte[] userPassword, byte[] ownerPassword) {
		this.ownerHash = new byte[32];
		byte[] padded = EncryptionHandler.padPassword(ownerPassword);

		if (ownerPassword == null || ArrayConverter.wrap(ownerPassword).getLength() == 0) {
			padded = EncryptionHandler.padPassword(userPassword);
		}

		byte[] hash = new Md5Hash().computeHash(padded);
		padded = EncryptionHandler.padPassword(userPassword);

		// Revision 2 makes one pass, keyed with the first 5 bytes of the digest.
		if (this.revision != 3 && this.revision != 4) {
			this.rc4.setKey(hash, 0, 5);
			this.rc4.transform(padded, this.ownerHash);
		}
		else {
			// Revision 3 rehashes the first 16 bytes of the digest 50 times, copying each result
			// back over them.
			byte[] key = new byte[this.keyLengthBits / 8];

			Md5Hash ctx = new Md5Hash();
			try {
				for (int k = 0; k < 50; k++) {
					ArrayConverter.copy(ArrayConverter.wrap(ctx.computeHash(hash, 0, ArrayConverter.wrap(key).getLength())), 0, ArrayConverter.wrap(hash), 0, ArrayConverter.wrap(key).getLength());
				}
			}
			finally {
				if(ctx != null) {
					ctx.dispose();
				}
			}

			ArrayConverter.copy(ArrayConverter.wrap(padded), 0, ArrayConverter.wrap(this.ownerHash), 0, 32);
			// Then 20 passes run over ownerHash in place, pass k keyed with each digest byte XORed
			// with k; pass 0 uses the digest bytes unchanged.
			for (int k = 0; k < 20; k++) {
				for (int j = 0; j < ArrayConverter.wrap(key).getLength(); j++) {
					key[j] = (byte)(hash[j] & 255 ^ k);
				}

				this.rc4.setKey(key);
				this.rc4.transform(this.ownerHash);
			}
		}
	}

	/**
	 * Digests the padded user password, ownerHash, the permissions as four bytes low byte first
	 * and, when not null, the hash argument, then keeps the first 5 or 16 bytes.
	 */
	private void computeEncryptionKey(byte[] hash, byte[] userPassword) {
		this.encryptionKey = new byte[this.keyLengthBits / 8];

		Md5Hash ctx = new Md5Hash();
		byte[] padded = EncryptionHandler.padPassword(userPassword);

		ctx.update(padded, ArrayConverter.wrap(padded).getLength());
		ctx.update(this.ownerHash, ArrayConverter.wrap(this.ownerHash).getLength());
		ctx.update(new byte[] {(byte)this.permissions, (byte)(this.permissions >> 8), (byte)(this.permissions >> 16), (byte)(this.permissions >> 24)}, 4);
		if(hash != null) {
			ctx.update(hash, ArrayConverter.wrap(hash).getLength());
		}

		ctx.finish();

		byte[] md5 = ctx.getHash();
		byte[] key = new byte[ArrayConverter.wrap(this.encryptionKey).getLength()];

		ArrayConverter.copy(ArrayConverter.wrap(md5), 0, ArrayConverter.wrap(key), 0, ArrayConverter.wrap(this.encryptionKey).getLength());
		// Revision 3 rehashes the kept bytes 50 times, each time keeping the first 16 bytes of the
		// new digest.
		if (this.revision == 3 || this.revision == 4) {
			Md5Hash md5Ctx = new Md5Hash();
			try {
				for (int k = 0; k < 50; k++) {
					ArrayConverter.copy(ArrayConverter.wrap(md5Ctx.computeHash(key)), 0, ArrayConverter.wrap(key), 0, ArrayConverter.wrap(this.encryptionKey).getLength());
				}
			}
			finally {
				if(md5Ctx != null) {
					md5Ctx.dispose();
				}
			}
		}

		ArrayConverter.copy(ArrayConverter.wrap(key), 0, ArrayConverter.wrap(this.encryptionKey), 0, ArrayConverter.wrap(this.encryptionKey).getLength());
	}

	/**
	 * Revision 2 encrypts the 32-byte padding with the encryption key. Revision 3 digests the
	 * padding and the hash argument, keeps 16 bytes followed by 16 zeros, and encrypts the first
	 * 16 bytes 20 times.
	 */
	private void computeUserHash(byte[] hash) {
		this.userHash = new byte[32];
		if (this.revision != 3 && this.revision != 4) {
			this.rc4.setKey(this.encryptionKey);
			this.rc4.transform(EncryptionHandler.PADDING, this.userHash);
		}
		else {
			Md5Hash md5Ctx = new Md5Hash();
			md5Ctx.update(EncryptionHandler.PADDING, ArrayConverter.wrap(EncryptionHandler.PADDING).getLength());
			md5Ctx.update(hash, ArrayConverter.wrap(hash).getLength());
			md5Ctx.finish();
			byte[] md5 = md5Ctx.getHash();
			ArrayConverter.copy(ArrayConverter.wrap(md5), 0, ArrayConverter.wrap(this.userHash), 0, 16);
			for (int k = 16; k < 32; k++) {
				this.userHash[k] = 0;
			}

			for (int k = 0; k < 20; k++) {
				for (int j = 0; j < ArrayConverter.wrap(this.encryptionKey).getLength(); j++) {
					// The digest array is reused as the key buffer for each pass, pass k using
					// each key byte XORed with k; only its first keyLengthBits / 8 bytes are set
					// and used.
					md5[j] = (byte)(this.encryptionKey[j] & 255 ^ k);
				}

				this.rc4.setKey(md5, 0, ArrayConverter.wrap(this.encryptionKey).getLength());
				this.rc4.transform(this.userHash, 0, 16);
			}
		}
	}

	/**
	 * The result is always 32 bytes: the password's first 32 bytes, with the rest filled from the
	 * start of the padding. E.g. a 5-byte password gives its bytes 0 to 4 followed by padding
	 * bytes 0 to 26; null or empty input gives the padding alone.
	 */
	private static byte[] padPassword(byte[] value) {
		byte[] result = new byte[32];
		if (value == null || ArrayConverter.wrap(value).getLength() == 0) {
			ArrayConverter.copy(ArrayConverter.wrap(EncryptionHandler.PADDING), 0, ArrayConverter.wrap(result), 0, 32);
			return result;
		}

		ArrayConverter.copy(ArrayConverter.wrap(value), 0, ArrayConverter.wrap(result), 0, IntMath.min(ArrayConverter.wrap(value).getLength(), 32));
		if (ArrayConverter.wrap(value).getLength() < 32) {
			ArrayConverter.copy(ArrayConverter.wrap(EncryptionHandler.PADDING), 0, ArrayConverter.wrap(result), ArrayConverter.wrap(value).getLength(), 32 - ArrayConverter.wrap(value).getLength());
		}

		return result;
	}

	/**
	 * Fixed 32-byte fill used by padPassword and as input to the user hash.
	 */
	private final static byte[] PADDING = new byte[] {40, -65, 78, 94, 78, 117, -118, 65, 100, 0, 78, 86, -1, -6, 1, 8, 46, 46, 0, -74, -48, 104, 62, -128, 47, 12, -87, -2, 100, 83, 105, 122};
	private final static byte[] SALT = new byte[] {0, 0, 0, 0};
}
