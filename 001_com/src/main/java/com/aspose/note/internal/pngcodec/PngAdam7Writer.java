/*
 * Reassembles an Adam7-interlaced PNG image from its inflated but still filtered data and passes
 * the result to another LoadContext. The static pass functions give the step, start offset and
 * pixel count of each of the seven passes. PngImageSource also uses these functions to size its
 * inflate buffer. write walks the passes in order, consuming one contiguous block of the input per
 * non-empty pass. It unfilters and unpacks each block to one byte per channel, then scatters the
 * pixels that fall inside the requested rectangle into a single buffer for the target.
 */
package com.aspose.note.internal.pngcodec;

import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.ByteArrays;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.pngfilters.ScanlineUnfilter;
import com.aspose.note.internal.png.PngImageInfo;
import com.aspose.note.system.exceptions.NotImplementedException;

class PngAdam7Writer implements LoadContext {
    /**
     * Downstream consumer that receives the de-interlaced pixel buffer once all seven passes have
     * been scattered.
     */
    private final LoadContext target;
    private final PngImageInfo imageHeader;

    public PngAdam7Writer(LoadContext writer, PngImageInfo imageInfo) {
        this.target = writer;
        this.imageHeader = imageInfo;
    }

    // Geometry of the seven Adam7 passes: step shift, start offset and pixel count per pass.
    public static int passRowShift(int pass) {
        // For passes 0..6 this yields shifts 3,3,2,2,1,1,0, i.e. steps of 8,8,4,4,2,2,1 pixels;
        // write applies these "row" functions to the x axis.
        return pass > 1 ? (7 - pass) >> 1 : 3;
    }

    public static int passRowCount(int imageCount, int pass) {
        // Rounds up over the positions start, start+step, ...; e.g. width 10, pass 1 (start 4,
        // step 8): (10 + 8 - 1 - 4) >> 3 = 1, only x = 4.
        return (imageCount + ((1 << passRowShift(pass)) - 1 - passRowStart(pass))) >> passRowShift(pass);
    }

    public static int passColShift(int pass) {
        // For passes 0..6 this yields shifts 3,3,3,2,2,1,1, i.e. steps of 8,8,8,4,4,2,2; write
        // applies these "col" functions to the y axis.
        return pass > 2 ? (8 - pass) >> 1 : 3;
    }

    public static int passColCount(int imageCount, int pass) {
        return (imageCount + ((1 << passColShift(pass)) - 1 - passColStart(pass))) >> passColShift(pass);
    }

    public static int passRowStart(int pass) {
        // Gives starts 0,4,0,2,0,1,0 for passes 0..6.
        return (1 & pass) << (3 - ((pass + 1) >> 1)) & 7;
    }

    public static int passColStart(int pass) {
        // Gives starts 0,0,4,0,2,0,1; the & 7 turns pass 0's 1 << 3 into 0.
        return (1 & ~pass) << (3 - (pass >> 1)) & 7;
    }

    private int toImageRow(int p, int pass) {
        return (p << passRowShift(pass)) + passRowStart(pass);
    }

    private int toImageCol(int p, int pass) {
        return (p << passColShift(pass)) + passColStart(pass);
    }

    @Override
    public void write(Rectangle2 rect, byte[] pixels, Point2 stride, Point2 offset) {
        // Sized for the whole image (channels * getStreamLength * getSize), but filled at
        // rect-relative offsets using rect's width.
        byte[] referencePixels = ByteArrays.allocate(imageHeader.getChannels() * Casts.toInt64(imageHeader.getStreamLength(), Casts.UINT32) * Casts.toInt64(imageHeader.getSize(), Casts.UINT32));
        int i = 0;
        for (byte pass = 0; (pass & 0xFF) < 7; pass++) {
            int passTotal = passRowCount((int) (imageHeader.getStreamLength() & 0xFFFFFFFFL), pass & 0xFF);
            int passHeight = passColCount((int) (imageHeader.getSize() & 0xFFFFFFFFL), pass & 0xFF);
            // An empty pass has no bytes in the stream, so skipping it without advancing i keeps
            // the following passes aligned.
            if (passHeight == 0 || passTotal == 0)
                continue;
            // Every pass row carries one leading filter byte; multiplyExact throws
            // ArithmeticException rather than wrapping on a huge image.
            int iterationSize = Math.multiplyExact(imageHeader.getRowBytes(passTotal) + 1, passHeight);
            byte[] rawAdamPass = ByteArrays.allocate((long) iterationSize);
            System.arraycopy(pixels, i, rawAdamPass, 0, rawAdamPass.length);
            i += rawAdamPass.length;
            byte[] unpacked = new ScanlineUnfilter(imageHeader.getRowBytes(passTotal), imageHeader.getBitDepth() & 0xFF, imageHeader.getChannels()).unfilter(rawAdamPass);
            // 8-bit data is already one byte per sample; other depths are expanded so that the
            // indexing below can assume one byte per channel.
            if ((imageHeader.getBitDepth() & 0xFF) != 8) {
                PngScanline scanline = PngScanlineFactory.createScanlineDecoder(imageHeader.getBitDepth() & 0xFF,
                        passTotal, passHeight, imageHeader.getColorType() == 3);
                unpacked = scanline.unpack(unpacked);
            }
            int k = 0;
            int channels = imageHeader.getChannels();
            for (int row = 0; row < passHeight; row++) {
                // The y coordinate comes from the "col" geometry and x from the "row" geometry,
                // matching how passHeight and passTotal were computed.
                int y = toImageCol(row, pass & 0xFF);
                for (int col = 0; col < passTotal; col++) {
                    int x = toImageRow(col, pass & 0xFF);
                    if (rect.contains(x, y)) {
                        int xX = x - rect.getLeft();
                        int yY = y - rect.getTop();
                        // Copies the channels bytes of one pixel; pass pixels outside rect are
                        // dropped, but k still advances past them.
                        System.arraycopy(unpacked, k + col * channels, referencePixels, (rect.getWidth() * yY + xX) * channels, channels);
                    }
                }
                // Advances by a full pass row of unpacked pixels, whether or not any of them
                // landed in rect.
                k += passTotal * channels;
            }
        }
        target.write(rect.copy(), referencePixels, stride.copy(), offset.copy());
    }

    @Override
    public void writeTiled(Rectangle2 imageRect, byte[] imagePixels, Point2 pixelStride, Point2 tileOffset, BackgroundSettings options) {
        throw new NotImplementedException();
    }
}
