package com.aspose.note.internal.crypto;

/**
 * The MD5 hash that document identifiers are computed with.
 */
public class HashProvider extends Md5Hash {
}
