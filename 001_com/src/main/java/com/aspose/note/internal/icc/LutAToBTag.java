package com.aspose.note.internal.icc;

/**
 * 'mAB ' tag: a transform from device (A) to connection space (B) made of curves, a matrix and a colour lookup table.
 */
class LutAToBTag extends PairTag {
    @Override
    public void read(BigEndianReader reader) {
        reset();
        // true means A curves count input channels and B curves count output channels.
        readCurveLut(reader, true);
    }
}
