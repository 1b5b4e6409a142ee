/*
 * Turns encoded image bytes into a PDF image XObject. The constructor may first re-encode the
 * bytes through the configured image transform, then takes the compression filter code from the
 * options, or from detectFilterType when that code is 0. write decodes the image, cropped when
 * imageCache has positive margins, and fills the stream buffer with either JPEG bytes or raw
 * pixels. It then writes this dictionary, followed by the palette and soft-mask objects when they
 * exist. imageInfo, colorSpace, bitsPerComponent and filterType are shared between these steps:
 * createEncoder and writeExtras read what writeImage set. If writing throws the library's
 * Exception, a blank image is written instead.
 */
package com.aspose.note.internal.pdfimage;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.PixelData;
import com.aspose.note.internal.contentstream.ColorSpace;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.foundation.Utils;
import com.aspose.note.internal.imaging.ColorRange;
import com.aspose.note.internal.imaging.ImageUtils;
import com.aspose.note.internal.imaging2.ImageWrapper;
import com.aspose.note.internal.imaging.Margins;
import com.aspose.note.internal.imaging.ScaledRectangle;
import com.aspose.note.internal.filters.AsciiHexEncoder;
import com.aspose.note.internal.filters.DctEncoder;
import com.aspose.note.internal.filters.FilterEncoder;
import com.aspose.note.internal.filters.FlateEncoder;
import com.aspose.note.internal.filters.LzwEncoder;
import com.aspose.note.internal.pdf.ContentStreamWriter;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.ExtendedContentStreamWriter;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class ImageXObject extends ExtendedContentStreamWriter {
    /**
     * Encoded source image, already passed through decryptImage; the failure path in write swaps
     * in a blank image.
     */
    private byte[] imageBytes;

    /**
     * When set and hasPositive reports true, createDecoder crops the image through it; the failure
     * path clears it so that the blank image is used whole.
     */
    private Margins imageCache;
    // image compression filter code; 0 selects one automatically
    private int filterType;

    /**
     * Width, height and resolution of the decoded image; createEncoder and writeExtras read it, so
     * writeImage sets it before encoding.
     */
    private ScaledRectangle imageInfo;
    private ColorSpace colorSpace;
    private int bitsPerComponent;
    private SoftMaskImage softMask;
    /**
     * Entry count of the palette built by buildPalette; writeExtras writes paletteSize - 1 as the
     * highest index.
     */
    private int paletteSize;
    /**
     * Palette stream built by buildPalette; it is written as its own object after this one and
     * then cleared.
     */
    private ContentStreamWriter paletteData;
    /**
     * When present, writeExtras emits a /Mask array with the low and high bound of each color
     * channel.
     */
    private ColorRange colorKeyMask = null;

    public ImageXObject(DocumentContext context, byte[] imageBytes, Margins imageCache, ColorRange colorKeyMask) {
        super(context);
        // The transform runs first, so the filter detection below and every later decode see the
        // transformed bytes.
        this.imageBytes = decryptImage(imageBytes);
        this.imageCache = imageCache;
        this.filterType = this.context.getOptions().getImageCompression();
        this.colorKeyMask = colorKeyMask;
        // Filter code 0 means choose one automatically, which takes a full decode and trial
        // encodes.
        if (filterType == 0) {
            filterType = detectFilterType();
        }
    }

    private byte[] decryptImage(byte[] imageBytes) {

        // Needs both the flag and a non-null transform; otherwise the bytes come back unchanged.
        if (getContext().getOptions().hasImageTransform() && getContext().getOptions().getImageTransform() != null) {
            ImageWrapper img = new ImageWrapper(imageBytes);
            try {
                img.applyTransform(getContext().getOptions().getImageTransform());

                MemoryStream memStream = new MemoryStream();

                try {
                    if (img.getPixelFormat() == 4) {
                        img.saveInFormat(memStream, 4);
                    } else {
                        img.saveInFormat(memStream, 5);
                    }

                    // The bytes are copied out before the finally block disposes the stream.
                    imageBytes = memStream.toArray();
                } finally {
                    if (memStream != null)
                        memStream.dispose();
                }
            } finally {
                if (img != null)
                    img.dispose();
            }
        }

        return imageBytes;
    }

    /**
     * For PDF/A, the choice comes from the detected format alone and nothing is
     * encoded. Otherwise the JPEG bytes with filter 6 and the raw pixels with filters 3 and 4 are
     * each encoded, and the smallest result wins.
     */
    private int detectFilterType() {
        if (context.isPdfA()) {
            return ImageUtils.detectFormat(imageBytes) == 4
                    ? 6
                    : 3;
        }

        ImageWrapper img = createDecoder();

        try {
            // This method replaces defaults so they should be preserved.
            ScaledRectangle savedImageInfo = imageInfo;
            ColorSpace savedColorSpace = colorSpace;
            int savedBitsPerComponent = bitsPerComponent;
            imageInfo = ScaledRectangle.fromDpi(img.getWidth(), img.getHeight(), img.getHorizontalResolution(), img.getVerticalResolution());

            PixelData data = img.toPixelData(false, false);
            colorSpace = ColorSpace.fromIndex(data.getColorSpaceIndex());
            bitsPerComponent = data.getBitsPerComponent();

            long smallestSize;
            int optimalFilter;

            MemoryStream jpegStream = new MemoryStream();
            try {
                img.saveJpeg(jpegStream, context.getOptions().getJpegQuality());

                // JPEG is the baseline, and a raw candidate must be strictly smaller to replace
                // it, so a tie keeps 6 and filter 3 beats 4 on a tie; sizes 5000, 4000 and 4000
                // choose 3.
                optimalFilter = 6;
                smallestSize = measureEncodedSize(jpegStream.toArray(), optimalFilter);
            } finally {
                if (jpegStream != null)
                    jpegStream.dispose();
            }

            long currentSize = measureEncodedSize(data.getPixels(), 3);
            if (currentSize < smallestSize) {
                smallestSize = currentSize;
                optimalFilter = 3;
            }

            currentSize = measureEncodedSize(data.getPixels(), 4);
            if (currentSize < smallestSize) {
                smallestSize = currentSize;
                optimalFilter = 4;
            }

            imageInfo = savedImageInfo;
            colorSpace = savedColorSpace;
            bitsPerComponent = savedBitsPerComponent;

            return optimalFilter;
        } finally {
            if (img != null)
                img.dispose();
        }
    }

    /**
     * Switches filterType so that createEncoder builds the candidate encoder, then writes all
     * bytes through it and reports the stream length; the finally block restores the old code even
     * if encoding throws.
     */
    private long measureEncodedSize(byte[] imageBytes, int filterType) {
        int oldFilterType = this.filterType;
        this.filterType = filterType;

        FilterEncoder encoder = createEncoder();
        try {
            MemoryStream encodeStream = new MemoryStream();

            try {
                ByteStream stream = encoder.openStream(encodeStream);

                try {
                    stream.write(imageBytes, 0, ArrayConverter.wrap(imageBytes).getLength());
                    stream.flush();

                    return stream.getLength();
                } finally {
                    if (stream != null)
                        stream.dispose();
                }
            } finally {
                if (encodeStream != null)
                    encodeStream.dispose();
            }
        } finally {
            this.filterType = oldFilterType;
        }
    }

    /**
     * Only the library's Exception type triggers the retry, which writes a blank image without
     * cropping; an error during the retry propagates.
     */
    @Override
    public void write(PdfDictionaryWriter dictionaryWriter) {
        try {
            writeImage(dictionaryWriter);
        } catch (com.aspose.note.system.exceptions.Exception ignore) {
            imageBytes = Utils.getBlankImage();
            imageCache = null;
            writeImage(dictionaryWriter);
        }
    }

    private void writeImage(PdfDictionaryWriter dictionaryWriter) {
        ImageWrapper decoder = createDecoder();

        try {
            // Set first because the soft mask and the LZW encoder use its width and height.
            imageInfo = ScaledRectangle.fromDpi(decoder.getWidth(), decoder.getHeight(), decoder.getHorizontalResolution(), decoder.getVerticalResolution());

            // indexed-color source: the palette is written as a separate object
            if (decoder.getColorSpace() == 1) {
                buildPalette(decoder.getPalette());
                // Filter 6 becomes 3, so an indexed source takes encodeRaw rather than the JPEG
                // path; other filter codes are kept.
                if (filterType == 6)
                    filterType = 3;
            }

            encodeWith(decoder);
        } finally {
            if (decoder != null) decoder.dispose();
        }

        // The dictionary is written only after encoding has filled the buffer and the color
        // fields. The palette and soft mask follow as separate objects and are then cleared, so
        // each write emits them once.
        super.write(dictionaryWriter);

        if (paletteData != null) {
            paletteData.write(dictionaryWriter);
            paletteData = null;
        }
        if (softMask != null) {
            softMask.write(dictionaryWriter);
            softMask = null;
        }
    }

    private ImageWrapper createDecoder() {
        // Crops only when the margins have a positive value; otherwise the whole image is decoded.
        if (imageCache != null && imageCache.hasPositive())
            return imageCache.crop(imageBytes);

        return new ImageWrapper(imageBytes);
    }

    /**
     * Filter 6 stores JPEG bytes, 7 and 8 store raw pixels with a predictor allowed, and every
     * other code stores raw pixels without one.
     */
    private void encodeWith(ImageWrapper decoder) {
        switch (filterType) {
            case 6:
                encodeIndexed(decoder);
                break;
            case 7:
            case 8:
                encodeRaw(decoder, true);
                break;
            default:
                encodeRaw(decoder, false);
                break;
        }
    }

    /**
     * Writes the JPEG encoding into the buffer, then decodes the pixels only to get alpha for a
     * soft mask; under PDF/A no soft mask is made.
     */
    private void encodeIndexed(ImageWrapper decoder) {
        decoder.saveJpeg(getBuffer(), context.getOptions().getJpegQuality());

        boolean softMaskAllowed = !context.isPdfA();
        PixelData data = decoder.toPixelData(false, !softMaskAllowed);
        if (data.hasAlpha() && softMaskAllowed)
            softMask = new SoftMaskImage(context, data.getAlpha(), imageInfo.getWidth(), imageInfo.getHeight());

        // Model 0 gives RGB and model 2 gives gray, both at 8 bits; any other model throws, and
        // model 1 never arrives here because writeImage changes filter 6 to 3 for it.
        switch (decoder.getColorSpace()) {
            case 0:
                colorSpace = ColorSpace.rgb();
                bitsPerComponent = 8;
                break;
            case 2:
                colorSpace = ColorSpace.gray();
                bitsPerComponent = 8;
                break;
            default:
                throw new InvalidOperationException("Unexpected color model.");
        }
    }

    /**
     * The pixel bytes go into the buffer unchanged, and the color space and bit depth come from
     * the same pixel data; outside PDF/A an alpha channel becomes a soft mask.
     */
    private void encodeRaw(ImageWrapper decoder, boolean predictorAllowed) {
        boolean softMaskAllowed = !context.isPdfA();
        PixelData data = decoder.toPixelData(predictorAllowed, !softMaskAllowed);

        writeBytes(data.getPixels(), 0, ArrayConverter.wrap(data.getPixels()).getLength());

        colorSpace = ColorSpace.fromIndex(data.getColorSpaceIndex());
        bitsPerComponent = data.getBitsPerComponent();

        if (data.hasAlpha() && softMaskAllowed)
            softMask = new SoftMaskImage(context, data.getAlpha(), imageInfo.getWidth(), imageInfo.getHeight());
    }

    /**
     * Writes three bytes per entry in red, green, blue order, dropping alpha and keeping each
     * value's low byte; a 16-entry palette gives 48 bytes and a highest index of 15.
     */
    private void buildPalette(Color2[] palette) {
        paletteData = new ContentStreamWriter(context);

        paletteSize = ArrayConverter.wrap((Object) palette).getLength();
        for (int i = 0; i < paletteSize; i++) {
            paletteData.writeByte((byte) palette[i].getRed());
            paletteData.writeByte((byte) palette[i].getGreen());
            paletteData.writeByte((byte) palette[i].getBlue());
        }
    }

    @Override
    public FilterEncoder createEncoder() {
        // Code 1 means no filter, 3 Flate, 4 and 5 LZW (only 4 with a predictor, as PdfOptions.validate
        // names them) and 6 the JPEG bytes; 7 and 8 (packed bilevel pixels) are Flate too. An
        // unknown code throws.
        switch (filterType) {
            case 1:
                return null;
            case 2:
                return new AsciiHexEncoder();
            case 3:
            case 7:
            case 8:
                return new FlateEncoder();
            case 4:
            case 5:
                LzwEncoder encoder = new LzwEncoder();
                // The LZW encoder reads these fields, which is why detectFilterType sets
                // imageInfo, colorSpace and bitsPerComponent before its trial encodes.
                encoder.setBitsPerComponent(bitsPerComponent);
                encoder.setColumns(imageInfo.getWidth());
                encoder.setColors(colorSpace.getComponentCount());
                encoder.setPredictor(filterType == 4);
                return encoder;
            case 6:
                return new DctEncoder();
            default:
                throw new InvalidOperationException("Unknown image compression filter type.");
        }
    }

    @Override
    public void writeExtras(PdfDictionaryWriter dictionaryWriter) {
        dictionaryWriter.writeEntry("/Type", "/XObject");
        dictionaryWriter.writeEntry("/Subtype", "/Image");

        dictionaryWriter.writeIntEntry("/Width", imageInfo.getWidth());
        dictionaryWriter.writeIntEntry("/Height", imageInfo.getHeight());


        if (colorKeyMask != null) {
            dictionaryWriter.writeIntArrayEntry("/Mask", new int[]{
                    colorKeyMask.getLow().getRed(),
                    colorKeyMask.getHigh().getRed(),

                    colorKeyMask.getLow().getGreen(),
                    colorKeyMask.getHigh().getGreen(),

                    colorKeyMask.getLow().getBlue(),
                    colorKeyMask.getHigh().getBlue()
            });
        }

        // The indexed form needs paletteData; with 256 entries it writes [/name/DeviceRGB 255
        // ref], where name comes from colorSpace.getName() and ref is the palette object's
        // reference.
        if (colorSpace == ColorSpace.indexed()) {
            dictionaryWriter.writeEntry("/ColorSpace", StringHelper.format("[/{0}/DeviceRGB {1} {2}]", new Object[]{colorSpace.getName(), Integer.valueOf(paletteSize - 1), paletteData.getReference()}));
        } else {
            dictionaryWriter.writeEntry("/ColorSpace", StringHelper.format("/{0}", new Object[]{colorSpace.getName()}));
        }
        dictionaryWriter.writeIntEntry("/BitsPerComponent", bitsPerComponent);

        // Points to the soft-mask object that writeImage writes after this dictionary.
        if (softMask != null) {
            dictionaryWriter.writeEntry("/SMask", softMask.getReference());
        }
    }

    /**
     * Returns the current filter code, which writeImage may have changed from 6 to 3.
     */
    public int getFilterType2() {
        return filterType;
    }
}
