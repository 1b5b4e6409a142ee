/*
 * Decodes LZW-compressed indexed pixel data from a fixed stream offset and delivers it as ARGB
 * rows. loadPixels wraps the caller's PixelOptions in a FrameDataCallback and calls drawFrame,
 * which seeks to streamOffset, builds one LzwStreamDecoder and lets AreaProcessor drive a
 * FrameDecoder over the area. FrameDecoder pulls each part's indices from that shared decoder,
 * crops them to the requested rectangle and passes them to FrameDataCallback.write. write applies
 * the graphic-control transparency to the palette and runs IndexedRowCopier to turn indices into
 * colors for the listener. IndexMapper maps the other way, from colors to palette indices.
 */
package com.aspose.note.internal.gif;

import com.aspose.note.internal.processing.PartialProcessor;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.imaging.PixelSource;
import com.aspose.note.internal.compression.LzwStreamDecoder;
import com.aspose.note.internal.gif.blocks.GraphicsControlBlock;
import com.aspose.note.internal.gif.blocks.ImageBlock;
import com.aspose.note.internal.imageproc.AreaProcessor;
import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.ReadResult;
import com.aspose.note.internal.imageproc.EncoderParams;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.imageproc.PaletteMapper;
import com.aspose.note.internal.imageproc.PixelArray;
import com.aspose.note.internal.imageproc.PixelBufferUtils;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.exceptions.ReadException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotImplementedException;
import com.aspose.note.system.exceptions.OutOfMemoryException;

public class IndexedImageLoader implements PixelSource {

    private final StreamContainer dataStream;
    private final ColorPalette pixelsPalette;
    private final int width;
    private final int height;
    private final int blockSize;
    private final boolean interlaced;
    private final long streamOffset;
    /**
     * Optional. When it is set and its graphic control has the transparency flag, write makes that
     * palette entry transparent; null means no transparency handling.
     */
    private ImageBlock graphicControl;

    public IndexedImageLoader(StreamContainer loadPixelsDataStream, long streamOffset, boolean interlaced,
                              ColorPalette palette, int imageWidth, int imageHeight, int blockSize) {
        if (loadPixelsDataStream == null) throw new ArgumentNullException("loadPixelsDataStream");

        if (palette == null) throw new ArgumentNullException("pixelsPalette");

        this.streamOffset = streamOffset;
        dataStream = loadPixelsDataStream;
        pixelsPalette = palette;
        width = imageWidth;
        height = imageHeight;
        this.blockSize = blockSize;
        this.interlaced = interlaced;
    }

    @Override
    public boolean isRawDataAvailable() {
        // Only decoded pixels are offered; the raw-data members throw NotImplementedException.
        return false;
    }

    @Override
    public EncoderParams getRawDataSettings() {
        throw new NotImplementedException();
    }

    public ColorPalette getPixelsPalette() {
        return pixelsPalette;
    }

    @Override
    public void loadRawData(Rectangle2 rectangle, EncoderParams options, LoadContext callback) {
        throw new NotImplementedException();
    }

    public void setGraphicControl(ImageBlock value) {
        graphicControl = value;
    }

    @Override
    public void loadPixels(Rectangle2 rectangle, PixelOptions options) {
        // The callback keeps the rectangle as requested and forwards only that area to the
        // listener, while drawFrame may decode a larger one.
        FrameDataCallback frameDataCallback = new FrameDataCallback(rectangle.copy(), this, options);
        drawFrame(rectangle.copy(), frameDataCallback);
    }

    public void drawFrame(Rectangle2 sourceRectangle, LoadContext callback) {
        // LZW data can only be decoded from its start, so every call seeks back to streamOffset
        // and builds a new decoder.
        dataStream.seek(streamOffset, 0);
        LzwStreamDecoder decoder = new LzwStreamDecoder(dataStream, blockSize);
        // FrameDecoder receives a copy of the rectangle as requested, to crop against, before
        // sourceRectangle is widened below.
        FrameDecoder frameDecoder = new FrameDecoder(decoder, callback, sourceRectangle.copy());

        // The decode area is widened to start at (0, 0) and span the full image width down to the
        // requested bottom, because rows above and columns beside the request still have to be
        // read through. Requesting (10, 20)-(50, 40) in a 100-pixel-wide image decodes (0,
        // 0)-(100, 40) and keeps only x 10-50, y 20-40.
        Rectangle2.fromLtrb(0, 0, Casts.toInt32(width, Casts.UINT16), sourceRectangle.getBottom()).copyTo(sourceRectangle);
        // Interlaced data goes through processBounded, which also receives the image width and
        // height.
        if (interlaced) {
            AreaProcessor.processBounded(sourceRectangle.copy(), Casts.toInt32(width, Casts.UINT16),
                    Casts.toInt32(height, Casts.UINT16), frameDecoder);
        } else {
            AreaProcessor.process(sourceRectangle.copy(), frameDecoder);
        }
    }

    private static class FrameDecoder implements PartialProcessor {

        /**
         * The decoder is shared by all process calls, and each call consumes the next width x
         * height indices. Parts must therefore be visited in the order their pixels appear in the
         * stream.
         */
        private final LzwStreamDecoder decoder;
        private final LoadContext frameSink;
        private final ColorPalette palette = null;
        private final PixelArray sourceImage = null;
        private final int[] colorTable = null;
        private final byte packedFields = 0;
        private final int expectedWidth = 0;
        private final int expectedHeight = 0;
        private final boolean interlacedFlag = false;
        /**
         * The requested rectangle in image coordinates; only pixels inside it are forwarded.
         */
        private final Rectangle2 frame = new Rectangle2();

        public FrameDecoder(LzwStreamDecoder decoder, LoadContext frameSink, Rectangle2 dirtyArea) {
            dirtyArea.copyTo(frame);
            this.decoder = decoder;
            this.frameSink = frameSink;
        }

        @Override
        public void process(Rectangle2 bounds) {
            int frameArea = bounds.getWidth() * bounds.getHeight();
            // When the global pixel limit is positive, a part larger than it is rejected before
            // any allocation; a limit of zero or less disables the check.
            if (PixelBufferUtils.getMaxPixelCount() > 0 &&
                    frameArea > PixelBufferUtils.getMaxPixelCount()) throw new OutOfMemoryException();

            Rectangle2 toDecodeRect = Rectangle2.intersect(bounds.copy(), frame.copy()).copy();

            byte[] outputData = new byte[frameArea];
            byte[] croppedData = null;

            // A separate crop buffer is allocated only when the part overlaps frame without
            // matching it exactly; otherwise croppedData stays null.
            if ((toDecodeRect.getWidth() > 0) && (toDecodeRect.getHeight() > 0) &&
                    !toDecodeRect.equals(Casts.box(bounds)))
                croppedData =
                        new byte[toDecodeRect.getWidth() * toDecodeRect.getHeight()];

            // Decoding runs even when the part misses frame entirely, which keeps the decoder
            // moving past unwanted rows. A result shorter than the full part, or a failed decode,
            // raises ReadException.
            ReadResult decodedLengthTuple = decoder.decode(outputData, outputData.length);
            int decodedLength = decodedLengthTuple.value;
            boolean decodeSuccess = decodedLengthTuple.success;

            if (outputData.length != decodedLength || !decodeSuccess) {
                throw new ReadException("Found inconsistency in image data. The image data contained has incorrect pixels count.");
            }

            if ((toDecodeRect.getWidth() > 0) && (toDecodeRect.getHeight() > 0)) {
                // Crop coordinates are made relative to the part, since outputData starts at the
                // part's top-left, and are shifted back to image coordinates before writing. For a
                // part at (0, 20) of width 100 and a frame covering x 10-50, the crop starts at
                // (10, 0) and becomes (10, 20) again.
                Rectangle2 cropRectangle =
                        new Rectangle2(toDecodeRect.getLeft() - bounds.getLeft(), toDecodeRect.getTop() - bounds.getTop(),
                                toDecodeRect.getWidth(), toDecodeRect.getHeight());

                byte[] pixelsData =
                        PixelBufferUtils.crop(outputData, bounds.getWidth(), bounds.getHeight(), croppedData,
                                cropRectangle.copy(), false);
                cropRectangle.offset(bounds.getLocation().copyPoint());
                // The two Point2 arguments carry the crop's top-left and bottom-right corners.
                frameSink.write(cropRectangle.copy(), pixelsData, cropRectangle.getLocation().copyPoint(),
                        new Point2(cropRectangle.getRight(), cropRectangle.getBottom()));
            }

        }

    }

    private static class FrameDataCallback implements LoadContext {

        private final PixelOptions frameListener;
        /**
         * The requested rectangle; IndexedRowCopier limits output to it.
         */
        private final Rectangle2 frameBounds = new Rectangle2();
        private final IndexedImageLoader owner;
        private BackgroundSettings frame;

        public FrameDataCallback(Rectangle2 imageBounds, IndexedImageLoader owner,
                                 PixelOptions imageListener) {
            imageBounds.copyTo(frameBounds);
            this.owner = owner;
            frameListener = imageListener;
        }

        @Override
        public void write(Rectangle2 sourceRectangle, byte[] pixels, Point2 pixelsSize, Point2 position) {
            int[] colorTable = owner.getPixelsPalette().getEntries();

            if (owner.graphicControl != null) {
                GraphicsControlBlock control = owner.graphicControl.getGraphicControl();

                if ((control != null) && control.getTransparencyFlag()) {
                    int transparentIndex = Casts.toInt32(control.getTransparentIndex(), Casts.BYTE);
                    // An index outside the table is ignored. A valid entry loses its top byte, so
                    // 0xFF336699 becomes 0x00336699.
                    if ((transparentIndex >= 0) &&
                            (transparentIndex < colorTable.length)) {
                        // Clear the alpha channel of the transparent color.
                        colorTable[transparentIndex] = colorTable[transparentIndex] & 0xFFFFFF;
                    }
                }
            }

            // pixels cover sourceRectangle, while the copier iterates frameBounds and intersects
            // the two, so only requested pixels reach the listener.
            IndexedRowCopier copier = new IndexedRowCopier(pixels, sourceRectangle.copy(), colorTable,
                    frameListener);
            AreaProcessor.process(frameBounds.copy(), copier);
        }

        @Override
        public void writeTiled(Rectangle2 sourceRectangle, byte[] pixels, Point2 pixelsSize,
                                                  Point2 position, BackgroundSettings settings) {
            throw new NotImplementedException();
        }
    }

    /**
     * Works in the reverse direction: it converts ARGB values to bytes by nearest-color lookup in
     * the owner palette, then passes them to frameSink.
     */
    private static class IndexMapper implements PixelOptions {
        private final LoadContext frameSink;
        private final ColorPalette palette;
        private final PaletteMapper paletteMapper;
        private final int[] localPalette;
        private final byte transparentValue;
        private final int transparentIndex;
        private boolean hasLocalPalette = true;

        public IndexMapper(LoadContext sink, ColorPalette ownerPalette, int[] palette,
                           byte transparentValue, int transparentIndex) {
            frameSink = sink;
            this.palette = ownerPalette;
            paletteMapper = new PaletteMapper(ownerPalette);
            localPalette = palette;
            this.transparentValue = transparentValue;
            this.transparentIndex = transparentIndex;

            if (localPalette == null) hasLocalPalette = false;
        }

        @Override
        public void process(Rectangle2 sourceRect, int[] pixels, Point2 pixelsSize, Point2 position) {
            byte[] indexedPixels = new byte[pixels.length];
            // With a local palette, the nearest owner-palette index is remapped through
            // localPalette and truncated to a byte, and a value equal to transparentIndex becomes
            // transparentValue. Without a local palette, the nearest index itself is written.
            if (hasLocalPalette) {
                for (int i = 0; i < pixels.length; i++) {
                    if (pixels[i] == transparentIndex)
                        indexedPixels[i] = transparentValue;
                    else
                        indexedPixels[i] = Casts.toByte(localPalette[paletteMapper.getNearestIndex(pixels[i])], Casts.INT32);
                }
            } else {
                for (int i = 0; i < pixels.length; i++) {
                    indexedPixels[i] = Casts.toByte(paletteMapper.getNearestIndex(pixels[i]), Casts.INT32);
                }
            }

            frameSink.write(sourceRect.copy(), indexedPixels, pixelsSize.copyPoint(), position.copyPoint());
        }
    }

    /**
     * Turns the indexed bytes of one decoded block into ARGB values for the part of it that the
     * processor asks for.
     */
    private static class IndexedRowCopier implements PartialProcessor {
        private final byte[] pixels;
        private final PixelOptions listener;
        private final int[] colorTable;
        private Rectangle2 bounds = new Rectangle2();

        public IndexedRowCopier(byte[] pixels, Rectangle2 bounds, int[] colorTable,
                                PixelOptions targetHandler) {
            this.colorTable = colorTable;
            this.pixels = pixels;
            bounds.copyTo(this.bounds);
            listener = targetHandler;
        }

        @Override
        public void process(Rectangle2 rectangle) {
            Rectangle2 targetRect = Rectangle2.intersect(bounds.copy(), rectangle.copy()).copy();
            // Parts that do not overlap the block are skipped without calling the listener.
            if (targetRect.isEmpty()) return;
            int[] row = new int[targetRect.getWidth() * targetRect.getHeight()];

            for (int y = targetRect.getTop(); y < targetRect.getBottom(); y++) {
                // Source rows are addressed relative to the block's top and width, while
                // targetIndex packs output rows tightly at targetRect's width.
                int sourceIndex = (y - bounds.getTop()) * bounds.getWidth();
                int targetIndex = (y - targetRect.getTop()) * targetRect.getWidth();

                for (int x = 0; x < targetRect.getWidth(); x++) {

                    int colorIndex = Casts.toInt32(pixels[x + sourceIndex], Casts.BYTE);
                    // Indices past the end of the table map to 0, so a short palette yields
                    // zero-valued pixels rather than an exception.
                    row[x + targetIndex] = (colorIndex >= 0 && colorIndex < colorTable.length)
                            ? colorTable[colorIndex]
                            : 0;
                }
            }

            listener.process(targetRect.copy(), row,
                    targetRect.getLocation().copyPoint(),
                    new Point2(targetRect.getRight(), targetRect.getBottom()));
        }
    }
}
