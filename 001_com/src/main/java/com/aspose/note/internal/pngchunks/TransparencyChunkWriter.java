package com.aspose.note.internal.pngchunks;

/**
 * The tRNS chunk with the data the writer prepares for the colour type (a grey level, a red, green,
 * blue sample triple or one alpha per palette entry).
 */
public class TransparencyChunkWriter extends ChunkWriter {
    /**
     * Empty until setData, so writing before it gives a tRNS chunk with no data.
     */
    private byte[] data = new byte[0];

    public TransparencyChunkWriter() {
        super("tRNS");
    }

    public void setData(byte[] value) {
        // The array is kept, not copied.
        data = value;
    }

    @Override
    protected byte[] getData() {
        return data;
    }
}
