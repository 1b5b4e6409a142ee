package com.aspose.note.internal.crypto;

/**
 * A checksum computed as a hash (reset / update / finish from Digest); computeBytes gives the
 * finished checksum bytes of a range.
 */
public abstract class ChecksumBase extends Digest {

    /**
     * This is computeHash under another name. The digest is reset afterwards, so the next call
     * starts from empty.
     */
    public byte[] computeBytes(byte[] buffer, int offset, int count) {
        return computeHash(buffer, offset, count);
    }
}
