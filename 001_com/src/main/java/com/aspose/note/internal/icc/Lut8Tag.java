package com.aspose.note.internal.icc;

/**
 * 'mft1' tag: an 8-bit lookup-table transform (matrix, 256-entry input tables, colour lookup
 * table, 256-entry output tables), values scaled to 0..1.
 */
class Lut8Tag extends PairTag {
    private float[] inputTables;
    private float[] outputTables;

    @Override
    public void read(BigEndianReader reader) {
        reset();
        value = reader.readUInt32();
        reader.readUInt32();
        inputChannels = reader.readByte() & 0xFF;
        outputChannels = reader.readByte() & 0xFF;
        int gridPoints = reader.readByte() & 0xFF;
        reader.readByte();
        // Fields are read in file order with no offsets, so reordering the reads breaks the
        // layout.
        matrix = reader.readFixed32Array(9);
        // Input and output tables always have 256 one-byte entries per channel.
        inputTables = reader.readFloatBytes(inputChannels * 256);
        // gridPoints^inputChannels entries per output channel; 2 points, 4 inputs and 3 outputs
        // give 48 values.
        clut = reader.readFloatBytes((int) Math.pow(gridPoints, inputChannels) * outputChannels);
        outputTables = reader.readFloatBytes(outputChannels * 256);
    }

    @Override
    protected void reset() {
        super.reset();
        inputTables = null;
        outputTables = null;
    }
}
