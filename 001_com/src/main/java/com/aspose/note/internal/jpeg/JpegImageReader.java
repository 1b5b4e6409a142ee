/*
 * Implements a javax.imageio ImageReader for a single JPEG image read from a ByteStream or an
 * adapted ImageInputStream. setInput only stores the stream and clears the state. The first query
 * (size, types, metadata or read) calls ensureLoaded, which decodes the whole frame once and
 * derives imageType from the frame's color type. For CMYK and YCCK frames with color conversion
 * on, ensureLoaded also routes pixel reads through JpegDataSink. read fetches packed int pixels,
 * builds a destination from getImageTypes, copies the pixels in and attaches DPI and pixel-format
 * properties.
 */
package com.aspose.note.internal.jpeg;

import com.aspose.note.internal.bitmaps.PixelCopier;
import com.aspose.note.internal.decoders.JpegDecoder;
import com.aspose.note.internal.exif.ExifData;
import com.aspose.note.internal.imageproc.DefaultProfiles;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.jpeg2.JfifHeader;
import com.aspose.note.internal.jpeg2.JpegDataSource;
import com.aspose.note.internal.jpeg2.JpegFrame;
import com.aspose.note.internal.io.StreamAdapter;
import com.aspose.note.internal.specifiers.ImageTypeSpecifiers;
import com.aspose.note.internal.io.ByteStream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class JpegImageReader extends ImageReader {
    /**
     * Set by updateImageType from the frame's color type. It is 0 until loaded, indexes
     * TYPE_SPECIFIERS and selects the case in getImageTypes.
     */
    private int imageType;
    private ByteStream stream;
    /**
     * Set only by ensureLoaded and cleared by setInput. Every getter reads it after ensureLoaded
     * has run.
     */
    private JpegFrame frame;
    /**
     * Guards ensureLoaded so a given input is decoded at most once.
     */
    private boolean initialized;
    /**
     * Only slots 1, 2, 4 and 6 are always filled, and slots 5 and 10 are filled only when the
     * optional color space exists. Every other slot stays null, and getSpecifier returns that
     * null.
     */
    private static final ImageTypeSpecifier[] TYPE_SPECIFIERS = new ImageTypeSpecifier[12];

    static {
        TYPE_SPECIFIERS[1] = ImageTypeSpecifiers.createGrayscale(8);
        TYPE_SPECIFIERS[2] = ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR);
        TYPE_SPECIFIERS[6] = ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR);
        TYPE_SPECIFIERS[4] = ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_RGB);
        // Slots 5 and 10 depend on a color space from JpegColorSpaces.Provider. When it is null
        // they stay empty, which is why getImageTypes checks for null on those paths.
        if (JpegColorSpaces.Provider.getColorSpace() != null) {
            TYPE_SPECIFIERS[5] = ImageTypeSpecifier.createInterleaved(JpegColorSpaces.Provider.getColorSpace(),
                    JpegColorSpaces.bandOffsets[2], 0, false, false);
            // Same color space as slot 5, but it uses the band offsets at index 3 with alpha
            // enabled and not premultiplied. Data type 0 is DataBuffer.TYPE_BYTE.
            TYPE_SPECIFIERS[10] = ImageTypeSpecifier.createInterleaved(JpegColorSpaces.Provider.getColorSpace(),
                    JpegColorSpaces.bandOffsets[3], 0, true, false);
        }
    }

    public JpegImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
        imageType = 0;
        stream = null;
        frame = null;
        initialized = false;
    }

    @Override
    public void setInput(Object input) {
        // Clearing these forces the next query to decode the new input rather than reuse the
        // previous frame.
        initialized = false;
        frame = null;
        if (input instanceof ByteStream) {
            stream = (ByteStream) input;
        } else if (input instanceof ImageInputStream) {
            try {
                // If adapting the ImageInputStream fails, stream becomes null, so the check below
                // throws IllegalArgumentException instead of IOException.
                stream = StreamAdapter.fromImageInputStream((ImageInputStream) input);
            } catch (IOException e) {
                stream = null;
            }
        }
        if (stream == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }
    }

    @Override
    public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata) {
        // The seek and metadata flags are ignored, and the input is handled exactly as in the
        // one-argument form.
        setInput(input);
    }

    /**
     * Throws IllegalArgumentException when no input has been set and IOException when the decoder
     * returns no frame. In both cases initialized stays false, so a later call decodes again.
     */
    private void ensureLoaded() throws IOException {
        if (!initialized) {
            if (stream == null) {
                throw new IllegalArgumentException("input object was not set");
            }
            StreamContainer source = new StreamContainer(stream);
            frame = (JpegFrame) new JpegDecoder().decode(source, null);
            if (frame == null) {
                throw new IOException("Unable to read jpeg Image");
            }

            // Color type 2 is what isCmykImage treats as CMYK. Default source and target profiles
            // are filled in only when the file supplies none, and getImageTypes later passes them
            // to the CMYK specifier.
            if (frame.getOptions().getColorType() == 2) {
                if (frame.getSourceProfile() == null)
                    frame.setSourceProfile(DefaultProfiles.getSource());
                if (frame.getTargetProfile() == null)
                    frame.setTargetProfile(DefaultProfiles.getTarget());
            }

            // Color type 3 is what isYcckImage treats as YCCK, and such frames get the color
            // transform enabled.
            if (frame.getOptions().getColorType() == 3) {
                frame.setColorTransform(true);
            }

            // Replaces the frame's data source so pixels come out through JpegDataSink with the
            // frame's color model. The cast assumes the current source is a JpegDataSource.
            if(isCmykImage() || isYcckImage())
                frame.setDataSource(new JpegDataSink((JpegDataSource) frame.getDataSource(), frame.getColorModel()));

            // imageType is computed before initialized is set, so every later query sees a
            // consistent type.
            updateImageType(frame);
            initialized = true;
        }
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        ensureLoaded();
        // Always reports one image, but still decodes first so that bad input fails here.
        return 1;
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        // checkIndex rejects only negative indices, so any non-negative index returns the single
        // frame's size.
        checkIndex(imageIndex);
        ensureLoaded();
        return frame.getWidth();
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        ensureLoaded();
        return frame.getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex)
            throws IOException {
        checkIndex(imageIndex);
        ensureLoaded();

        // Builds the candidate specifiers, with the default first where one exists. Color type 0
        // maps to imageType 1 and gives grayscale then 3-byte BGR. Color type 2 maps to imageType
        // 4 and gives CMYK (when conversion is on) then TYPE_INT_RGB. Color type 3 maps to
        // imageType 11, whose slot is empty, so it gives YCCK (when on) then 3-byte BGR.
        ImageTypeSpecifier defSpiecifier = getSpecifier(imageType);
        ArrayList<ImageTypeSpecifier> types = new ArrayList<ImageTypeSpecifier>(1);
        switch (imageType) {
            case 1:
                types.add(defSpiecifier);
                types.add(getSpecifier(2));
                break;
            case 2:
                types.add(defSpiecifier);
                break;
            case 3:
                types.add(getSpecifier(2));
                types.add(getSpecifier(1));
                if (JpegColorSpaces.Provider.getColorSpace() != null)
                    types.add(getSpecifier(5));
                break;
            case 4:

                // The CMYK specifier uses the profiles that ensureLoaded guaranteed for color type
                // 2, and it comes before the RGB default so it is the first choice.
                if(isCmykImage())
                    types.add(ImageTypeSpecifiers.createCmyk(frame.getSourceProfile(), frame.getTargetProfile()));

                types.add(defSpiecifier);
                break;
            case 5:
            case 11:
                // The null check matters because slot 11 is never filled and slot 5 may be empty.
                if (isYcckImage())
                    types.add(ImageTypeSpecifiers.createYcck());

                if (defSpiecifier != null)
                    types.add(defSpiecifier);
                types.add(getSpecifier(2));
                break;
            case 6:
                types.add(defSpiecifier);
                break;
            case 7:
                types.add(getSpecifier(6));
                break;
            case 10:
                if (defSpiecifier != null)
                    types.add(defSpiecifier);
                break;
        }
        // An imageType with no matching case, such as 0 for an unknown color type, yields an empty
        // iterator.
        return types.iterator();
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        ensureLoaded();
        // The metadata keeps the decoded frame, which JpegImageWriter.createFrame later takes back
        // to re-encode with the same options.
        return new JpegMetadata(frame);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param)
            throws IOException {
        checkIndex(imageIndex);
        ensureLoaded();
        // Pixels for the full frame bounds come first, one packed int per pixel. For CMYK and YCCK
        // frames they come through JpegDataSink.
        int[] pixels = frame.getPixels(frame.getBounds());
        // getDestination uses the param's destination settings when given, and otherwise the first
        // specifier from getImageTypes, sized to the frame.
        BufferedImage image = getDestination(param, getImageTypes(imageIndex), getWidth(imageIndex),
                getHeight(imageIndex));
        copyPixels(image, pixels);
        return withProperties(image, frame);
    }

    /**
     * For CMYK and YCCK the destination is expected to have a byte raster with four bytes per
     * pixel. Each int is split from its high byte to its low byte and each channel is inverted as
     * 255 minus the value, so 0x00FF8040 becomes bytes FF, 00, 7F, BF. pixels must hold width
     * times height entries.
     */
    private void copyPixels(BufferedImage image, int[] pixels) {
        int width = image.getWidth();
        int height = image.getHeight();
        int pixelsPos = 0;
        int imageDataPos = 0;
        byte[] data;

        if (isCmykImage()) {
            data = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int p = pixels[pixelsPos++];
                    data[imageDataPos++] = (byte) (255 - ((p >> 24) & 0xff));
                    data[imageDataPos++] = (byte) (255 - ((p >> 16) & 0xff));
                    data[imageDataPos++] = (byte) (255 - ((p >> 8) & 0xff));
                    data[imageDataPos++] = (byte) (255 - ((p >> 0) & 0xff));
                }
            }
        } else if (isYcckImage()) {
            data = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int p = pixels[pixelsPos++];
                    data[imageDataPos++] = (byte) (255 - ((p >> 24) & 0xff));
                    data[imageDataPos++] = (byte) (255 - ((p >> 16) & 0xff));
                    data[imageDataPos++] = (byte) (255 - ((p >> 8) & 0xff));
                    data[imageDataPos++] = (byte) (255 - ((p >> 0) & 0xff));
                }
            }
        } else
            PixelCopier.copyToImage(pixels, image);
    }

    /**
     * A new BufferedImage is built over the same raster and color model, so only the property
     * table changes and the pixel data is not copied.
     */
    private BufferedImage withProperties(BufferedImage bufferedImage, JpegFrame xImage) {
        float dpiX = getDpiX(xImage);
        float dpiY = getDpiY(xImage);

        // A missing axis takes the other axis's value, so dpiX 0 with dpiY 96 gives 96 by 96.
        if (dpiX == 0 && dpiY != 0)
            dpiX = dpiY;
        if (dpiY == 0 && dpiX != 0)
            dpiY = dpiX;

        Hashtable<String, Object> properties = new Hashtable<String, Object>();
        // The product is nonzero only when both values are nonzero, so DPI is stored only when it
        // is fully known.
        if (dpiX * dpiY != 0) {
            properties.put("dpiX", dpiX);
            properties.put("dpiY", dpiY);
        }
        // The code 8207 is recorded only for CMYK or YCCK output.
        if (isCmykImage() || isYcckImage())
        properties.put("pixelFormat", 8207);

        // Properties already on the image are added last, so they overwrite any entries computed
        // above that use the same key.
        if (bufferedImage.getPropertyNames() != null)
            for (String key : bufferedImage.getPropertyNames()) {
                properties.put(key, bufferedImage.getProperty(key));
            }

        // With nothing to attach, the original image is returned without being wrapped.
        if (properties.isEmpty())
            // just return the original buffered image. Don't create properties.
            return bufferedImage;

        return new BufferedImage(bufferedImage.getColorModel(),
                bufferedImage.getRaster(),
                bufferedImage.isAlphaPremultiplied(),
                properties);
    }

    private void checkIndex(int imageIndex) {
        // Only negative indices are rejected. Positive indices are not checked against the
        // single-image count.
        if (imageIndex < 0) {
            throw new IndexOutOfBoundsException("imageIndex < 0!");
        }
    }

    private static ImageTypeSpecifier getSpecifier(int type) {
        // Returns null for indices outside 1 to 11 and for slots that were never filled.
        ImageTypeSpecifier result = null;
        if ((type > 0) && (type < TYPE_SPECIFIERS.length)) {
            result = TYPE_SPECIFIERS[type];
        }
        return result;
    }

    private void updateImageType(JpegFrame jpegFrame) {
        // Maps color types 0 through 4 to image types 1, 3, 4, 11 and 2. Any other color type
        // gives 0, which getImageTypes turns into no specifiers.
        switch (jpegFrame.getOptions().getColorType()) {
            case 0:
            imageType = 1;
            break;
            case 1:
            imageType = 3;
            break;
            case 2:
            imageType = 4;
            break;
            case 3:
            imageType = 11;
            break;
            case 4:
            imageType = 2;
            break;
            default:
            imageType = 0;
            break;
        }
    }

    /**
     * EXIF takes priority, but only when both X and Y resolutions exist. Unit 2 is returned as is
     * and unit 3 is multiplied by 2.54, so 118 per centimetre gives 299.72. Any other EXIF unit
     * falls through to the JFIF header, which handles density units 1 and 2 the same way. A result
     * of 0 means no usable resolution was found.
     */
    private float getDpiX(JpegFrame xImage) {
        float x = 0f;
        ExifData info = xImage.getExif();
        if (info != null && info.getXResolution() != null && xImage.getExif().getYResolution() != null) {
            x = xImage.getExif().getXResolution().getValue();

            if (info.getResolutionUnit() == 2 /*DPI*/)
                return x;

            // Convert to DPI
            if (info.getResolutionUnit() == 3 /*CM*/)
                return x * 2.54f;
        }
        JfifHeader header = xImage.getJfif();
        if (header != null) {
            x = header.getXDensity();

            if (header.getDensityUnits() == 1 /*DPI*/)
                return x;

            // Convert to DPI
            if (header.getDensityUnits() == 2 /*CM*/)
                return x * 2.54f;
        }

        // Nothing is being specified
        return 0f;
    }

    /**
     * Mirrors getDpiX for the vertical axis, including the requirement that both EXIF resolutions
     * are present.
     */
    private float getDpiY(JpegFrame xImage) {
        float imageDpiY = 0f;

        ExifData info = xImage.getExif();

        if (info != null && info.getXResolution() != null && xImage.getExif().getYResolution() != null) {
            imageDpiY = xImage.getExif().getYResolution().getValue();

            if (info.getResolutionUnit() == 2 /*DPI*/)
                return imageDpiY;

            // Convert to DPI
            if (info.getResolutionUnit() == 3 /*CM*/)
                return imageDpiY * 2.54f;
        }
        JfifHeader header = xImage.getJfif();
        if (header != null) {
            imageDpiY = header.getYDensity();

            if (header.getDensityUnits() == 1 /*DPI*/)
                return imageDpiY;

            // Convert to DPI
            if (header.getDensityUnits() == 2 /*CM*/)
                return imageDpiY * 2.54f;
        }

        // Nothing is being specified
        return 0f;
    }

    private boolean isCmykImage() {
        // frame must already be loaded. The result is true only when the global color conversion
        // switch is on and the color type is 2.
        return StreamAdapter.isColorConversionEnabled() && frame.getOptions().getColorType() == 2;
    }

    private boolean isYcckImage() {
        // frame must already be loaded. The result is true only when color conversion is on and
        // the color type is 3.
        return StreamAdapter.isColorConversionEnabled() && frame.getOptions().getColorType() == 3;
    }
}
