package com.aspose.note.internal.crypto;

/**
 * A hash algorithm written as reset / update / finish (checksums are built on it).
 */
public abstract class Digest extends HashAlgorithm {

    public abstract void reset();

    protected abstract void update(byte[] buffer, int offset, int length);

    protected abstract byte[] finish();

    /**
     * HashAlgorithm calls initialize after every finished hash, so reset must bring the digest
     * back to an empty state.
     */
    @Override
    public void initialize() {
        reset();
    }

    @Override
    protected void hashCore(byte[] buffer, int offset, int count) {
        update(buffer, offset, count);
    }

    /**
     * The bytes that finish returns are what HashAlgorithm stores and getHash hands out.
     */
    @Override
    protected byte[] hashFinal() {
        return finish();
    }
}
