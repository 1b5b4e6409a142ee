/*
 * Wraps one or more ImageFrame objects of a raster image, on top of ImageBase. It builds them from
 * a size and pixel format, from another image (optionally rescaled), from a byte stream, file or
 * class resource, or from an existing frame. Decoding picks an EncoderSession by content or by a
 * format hint and loads the frames into the base class. Single pixels are read and written per
 * pixel format through the current frame's BufferedImage, and both calls refuse to run while the
 * shared RegionLock holds a lock. A DecodeState cursor is prepared by startRead and then stepped
 * by decodeNextPixel while hasMoreData is true, walking the bytes of a locked region. Cropping and
 * cloning rebuild every frame, replaceColor redraws the image without a key colour, and writeImage
 * routes the frames to an encoder.
 */
package com.aspose.note.internal.font3;

import com.aspose.note.internal.imaging.EncoderParams;
import com.aspose.note.internal.imaging.ImageFrame;
import com.aspose.note.internal.imaging.LockedBitmapData;
import com.aspose.note.internal.imaging.PixelMasks;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.StreamHandle;
import com.aspose.note.internal.imaging.EncoderSession;
import com.aspose.note.internal.readers.ImageSource;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BindingFlags;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.imaging.ImageFactory;
import com.aspose.note.internal.drawing.ImageTransform;
import com.aspose.note.internal.locking.RegionLock;
import com.aspose.note.internal.drawing.ExtendedColorSpace;
import com.aspose.note.internal.units.FontMath;
import com.aspose.note.internal.imaging.PixelConverter;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.IO.FileNotFoundException;
import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.system.exceptions.NotImplementedException;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;
import com.aspose.note.internal.imageproc.Size;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.Color2;

public final class Bitmap extends ImageBase {

    /**
     * Stays 0 until the pixel-format constructor sets it or readPixelFormat finds the frame
     * property; getStoredPixelType returns it in place of the detected format for some values.
     */
    protected int pixelFormat = 0;

    /**
     * Built by the pixel-format constructor from the PixelMasks entries for that format; the other
     * constructors leave it null.
     */
    private ColorModel colorModel = null;

    /**
     * Holds the lock state for this bitmap; lockRegionWith and releaseRegion go through it, and
     * getPixel and setPixel check it before touching pixels.
     */
    private RegionLock regionLock = new RegionLock(this);

    /**
     * Adopts an existing frame as the only frame; cropFrames uses it to start a new bitmap from
     * the first cropped frame.
     */
    Bitmap(ImageFrame imageFrame) {
        super.replaceFrame(imageFrame, false);
    }

    /**
     * Initializes a new instance of the Bitmap class with the specified size and the resolution
     * of the specified graphics.
     *
     * @param width
     * The width, in pixels, of the new Bitmap
     * @param height
     * The height, in pixels, of the new Bitmap
     * @param graphics
     * The graphics whose resolution is taken for the new Bitmap
     */
    public Bitmap(int width, int height, Renderer graphics) {
        // The delegate constructor runs before the check below, so the image is created with the
        // given sizes before a null graphics or a non-positive size raises ArgumentException.
        this(width, height, 2498570);
        if (graphics != null && width > 0 && height > 0) {
            getFrame().setDpiX(graphics.getDpiX());
            getFrame().setDpiY(graphics.getDpiY());
            return;
        }
        throw new ArgumentException();
    }

    /**
     * Initializes a new instance of the Bitmap class from a specified existing image
     *
     * @param original
     * The image from which to create the Bitmap
     */
    public Bitmap(ImageBase original) {
        this(original, original.getFrameSize());
    }

    /**
     * Initializes a new size of an instance of the Bitmap class from a specified existing image
     *
     * @param original
     * The image from which to create the Bitmap
     * @param size
     * The size of the new Bitmap
     */
    public Bitmap(ImageBase original, Size size) {
        this(original, size.getWidth(), size.getHeight());
    }

    /**
     * Initializes a new size of an instance of the Bitmap class from a specified existing image
     *
     * @param original
     * The image from which to create the Bitmap
     * @param newWidth
     * The width of the new Bitmap in pixels
     * @param newHeight
     * The height of the new Bitmap in pixels
     */
    public Bitmap(ImageBase original, int newWidth, int newHeight) {
        // The image is scaled before the base constructor runs, and the result is always tagged as
        // an in-memory bitmap format, whatever the original's format was.
        super(scaleImage(original, newWidth, newHeight), ImageFormat.getMemoryBmp());
    }

    Bitmap(Image image, ImageFormat format) {
        super(image, format);
    }

    private Bitmap(Image image, ImageFormat format, int pixelFormat) {
        this(image, format);
        // Only a request that matches the format the wrapped image already reports is accepted;
        // any other value throws instead of converting.
        if (pixelFormat != getPixelFormat()) {
            throw new NotImplementedException("Converting PixelFormat is not implemented yet.");
        }
    }

    /**
     * Initializes a new instance of the Bitmap class with the specified size.
     *
     * @param width
     * The width, in pixels, of the new Bitmap
     * @param height
     * The height, in pixels, of the new Bitmap
     */
    public Bitmap(int width, int height) {
        this(width, height, 2498570);
    }

    /**
     * Initializes a new instance of the Bitmap class with the specified size and with the
     * specified pixel format.
     *
     * @param width
     * The width, in pixels, of the new Bitmap
     * @param height
     * The height, in pixels, of the new Bitmap
     * @param pixelFormat
     * The pixel format of the new Bitmap
     */
    public Bitmap(int width, int height, int pixelFormat) {
        // The image comes from ImageFactory; the field assignments below follow because super must
        // run first.
        super(Bitmap.createBufferedImage(width, height, pixelFormat), ImageFormat.getMemoryBmp());

        this.pixelFormat = pixelFormat;

        int[] masks = PixelMasks.getMasks(pixelFormat);
        // Missing mask entries become 0. For example, a three-entry mask array gives an alpha mask
        // of 0, so the colour model has no alpha.
        this.colorModel = new java.awt.image.DirectColorModel(ImageBase.getBitDepth(pixelFormat), masks[0], masks.length > 1 ? masks[1] : 0, masks.length > 2 ? masks[2] : 0, masks.length > 3 ? masks[3] : 0);
    }

    public Bitmap(ByteStream stream) {
        // Rewinding first makes decoding start at byte 0 even if the caller has already read part
        // of the stream.
        this(rewindStream(stream), false, null);
    }

    /** Decodes the encoded image in data (throws ArgumentException when no codec reads it). */
    public Bitmap(byte[] data) {
        this(new com.aspose.note.internal.io.MemoryStream(data));
    }

    public Bitmap(String filename) {
        // The null check runs before the file is opened, so a null name gives
        // ArgumentNullException instead of the ArgumentException used for a file that cannot be
        // found.
        this(validateFileName(filename), false, null);
    }

    public Bitmap(ByteStream stream, boolean useExifOrientation) {
        this(rewindStream(stream), useExifOrientation, null);
    }

    public Bitmap(String filename, boolean useExifOrientation) {
        this(validateFileName(filename), useExifOrientation, null);
    }

    private static String validateFileName(String filename) {
        if (filename == null) {
            throw new ArgumentNullException("Value of 'filename' cannot be null");
        }

        return filename;
    }

    /**
     * A null stream raises ArgumentException, not ArgumentNullException. Otherwise the stream is
     * moved to position 0 and returned, so it can be used inline in a this(...) call.
     */
    private static ByteStream rewindStream(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentException("Value of null is not valid for 'stream'");
        }

        stream.seek(0);
        return stream;
    }

    /**
     * Runs the bitmap's current image through an ImageTransform built on an identity
     * AffineTransform and wraps the resulting image with the source bitmap's format.
     */
    static Bitmap copyBitmap(Bitmap bitmap) {
        BufferedImage img = new ImageTransform(new AffineTransform(), 2).apply(Bitmap.toBufferedImage(bitmap), null);
        return new Bitmap(img, bitmap.getFormat());
    }

    private static BufferedImage createDirectImage(int width, int height, int format) {
        DirectColorModel colorModel = null;
        int[] bandMasks = null;

        final int redMask = 0xFF0000;
        final int greenMask = 0xFF00;
        final int blueMask = 0xFF;
        final int alphaMask = 0xFF000000;

        if (ImageBase.hasTranslucency(format)) {
            colorModel = new DirectColorModel(32, redMask, greenMask, blueMask, alphaMask);
            bandMasks = new int[]{colorModel.getRedMask(), colorModel.getGreenMask(), colorModel.getBlueMask(), colorModel.getAlphaMask()};
        } else {
            colorModel = new DirectColorModel(32, redMask, greenMask, blueMask, alphaMask);
            bandMasks = new int[]{colorModel.getRedMask(), colorModel.getGreenMask(), colorModel.getBlueMask(), colorModel.getAlphaMask()};
        }

        SinglePixelPackedSampleModel sampleModel = new java.awt.image.SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, width, height, bandMasks);
        DataBufferInt rasterBuffer = new DataBufferInt(new int[width * height], width * height, 0);
        WritableRaster raster = java.awt.image.Raster.createWritableRaster(sampleModel, rasterBuffer, new Point(0, 0));
        return new BufferedImage(colorModel, raster, ImageBase.hasRealDpi(format), null);
    }

    /**
     * Shared by the size-based constructors, so they all get their pixel storage from
     * ImageFactory.
     */
    public static BufferedImage createBufferedImage(int width, int height, int format) {
        return ImageFactory.create(width, height, format);
    }

    /**
     * The stream is read through a MemoryCacheImageInputStream, which buffers what it reads in
     * memory so the codec can seek back while it probes and decodes.
     */
    Bitmap(ByteStream stream, boolean useExifOrientation, ImageFormat hint) {
        InputStream inputStream = stream.getInputStream();
        decodeStream(new MemoryCacheImageInputStream(inputStream), hint);
    }

    Bitmap(String filename, boolean useExif, ImageFormat hint) {
        StreamHandle handle = null;

        try {
            // open mode 3, read access 1
            handle = new StreamHandle(filename, 3, 1);
        } catch (FileNotFoundException e) {
            throw new ArgumentException("Parameter value is not valid <" + filename + ">");
        }

        try {
            InputStream inputStream = handle.toInputStream();
            decodeStream(new MemoryCacheImageInputStream(inputStream), hint);
        } finally {
            if (handle != null)
                handle.close();
        }
    }

    /**
     * The class comes from bindingFlags, and the resource name is resolved relative to it by
     * Class.getResourceAsStream. A null name or a missing resource both raise ArgumentException,
     * and decoding runs with no format hint.
     */
    public Bitmap(BindingFlags bindingFlags, String resourceName) {
        final Class clazz = bindingFlags.getJavaClass();
        if (resourceName == null)
            throw new ArgumentException("Resource '" + resourceName + "' could not be found in class '" + clazz.toString() + "'");
        InputStream resource = clazz.getResourceAsStream(resourceName);
        clazz.getResourceAsStream(resourceName);
        if (resource == null)
            throw new ArgumentException("Resource '" + resourceName + "' could not be found in class '" + clazz.toString() + "'");
        decodeStream(new MemoryCacheImageInputStream(resource), null);
    }

    /**
     * Without a hint the codec is chosen by probing the stream; with a hint it is chosen by
     * format. A missing codec raises ArgumentException when there is no hint and
     * ArgumentNullException when there is one. Every frame the codec reads goes into the base
     * frame list, and the codec is disposed in the finally block whether or not decoding succeeds.
     */
    private void decodeStream(MemoryCacheImageInputStream stream, ImageFormat hint) {
        EncoderSession codec = null;

        if (hint == null) {
            codec = EncoderSession.forStream(stream);
        } else {
            codec = EncoderSession.forFormat(hint);
        }

        if (codec == null && hint == null)
            throw new ArgumentException("Error loading file: Unsupported file format", "input");
        if (codec == null)
            throw new ArgumentNullException("ImageCodec was not found for format: " + hint.toString());

        try {
            codec.setInput(stream);

            // For icons read without a hint, every frame is read but only the last one read is
            // kept, and the pixel format is taken from that frame. When the first read returns
            // null, lastFrame is null too.
            if (codec.getFormat().equals(ImageFormat.getIcon()) && hint == null) {
                ImageFrame frame = codec.readFirstFrame();
                ImageFrame lastFrame = frame;
                while (frame != null) {
                    lastFrame = frame;
                    frame = codec.readNextFrame();
                }

                readPixelFormat(lastFrame);
                super.replaceFrame(lastFrame, false);
            } else {
                // The first frame replaces any existing content (false) and each later frame is
                // appended (true), so multi-frame formats keep their frame order.
                ImageFrame frame = codec.readFirstFrame();
                readPixelFormat(frame);
                super.replaceFrame(frame, false);

                for (frame = codec.readNextFrame(); (frame != null); frame = codec.readNextFrame()) {
                    super.replaceFrame(frame, true);
                }
            }

            // Set only after all frames have loaded, so a failed decode leaves these flags
            // unchanged.
            flags |= ImageFlags.readOnly | ImageFlags.hasRealPixelSize;
        } finally {
            if (codec != null) {
                codec.dispose();
            }
        }
    }

    /**
     * When the frame or its property is absent, the previous pixelFormat value is kept, which for
     * a freshly decoded bitmap is 0.
     */
    private void readPixelFormat(ImageFrame frame) {
        if ((frame != null) && (frame.getProperty(Bitmap.KEY_PIXEL_FORMAT) != null)) {
            this.pixelFormat = ((Integer) frame.getProperty(Bitmap.KEY_PIXEL_FORMAT)).intValue();
        }
    }

    private boolean isValidPoint(int x, int y) {
        return isWithin(x, y, this.getWidth(), getHeight());
    }

    /**
     * Bounds are half-open: with width 10, x = 9 is inside and x = 10 is outside, and any negative
     * coordinate is outside.
     */
    private boolean isWithin(int pointX, int pointY, int width, int height) {
        return pointX >= 0 && pointX < width && pointY >= 0 && pointY < height;
    }

    private void writeFrame(ImageOutputStream writer, EncoderSession encoder,
            ImageFormat format, ImageFrame frame) {
        int pxfmt = getPixelFormat();
        ColorModel colorModel = ((BufferedImage) getFrame().getImage()).getColorModel();
        DataBuffer buffer = ((BufferedImage) getFrame().getImage()).getRaster().getDataBuffer();
        DirectColorModel directColorModel = (java.awt.image.DirectColorModel) colorModel;
        java.awt.image.PixelInterleavedSampleModel psm = null;
        DirectColorModel outCM = new DirectColorModel(32, 0xFF0000, 0xFF00, 0xFF);
        // Masks for rgb data without alpha
        int[] bandMasks = new int[]{outCM.getRedMask(), outCM.getGreenMask(), outCM.getBlueMask()};

        psm = new java.awt.image.PixelInterleavedSampleModel(buffer.getDataType(), getWidth(), getHeight(),
                32, 32 * getWidth(), new int[]{16, 8, 0});
        WritableRaster raster = java.awt.image.Raster.createBandedRaster(buffer, getWidth(), getHeight(),
                32 * getWidth(), new int[]{0, 1, 2}, new int[]{16, 8, 0}, null);
        BufferedImage outImage = new BufferedImage(outCM, raster, ImageBase.hasRealDpi(pxfmt), null);

        ImageFrame output = new ImageFrame(outImage, frame.getResolution(), format, frame.getPrevious(),
                frame.getNext(), frame.getTag());
        output.setSource(output.getSource());
        encoder.setInput(writer);
        encoder.writeSingleFrame(output);
    }

    @Override
    protected void writeImage(ImageOutputStream writer, EncoderSession encoder, EncoderParams encoderParams, ByteStream stream) {
        ImageFrame frame = getFrame();
        frame.getImage().flush();

        writeEncoderParams(encoderParams, frame);

        // GIF, TIFF, JPEG and PNG encoders write to the ByteStream; any other encoder gets the
        // ImageOutputStream as its input.
        if (encoder.getFormat().equals(ImageFormat.getGif()) || encoder.getFormat().equals(ImageFormat.getTiff()) || encoder.getFormat().equals(ImageFormat.getJpeg()) || encoder.getFormat().equals(ImageFormat.getPng())) {
            encoder.setOutput(stream);
        } else {
            encoder.setInput(writer);
        }

        // For TIFF and GIF, the inherited deferred flag selects between resetting the encoder and
        // writing only the current frame, or writing without a reset: a single frame for TIFF and
        // all frames for GIF. Every other format writes all frames.
        if (encoder.getFormat().equals(ImageFormat.getTiff())) {
            if (deferred) {
                encoder.reset();
                encoder.writeFrame(frame);
            } else {
                encoder.writeSingleFrame(frame);
            }
        } else if (encoder.getFormat().equals(ImageFormat.getGif())) {
            if (deferred) {
                encoder.reset();
                encoder.writeFrame(frame);
            } else {
                encoder.writeFrames(getFrames());
            }
        } else {
            encoder.writeFrames(getFrames());
        }
    }

    private static Image resizeImage(ImageBase original, int targetWidth, int targetHeight) {
        if (original == null) {
            throw new ArgumentNullException("original");
        }

        BufferedImage result = null;
        Image scaled = null;

        if (original.getWidth() == targetWidth && original.getHeight() == targetHeight) {
            scaled = original.getFrame().getImage();
            result = ImageFactory.create(targetWidth, targetHeight, 2498570);
        } else {
            // create empty image with required size
            scaled = original.getFrame().getImage().getScaledInstance(targetWidth, targetHeight, java.awt.Image.SCALE_SMOOTH);
            result = ImageFactory.create(scaled.getWidth(null), scaled.getHeight(null), 2498570);
        }
        Graphics2D graphics = result.createGraphics();
        graphics.drawImage(scaled, 0, 0, null);
        graphics.dispose();
        return result;
    }

    /**
     * Works out the target image by one of two routes. Formats for which ImageBase.isReadOnly is
     * false use AWT smooth scaling and are then drawn into a fresh image. For formats where it is
     * true, the image is first redrawn at its original size and then scaled with an
     * ImageTransform. When no resize is needed, both routes just redraw the image.
     */
    private static Image scaleImage(ImageBase original, int targetWidth, int targetHeight) {
        if (original == null) {
            throw new ArgumentNullException("original");
        }

        BufferedImage scaledImage = null;
        Image source = null;
        BufferedImage destination = null;

        // These ratios are only used on the ImageTransform route. For example, 200x100 scaled to
        // 100x100 gives scaleX 0.5 and scaleY 1.0.
        double scaleX = (double) targetWidth / original.getWidth();
        double scaleY = (double) targetHeight / original.getHeight();

        boolean requiresResize = (original.getWidth() != targetWidth) || (original.getHeight() != targetHeight);
        boolean isIndexed = ImageBase.isReadOnly(original.getPixelFormat());

        if (requiresResize && !isIndexed) {
            // get scaled image
            source = original.getFrame().getImage().getScaledInstance(targetWidth, targetHeight, Image.SCALE_SMOOTH);
            // create empty image with required size
            destination = ImageFactory.create(source.getWidth(null), source.getHeight(null), 2498570);
        } else {
            source = original.getFrame().getImage();
            destination = ImageFactory.create(original.getWidth(), original.getHeight(), 2498570);
        }

        Graphics2D graphics = destination.createGraphics();
        graphics.drawImage(source, 0, 0, null);
        graphics.dispose();

        if (requiresResize && isIndexed) {
            BufferedImage argbImage = new ImageTransform(AffineTransform.getScaleInstance(scaleX, scaleY), 2).apply(destination, null);

            // Shrinking along either axis adds a FontMath.resample pass; in the 200x100 to 100x100
            // example, scaleX 0.5 triggers it.
            if (scaleX < 1 || scaleY < 1) {
                argbImage = (BufferedImage) (BufferedImage) FontMath.resample(new Bitmap(argbImage, ImageFormat.getMemoryBmp())).getFrame().getImage();
            }

            scaledImage = argbImage;
        } else {
            scaledImage = destination;
        }

        return scaledImage;
    }

    /**
     * Cursor shared by startRead, decodeNextPixel and hasMoreData. bounds and x, y track the
     * region and the next pixel, and rowData holds the bytes of the locked buffer from the current
     * row's first pixel onward. For packed formats bitsPerPixel holds how many pixels share one
     * byte, with mask, shift, bitBuffer and bitCount unpacking them. For other formats it holds
     * the negative byte count of each pixel.
     */
    class DecodeState {
        Rectangle2 bounds = new Rectangle2();
        int x;
        int y;
        short bitBuffer;
        int bitCount;
        int mask;
        int shift;
        int bitsPerPixel;
        LockedBitmapData lockedRegion;
        byte[] rowData;
    }

    /**
     * True while a packed byte is partly consumed (bitCount >= 0), or while both x and y are still
     * inside the bounds. The && binds tighter than ||, so the bounds test applies only when no
     * byte is in progress. A null state gives false.
     */
    static boolean hasMoreData(DecodeState state) {
        if (null != state) {
            return (state.bitCount >= 0) || (state.y < state.bounds.getY() + state.bounds.getHeight()) && (state.x < (state.bounds.getX() + state.bounds.getWidth()));
        }

        return false;
    }

    /**
     * Returns one raw pixel value and moves the cursor to the next pixel. When x passes the right
     * edge it wraps to the region's left edge, moves down one row, and recopies rowData from that
     * row's start in the locked buffer. The row is recopied only while that offset is still inside
     * the buffer. startRead must have filled the state first.
     */
    int decodeNextPixel(DecodeState state) {
        int value = 0;
        int position = 0;

        // In case if state is invalid, return unknown color.
        if (state == null) {
            return Color2.fromArgb(255, 255, 0, 255).toArgb();
        }

        // Decode pixel bytes to argb value according it's pixel format.
        if (state.bitsPerPixel == 1) {
            // One byte per pixel: the value is the byte at the pixel's offset from the region's
            // left edge.
            position = state.x - state.bounds.getX();
            value = state.rowData[position] & 0xFF;
            position++;
            state.x++;

            if (state.x >= state.bounds.getX() + state.bounds.getWidth()) {
                state.x = state.bounds.getX();
                state.y++;

                // Move data bytes to the start of a next row position.
                int realPosition = state.y * state.lockedRegion.getStride() + state.x;
                byte[] rowData = (byte[]) (byte[]) state.lockedRegion.getScan0().getTarget();
                if (rowData.length > realPosition) {
                    state.rowData = new byte[rowData.length - realPosition];

                    ArrayConverter.copy(ArrayConverter.wrap(rowData), realPosition, ArrayConverter.wrap(state.rowData), 0,
                            rowData.length - realPosition);
                }

                position = 0;
            }
        } else if (state.bitsPerPixel > 0) {
            // A new packed byte is loaded when bitCount is -1. Casting the byte to short
            // sign-extends it, which does not matter because each pixel is masked after the shift.
            // For example, with four bits per pixel, byte 0xAB shifted by 4 and then by 8 gives
            // 0xA, and the next step gives 0xB, so pixels are read high bits first.
            if (state.bitCount < 0) {
                position = state.x / state.bitsPerPixel - state.bounds.getX() / state.bitsPerPixel;
                state.bitBuffer = (short) state.rowData[position];
                position++;
                state.bitCount = 0;

                // When the region starts partway through a byte, the bits of the pixels before it
                // are shifted out first. For example, with one-bit pixels and bounds.x = 10, delta
                // = 10 & 7 = 2, so two bits are skipped and bitCount starts at 2.
                if (state.x == state.bounds.getX()) {
                    int delta = state.x & (state.bitsPerPixel - 1);

                    if (delta != 0) {
                        state.bitBuffer <<= delta * state.shift;
                        state.bitCount = delta;
                    }
                }
            }

            state.bitBuffer <<= state.shift;
            value = (state.bitBuffer >> 8) & state.mask;
            state.x++;
            state.bitCount++;

            // Once every pixel of the byte has been read, bitCount returns to -1 so the next call
            // loads a fresh byte.
            if (state.bitCount >= state.bitsPerPixel) {
                state.bitCount = -1;
            }

            if (state.x >= state.bounds.getX() + state.bounds.getWidth()) {
                state.x = state.bounds.getX();
                state.y++;

                // Move data bytes to the start of a next row position.
                int realPosition = state.y * state.lockedRegion.getStride() + ((state.x * bitsPerPixel(state.lockedRegion.getPixelFormat())) / 8);
                byte[] rowData = (byte[]) (byte[]) state.lockedRegion.getScan0().getTarget();
                if (rowData.length > realPosition) {
                    state.rowData = new byte[rowData.length - realPosition];

                    ArrayConverter.copy(ArrayConverter.wrap(rowData), realPosition, ArrayConverter.wrap(state.rowData), 0,
                            rowData.length - realPosition);
                }

                position = 0;
                // A new row always starts on a fresh byte, so any partly used byte is dropped.
                state.bitCount = -1;
            }
        } else {
            // Negating bitsPerPixel gives the byte count per pixel, so this is the byte offset
            // within rowData. For example, a 4-byte pixel three columns into the region starts at
            // offset 12.
            position = (state.x - state.bounds.getX()) * -(state.bitsPerPixel);
            if (state.bitsPerPixel == -4) {
                value = BitConverter.toInt32(state.rowData, position);
            } else {
                // Three bytes are packed low byte first and alpha is forced opaque. For example,
                // bytes 0x10, 0x20, 0x30 give 0xFF302010.
                value = (state.rowData[position] & 0xFF) | ((state.rowData[position + 1] & 0xFF) << 8) | ((state.rowData[position + 2] & 0xFF) << 16) | 0xFF000000;
            }

            int realPosition = position - state.bitsPerPixel;
            state.x++;

            if (state.x >= state.bounds.getX() + state.bounds.getWidth()) {
                state.x = state.bounds.getX();
                state.y++;

                // Move data bytes to the start of a next row position.
                realPosition = state.y * state.lockedRegion.getStride() + (state.x * -(state.bitsPerPixel));
                byte[] rowData = (byte[]) (byte[]) state.lockedRegion.getScan0().getTarget();
                if (rowData.length > realPosition) {
                    state.rowData = new byte[rowData.length - realPosition];

                    ArrayConverter.copy(ArrayConverter.wrap(rowData), realPosition, ArrayConverter.wrap(state.rowData), 0,
                            rowData.length - realPosition);
                }

                position = 0;
            }
        }

        return value;
    }

    /**
     * Validates the locked data and the requested rectangle, resets the cursor to the rectangle's
     * top-left corner, and sets the unpacking parameters for the locked pixel format. It then
     * copies the locked byte array from the first pixel onward into rowData. The rectangle must
     * lie wholly inside the locked data, otherwise ArgumentException is thrown, and getScan0 must
     * wrap a byte array.
     */
    boolean startRead(DecodeState state, LockedBitmapData bitmapData, int x, int y, int xWidth,
                      int yHeight) {
        if (state == null || bitmapData == null || bitmapData.getScan0() == null) {
            throw new ArgumentException();
        }

        if (x < 0 || y < 0 || x + xWidth > bitmapData.getWidth() || y + yHeight > bitmapData.getHeight()) {
            throw new ArgumentException();
        }

        state.bounds.setX(x);
        state.bounds.setY(y);
        state.bounds.setWidth(xWidth);
        state.bounds.setHeight(yHeight);

        state.x = x;
        state.y = y;
        state.bitCount = -1;

        byte[] rowData = (byte[]) (byte[]) bitmapData.getScan0().getTarget();
        int realPosition = 0;

        switch (bitmapData.getPixelFormat()) {
            // Compute start index and min required bits for each pixel
        case 196865:
            state.mask = 0x01;
            state.shift = 1;
            state.bitsPerPixel = 8;
            realPosition = y * bitmapData.getStride() + (x >> 3);
            break;
        // Two four-bit pixels per byte, so the start byte is x / 2.
        case 197634:
            state.mask = 0x0f;
            state.shift = 4;
            state.bitsPerPixel = 2;
            realPosition = y * bitmapData.getStride() + (x >> 1);
            break;
        // One byte per pixel, so the start byte is x.
        case 198659:
            state.mask = 0xff;
            state.shift = 8;
            state.bitsPerPixel = 1;
            realPosition = y * bitmapData.getStride() + x;
            break;
        case 137224:
            // Only when flag 0x800 is set is this format read as three bytes per pixel. Otherwise
            // it falls through to the default branch and its bit depth decides the pixel width.
            if ((bitmapData.getFlags() & 0x800) != 0) {
                state.bitsPerPixel = -3;
                realPosition = y * bitmapData.getStride() + (x * 3);
                break;
            }
        default:
            // a negative value holds the byte count of each pixel
            state.bitsPerPixel = -(bitsPerPixel(bitmapData.getPixelFormat()) >> 3);
            // bitsPerPixel is negative here, so subtracting adds the byte width. For example,
            // 32-bit pixels with x = 2, y = 1 and stride 40 start at 40 + 8 = 48.
            realPosition = y * bitmapData.getStride() - x * state.bitsPerPixel;
            break;
        }

        state.rowData = new byte[rowData.length - realPosition];
        ArrayConverter.copy(ArrayConverter.wrap(rowData), realPosition, ArrayConverter.wrap(state.rowData), 0,
                rowData.length - realPosition);
        state.lockedRegion = bitmapData;

        return true;
    }

    private static int bitsPerPixel(int pixelFormat) {
        return ImageBase.getBitDepth(pixelFormat);
    }

    /**
     * BufferedImage.getRGB converts the stored pixel to ARGB in the default sRGB model, whatever
     * the raster's layout.
     */
    protected Color2 getArgbPixel(int x, int y) {
        return Color2.fromArgb(getBufferedImage().getRGB(x, y));
    }

    /**
     * Gets the color of the specified pixel in this Bitmap.
     *
     * @param x
     * The x-coordinate of the pixel to retrieve.
     * @param y
     * The y-coordinate of the pixel to retrieve.
     *
     * @return A Color2 structure that represents the color of the specified pixel.
     */
    public Color2 getPixel(int x, int y) {
        if (!isValidPoint(x, y))
            throw new ArgumentOutOfRangeException("x/y (" + x + ", " + y + ") must be non-negative and less than width/height(" + getWidth() + "," + getHeight() + ")");

        if (isRegionLocked()) {
            throw new InvalidOperationException("Bitmap region is already locked");
        }

        int pixelFormat = getPixelFormat();
        if (pixelFormat == 397319) {
            // 16 bpp ARGB 1555
            short[] pixel = (short[]) (short[]) getBufferedImage().getRaster().getDataElements(x, y, null);
            return Color2.fromArgb(PixelConverter.expandPixel1(pixel[0] & 0xFFFF));
        } else if (pixelFormat == 135173) {
            // 16 bpp RGB 555
            short[] pixel = (short[]) (short[]) getBufferedImage().getRaster().getDataElements(x, y, null);
            return Color2.fromArgb(PixelConverter.expandPixel2(pixel[0] & 0xFFFF));
        } else if (pixelFormat == 135174) {
            // 16 bpp RGB 565
            short[] pixel = (short[]) (short[]) getBufferedImage().getRaster().getDataElements(x, y, null);
            return Color2.fromArgb(PixelConverter.expandPixel3(pixel[0] & 0xFFFF));
        } else if (pixelFormat == 925707) {
            // 32 bpp premultiplied ARGB
            byte[] pixel = (byte[]) (byte[]) lockPixel(x, y, getPixelFormat()).getScan0().getTarget();
            int a = pixel[3] & 0xFF;
            float k = 255 / (float) a;
            int b = (int) (k * (pixel[2] & 0xFF));
            int g = (int) (k * (pixel[1] & 0xFF));
            int r = (int) (k * (pixel[0] & 0xFF));
            return Color2.fromArgb((a << 24) | (b << 16) | (g << 8) | r);
        } else if (pixelFormat == 139273) {
            // 32 bpp RGB
            return Color2.fromArgb((int) (0xFF000000L | getArgbPixel(x, y).getValue()));
        } else if (ImageBase.isReadOnly(pixelFormat) && pixelFormat == 198659) {
            return getArgbPixel(x, y);
        } else if (pixelFormat == 197634) {
            return Color2.fromArgb((int) (0xFF000000L | getArgbPixel(x, y).getValue()));
        } else {
            return getArgbPixel(x, y);
        }
    }

    /**
     * Sets the color of the specified pixel in this Bitmap.
     *
     * @param x
     * The x-coordinate of the pixel to set.
     * @param y
     * The y-coordinate of the pixel to set.
     * @param color
     * A Color2 structure that represents the color to assign to the specified pixel.
     */
    public void setPixel(int x, int y, Color2 color) {
        if (ImageBase.isReadOnly(getPixelFormat())) {
            throw new InvalidOperationException("SetPixel is not supported for images with indexed pixel formats.");
        }
        if (!isValidPoint(x, y))
            throw new ArgumentOutOfRangeException("x/y must be non-negative and less than width/height");
        if (isRegionLocked()) {
            throw new InvalidOperationException("Bitmap region is already locked");
        }

        int pixelFormat = getPixelFormat();
        BufferedImage image = getBufferedImage();

        int value = color.toArgb();
        if (image.getType() == BufferedImage.TYPE_INT_RGB) {
            image.getRaster().setDataElements(x, y, new int[]{value});
        } else if (pixelFormat == 397319) {
            image.getRaster().setDataElements(x, y, new short[]{(short) PixelConverter.packPixel1(value)});
        } else if (pixelFormat == 135173) {
            image.getRaster().setDataElements(x, y, new short[]{(short) PixelConverter.packPixel2(value)});
        } else if (pixelFormat == 135174) {
            image.getRaster().setDataElements(x, y, new short[]{(short) PixelConverter.packPixel3(value)});
        } else {
            image.setRGB(x, y, value);
        }
    }

    @Override
    public Object deepClone() {
        // Cloning is a crop over the full bounds in the current pixel format.
        return cropRegion(new Rectangle2(0, 0, getWidth(), getHeight()));
    }

    public Bitmap cropRegion(Rectangle2 rect) {
        return cropRegionAs(rect, this.getPixelFormat());
    }

    public Bitmap cropRegionAs(Rectangle2 rect, int pixelFormat) {
        RectF bounds = new RectF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        return cropFrames(bounds, pixelFormat);
    }

    /**
     * Crops every frame in order. The first cropped frame starts the new bitmap and the others are
     * appended after it. When there are no frames the result is null.
     */
    public Bitmap cropFrames(RectF bounds, int pixelFormat) {
        Bitmap bitmap = null;

        for (ImageFrame frame : getFrames()) {
            ImageFrame frameClone = cropFrame(bounds, pixelFormat, frame);

            if (bitmap == null) {
                bitmap = new Bitmap(frameClone);
            } else {
                bitmap.replaceFrame(frameClone, true);
            }
        }

        return bitmap;
    }

    /**
     * Bounds are truncated to ints, so x = 10.7 starts at column 10. With the same pixel format
     * the region is cut by ImageFactory.crop. Otherwise a new image of the requested format is
     * drawn with the source shifted by -x, -y, which places the region's top-left corner at the
     * origin. The frame is cloned first and then given the new image.
     */
    private ImageFrame cropFrame(RectF bounds, int pixelFormat, ImageFrame frame) {
        BufferedImage image = (BufferedImage) frame.getImage();
        BufferedImage croppedImage = null;

        // if they are the same type, it is simple copy.
        if (getPixelFormat() == pixelFormat) {
            croppedImage = ImageFactory.crop(image, (int) bounds.getX(), (int) bounds.getY(), (int) bounds.getWidth(), (int) bounds.getHeight());
        } else {
            croppedImage = ImageFactory.create((int) bounds.getWidth(), (int) bounds.getHeight(), pixelFormat);

            Graphics2D graphics = croppedImage.createGraphics();
            try {
                graphics.drawImage(image, -(int) bounds.getX(), -(int) bounds.getY(), null);
            } finally {
                graphics.dispose();
            }
        }

        ImageFrame frameClone = frame.cloneFrame(false);
        frameClone.setImage(croppedImage);

        return frameClone;
    }

    /**
     * Both overloads route through the synchronized locking methods below, so they share one
     * RegionLock with getPixel and setPixel.
     */
    public LockedBitmapData lockBits(Rectangle2 rect, int lockLayers, int pixelFormat) {
        return lockRegion(rect, lockLayers, pixelFormat);
    }

    public LockedBitmapData lockBits(Rectangle2 rect, int lockLayers, int pixelFormat, boolean copyColors) {
        return lockRegionWith(rect, lockLayers, pixelFormat, copyColors);
    }

    public void unlockBits(LockedBitmapData lockedBitmap) {
        releaseRegion(lockedBitmap);
    }

    public synchronized LockedBitmapData lockRegion(Rectangle2 rect, int lockLayers, int pixelFormat) {
        // copyColors defaults to false on this path.
        return lockRegionWith(rect, lockLayers, pixelFormat, false);
    }

    protected synchronized LockedBitmapData lockRegionWith(Rectangle2 rectangle, int lockLayers, int pixelFormat,
                                                           boolean copyColors) {
        return this.regionLock.lock(rectangle, lockLayers, pixelFormat, copyColors);
    }

    /**
     * Locks a 1x1 region with layer value 1, releases it at once, and returns the LockedBitmapData
     * obtained from the lock. getPixel reads the premultiplied pixel's bytes from it.
     */
    private LockedBitmapData lockPixel(int x, int y, int pixelFormat) {
        LockedBitmapData bitmapData = this.lockRegion(new Rectangle2(x, y, 1, 1), 1, pixelFormat);

        releaseRegion(bitmapData);

        return bitmapData;
    }

    protected synchronized LockedBitmapData unlockRegion(Rectangle2 bounds, int pixelFormat, int lockedPixelFormat,
                                                         LockedBitmapData lockedBitmap) {
        throw new NotImplementedException();
    }

    /**
     * The background colour is taken from the bottom-left pixel, or gray level 95 when the image
     * is empty. The image is then redrawn with that colour left out and createAlpha off.
     */
    public void computeFlags() {

        final Color2 BACKGROUND = Color2.fromGray(95);

        Color2 background = BACKGROUND;

        if (this.getWidth() > 0 && getHeight() > 0)
            background = getPixel(0, getHeight() - 1).copy();

        replaceColor(background, false);
    }

    public void getBounds(Color2 transparent) {
        replaceColor(transparent, true);
    }

    /**
     * Builds a new image of the same size and copies each pixel except those equal to the
     * background's ARGB value, then swaps the result in as the frame. Formats without translucency
     * get alpha forced to 255 first, so an opaque key can match them. For example, with an opaque
     * white key, 0xFFFFFFFF is skipped and 0xFF000000 is copied. With a fully transparent key and
     * createAlpha false, every pixel is copied.
     */
    private void replaceColor(Color2 background, boolean createAlpha) {
        Bitmap newImage = new Bitmap(this.getWidth(), this.getHeight(), 2498570);
        BufferedImage image = getBufferedImage();
        BufferedImage destination = newImage.getBufferedImage();

        int maxX = image.getWidth() + image.getMinX();
        int maxY = image.getHeight() + image.getMinY();

        for (int i = image.getMinY(); i < maxY; i++) {
            for (int j = image.getMinX(); j < maxX; j++) {
                int currentPixel = image.getRGB(j, i);
                if (!ImageBase.hasTranslucency(getPixelFormat())) {
                    currentPixel |= 0xFF << 24;
                }

                if ((currentPixel != background.toArgb()) || ((background.getAlpha() == 0) && !createAlpha)) {
                    destination.setRGB(j, i, currentPixel);
                }
            }
        }

        this.replaceFrame(newImage.getFrame(), false);
    }

    private boolean isRegionLocked() {
        return regionLock.isLocked();
    }

    public synchronized void releaseRegion(LockedBitmapData lockedBitmap) {
        regionLock.release(lockedBitmap);
    }

    /**
     * Reads the current frame of the frame collection, not necessarily the first one. A
     * non-BufferedImage frame fails the cast.
     */
    public BufferedImage getBufferedImage() {
        return (BufferedImage) getFrames().getCurrent().getImage();
    }

    @Override
    protected Image[] getPages(Image[] source) {
        if (source == null)
            return null;

        Image[] result = new Image[source.length];

        for (int i = 0; i < result.length; i++) {
            Image src = source[i];
            BufferedImage image = null;

            if (src instanceof BufferedImage) {
                image = (BufferedImage) src;
            }

            if (image == null)
                throw new ArgumentNullException("src", StringHelper.format("Unsupported image type '{0}'", new Object[]{src.toString()}));

            WritableRaster data = image.copyData(null);
            result[i] = new BufferedImage(image.getColorModel(), data,
                    image.isAlphaPremultiplied(), null);
        }

        return result;
    }

    /**
     * Property key that decoded frames use to carry their pixel format; readPixelFormat reads it.
     */
    private static final String KEY_PIXEL_FORMAT = "pixelFormat";

    /**
     * Image filter that clears pixels equal to the key colour. canFilterIndexColorModel lets
     * RGBImageFilter filter palette entries instead of each pixel.
     */
    class ColorKeyFilter extends RGBImageFilter {

        private Color2 key = Color2.fromGray(0x1B);

        private boolean matchOpaqueOnly = true;

        public ColorKeyFilter(Color2 key, boolean matchOpaqueOnly) {
            this.key = key;
            this.matchOpaqueOnly = matchOpaqueOnly;
            this.canFilterIndexColorModel = true;
        }

        @Override
        public final int filterRGB(int x, int y, int value) {
            // A match returns 0, which is fully transparent black. A key with alpha 0 matches only
            // when matchOpaqueOnly is true.
            if ((value == key.toArgb()) && ((key.getAlpha() != 0) || matchOpaqueOnly)) {
                return 0;
            }

            return value;
        }
    }

    @Override
    protected int getStoredPixelType() {
        ColorModel colorModel = ((BufferedImage) getFrame().getImage()).getColorModel();
        int bitsPerPixel = colorModel.getPixelSize();

        if (colorModel instanceof IndexColorModel) {
            if (getFormat().equals(ImageFormat.getGif()) && (bitsPerPixel < 8))
                bitsPerPixel = 8;
            else if (getFormat().equals(ImageFormat.getPng())) {
                // Indexed PNG: the pixel format follows the bit depth of the source header
                ImageFrame frame = getFrame();
                Object frameSource = frame.getSource();
                if (frameSource instanceof ImageSource) {
                    int bitDepth = ((ImageSource) frameSource).getHeader().getBitsPerSample();
                    switch (bitDepth) {
                    case 1:
                        return 196865;
                    case 4:
                        return 197634;
                    case 8:
                        return 198659;
                    }
                }
            } else if (bitsPerPixel == 8) {
                return 198659;
            }
        }

        final int extraChannelSrgb = 8207;
        ColorSpace colorSpace = colorModel.getColorSpace();
        if (colorSpace instanceof ExtendedColorSpace)
            return extraChannelSrgb;

        int pixelFormat = ImageBase.toNativeFormat(getBufferedImage().getType(), bitsPerPixel);

        if (ImageBase.getBitDepth(this.pixelFormat) > 32) {
            return this.pixelFormat;
        }

        if (this.pixelFormat == 397319) {
            return this.pixelFormat;
        }

        if (this.pixelFormat == 139273) {
            return this.pixelFormat;
        }

        // For example, a non-PNG sRGB model with four 8-bit components and no premultiplied alpha
        // lands on 2498570 here.
        if (pixelFormat == 0) {
            if (getFormat().equals(ImageFormat.getPng()))
                return 2498570;

            if (!colorModel.getColorSpace().isCS_sRGB())
                return pixelFormat; // Doesn't have a corresponding constant

            int[] bits = colorModel.getComponentSize();

            if (colorModel.getNumComponents() == 3)
                return (bits[0] == 16) ? 1060876
                        : 137224;

            if (colorModel.getNumComponents() == 4) {
                if (bits[0] == 16)
                    return (colorModel.isAlphaPremultiplied()) ? 1851406
                            : 3424269;
                else
                    return (colorModel.isAlphaPremultiplied()) ? 925707
                            : 2498570;
            }
        }

        return pixelFormat;
    }

    /**
     * Null-tolerant helpers: a null argument gives null. fromBufferedImage tags the wrapped image
     * with the BMP format.
     */
    public static BufferedImage toBufferedImage(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        return bitmap.getBufferedImage();
    }

    public static Bitmap fromBufferedImage(BufferedImage bufferedImage) {
        if (bufferedImage == null)
            return null;
        return new Bitmap(bufferedImage, ImageFormat.getBmp());
    }
}
