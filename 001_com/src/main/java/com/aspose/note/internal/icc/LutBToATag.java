package com.aspose.note.internal.icc;

/**
 * 'mBA ' tag: a transform from connection space (B) to device (A) made of curves, a matrix and a colour lookup table.
 */
class LutBToATag extends PairTag {
    @Override
    public void read(BigEndianReader reader) {
        reset();
        // false means B curves count input channels and A curves count output channels.
        readCurveLut(reader, false);
    }
}
