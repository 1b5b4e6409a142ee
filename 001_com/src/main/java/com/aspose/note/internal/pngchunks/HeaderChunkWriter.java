package com.aspose.note.internal.pngchunks;

import com.aspose.note.internal.png.PngImageInfo;

/**
 * The IHDR chunk: width, height, bit depth, colour type, compression (0, deflate), filter method
 * (0) and interlace method of the image.
 */
public class HeaderChunkWriter extends ChunkWriter {
    private final PngImageInfo info;

    public HeaderChunkWriter(PngImageInfo info) {
        super("IHDR");
        this.info = info;
    }

    @Override
    protected byte[] getData() {
        byte[] data = new byte[13];
        // Width from getStreamLength and height from getSize, each as 4 big-endian bytes.
        System.arraycopy(toBytes((int) info.getStreamLength()), 0, data, 0, 4);
        System.arraycopy(toBytes((int) info.getSize()), 0, data, 4, 4);
        data[8] = info.getBitDepth();
        data[9] = (byte) info.getColorType();
        // Bytes 10 and 11, compression and filter method, stay 0 because the array starts zeroed.
        data[12] = info.getInterlaceMethod();
        return data;
    }
}
