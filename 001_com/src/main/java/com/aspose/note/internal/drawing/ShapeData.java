package com.aspose.note.internal.drawing;

import java.awt.image.BufferedImage;

/**
 * A device-independent bitmap of a metafile record: a BITMAPINFOHEADER (40 bytes), a colour
 * table for 1, 4 and 8 bits per pixel, and the pixel rows, bottom row first, each padded to
 * 4 bytes. Reading accepts uncompressed 1, 4, 8, 24 and 32 bit images; writing stores 32 bits
 * per pixel (24 when the image is opaque). image and content are the same picture.
 */
public class ShapeData {
    private static final int HEADER_SIZE = 40;

    BufferedImage image;
    BufferedImage content;
    private final boolean alpha;

    public ShapeData() {
        // With no image given, a bitmap written later is written with 32 bits per pixel.
        this.alpha = true;
    }

    /** keepAlpha false drops the alpha channel when the bitmap is written; palette is unused. */
    public ShapeData(BufferedImage image, boolean keepAlpha, Object palette) {
        this.image = image;
        this.content = image;
        // Alpha is kept only when it is asked for and the image actually has an alpha channel.
        this.alpha = keepAlpha && image.getColorModel().hasAlpha();
    }

    public BufferedImage getImage() {
        return image;
    }

    private int bitCount() {
        return alpha ? 32 : 24;
    }

    private int stride() {
        // Rows are padded to a multiple of 4 bytes: a width of 3 at 24 bits gives (72 + 31) / 32 *
        // 4 = 12 bytes.
        return (image.getWidth() * bitCount() + 31) / 32 * 4;
    }

    public int getHeaderSize() {
        return HEADER_SIZE;
    }

    public int getBitsSize() {
        // No image means no bits, and getDibSize is then just the 40-byte header.
        return image == null ? 0 : stride() * image.getHeight();
    }

    public int getDibSize() {
        return getHeaderSize() + getBitsSize();
    }

    public int getSize() {
        return getDibSize();
    }

    public int getBitmapSize() {
        return getDibSize();
    }

    public int getTotalSize() {
        return getDibSize();
    }

    public int getRecordDataSize() {
        return getDibSize();
    }

    /** There is no separate mask: transparency travels in the alpha channel. */
    public int getMaskSize() {
        return 0;
    }

    // ---- reading

    /** Reads a DIB (header, colour table, bits) at offset. */
    public void readDib(byte[] data, int offset, int length, boolean flipped) {
        int headerSize = RecordIo.readInt(data, offset);
        int colors = paletteSize(data, offset);
        // The bits follow the header and its colour table, each table entry taking 4 bytes.
        decode(data, offset, headerSize + colors * 4, offset + headerSize + colors * 4, flipped);
    }

    public void read(byte[] data, int offset, int length, boolean flipped) {
        readDib(data, offset, length, flipped);
    }

    public void readRecordData(byte[] data, int offset, int length) {
        readDib(data, offset, length, false);
    }

    public void readBitmap(byte[] data, int offset, int length) {
        readDib(data, offset, length, false);
    }

    /** The header and colour table at offset, the bits at bitsOffset. */
    public void readBitmap(byte[] data, int offset, int length, int bitsOffset, int bitsLength) {
        readHeaderAndBits(data, offset, length, bitsOffset, bitsLength);
    }

    /** The header (with its colour table) and the bits are stored apart. */
    public void readHeaderAndBits(byte[] data, int headerOffset, int headerLength, int bitsOffset, int bitsLength) {
        int headerSize = RecordIo.readInt(data, headerOffset);
        // Here the bits start at bitsOffset, not after the colour table.
        decode(data, headerOffset, headerSize + paletteSize(data, headerOffset) * 4, bitsOffset, false);
    }

    private static int paletteSize(byte[] data, int offset) {
        int bits = RecordIo.readShort(data, offset + 14);
        int used = RecordIo.readInt(data, offset + 32);
        if (bits > 8) {
            return 0;
        }
        // A used-colour count of 0 means the full table: 8 bits per pixel give 256 entries, 1024
        // bytes. Above 8 bits there is no table.
        return used != 0 ? used : 1 << bits;
    }

    private static boolean hasAlpha(byte[] data, int bits, int width, int height, int stride) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Any nonzero alpha byte makes the image ARGB; a 32-bit image whose alpha bytes
                // are all zero is treated as opaque.
                if (data[bits + y * stride + 4 * x + 3] != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void decode(byte[] data, int header, int headerAndPalette, int bits, boolean flipped) {
        int headerSize = RecordIo.readInt(data, header);
        int width = RecordIo.readInt(data, header + 4);
        int height = RecordIo.readInt(data, header + 8);
        // A negative height means the rows run top-down; flipped forces that order.
        boolean topDown = height < 0 || flipped;
        height = Math.abs(height);
        int bitCount = RecordIo.readShort(data, header + 14);
        int paletteStart = header + headerSize;
        int stride = (width * bitCount + 31) / 32 * 4;
        // At least 1 by 1, since BufferedImage rejects a zero width or height.
        BufferedImage result = new BufferedImage(Math.max(width, 1), Math.max(height, 1),
                bitCount == 32 && hasAlpha(data, bits, width, height, stride) ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            // Bottom-up images store the last screen row first.
            int row = bits + (topDown ? y : height - 1 - y) * stride;
            for (int x = 0; x < width; x++) {
                int argb;
                switch (bitCount) {
                    case 32: {
                        int p = row + 4 * x;
                        argb = (data[p + 3] & 0xFF) << 24 | (data[p + 2] & 0xFF) << 16 | (data[p + 1] & 0xFF) << 8 | data[p] & 0xFF;
                        break;
                    }
                    case 24: {
                        int p = row + 3 * x;
                        // Pixels are stored blue, green, red, which is reversed here into RGB
                        // order.
                        argb = 0xFF000000 | (data[p + 2] & 0xFF) << 16 | (data[p + 1] & 0xFF) << 8 | data[p] & 0xFF;
                        break;
                    }
                    default: {
                        int bitIndex = x * bitCount;
                        int b = data[row + bitIndex / 8] & 0xFF;
                        // The leftmost pixel sits in the high bits. At 4 bits, x = 0 shifts by 4
                        // to take the high nibble, and x = 1 shifts by 0 to take the low nibble.
                        int index = (b >> (8 - bitCount - bitIndex % 8)) & ((1 << bitCount) - 1);
                        int p = paletteStart + 4 * index;
                        // Colour-table entries are blue, green, red and a reserved byte.
                        argb = 0xFF000000 | (data[p + 2] & 0xFF) << 16 | (data[p + 1] & 0xFF) << 8 | data[p] & 0xFF;
                        break;
                    }
                }
                // TYPE_INT_RGB ignores the alpha bits given here.
                result.setRGB(x, y, argb);
            }
        }
        image = result;
        content = result;
    }

    // ---- writing

    /** Writes the DIB at offset and returns the offset after it. */
    public int writeDib(byte[] data, int offset) {
        int width = image.getWidth();
        int height = image.getHeight();
        RecordIo.writeInt(data, offset, HEADER_SIZE);
        RecordIo.writeInt(data, offset + 4, width);
        RecordIo.writeInt(data, offset + 8, height);
        RecordIo.writeShort(data, offset + 12, (short) 1);
        RecordIo.writeShort(data, offset + 14, (short) bitCount());
        // Offsets 16-19 and 24-39 are not written, so they keep whatever data holds there.
        RecordIo.writeInt(data, offset + 20, getBitsSize());
        int stride = stride();
        int bytesPerPixel = bitCount() / 8;
        int bits = offset + HEADER_SIZE;
        for (int y = 0; y < height; y++) {
            // The height is written as positive, so rows go bottom-up: image row 0 lands in the
            // last stored row.
            int row = bits + (height - 1 - y) * stride;
            for (int x = 0; x < width; x++) {
                int argb = image.getRGB(x, y);
                int p = row + bytesPerPixel * x;
                // Blue, green, red, then alpha at 32 bits. At 24 bits the alpha is dropped, and
                // row padding bytes are left as they are.
                data[p] = (byte) argb;
                data[p + 1] = (byte) (argb >> 8);
                data[p + 2] = (byte) (argb >> 16);
                if (bytesPerPixel == 4) {
                    data[p + 3] = (byte) (argb >>> 24);
                }
            }
        }
        // The offset past the padded rows, the same as offset + getDibSize().
        return bits + getBitsSize();
    }

    public int write(byte[] data, int offset) {
        return writeDib(data, offset);
    }

    public int writeBitmap(byte[] data, int offset) {
        return writeDib(data, offset);
    }

    public int writeRecordData(byte[] data, int offset) {
        return writeDib(data, offset);
    }

    public int writeHeaderAndBits(byte[] data, int offset) {
        return writeDib(data, offset);
    }
}
