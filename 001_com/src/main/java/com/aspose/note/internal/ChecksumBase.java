/*
 * Provides the shared frame for 32-bit checksums on top of the Digest flow. A subclass only folds
 * bytes into a running register through updateRegister and may transform it in finalizeValue. This
 * class resets the register to its starting value, routes each update through the subclass, and
 * serializes the final value with its bytes reversed. computeValue hashes a whole array and reads
 * the result back as an unsigned 32-bit number, and verify builds on it.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.crypto.Digest;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.Casts;

public abstract class ChecksumBase extends Digest {

    private final long initialValue;
    private long register;

    protected ChecksumBase(long initialValue) {
        this.initialValue = initialValue;
        // The register must hold its starting value before the first update; reset is final, so
        // subclasses cannot skip this.
        reset();
    }

    public long computeValue(byte[] data) {
        byte[] computedHash = computeHash(data);

        ArrayConverter.reverse(ArrayConverter.fromBytes(computedHash));

        return BitConverter.toUInt32(computedHash, 0);
    }

    public boolean verify(byte[] data, long value) {
        // Both sides are narrowed to unsigned 32 bits before comparing, so a stored value and a
        // computed one that differ only above bit 31 still match.
        return Casts.toUInt32(Long.valueOf(computeValue(data)), Casts.UINT32) == Casts.toUInt32(Long.valueOf(value), Casts.UINT32);
    }

    @Override
    public final void reset() {
        this.register = this.initialValue;
    }

    @Override
    protected final void update(byte[] buffer, int offset, int length) {
        this.register = updateRegister(buffer, offset, length, this.register);
    }

    protected abstract long updateRegister(byte[] buffer, int offset, int length, long value);

    @Override
    protected final byte[] finish() {
        return toBytes(finalizeValue(this.register));
    }

    /**
     * The default final step returns the register unchanged; Crc32 overrides it to complement the
     * result.
     */
    protected long finalizeValue(long value) {
        return value;
    }

    private static byte[] toBytes(long value) {
        byte[] result = BitConverter.toBytes(value);
        ArrayConverter.reverse(ArrayConverter.fromBytes(result));

        return result;
    }
}
