package com.aspose.note.internal.layout;

/**
 * The block cipher an encrypted stream encrypts and decrypts its blocks with; getBlockSize is in
 * bytes.
 */
interface ByteCodec extends CryptoProvider {
}
