package com.aspose.note.internal.imaging;

import com.aspose.note.internal.util.ByteBlock;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.io.ByteStream;

/**
 * 
 * Represents a written and read pixel data of the image.
 */
public final class BitmapData {
    /**
     * 
     * The pixel height.
     */
    private int height;

    /**-return System.Drawing.Imaging.BitmapData->Get the pixel height.
     * - value -> System.Drawing.Imaging.BitmapData->Set the pixel height.*/
    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    /**
     * The pixel width.
     */
    private int width;

    /**-return System.Drawing.Imaging.BitmapData->Get the pixel width.
     * - value -> System.Drawing.Imaging.BitmapData->Set the pixel width.*/
    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    /**
     * Number of bits per pixel should be read or written.
     */
    private int bitsPerPixel;

    /**-return System.Drawing.Imaging.BitmapData->Get number of bits per pixel that should be read or written.
     * - value -> System.Drawing.Imaging.BitmapData->Set number of bits per pixel that should be read or written.*/
    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public void setBitsPerPixel(int value) {
        bitsPerPixel = value;
    }

    /**
     * Pixel resolution.
     */
    private int resolution;

    /**-return System.Drawing.Imaging.BitmapData->Get pixel resolution.
     * - value -> System.Drawing.Imaging.BitmapData->Set pixel resolution.*/
    public int getResolution() {
        return resolution;
    }

    public void setResolution(int value) {
        resolution = value;
    }

    /**
     * Pixel data.
     */
    private ByteBlock pixelData;

    /**-return System.Drawing.Imaging.BitmapData->Get all the pixel data
     * - value -> System.Drawing.Imaging.BitmapData->Set all the pixel data.*/
    public ByteBlock getPixelData() {
        return pixelData;
    }

    public void setPixelData(ByteBlock value) {
        pixelData = value;
    }

    private com.aspose.note.internal.imaging.Palette palette;

    private ByteBlock alphaData;

    private int colorSpace;

    private float scaleX;

    private float scaleY;

    private int left;

    private int top;

    private int right;

    private int bottom;

    private int lockCount;

    private int lockFlags;

    public BitmapData()
    {

    }

    /**
     * Pixel bytes are wrapped in a stream-backed block; stride is stored as given and is not
     * checked against width.
     */
    public BitmapData(int width, int height, int bpp, int stride, int resolution, byte[] pixelData)
    {
        this.height = height;
        this.width = width;
        bitsPerPixel = bpp;
        this.stride = stride;
        this.resolution = resolution;
        this.pixelData = new ByteBlock(ByteStream.fromBytes(pixelData));
    }

    /**
     * Calculate row data length and memory alignment.
     * 
     * @param width - Image width.
     * @param bitsPerPixel - Number of bits per pixel.
     * 
     * @returns Aligned row data length.
     */
    public static int alignedStride(int width, int bitsPerPixel) {

        int bytes = (width * bitsPerPixel) / 32;
        byte mod = (width * bitsPerPixel % 32 > 0) ? (byte)4 : (byte)0;
        return bytes * 4 + mod;
    }
    /**
     * Calculate offset to seek a row pixel in a buffer.
     * 
     * @param x - Horizontal pixel position.
     * @param bitsPerPixel - Bits per pixel.
     * @param start - Row byte buffer start position
     * 
     * @returns Offset.
     */
    public static int computeOffset(int x, int bitsPerPixel, int start) {
        // Sub-byte formats pack 8 / bpp pixels per byte, and a partial byte counts as a whole one;
        // x = 5 at 1 bpp gives 1.
        if (bitsPerPixel < 8) {
            int pixelByteOffset = 8 / bitsPerPixel;
            // The result is start plus the byte count.
            return start + (x / pixelByteOffset + ((x % pixelByteOffset == 0) ? 0 : 1));
        }

        return start + (x) * (bitsPerPixel >> 3);
    }
    /**
     * Length of a row pixel data in bytes.
     */
    private int stride;
    /**-return System.Drawing.Imaging.BitmapData->Get length of a row pixel data in bytes.
     * - value -> System.Drawing.Imaging.BitmapData->Set length of a row pixel data in bytes.*/
    public int getStride() {
        return stride;
    }

    public void setStride(int value) {
        stride = value;
    }

    /**
     * Returns the copy of the object.
     * 
     * @returns System.Drawing.Imaging.BitmapData.
     */
    public BitmapData copy() {
        BitmapData copy = new BitmapData();
        this.copyTo(copy);
        return copy;
    }

    /**
     * Copies properties into second object.
     * 
     * @param bmp - System.Drawing.Imaging.BitmapData.
     */
    public void copyTo(BitmapData bmp) {
        bmp.height = this.height;
        bmp.width = this.width;
        bmp.stride = this.stride;
        bmp.bitsPerPixel = this.bitsPerPixel;
        bmp.resolution = this.resolution;
        // Only the listed fields are copied, and the new ByteBlock wraps the same data object
        // returned by getPixelData.
        bmp.pixelData = new ByteBlock(this.getPixelData().getData());
    }
    /**
     * Reads the bytes of a pixel.
     * 
     * @param x - Left horizontal position.
     * @param y - Top vertical position.
     * @param pixel - Receives the pixel bytes.
     */
    public void readPixel(int x, int y, int[] pixel) {
        // Coordinates must lie in 0..width-1 and 0..height-1.
        if ((x < 0) || (x > width - 1) || (y < 0) || (y > height - 1)) {
            throw new ArrayIndexOutOfBoundsException("x or y out of locked area");
        }
        // Formats below eight bits give zero bytes, and then nothing is copied into pixel.
        int bytesSize = ImageBase.getBitDepth(bitsPerPixel) >> 3;
        if (bytesSize != 0) {

            int stride = this.stride;
            byte[] data = this.pixelData.getData();
            // The offset uses the stored stride, not one worked out from width, so rows keep any
            // padding.
            int index = y * stride + x * bytesSize;

            for (int i = 0; i < bytesSize; i++) {
                // Bytes are sign-extended into the int array, so values 128 to 255 come out
                // negative.
                pixel[i] = data[index++];
            }

        }
    }
}
