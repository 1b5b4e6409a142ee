package com.aspose.note.internal.icc;

/**
 * 'mft2' tag: a 16-bit lookup-table transform (matrix, input tables, colour lookup table, output
 * tables with their own entry counts), values scaled to 0..1.
 */
class Lut16Tag extends PairTag {
    private float[] inputTables;
    private float[] outputTables;

    @Override
    public void read(BigEndianReader reader) {
        reset();
        value = reader.readUInt32();
        reader.readUInt32();
        // The byte fields are unsigned, hence the mask; 0xFF gives 255, not -1.
        inputChannels = reader.readByte() & 0xFF;
        outputChannels = reader.readByte() & 0xFF;
        int gridPoints = reader.readByte() & 0xFF;
        // Reserved padding byte.
        reader.readByte();
        matrix = reader.readFixed32Array(9);
        // Unlike 'mft1', the table lengths come from the tag rather than being fixed at 256.
        int inputEntries = reader.readUInt16();
        int outputEntries = reader.readUInt16();
        inputTables = reader.readUnorm16Array(inputChannels * inputEntries);
        // The CLUT holds gridPoints^inputChannels entries per output channel; 17 points, 3 inputs
        // and 3 outputs give 4913 * 3 = 14739 values.
        clut = reader.readUnorm16Array((int) Math.pow(gridPoints, inputChannels) * outputChannels);
        outputTables = reader.readUnorm16Array(outputChannels * outputEntries);
    }

    @Override
    protected void reset() {
        super.reset();
        inputTables = null;
        outputTables = null;
    }
}
