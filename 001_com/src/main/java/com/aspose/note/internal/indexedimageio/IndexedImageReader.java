/*
 * Image I/O reader for GIF-style indexed images: it accepts a ByteStream or an ImageInputStream
 * and parses it into a GifImage on the first query. It then serves sizes, type specifiers,
 * metadata and decoded BufferedImages for each image block. Loading collects image blocks in order
 * and records, for each one, the transparent index announced by the graphics control block before
 * it. A document made only of image blocks, with more than one of them, is flattened into a single
 * ARGB composite. setInput must be called before any query, and it resets all cached state.
 */
package com.aspose.note.internal.indexedimageio;

import com.aspose.note.internal.io.StreamAdapter;
import com.aspose.note.internal.gif.GifBlock;
import com.aspose.note.internal.gif.GifImage;
import com.aspose.note.internal.gif.LogicalScreenDescriptor;
import com.aspose.note.internal.gif.blocks.GraphicsControlBlock;
import com.aspose.note.internal.gif.blocks.ImageBlock;
import com.aspose.note.internal.imageproc.ImageDecoder;
import com.aspose.note.internal.imaging.ImageFactory;
import com.aspose.note.internal.tiff2.DocumentLoader;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.collections.Generic.List;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class IndexedImageReader extends ImageReader {

    /**
     * Set by setInput; ensureLoaded rejects a null value.
     */
    private ByteStream input = null;
    /**
     * Guards ensureLoaded so the document is parsed only once per input.
     */
    private boolean initialized = false;

    private GifImage document = null;
    private LogicalScreenDescriptor info;
    private List<ImageBlock> images = new List<ImageBlock>();
    private int imageCount = 0;
    private boolean composited = false;
    /**
     * Maps image index to transparent palette index; the key is the number of image blocks seen
     * before the graphics control block, so the entry applies to the next image block.
     */
    private Map<Integer, Integer> transparentIndices = new HashMap<Integer, Integer>();

    public IndexedImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setInput(Object input) {
        // Cached results are dropped so the new input is parsed afresh on the next query.
        initialized = false;
        images = new List<ImageBlock>();
        imageCount = 0;
        composited = false;
        transparentIndices.clear();
        if (input instanceof ByteStream) {
            this.input = (ByteStream) input;
        } else if (input instanceof ImageInputStream) {
            try {
                // An IOException while adapting the stream leaves input null, which is then
                // reported as an incorrect input type, as is any object of another type.
                this.input = StreamAdapter.toByteStream((ImageInputStream) input);
            } catch (IOException e) {
                this.input = null;
            }
        }
        if (this.input == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }
    }

    @Override
    public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata) {
        // Seek and metadata flags are ignored; the input is handled the same way as the
        // one-argument form.
        setInput(input);
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        ensureLoaded();
        return this.imageCount;
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        this.checkIndex(imageIndex);
        this.ensureLoaded();
        return images.get_Item(imageIndex).getWidth();
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        this.checkIndex(imageIndex);
        ensureLoaded();
        return images.get_Item(imageIndex).getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        this.checkIndex(imageIndex);
        this.ensureLoaded();

        java.util.List specifiers = new ArrayList(1);
        // A composited reader reports 4-byte ABGR for every index, whatever the palette.
        if (composited) {
            specifiers.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR));
        } else {
            ColorTable table = getPaletteData(imageIndex);
            byte[] alphas = null;
            // Only the transparent entry gets alpha zero and all others are opaque; for example
            // transparentIndex 3 gives alphas[3] = 0 and 0xFF everywhere else.
            if (table.transparentIndex >= 0) {
                alphas = new byte[table.size];
                Arrays.fill(alphas, (byte) 0xFF);
                alphas[table.transparentIndex] = 0x00;
            }
            specifiers
                    .add(ImageTypeSpecifier.createIndexed(table.reds, table.greens, table.blues, alphas, table.bitsPerPixel, DataBuffer.TYPE_BYTE));
        }
        return specifiers.iterator();
    }

    private IndexColorModel createColorModel(int imageIndex) throws IOException {
        this.checkIndex(imageIndex);
        ColorTable table = this.getPaletteData(imageIndex);
        // The last argument marks the transparent pixel, and -1 means none.
        return new IndexColorModel(table.bitsPerPixel, table.size, table.reds, table.greens, table.blues, table.transparentIndex);
    }

    /**
     * Builds a 256-entry palette from the image's local palette, falling back to the document's
     * global palette, and throws if neither exists.
     */
    private ColorTable getPaletteData(int imageIndex) {
        ColorPalette palette = null;
        if (images.get_Item(imageIndex).getColorPalette() != null) {
            palette = images.get_Item(imageIndex).getColorPalette();
        } else {
            palette = this.document.getColorPalette();
        }
        if (palette == null) {
            throw new IllegalArgumentException("palette == null");
        }
        int paletteSize = 256;
        byte[] reds = new byte[paletteSize];
        byte[] greens = new byte[paletteSize];
        byte[] blues = new byte[paletteSize];
        // Palettes with more than 256 entries are cut to 256; slots past the palette's entry count
        // keep zero red, green and blue.
        int entriesCount = Math.min(palette.getEntriesCount(), paletteSize);
        for (int i = 0; i < entriesCount; i++) {
            int color = palette.getArgbColor(i);
            // Channels come from the ARGB value: 0xFF336699 gives red 0x33, green 0x66 and blue
            // 0x99, and alpha is dropped.
            reds[i] = (byte) ((color >> 16) & 0xFF);
            greens[i] = (byte) ((color >> 8) & 0xFF);
            blues[i] = (byte) ((color >> 0) & 0xFF);
        }
        // With the fixed size of 256 this resolves to 8 bits per pixel.
        int bitsPerPixel = 0;
        if (paletteSize == 2) {
            bitsPerPixel = 1;
        } else if (paletteSize == 4) {
            bitsPerPixel = 2;
        } else if (paletteSize == 8 || paletteSize == 16) {
            bitsPerPixel = 4;
        } else {
            bitsPerPixel = 8;
        }

        // Transparency comes only from the indices recorded while loading, not from the palette's
        // colors.
        boolean hasTransparency = this.transparentIndices.containsKey(imageIndex);

        ColorTable table = new ColorTable();
        table.transparentIndex = hasTransparency ? this.transparentIndices.get(imageIndex) : -1;
        table.reds = reds;
        table.greens = greens;
        table.blues = blues;
        table.size = paletteSize;
        table.bitsPerPixel = bitsPerPixel;

        return table;
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        this.checkIndex(imageIndex);
        this.ensureLoaded();
        ImageBlock image = images.get_Item(imageIndex);
        // get returns null for an image without transparency, which the metadata stores as -1.
        return new IndexedImageMetadata(this.transparentIndices.get(imageIndex), image, info, document);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        this.checkIndex(imageIndex);
        this.ensureLoaded();
        if (param == null) {
            param = getDefaultReadParam();
        }
        // Indices past the last image yield null rather than an exception.
        if (imageIndex >= images.size()) {
            return null;
        }
        ImageBlock image = images.get_Item(imageIndex);
        // Pixels come back as ARGB ints for the block's own rectangle, row-major with the block
        // width as stride.
        int[] pixels = image.getPixels(image.getBounds());
        BufferedImage result;
        // The output always covers the full logical screen, not just the block.
        if (composited) {
            // 2498570: 32 bpp ARGB pixel format
            result = ImageFactory.createImage(this.info.getWidth(), this.info.getHeight(), 2498570);
        } else {
            IndexColorModel model = this.createColorModel(imageIndex);
            // Pixels are written through setRGB below, so the color model maps each ARGB value
            // onto this palette.
            result = new BufferedImage(model,
                    model.createCompatibleWritableRaster(this.info.getWidth(), this.info.getHeight()),
                    false, null);
        }
        int top = image.getTop();
        int bottom = top + image.getHeight();
        int left = image.getLeft();
        int right = left + image.getWidth();
        // The block is clipped to the canvas: a block at left -2 with width 10 on a 6-wide screen
        // writes x 0..5 from source columns 2..7.
        int startY = Math.max(top, 0);
        int endY = Math.min(bottom, result.getHeight());
        int startX = Math.max(left, 0);
        int endX = Math.min(right, result.getWidth());
        for (int y = startY; y < endY; y++) {
            for (int x = startX; x < endX; x++) {
                // Canvas pixels outside the block keep the raster's initial values.
                result.setRGB(x, y, pixels[(x - left) + (y - top) * image.getWidth()]);
            }
        }
        return result;
    }

    /**
     * Parses the input on first use; the document, descriptor, images, count and transparency map
     * then stay cached until setInput is called again.
     */
    private void ensureLoaded() throws IOException {
        if (!initialized) {
            if (input == null) {
                throw new IllegalArgumentException("input object was not set");
            }
            ImageDecoder reader = new ImageDecoder(input);
            // The loaded document is cast to GifImage, so any other document type fails here with
            // a ClassCastException.
            this.document = (GifImage) new DocumentLoader().load(reader, null);
            this.info = document.getHeader();
            GifBlock[] blocks = document.getBlocks();
            // several plain image blocks are merged into a single image
            if (allImages(blocks) && blocks.length > 1) {
                // The block list is replaced by a fresh graphics control block followed by the
                // single composite, so the loop below sees exactly one image.
                document.clearBlocks();
                document.addBlock(new GraphicsControlBlock());
                document.addBlock(composeImages(document, blocks));
                composited = true;
            }
            // Iterates the block list as it stands now, which may be the replaced one.
            for (GifBlock block : document.getBlocks()) {
                if (block instanceof ImageBlock) {
                    images.addItem((ImageBlock) block);
                    ++this.imageCount;
                } else if (block instanceof GraphicsControlBlock && ((GraphicsControlBlock) block).getTransparencyFlag()) {
                    // The index is masked to 0..255, and keying by imageCount ties it to the image
                    // block that follows.
                    transparentIndices.put(imageCount, ((GraphicsControlBlock) block).getTransparentIndex() & 0xFF);
                }
            }
            // More than one image with any transparency also switches read to ARGB output, so the
            // per-image palettes are not used.
            if (!transparentIndices.isEmpty() && images.size() > 1) {
                composited = true;
            }
            initialized = true;
        }
    }

    /**
     * Returns true for an empty array as well; the caller also requires more than one block.
     */
    private boolean allImages(GifBlock[] blocks) {
        for (GifBlock block : blocks) {
            if (!(block instanceof ImageBlock)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Paints each image block onto a screen-sized canvas in block order, so later blocks overwrite
     * earlier ones where they overlap, and canvas pixels that no block covers stay 0.
     */
    private ImageBlock composeImages(GifImage info, GifBlock[] blocks) {
        ImageBlock result = new ImageBlock(info.getWidth(), info.getHeight());
        int[] pixels = new int[info.getWidth() * info.getHeight()];
        for (GifBlock block : blocks) {
            if (block instanceof ImageBlock) {
                ImageBlock image = (ImageBlock) block;
                int[] current = image.getPixels(image.getBounds());
                int top = image.getTop();
                int bottom = top + image.getHeight();
                int left = image.getLeft();
                int right = left + image.getWidth();
                int startY = Math.max(top, 0);
                int endY = Math.min(bottom, result.getHeight());
                int startX = Math.max(left, 0);
                int endX = Math.min(right, result.getWidth());
                // A block lying wholly left or right of the canvas is skipped; rows above or below
                // it are skipped by the empty y loop.
                if (endX <= startX) {
                    continue;
                }
                for (int y = startY; y < endY; y++) {
                    // Each row copies endX - startX pixels, starting at the block's first visible
                    // column, into the matching canvas row.
                    int currentIndex = (y - top) * image.getWidth() + (startX - left);
                    int index = startX + y * result.getWidth();
                    System.arraycopy(current, currentIndex, pixels, index, endX - startX);
                }
            }
        }
        // The composite is stored over the whole canvas rectangle.
        result.savePixels(result.getBounds(), pixels);
        return result;
    }

    /**
     * Only negative indices are rejected here; the upper bound is not checked.
     */
    private void checkIndex(int imageIndex) {
        if (imageIndex < 0) {
            throw new IndexOutOfBoundsException("imageIndex < 0!");
        }
    }

    /**
     * Palette channels with their size, bits per pixel and transparent entry (-1 for none), as
     * built by getPaletteData.
     */
    private static class ColorTable {
        private int transparentIndex = -1;
        private byte[] reds;
        private byte[] greens;
        private byte[] blues;
        private int size;
        private int bitsPerPixel;
    }
}
