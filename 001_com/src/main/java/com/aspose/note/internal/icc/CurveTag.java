package com.aspose.note.internal.icc;

/**
 * 'curv' tag: a tone curve given as sampled values (0..1), as a single gamma exponent (one entry,
 * u8Fixed8) or as the identity (no entries, gamma 1).
 */
class CurveTag extends Tag {
    private float gamma;
    private float[] samples;

    @Override
    public void read(BigEndianReader reader) {
        reset();
        // This is the type signature; the next read skips four reserved bytes.
        value = reader.readUInt32();
        reader.readUInt32();
        long count = reader.readUInt32();
        if (count == 0) {
            gamma = 1f;
        } else if (count == 1) {
            // u8Fixed8 divides the raw value by 256; for example, 512 gives gamma 2.0.
            gamma = reader.readUInt16() / 256f;
        } else {
            // For a sampled curve, gamma stays 0.
            samples = reader.readUnorm16Array((int) count);
        }
    }

    @Override
    protected void reset() {
        gamma = 0f;
        samples = null;
    }
}
