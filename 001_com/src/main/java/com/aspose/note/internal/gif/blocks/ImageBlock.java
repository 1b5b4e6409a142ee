package com.aspose.note.internal.gif.blocks;

import com.aspose.note.internal.compression.LzwStreamEncoder;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.gif.GifBlock;
import com.aspose.note.internal.gif.GifImage;
import com.aspose.note.internal.gif.GifIo;
import com.aspose.note.internal.gif.IndexedImageLoader;
import com.aspose.note.internal.imageproc.AreaProcessor;
import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.ByteArrays;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.imageproc.ImageBase;
import com.aspose.note.internal.imageproc.ImageOptions;
import com.aspose.note.internal.imageproc.ImageWrapper;
import com.aspose.note.internal.imageproc.PaletteMapper;
import com.aspose.note.internal.imageproc.DisposableObject;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.buffers.ByteSink;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.processing.PartialProcessor;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.imagingexceptions.ImageProcessingException;
import com.aspose.note.internal.exceptions.ReadException;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.NotImplementedException;

/// <summary>
/// Encodes an image fragment according to GIF spec. Used to encode image as part of animation sequence
/// or to encode static image.
/// </summary>
public final class ImageBlock extends ImageBase implements GifBlock {
    /// <summary>
    /// Image block separator
    /// </summary>
    public static final int IMAGE_SEPARATOR = 0x2C; /* , */

    /// <summary>
    /// Image descriptor block length
    /// </summary>
    public static final int DESCRIPTOR_LENGTH = 10;

    /**
     * Kept within 2..8: initialize clamps it and the setter throws. It is written before the pixel
     * data as the LZW minimum code size.
     */
    private byte bitsPerPixel;

    private int width;

    private int height;

    private int left;

    private int top;

    /**
     * Packed image descriptor byte: 0x80 means a local palette is present, 0x40 interlaced, 0x20
     * sorted. The low three bits n give a palette of 2 << n entries.
     */
    private byte flags;

    /// <summary>
    /// Creates an instance of ImageBlock.
    /// </summary>
    /// <param name="width">Image width.</param>
    /// <param name="height">Image height.</param>
    public ImageBlock(int width, int height) {
        this(0, 0, width, height);
    }

    /// <summary>
    /// Creates an instance of ImageBlock.
    /// </summary>
    /// <param name="left">Fragment left bound position.</param>
    /// <param name="top">Fragment top bound position.</param>
    /// <param name="width">Image width.</param>
    /// <param name="height">Image height.</param>
    public ImageBlock(int left, int top, int width, int height) {
        // No loader and no palette, 8 bits per pixel.
        this(null, left, top, width, height, null, false, false, (byte) 8);
    }

    /// <summary>
    /// Creates an instance of ImageBlock.
    /// </summary>
    /// <param name="left">Fragment left bound position.</param>
    /// <param name="top">Fragment top bound position.</param>
    /// <param name="width">Image width.</param>
    /// <param name="height">Image height.</param>
    /// <param name="colorPalette">The color palette. The palette is required when indexed pixel data are written.</param>
    /// <param name="sorted">if set to <c>true</c> the color table in the image is sorted from
    /// the most used to leas used color.</param>
    /// <param name="interlaced">if set to <c>true</c> the image is encoded in interlaced form.</param>
    /// <param name="bitsPerPixel">The bits count per a pixel.</param>
    public ImageBlock(int left, int top, int width, int height, ColorPalette colorPalette, boolean sorted,
                      boolean interlaced, byte bitsPerPixel) {
        this(null, left, top, width, height, colorPalette, sorted, interlaced, bitsPerPixel);
    }

    /// <summary>
    /// Creates an instance of ImageBlock.
    /// </summary>
    /// <param name="image">The image with image specific settings.</param>
    public ImageBlock(ImageOptions image) {
        // Placed at 0,0, unsorted, not interlaced, 8 bits per pixel.
        this(image, 0, 0, false, false, (byte) 8);
    }

    /// <summary>
    /// Creates an instance of ImageBlock.
    /// </summary>
    /// <param name="image">The image with with image specific settings.</param>
    /// <param name="left">Fragment left bound position.</param>
    /// <param name="top">Fragment top bound position.</param>
    public ImageBlock(ImageOptions image, int left, int top) {
        this(image, left, top, false, false, (byte) 8);
    }

    /// <summary>
    /// Creates an instance of ImageBlock.
    /// </summary>
    /// <param name="image">The image with with image specific settings.</param>
    /// <param name="left">Fragment left bound position.</param>
    /// <param name="top">Fragment top bound position.</param>
    /// <param name="sorted">if set to <c>true</c> the color table in the image is sorted from
    /// the most used to leas used color.</param>
    /// <param name="interlaced">if set to <c>true</c> the image is encoded in interlaced form.</param>
    /// <param name="bitsPerPixel">The bits count per a pixel.</param>
    public ImageBlock(ImageOptions image, int left, int top, boolean sorted, boolean interlaced,
                      byte bitsPerPixel) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        // initialize with image
        this.initFromImage(new ImageWrapper(image), left, top, sorted, interlaced, bitsPerPixel);
    }

    /// <summary>
    /// Creates an instance of ImageBlock.
    /// </summary>
    /// <param name="imageLoader">The image loader.</param>
    /// <param name="left">Fragment left bound position.</param>
    /// <param name="top">Fragment top bound position.</param>
    /// <param name="width">Image width.</param>
    /// <param name="height">Image height.</param>
    /// <param name="colorPalette">The color palette. The palette is required when indexed pixel data are written.</param>
    /// <param name="sorted">if set to <c>true</c> the color table in the image is sorted from
    /// the most used to leas used color.</param>
    /// <param name="interlaced">if set to <c>true</c> the image is encoded in interlaced form.</param>
    /// <param name="bitsPerPixel">The bits count per a pixel.</param>
    public ImageBlock(IndexedImageLoader imageLoader, int left, int top, int width, int height,
                      ColorPalette colorPalette, boolean sorted, boolean interlaced,
                      byte bitsPerPixel) {
        super(colorPalette);
        this.initialize(colorPalette, left, top, Casts.toInt32(Integer.valueOf(width), Casts.UINT16),
                Casts.toInt32(Integer.valueOf(height), Casts.UINT16), sorted, interlaced, bitsPerPixel);

        // With a loader, ImageDataWriter draws frames through it instead of loading pixels from
        // the image.
        if (imageLoader != null) {
            this.setPixelSource(imageLoader);
            imageLoader.setGraphicControl(this);
        }
    }

    /// <summary>
    /// Gets the width of the image.
    /// </summary>
    /// <value>
    /// The width.
    /// </value>
    @Override
    public int getWidth() {
        return width;
    }

    /// <summary>
    /// Gets the height of the image.
    /// </summary>
    /// <value>
    /// The height.
    /// </value>
    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Gets the code size in bits.
     */
    @Override
    public int getBitsPerPixel() {
        verifyNotDisposed();

        // The code size is the stored bits per pixel, always 2..8.
        return Casts.byteToInt32(bitsPerPixel, Casts.BYTE);
    }

    /// <summary>
    /// Gets a value indicating whether this image is interlaced.
    /// </summary>
    /// <value>
    /// <c>true</c> if Interlaced; otherwise, <c>false</c>.
    /// </value>
    public boolean isInterlaced() {
        verifyNotDisposed();

        return (Casts.toInt32(Byte.valueOf(flags), Casts.BYTE) & 0x40) != 0;
    }

    public void setInterlaced(boolean value) {
        verifyNotDisposed();

        // 0xBF clears only the interlace bit and keeps the others.
        flags = value ? (byte) (Casts.byteToInt32(flags, Casts.BYTE) | 0x40) : (byte) (Casts.byteToInt32(flags, Casts.BYTE) & 0xBF);
    }

    /**
     * Gets a value indicating whether this instance is sorted.
     * The color table in the image is sorted from the most used to leas used color.
     *
     * @return <c>true</c>  Sorted; otherwise, <c>false</c>.
     */
    public boolean isSorted() {
        verifyNotDisposed();

        return (Casts.toInt32(Byte.valueOf(flags), Casts.BYTE) & 0x20) != 0;
    }

    public void setSorted(boolean value) {
        verifyNotDisposed();

        // 0xDF clears only the sorted bit and keeps the others.
        flags = value ? (byte) (Casts.byteToInt32(flags, Casts.BYTE) | 0x20) : (byte) (Casts.byteToInt32(flags, Casts.BYTE) & 0xDF);
    }

    /**
     * Gets the bits count per pixel.
     */
    public byte getCodeSize() {
        verifyNotDisposed();

        return bitsPerPixel;
    }

    /**
     * Accepts 2..8 inclusive and throws otherwise. The flags are not touched.
     */
    public void setBitsPerPixel(byte value) {
        verifyNotDisposed();

        if (Casts.byteToInt32(value, Casts.BYTE) > 8) {
            throw new ArgumentOutOfRangeException(
                    "value",
                    "Too big bits per pixel. The maximal allowed is 8 bits.");
        }

        if (Casts.byteToInt32(value, Casts.BYTE) < 2) {
            throw new ArgumentOutOfRangeException(
                    "value",
                    "Too small bits per pixel. " + "The minimal allowed is 2 bits.");
        }

        bitsPerPixel = value;
    }

    /// <summary>
    /// Gets the left position of the blank bounding rectangle in composed GIF scene.
    /// </summary>
    /// <value>
    /// The left position.
    /// </value>
    public int getLeft() {
        verifyNotDisposed();

        return left;
    }

    /**
     * Not range-checked here. writeDescriptor narrows the value to 16 bits.
     */
    public void setLeft(int value) {
        verifyNotDisposed();

        left = value;
    }

    /// <summary>
    /// Gets the top position of the blank bounding rectangle in composed GIF scene.
    /// </summary>
    /// <value>
    /// The top position.
    /// </value>
    public int getTop() {
        verifyNotDisposed();

        return top;
    }

    public void setTop(int value) {
        verifyNotDisposed();

        top = value;
    }

    /**
     * Gets the image flags.
     */
    public byte getFlags() {
        verifyNotDisposed();

        return flags;
    }

    /**
     * Checks run only when the value changes. The 0x80 bit must match whether a local palette
     * exists, and the size bits must match its entry count, e.g. low bits 3 require 16 entries.
     */
    public void setFlags(byte value) {
        verifyNotDisposed();

        if (Casts.toInt32(Byte.valueOf(flags), Casts.BYTE) != Casts.toInt32(Byte.valueOf(value), Casts.BYTE)) {
            if ((Casts.byteToInt32(value, Casts.BYTE) & 0x80) > 0 && getColorPalette() == null) {
                throw new ArgumentOutOfRangeException(
                        "value",
                        "The flags are incorrect since palette is not present but flags indicate " +
                                "it is.");
            } else if ((Casts.toInt32(Byte.valueOf(value), Casts.BYTE) & 0x80) == 0 && getColorPalette() != null) {
                throw new ArgumentOutOfRangeException(
                        "value",
                        "The flags are incorrect since palette is present but flags indicate it is " +
                                "not.");
            } else if (getColorPalette() != null &&
                    getColorPalette().getEntriesCount() != (2 << (Casts.toInt32(Byte.valueOf(value), Casts.BYTE) & 7))) {
                throw new ArgumentOutOfRangeException(
                        "value",
                        "The flags are incorrect since palette entries count do not correspond to " +
                                "flags entries count.");
            }

            flags = value;
        }
    }

    /// <summary>
    /// Gets the graphics control block which is attached to this image block.
    /// </summary>
    /// <value>The graphics control extension block which belongs to this image block or null.</value>
    public GraphicsControlBlock getGraphicControl() {
        // A control block counts only if it sits directly before this block in the owning
        // GifImage. Otherwise, or when the container is not a GifImage, the result is null.
        if (Casts.isInstanceOf(getContainer(), GifImage.class)) {
            GifImage image = Casts.asType(getContainer(), GifImage.class);
            GifBlock[] blocks = image.getBlocks();

            for (int i = 0; i < blocks.length; i++) {
                if (blocks[i] == this) {
                    // get previous block
                    if (i > 0) {
                        GifBlock block = blocks[i - 1];
                        if (Casts.isInstanceOf(block, GraphicsControlBlock.class)) {
                            return (GraphicsControlBlock) block;
                        }
                    }

                    // This block has been found, so searching further cannot help.
                    break;
                }
            }
        }

        return null;
    }

    /**
     * Gets a value indicating whether the attached graphics control block marks the image as transparent.
     */
    @Override
    public boolean hasTransparency() {
        GraphicsControlBlock graphicsBlock = getGraphicControl();
        if (graphicsBlock == null) {
            return false;
        }

        return graphicsBlock.getTransparencyFlag();
    }

    @Override
    public void setHasTransparency(boolean value) {
        // An existing control block only has its flag changed; no block is added.
        if (getGraphicControl() != null) {
            getGraphicControl().setTransparencyFlag(value);
        } else {
            if (Casts.isInstanceOf(getContainer(), GifImage.class)) {
                GifImage image = Casts.asType(getContainer(), GifImage.class);
                GifBlock[] blocks = image.getBlocks();

                // The new control block is inserted at this block's index, just before it, which
                // is where getGraphicControl looks.
                for (int i = 0; i < blocks.length; i++) {
                    if (blocks[i] == this) {
                        // insert new block
                        GifImage gifImage = Casts.asType(getContainer(), GifImage.class);
                        GraphicsControlBlock block = new GraphicsControlBlock();
                        block.setTransparencyFlag(value);

                        gifImage.insertBlock(i, block);
                    }
                }
            } else {
                // Without a GifImage container there is nowhere to put a control block.
                throw new ImageProcessingException(
                        "The block does not belong to any image and transparent color could not be " +
                                "set.");
            }
        }
    }

    /**
     * Gets the Argb32 value of the image transparent color or 0 if no transparent color.
     */
    @Override
    public int getTransparentColor() {
        // Returns 0 both when there is no control block and when the transparent index lies
        // outside the palette.
        GraphicsControlBlock graphicsControl = getGraphicControl();
        if (graphicsControl == null) {
            return 0;
        }

        ColorPalette colors = getPalette();
        if (colors != null && Casts.byteToInt32(graphicsControl.getTransparentIndex(), Casts.BYTE) < colors.getEntriesCount()) {
            return colors.getArgb32Color(Casts.toInt32(Byte.valueOf(graphicsControl.getTransparentIndex()), Casts.BYTE));
        }

        return 0;
    }

    @Override
    public void setTransparentColor(int value) {
        GraphicsControlBlock graphicsControl = getGraphicControl();
        // getPalette throws ReadException when neither this block nor its container has a palette.
        // This happens before any control block is inserted.
        ColorPalette colors = getPalette();

        if (graphicsControl == null) {
            if (Casts.isInstanceOf(getContainer(), GifImage.class)) {
                GifImage image = Casts.asType(getContainer(), GifImage.class);
                GifBlock[] blocks = image.getBlocks();

                for (int i = 0; i < blocks.length; i++) {
                    if (blocks[i] == this) {
                        // insert new block
                        GifImage gifImage = Casts.asType(getContainer(), GifImage.class);
                        GraphicsControlBlock extensionBlock = new GraphicsControlBlock();

                        // The palette may not hold the exact color, so the index of the nearest
                        // entry is stored.
                        extensionBlock.setTransparentIndex(
                                Casts.toByte(Integer.valueOf(colors.getNearestColorIndex(value)), Casts.INT32));
                        extensionBlock.setTransparencyFlag(true);

                        gifImage.insertBlock(i, extensionBlock);
                        // Returns so the code below, which needs an existing control block, is
                        // skipped.
                        return;
                    }
                }
            } else {
                throw new ImageProcessingException(
                        "The block does not belong to any image and transparent color could not be " +
                                "set.");
            }
        }

        if (colors != null) {
            graphicsControl.setTransparentIndex(
                    Casts.toByte(Integer.valueOf(colors.getNearestColorIndex(value)), Casts.INT32));
        }
    }

    /**
     * Sets how long the frame is shown (in hundredths of a second) in its graphics control block,
     * adding one just before this block when it has none.
     */
    public void setDelay(int value) {
        GraphicsControlBlock graphicsControl = getGraphicControl();
        if (graphicsControl == null) {
            if (!Casts.isInstanceOf(getContainer(), GifImage.class)) {
                throw new ImageProcessingException(
                        "The block does not belong to any image and its delay could not be set.");
            }
            GifImage image = Casts.asType(getContainer(), GifImage.class);
            GifBlock[] blocks = image.getBlocks();
            for (int i = 0; i < blocks.length; i++) {
                if (blocks[i] == this) {
                    graphicsControl = new GraphicsControlBlock();
                    image.insertBlock(i, graphicsControl);
                    break;
                }
            }
        }
        graphicsControl.setDelayTime(value);
    }

    /**
     * Returns the frame palette if present, otherwise the image palette.
     */
    public static ColorPalette resolvePalette(
            ColorPalette colorPalette,
            ColorPalette imageColorPalette) {
        // The frame's own palette takes precedence over the image palette. When both are missing,
        // a ReadException is thrown instead of returning null.
        ColorPalette targetColors = null;

        if (colorPalette != null) {
            targetColors = colorPalette;
        } else if (imageColorPalette != null) {
            targetColors = imageColorPalette;
        }

        if (targetColors == null) {
            throw new ReadException(
                    "Cannot work with GIF frame pixels since palette is not present neither in GIF " +
                            "image nor in GIF frame. Tip: setup color palette first.");
        }
        return targetColors;
    }

    /**
     * Builds the image descriptor flags from the palette size and the sorted and interlaced options.
     */
    public static byte computeFlags(ColorPalette colorPalette, boolean sorted, boolean interlaced) {
        byte flags = 0;

        if (colorPalette != null) {
            // One entry is rejected explicitly because the loop below would not run for it and
            // would encode it as 2 entries.
            if (colorPalette.getEntriesCount() == 1) {
                throw new ArgumentOutOfRangeException(
                        "colorPalette",
                        "The color palette must contain entries count equal to the power of 2. " +
                                "Minimal entries count are 2 and maximal 256.");
            }

            byte colorsLength = 0;
            // Counts halvings while the value is above 2, giving n with count = 2 << n, e.g. 16 →
            // 16, 8, 4 → n = 3, and 256 → n = 7. An odd value above 2 throws, e.g. 12 → 6 → 3.
            for (int i = colorPalette.getEntriesCount(); i > 2; i >>= 1, colorsLength++) {
                if ((i & 1) == 1) {
                    throw new ArgumentOutOfRangeException(
                            "colorPalette",
                            "The color palette must contain entries count equal to the power of 2. " +
                                    "Minimal entries count are 2 and maximal 256.");
                }
            }

            // Size bits combined with 0x80, which marks a local palette as present.
            flags = (byte) (Casts.byteToInt32(
                    (byte) (Casts.byteToInt32(flags, Casts.BYTE) | Casts.byteToInt32(colorsLength, Casts.BYTE)), Casts.BYTE) | 0x80);
        }

        if (sorted) {
            flags = (byte) (Casts.byteToInt32(flags, Casts.BYTE) | 0x20);
        }

        if (interlaced) {
            flags = (byte) (Casts.byteToInt32(flags, Casts.BYTE) | 0x40);
        }
        return flags;
    }

    /**
     * Image descriptor: separator 0x2C, then left, top, width and height as two bytes each, then
     * the flags, ten bytes in all (DESCRIPTOR_LENGTH). The coordinates are narrowed to 16 bits.
     */
    static void writeDescriptor(StreamContainer gifWriter, Rectangle2 bounds, byte flags) {
        gifWriter.writeByte((byte) IMAGE_SEPARATOR);
        gifWriter.writeBytes(BitConverter.getBytes(Casts.toInt16(Integer.valueOf(bounds.getX()), Casts.INT32)));
        gifWriter.writeBytes(BitConverter.getBytes(Casts.toInt16(Integer.valueOf(bounds.getY()), Casts.INT32)));
        gifWriter.writeBytes(BitConverter.getBytes(Casts.toInt16(Integer.valueOf(bounds.getWidth()), Casts.INT32)));
        gifWriter.writeBytes(BitConverter.getBytes(Casts.toInt16(Integer.valueOf(bounds.getHeight()), Casts.INT32)));
        gifWriter.writeByte(flags);
    }

    static void writeImageData(
            ImageOptions image,
            StreamContainer gifWriter,
            ColorPalette imageColorPalette,
            byte bitsPerPixel,
            boolean interlaced) {
        // Pixels are encoded as indices into this palette, so it is required.
        if (imageColorPalette == null) {
            throw new ArgumentNullException("palette");
        }

        // write bits per pixel
        gifWriter.writeByte(bitsPerPixel);
        encodeImage(image, gifWriter, imageColorPalette, bitsPerPixel, interlaced);
    }

    /**
     * The order follows the GIF layout: descriptor, optional local palette, then code size and LZW
     * data. The palette is resolved only after the descriptor is written, so a missing palette
     * throws with bytes already in the stream.
     */
    @Override
    public void writeTo(final ByteStream stream) {
        this.verifyNotDisposed();

        StreamContainer gifWriter = new StreamContainer(stream);

        try {
            // write image header
            writeDescriptor(gifWriter, new Rectangle2(
                            Casts.toInt32(Integer.valueOf(left), Casts.UINT16),
                            Casts.toInt32(Integer.valueOf(top), Casts.UINT16), width, height), flags);

            // write local image palette
            ColorPalette colorPalette = getColorPalette();
            // Only a frame-local palette is written here. A container palette is used for encoding
            // but not written.
            if (colorPalette != null) {
                GifIo.writePalette(gifWriter, colorPalette);
            }

            // write the image data
            writeImageData(this, gifWriter, getPalette(), bitsPerPixel, isInterlaced());
        } finally {
            if (gifWriter != null) {
                gifWriter.dispose();
            }
        }
    }

    /// <summary>
    /// Sets the size of the image. Width and height parameters are independent on any pixel data
    /// in the image. In most cases width and height are used to determine geometrical constraints of
    /// the image. Typically the values are sources from external image data (such as an image loader) or
    /// are derived from the pixel data.
    /// </summary>
    /// <param name="width">The image width.</param>
    /// <param name="height">Thhe image height.</param>
    @Override
    protected void setSize(int width, int height) {
        // Only stores the size; pixel data are not touched.
        this.width = width;
        this.height = height;
    }

    /// <summary>
    /// Applies the new palette to bitmap data. Prepares each pixels accordingly to new palette.
    /// </summary>
    /// <param name="oldPalette">The previous palette or null if not applied.</param>
    /// <param name="newPalette">The new palette.</param>
    @Override
    protected void applyPalette(ColorPalette oldPalette, ColorPalette newPalette) {
        // Rebuilt from the new palette, keeping only the sorted and interlaced bits. An invalid
        // palette throws before the base class applies it.
        flags = computeFlags(newPalette, (Casts.toInt32(Byte.valueOf(flags), Casts.BYTE) & 0x20) > 0,
                (Casts.toInt32(Byte.valueOf(flags), Casts.BYTE) & 0x40) > 0);
        super.applyPalette(oldPalette, newPalette);
    }

    private static void encodeImage(ImageOptions image, StreamContainer gifWriter,
                                    ColorPalette imageColorPalette,
                                    byte bitsPerPixel, boolean interlaced) {
        ImageDataWriter pixelsWriter = new ImageDataWriter(image, gifWriter,
                imageColorPalette, Casts.byteToInt32(bitsPerPixel, Casts.BYTE), image.getWidth(),
                image.getHeight());
        try {
            // Only the interlaced path gives AreaProcessor the full image width and height.
            if (interlaced) {
                AreaProcessor.processBounded(image.getBounds().copy(), image.getWidth(), image.getHeight(),
                        pixelsWriter);
            } else {
                AreaProcessor.process(image.getBounds().copy(), pixelsWriter);
            }
        } finally {
            if (pixelsWriter != null) {
                pixelsWriter.dispose();
            }
        }
    }

    /**
     * Prefers this block's palette over the container's. When neither exists, resolvePalette
     * throws, so the result is never null.
     */
    private ColorPalette getPalette() {
        ColorPalette imageColorPalette = null;
        if (getContainer() != null) {
            imageColorPalette = getContainer().getColorPalette();
        }

        // get current color palette
        return resolvePalette(getColorPalette(), imageColorPalette);
    }

    private void initialize(
            ColorPalette colorPalette,
            int left,
            int top,
            int width,
            int height,
            boolean sorted,
            boolean interlaced,
            byte bitsPerPixel) {
        // The flags are computed first, so a palette with an invalid entry count throws before any
        // field is set. Bits per pixel are clamped rather than rejected: 1 becomes 2 and 12
        // becomes 8.
        flags = computeFlags(colorPalette, sorted, interlaced);
        this.left = left;
        this.top = top;

        if (Casts.byteToInt32(bitsPerPixel, Casts.BYTE) > 8) {
            this.bitsPerPixel = 8;
        } else if (Casts.byteToInt32(bitsPerPixel, Casts.BYTE) < 2) {
            this.bitsPerPixel = 2;
        } else {
            this.bitsPerPixel = bitsPerPixel;
        }

        this.width = width;
        this.height = height;
    }

    private void initFromImage(
            ImageWrapper imageWrapper,
            int left,
            int top,
            boolean sorted,
            boolean interlaced,
            byte bitsPerPixel) {
        // Until setDataLoader links the wrapper, the block does not hold it, so a failure disposes
        // it here before rethrowing.
        try {
            this.initialize(
                    imageWrapper.getImage().getColorPalette(), left, top, imageWrapper.getImage().getWidth(),
                    imageWrapper.getImage().getHeight(), sorted, interlaced, bitsPerPixel);

            // set the image palette
            this.setPalette(imageWrapper.getImage().getColorPalette());

            // now, since we have already processed the image, we can link image instance to this
            // object
            this.setPixelSource(imageWrapper);
        } catch (RuntimeException rex) {
            imageWrapper.dispose();

            throw rex;
        }
    }

    /**
     * Maps pixels to palette indices and feeds them to the LZW encoder, which sends its output
     * back through writeRaw.
     */
    private static class ImageDataWriter extends DisposableObject implements ByteSink,
            PixelOptions, PartialProcessor, LoadContext {
        private final StreamContainer output;

        private final ColorPalette palette;

        private final PaletteMapper paletteIndex;

        private final LzwStreamEncoder encoder;

        private final int minCodeSize;

        private byte[] buffer = null;

        private final ImageOptions image;

        private int bufferPos;

        private int remainingPixels;

        public ImageDataWriter(ImageOptions image, StreamContainer output, ColorPalette palette, int bitsPerPixel,
                               int width, int height) {
            this.image = image;
            this.palette = palette;
            this.paletteIndex = new PaletteMapper(palette);

            // A separate writer over the same base stream. leaveStreamOpen lets disposeResources
            // dispose this writer while the caller keeps writing to the stream.
            this.output = new StreamContainer(output.getBaseStream());
            this.output.leaveStreamOpen();

            // create the encoder
            this.encoder = new LzwStreamEncoder(this, bitsPerPixel);
            this.encoder.startEncoding();

            this.minCodeSize = bitsPerPixel;
            // Counts down as pixels arrive. The encoder is finished only when the count reaches
            // exactly zero.
            this.remainingPixels = width * height;

            // Only the color path gets a buffer, sized for the whole frame, e.g. 100 × 50 gives
            // 5000 bytes. The loader path has no buffer.
            if (!isBasedOnImage()) {
                this.buffer = ByteArrays.allocate((long) remainingPixels);
            }
        }

        /**
         * Converts ARGB values to palette indices in the buffer and encodes the buffer whenever it
         * fills.
         */
        @Override
        public void process(Rectangle2 bounds, int[] indices, Point2 destination, Point2 source) {
            int l = IntMath.min(buffer.length - bufferPos, indices.length);
            int i = 0;
            do {
                for (int j = 0; j < l; j++) {
                    int argb32 = indices[i++];
                    buffer[bufferPos++] = Casts.toByte(Integer.valueOf(paletteIndex.getIndex(argb32)), Casts.INT32);
                }

                // Flushes a full buffer and starts refilling from the front.
                if (buffer.length - bufferPos == 0) {
                    encoder.encode(buffer, bufferPos);
                    bufferPos = 0;
                }

                l = IntMath.min(buffer.length - bufferPos, indices.length - i);
            } while (l > 0);

            // check if completed
            remainingPixels -= indices.length;
            // The partial buffer must be encoded before finish ends the stream.
            if (remainingPixels == 0) {
                encoder.encode(buffer, bufferPos);
                encoder.finish(minCodeSize);
            }
        }

        /**
         * The bytes are taken as palette indices and bypass the buffer.
         */
        @Override
        public void write(Rectangle2 bounds, byte[] bytes, Point2 destination, Point2 source) {
            // bytes are considered to be indices
            encoder.encode(bytes, bytes.length);
            remainingPixels -= bytes.length;

            // check if completed
            if (remainingPixels == 0) {
                encoder.finish(minCodeSize);
            }
        }

        @Override
        public void writeTiled(Rectangle2 bounds, byte[] data, Point2 destination,
                                          Point2 source, BackgroundSettings background) {
            throw new NotImplementedException();
        }

        /**
         * Sink for the encoder's compressed output.
         */
        @Override
        public void write(byte[] data, int count) {
            output.write(data, 0, count);
        }

        @Override
        public void complete(int value) {
        }

        @Override
        public void finish(int value) {
        }

        @Override
        public void process(Rectangle2 bounds) {
            // Loader-backed blocks draw the frame through their IndexedImageLoader. Any other
            // image loads its pixels into this writer.
            if (isBasedOnImage()) {
                ((IndexedImageLoader) ((ImageBlock) image).getPixelSource()).drawFrame(bounds.copy(), this);
            } else {
                image.loadPixels(bounds.copy(), this);
            }
        }

        @Override
        protected void releaseResources() {
            // Disposes only the inner writer; the caller's stream is left open.
            output.dispose();
            super.releaseResources();
        }

        private boolean isBasedOnImage() {
            // True only when the image is an ImageBlock whose data loader is an
            // IndexedImageLoader.
            return Casts.isInstanceOf(image, ImageBlock.class)
                    && Casts.isInstanceOf(Casts.asType(image, ImageBlock.class).getPixelSource(),
                    IndexedImageLoader.class);
        }
    }
}
