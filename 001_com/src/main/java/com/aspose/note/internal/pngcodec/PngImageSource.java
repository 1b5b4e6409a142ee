/*
 * Decodes PNG image data for a PixelSource consumer. The constructor keeps the image-data chunks
 * in order. loadRawData concatenates and inflates them, then adds a color conversion stage when
 * the requested color model differs from the native one. It then unfilters and unpacks
 * non-interlaced data directly, or hands the still-filtered bytes to PngAdam7Writer for interlace
 * method 1. loadPixels picks a color-type-specific PngPixelWriter and calls loadRawData with the
 * native settings.
 */
package com.aspose.note.internal.pngcodec;

import com.aspose.note.internal.colorconversion.ColorConverter;
import com.aspose.note.internal.colorconversion.ColorConverters;
import com.aspose.note.internal.compression.ZlibDecompressor;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.ByteArrays;
import com.aspose.note.internal.imageproc.ColorModel2;
import com.aspose.note.internal.imageproc.EncoderParams;
import com.aspose.note.internal.imageproc.NullableInt;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.exceptions.ImageException;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.imaging.PixelSource;
import com.aspose.note.internal.pngchunks.ChunkWriter;
import com.aspose.note.internal.pngchunks.DataChunk;
import com.aspose.note.internal.pngfilters.ScanlineUnfilter;
import com.aspose.note.internal.png.PngImageInfo;
import com.aspose.note.internal.pngpixels.GrayscaleAlphaPixelWriter;
import com.aspose.note.internal.pngpixels.GrayscalePixelWriter;
import com.aspose.note.internal.pngpixels.IndexedPixelWriter;
import com.aspose.note.internal.pngpixels.PngPixelWriter;
import com.aspose.note.internal.pngpixels.RgbPixelWriter;
import com.aspose.note.internal.pngpixels.RgbaPixelWriter;
import com.aspose.note.internal.imagingexceptions.ImageProcessingException;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.NotSupportedException;

public class PngImageSource implements PixelSource {
    /**
     * Image-data chunks in their order in the chunk array; their payloads are concatenated into
     * one zlib stream.
     */
    private final List<DataChunk> segments;
    private final PngImageInfo imageHeader;
    private final BackgroundSettings options;
    /**
     * Set by inflateSegments when the decompressor reports no byte count.
     */
    private boolean truncated;

    public PngImageSource(PngImageInfo imageInfo, ChunkWriter[] chunks, BackgroundSettings options) {
        this.imageHeader = imageInfo;
        this.options = options;
        this.segments = new List<>();
        // Chunks of any other type are ignored here.
        for (ChunkWriter chunk : chunks) {
            if (Casts.isType(chunk, DataChunk.class)) {
                this.segments.addItem(Casts.castTo(chunk, DataChunk.class));
            }
        }
    }

    @Override
    public boolean isRawDataAvailable() {
        return false;
    }

    public PngImageInfo getImageHeader() {
        return imageHeader;
    }

    @Override
    public EncoderParams getRawDataSettings() {
        EncoderParams encoderParams = new EncoderParams();
        encoderParams.setPalette(getImageHeader().getPalette());
        encoderParams.setDitheringMethod(0);
        encoderParams.setBitOffset(0);
        encoderParams.setIndexedColorConverter(null);
        // Stride is the byte length of one unfiltered row, with getStreamLength used as the pixel
        // width.
        encoderParams.setStride(getImageHeader().getRowBytes(Casts.toInt32(imageHeader.getStreamLength(), Casts.UINT32)));
        // Native color model per PNG color type 0, 2, 3, 4 and 6; any other type throws.
        switch (getImageHeader().getColorType()) {
            case 0:
                encoderParams.setColorModel(ColorModel2.createGrayscale());
                break;
            case 2:
                encoderParams.setColorModel(ColorModel2.createRgb24BppAlt());
                break;
            case 3:
                encoderParams.setColorModel(ColorModel2.createRgbIndexed8Bpp());
                break;
            case 4:
                encoderParams.setColorModel(ColorModel2.createGrayscaleAlpha16Bpp());
                break;
            case 6:
                encoderParams.setColorModel(ColorModel2.createRgba32Bpp());
                break;
            default:
                throw new ImageException("Unsupported color mode.", new ArgumentOutOfRangeException("Unsupported color mode."));
        }
        return encoderParams;
    }

    @Override
    public void loadPixels(Rectangle2 region, PixelOptions options) {
        // Palette images (type 3) also need the palette so that indices can be resolved.
        PngPixelWriter target;
        switch (getImageHeader().getColorType()) {
            case 0:
                target = new GrayscalePixelWriter(options, imageHeader);
                break;
            case 2:
                target = new RgbPixelWriter(options, imageHeader);
                break;
            case 3:
                target = new IndexedPixelWriter(options, getImageHeader().getPalette(), imageHeader);
                break;
            case 4:
                target = new GrayscaleAlphaPixelWriter(options, imageHeader);
                break;
            case 6:
                target = new RgbaPixelWriter(options, imageHeader);
                break;
            default:
                throw new ImageException("Unsupported color mode.", new ArgumentOutOfRangeException("Unsupported color mode."));
        }
        // Because the native settings are passed, the model comparison in loadRawData matches and
        // no conversion stage is added.
        loadRawData(region.copy(), this.getRawDataSettings(), target);
    }

    @Override
    public void loadRawData(Rectangle2 region, EncoderParams encoderParams, LoadContext loadContext) {
        LoadContext writer;
        EncoderParams source = getRawDataSettings();
        // Conversion is needed if color type, bits per pixel or channel count differ; otherwise
        // pixels go straight to the caller.
        if (source.getColorModel().getColorType() != encoderParams.getColorModel().getColorType()
                || source.getColorModel().getBitsPerPixel() != encoderParams.getColorModel().getBitsPerPixel()
                || source.getColorModel().getChannelCount() != encoderParams.getColorModel().getChannelCount()) {
            // Source side uses the full image width, height, native stride and palette;
            // destination side uses the region and the requested model, stride, palette and
            // dithering.
            ColorConverter convertor = ColorConverters.create(
                    Casts.toInt32(getImageHeader().getStreamLength(), Casts.UINT32),
                    Casts.toInt32(getImageHeader().getSize(), Casts.UINT32),
                    imageHeader.getRowBytes(Casts.toInt32(imageHeader.getStreamLength(), Casts.UINT32)),
                    getImageHeader().getPalette(),
                    source.getColorModel(),
                    region.copy(),
                    encoderParams.getBitOffset(),
                    encoderParams.getColorModel(),
                    region.getWidth() * encoderParams.getColorModel().getBitsPerPixel() / 8,
                    encoderParams.getStride(),
                    encoderParams.getPalette(),
                    encoderParams.getDitheringMethod(),
                    encoderParams.getIndexedColorConverter()
            );
            writer = new PngColorConvertWriter(convertor, loadContext);
        } else {
            writer = loadContext;
        }
        // Whole image data is inflated up front, even when only a sub-region is requested.
        MemoryStream rawPixels = new MemoryStream(inflateSegments());
        switch (getImageHeader().getInterlaceMethod()) {
            case 0: {
                // Removes the per-row filter bytes and filtering, using the native row length, bit
                // depth and channel count.
                byte[] pixels = new ScanlineUnfilter(
                        imageHeader.getRowBytes(Casts.toInt32(this.getImageHeader().getStreamLength(), Casts.UINT32)),
                        Casts.toInt32(this.getImageHeader().getBitDepth(), Casts.BYTE),
                        imageHeader.getChannels()
                ).unfilter(rawPixels.toArray());
                PngScanline scanline = PngScanlineFactory.createScanlineDecoder(
                        Casts.toInt32(imageHeader.getBitDepth(), Casts.BYTE),
                        Casts.toInt32(imageHeader.getStreamLength(), Casts.UINT32),
                        Casts.toInt32(imageHeader.getSize(), Casts.UINT32),
                        imageHeader.getColorType() == 3
                );
                // The factory returns null for 8-bit data, which is already one byte per sample.
                if (scanline != null) {
                    pixels = scanline.unpack(pixels);
                }
                // The full-image shortcut requires that no converter was inserted, because
                // PngColorConvertWriter.writeTiled throws NotImplementedException.
                if (region.getHeight() == Casts.toUInt32(imageHeader.getSize(), Casts.UINT32)
                        && region.getWidth() == Casts.toUInt32(imageHeader.getStreamLength(), Casts.UINT32)
                        && region.getX() == 0
                        && region.getY() == 0
                        && writer == loadContext
                ) {
                    writer.writeTiled(region.copy(), pixels, new Point2(region.getX(), region.getY()), new Point2(region.getRight(), region.getBottom()), options);
                } else {
                    // Crops the region row by row out of the full image buffer, assuming one byte
                    // per channel after unpacking.
                    byte[] tiledPixels = ByteArrays.allocate((long) region.getHeight() * region.getWidth() * imageHeader.getChannels());
                    // Start offset is (y * width + x) * channels; e.g. width 10, 3 channels,
                    // region at (2,1): 6 + 30 = 36.
                    int source_i = Casts.toInt32(region.getX() * imageHeader.getChannels() + region.getY() * Casts.toInt64(imageHeader.getStreamLength(), Casts.UINT32) * imageHeader.getChannels(), Casts.INT64);
                    int target_i = 0;
                    for (int i = 0; i < region.getHeight(); i++) {
                        System.arraycopy(pixels, source_i, tiledPixels, target_i, region.getWidth() * imageHeader.getChannels());
                        // Steps one full image row in the source, but only one region row in the
                        // target.
                        source_i += Casts.toInt32(imageHeader.getStreamLength(), Casts.UINT32) * imageHeader.getChannels();
                        target_i += region.getWidth() * imageHeader.getChannels();
                    }
                    writer.write(region.copy(), tiledPixels, new Point2(region.getX(), region.getY()), new Point2(region.getRight(), region.getBottom()));
                }
                break;
            }
            case 1:
                PngAdam7Writer adam7Writer = new PngAdam7Writer(writer, getImageHeader());
                // Passes the inflated bytes with their filter bytes still in place; PngAdam7Writer
                // unfilters each pass itself.
                adam7Writer.write(region.copy(), rawPixels.toArray(), region.getLocation().copy(), new Point2(region.getRight(), region.getBottom()));
                break;
            default:
                throw new ImageProcessingException(StringHelper.format("This interlace {0} method is not supported yet.",
                        new Object[]{Casts.box(Byte.valueOf(getImageHeader().getInterlaceMethod()))}), new NotSupportedException());
        }
    }

    // Size of the inflated image data, including the filter byte in front of every scanline.
    private int computeDataSize() {
        if (Casts.toInt32(getImageHeader().getInterlaceMethod(), Casts.BYTE) == 0) {
            // Each of getSize rows holds a filter byte plus the row bytes, e.g. 4 rows of 12
            // bytes: 4 * 13 = 52.
            return Casts.toInt32(Casts.toUInt32(Casts.toInt64(getImageHeader().getSize(), Casts.UINT32) *
                            (1 + imageHeader.getRowBytes(Casts.toInt32(imageHeader.getStreamLength(), Casts.UINT32))),
                    Casts.INT64
            ), Casts.INT64);
        } else if (Casts.toInt32(getImageHeader().getInterlaceMethod(), Casts.BYTE) == 1) {
            int size = 0;
            for (int i = 0; i < 7; i++) {
                // rows is the pixel count along a pass row from the width; columns is the number
                // of pass rows from the height, as in PngAdam7Writer.write.
                int rows = PngAdam7Writer.passRowCount(Casts.toInt32(getImageHeader().getStreamLength(), Casts.UINT32), i);
                int columns = PngAdam7Writer.passColCount(Casts.toInt32(getImageHeader().getSize(), Casts.UINT32), i);
                // Empty passes contribute 0 because columns is 0; addExact and multiplyExact throw
                // on overflow.
                size = Math.addExact(size, Math.multiplyExact(columns, 1 + imageHeader.getRowBytes(rows)));
            }
            return size;
        } else {
            throw new ImageProcessingException("Interlace not supported.",
                    new ImageException(StringHelper.format("Interlace {0} method is not supported.",
                            new Object[]{Casts.box(Byte.valueOf(getImageHeader().getInterlaceMethod()))})));
        }
    }

    private byte[] inflateSegments() {
        MemoryStream rawStream = new MemoryStream();
        for (int i = 0; i < segments.size(); i++) {
            DataChunk chunk = segments.get_Item(i);
            ByteStream chunkStream = chunk.getStream();
            // Each chunk records its own stream and the offset of its payload, so chunk headers
            // are skipped.
            chunkStream.seek(chunk.getDataOffset(), 0);
            byte[] chunkData = new byte[chunk.getLength()];
            int readCount = chunkStream.read(chunkData, 0, chunk.getLength());
            // Only the bytes actually read are appended, so a short read shortens the compressed
            // stream rather than padding it.
            rawStream.write(chunkData, 0, readCount);
        }
        rawStream.seek(0L, 0);
        MemoryStream inflatedStream = new MemoryStream();
        ZlibDecompressor decoder = new ZlibDecompressor(
                new ByteArrayInput(rawStream.toArray()), true
        );
        // The buffer holds exactly the expected filtered size, so excess decompressed data is not
        // read.
        int inflateBufferSize = computeDataSize();
        byte[] buffer = new byte[inflateBufferSize];
        // A single read call is issued for the whole expected size.
        NullableInt result = decoder.read(buffer, 0, buffer.length).getResult();
        truncated = !result.hasValue;
        // If no count is returned the whole buffer is kept, including any part the decompressor
        // left zeroed.
        inflatedStream.write(buffer, 0, result.hasValue ? result.value : inflateBufferSize);
        return inflatedStream.toArray();
    }
}
