package com.aspose.note.internal.crypto;

/**
 * The MD5 of some content, as a hex string, for telling contents apart.
 */
public final class ContentHash {
    private final String value;

    private ContentHash(String value) {
        this.value = value;
    }

    public static ContentHash compute(byte[] content) {
        byte[] hash = new Md5Hash().computeHash(content);
        // An MD5 hash is 16 bytes, which gives 32 hex characters.
        StringBuilder sb = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking gives 0..255, so each byte prints as exactly two digits, e.g. byte -1
            // becomes 255 and prints as "ff".
            sb.append(String.format("%02x", b & 0xFF));
        }
        return new ContentHash(sb.toString());
    }

    public String getValue() {
        return value;
    }
}
