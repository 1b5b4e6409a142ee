package com.aspose.note.internal.icc;

/**
 * 'XYZ ' tag: a CIE XYZ colour (s15Fixed16 numbers), such as a white point or a colorant.
 */
class XyzTag extends Tag {
    private float[] xyz;

    @Override
    public void read(BigEndianReader reader) {
        reset();
        value = reader.readUInt32();
        reader.readUInt32();
        // X, Y and Z in that order, after the signature and four reserved bytes.
        xyz = reader.readFixed32Array(3);
    }

    @Override
    protected void reset() {
        xyz = null;
    }
}
