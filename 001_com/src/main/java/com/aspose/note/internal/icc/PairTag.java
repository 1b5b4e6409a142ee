package com.aspose.note.internal.icc;

/**
 * A tag that converts colours from one colour space to another (the A2B and B2A transforms): the
 * reader tells it which spaces these are; the lut tags read their channel counts, matrix, curves
 * and colour lookup table.
 */
abstract class PairTag extends Tag {
    protected int inputColorSpace;
    protected int outputColorSpace;
    protected int inputChannels;
    protected int outputChannels;
    protected float[] matrix;
    protected float[] clut;

    /**
     * reset leaves these two fields alone, so they survive a re-read of the tag.
     */
    public void setColorSpaces(int inputColorSpace, int outputColorSpace) {
        this.inputColorSpace = inputColorSpace;
        this.outputColorSpace = outputColorSpace;
    }

    @Override
    protected void reset() {
        inputChannels = 0;
        outputChannels = 0;
        matrix = null;
        clut = null;
        bCurves = null;
        mCurves = null;
        aCurves = null;
    }

    /** The curves of an 'mAB ' or 'mBA ' tag, in the order the tag gives their offsets. */
    protected Tag[] bCurves;
    protected Tag[] mCurves;
    protected Tag[] aCurves;

    /**
     * Reads an 'mAB ' (aToB) or 'mBA ' tag: channel counts, then the offsets (from the tag start)
     * of the B curves, the matrix (3 x 3 and 3 offsets), the M curves, the colour lookup table and
     * the A curves. A curves sit on the input side of an 'mAB ' tag, B curves on its output side;
     * an 'mBA ' tag is the other way round.
     */
    protected void readCurveLut(BigEndianReader reader, boolean aToB) {
        // Offsets in the tag count from its start, so that position is kept before the signature
        // is read.
        long tagStart = reader.getPosition();
        value = reader.readUInt32();
        reader.readUInt32();
        inputChannels = reader.readByte() & 0xFF;
        outputChannels = reader.readByte() & 0xFF;
        // Two reserved bytes.
        reader.readUInt16();
        long bOffset = reader.readUInt32();
        long matrixOffset = reader.readUInt32();
        long mOffset = reader.readUInt32();
        long clutOffset = reader.readUInt32();
        long aOffset = reader.readUInt32();
        // A curves are on the device side: the inputs for 'mAB ' and the outputs for 'mBA '.
        int aCount = aToB ? inputChannels : outputChannels;
        int bCount = aToB ? outputChannels : inputChannels;
        // Each part is reached by seeking to its offset, so read order need not follow file order.
        // An offset of 0 means the part is absent, and its field stays null.
        bCurves = readCurves(reader, tagStart, bOffset, bCount);
        if (matrixOffset != 0) {
            reader.setPosition(tagStart + matrixOffset);
            // Nine matrix entries, then three offsets, all s15Fixed16.
            matrix = reader.readFixed32Array(12);
        }
        // M curves sit on the B side, so they use bCount.
        mCurves = readCurves(reader, tagStart, mOffset, bCount);
        if (clutOffset != 0) {
            reader.setPosition(tagStart + clutOffset);
            // There is one grid byte for each of 16 possible channels; only the first
            // inputChannels are used.
            byte[] grid = reader.readBytes(16);
            int[] gridPoints = new int[16];
            for (int i = 0; i < 16; i++) {
                gridPoints[i] = grid[i] & 0xFF;
            }
            // Precision 1 means one byte per entry; any other value reads two bytes per entry.
            int precision = reader.readByte() & 0xFF;
            // Three padding bytes.
            reader.readBytes(3);
            // Grids may differ per channel; grids of 9, 9 and 9 with 3 outputs give 729 * 3 = 2187
            // entries.
            int count = gridSize(gridPoints, inputChannels) * outputChannels;
            clut = precision == 1 ? reader.readFloatBytes(count) : reader.readUnorm16Array(count);
        }
        aCurves = readCurves(reader, tagStart, aOffset, aCount);
    }

    /** Grid points to the power of the input channel count: the CLUT's grid size. */
    protected static int gridSize(int[] gridPoints, int channels) {
        // With zero channels the result is 1.
        int size = 1;
        for (int i = 0; i < channels; i++) {
            size *= gridPoints[i];
        }
        return size;
    }

    /**
     * Reads count curve tags ('curv' or 'para') starting offset bytes after tagStart, each starting
     * on a 4-byte boundary; none when offset is 0.
     */
    protected static Tag[] readCurves(BigEndianReader reader, long tagStart, long offset, int count) {
        if (offset == 0) {
            return null;
        }
        // Each curve's type is peeked, then the reader rewinds so the curve reads its own
        // signature.
        Tag[] curves = new Tag[count];
        long position = tagStart + offset;
        for (int i = 0; i < count; i++) {
            reader.setPosition(position);
            Tag curve = Tag.create((int) reader.readUInt32());
            reader.setPosition(position);
            curve.read(reader);
            // The next curve starts at the next multiple of 4 from the tag start; a curve ending
            // 14 bytes in puts the next at 16.
            position = tagStart + ((reader.getPosition() - tagStart + 3) & ~3L);
            curves[i] = curve;
        }
        return curves;
    }
}
