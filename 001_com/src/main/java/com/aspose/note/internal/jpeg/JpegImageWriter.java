/*
 * Implements a javax.imageio ImageWriter that encodes one image as JPEG into the ByteStream given
 * to setOutput. write builds a JpegFrame: it reuses the frame held in JpegMetadata from
 * JpegImageReader and refills its pixels, or otherwise creates a new frame from the image's
 * pixels. It then sets JFIF density from the image's dpi properties, takes quality from an
 * encoderParameters property and hands everything to JpegFrameEncoder. CMYK and YCCK pixels are
 * read from the byte raster with each channel inverted, which undoes the reader's inversion.
 */
package com.aspose.note.internal.jpeg;

import com.aspose.note.internal.bitmaps.PixelCopier;
import com.aspose.note.internal.color.YcckColorSpace;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.jpeg2.JfifHeader;
import com.aspose.note.internal.jpeg2.JpegFrame;
import com.aspose.note.internal.jpeg2.JpegOutputStream;
import com.aspose.note.internal.imageoptions.PngOptions;
import com.aspose.note.internal.io.StreamAdapter;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class JpegImageWriter extends ImageWriter {
    /**
     * Compared with the string form of the first element of each encoder parameter entry, to find
     * the entry that carries quality.
     */
    private final String encoderGuid = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";
    private ByteStream destination;

    /**
     * Instantiates a new jpeg image writer.
     *
     * @param originatingProvider the ImageWriterSpi
     */
    public JpegImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setOutput(Object output) {
        // Only a ByteStream is accepted. Another value is ignored while no destination is set and
        // throws once one has been set.
        if (output instanceof ByteStream)
            destination = (ByteStream) output;
        else if (destination != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }

    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType,
                                               ImageWriteParam param) {
        // The returned metadata carries no frame, so createFrame handles it like foreign metadata
        // and builds a fresh frame.
        return new JpegMetadata(null);
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData,
                                             ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData,
                                            ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param)
            throws IOException {

        // Both an output and an image are required before any encoding starts.
        if (destination == null) {
            throw new InvalidOperationException("output == null!");
        }
        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }
        JpegFrame xImage = createFrame(image);
        JpegOutputStream ios = new JpegOutputStream(destination);

        try {
            ios.reset();

            PngOptions pngOptions;
            // When the frame has options, they are reused and given the frame's source and target
            // profiles. Otherwise default PngOptions are used.
            if (xImage.getOptions() == null) {
                pngOptions = new PngOptions();
            } else {
                pngOptions = xImage.getOptions();
                pngOptions.setClipBounds(xImage.getSourceProfile());
                pngOptions.setBounds(xImage.getTargetProfile());
            }

            // Quality is applied after the options are chosen, so a matching encoder parameter
            // overrides the frame's own setting.
            applyQualityParam(image.getRenderedImage(), pngOptions);

            JpegFrameEncoder.encode(xImage, ios.getStream(), xImage.getJfif(), xImage.getExif(), pngOptions);
        } finally {
            // dispose runs even when encoding throws.
            ios.dispose();
        }
    }

    /**
     * Assumes the rendered image is a BufferedImage. A reused frame keeps its options and profiles
     * but gets new pixels covering the full width and height.
     */
    private JpegFrame createFrame(IIOImage image) {
        RenderedImage rImage = image.getRenderedImage();
        IIOMetadata metadata = image.getMetadata();

        int width = rImage.getWidth();
        int height = rImage.getHeight();

        int[] argbData = null;
        JpegFrame frame = null;
        if (metadata instanceof JpegMetadata && ((JpegMetadata) metadata).getFrame() != null) {
            // Fetch the frame kept in the image metadata
            frame = ((JpegMetadata) metadata).getFrame();

            // Map RGBA buffered image to ARGB buffer array
            argbData = extractPixels((BufferedImage) rImage, frame);

            frame.setPixels(new Rectangle2(0, 0, width, height), argbData);
        } else {
            // Map RGBA buffered image to ARGB buffer array
            argbData = PixelCopier.copyFromImage((BufferedImage) rImage);
            frame = new JpegFrame(width, height, argbData);
        }
        frame.setJfif(resolveDpi(frame, rImage));
        return frame;
    }

    /**
     * Expects the property, when defined, to be an array of Object[] pairs: a key whose string
     * form is compared with encoderGuid, and an Integer quality. A later matching pair overwrites
     * an earlier one.
     */
    private void applyQualityParam(RenderedImage rImage, PngOptions pngOptions) {
        Object encoderParams = rImage.getProperty("encoderParameters");
        if (!encoderParams.equals(BufferedImage.UndefinedProperty)) {
            for (Object o : (Object[]) encoderParams) {
                Object[] iParam = (Object[]) o;
                if (iParam[0].toString().equals(encoderGuid))
                    pngOptions.setQuality((Integer) iParam[1]);
            }
        }
    }

    /**
     * Starts from the frame's JFIF header or a new one. It overrides X and Y density from the
     * float dpiX and dpiY properties, truncating to short so 299.72 becomes 299, and sets the unit
     * code to 1 when either property is present.
     */
    private JfifHeader resolveDpi(JpegFrame frame, RenderedImage rImage) {
        JfifHeader xmpData = frame.getJfif();
        if (xmpData == null)
            xmpData = new JfifHeader();
        // Confirm the "dpiX" and "dpiY" property
        Object dpiX = rImage.getProperty("dpiX");
        Object dpiY = rImage.getProperty("dpiY");

        if (dpiX != BufferedImage.UndefinedProperty)
            xmpData.setXDensity((short) ((float) dpiX));

        if (dpiY != BufferedImage.UndefinedProperty)
            xmpData.setYDensity((short) ((float) dpiY));

        if (dpiX != BufferedImage.UndefinedProperty || dpiY != BufferedImage.UndefinedProperty)
            xmpData.setDensityUnits((byte) 1 /*DPI*/);

        return xmpData;
    }

    /**
     * For CMYK, each group of four bytes is inverted and packed from the high byte down, the
     * reverse of JpegImageReader.copyPixels, so bytes FF, 00, 7F, BF give 0x00FF8040. The raster
     * must hold four bytes per pixel.
     */
    private int[] extractPixels(BufferedImage rBitmap, JpegFrame frame) {
        int width = rBitmap.getWidth();
        int height = rBitmap.getHeight();
        if (isCmykFrame(frame)) {
            int[] rgbArray = new int[width * height];
            byte[] argbArray = ((DataBufferByte) rBitmap.getRaster().getDataBuffer()).getData();
            int rgbArrayPos = 0;
            int argbArrayPos = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // inverse
                    int c = 255 - ((int) argbArray[argbArrayPos++] & 0xff);
                    int m = 255 - ((int) argbArray[argbArrayPos++] & 0xff);
                    int yy = 255 - ((int) argbArray[argbArrayPos++] & 0xff);
                    int k = 255 - ((int) argbArray[argbArrayPos++] & 0xff);

                    rgbArray[rgbArrayPos++] = (c << 24) | (m << 16) | (yy << 8) | k;
                }
            }
            return rgbArray;
        } else if (isYcckFrame(frame)) {
            YcckColorSpace ycckColorSpace = new YcckColorSpace();
            int[] rgbArray = new int[width * height];
            byte[] argbArray = ((DataBufferByte) rBitmap.getRaster().getDataBuffer()).getData();

            int rgbArrayPos = 0;
            int argbArrayPos = 0;

            byte[] inBytes = new byte[4];
            byte[] outBytes = new byte[4];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // inverse
                    inBytes[0] = (byte) (255 - ((int) argbArray[argbArrayPos++] & 0xff));
                    inBytes[1] = (byte) (255 - ((int) argbArray[argbArrayPos++] & 0xff));
                    inBytes[2] = (byte) (255 - ((int) argbArray[argbArrayPos++] & 0xff));
                    inBytes[3] = (byte) (255 - ((int) argbArray[argbArrayPos++] & 0xff));

                    // For YCCK the inverted bytes are first converted by YcckColorSpace, and the
                    // converted bytes are packed in the same high-to-low order.
                    ycckColorSpace.convert(inBytes, 0, outBytes, 0);

                    int c = (int) outBytes[0] & 0xff;
                    int m = (int) outBytes[1] & 0xff;
                    int yy = (int) outBytes[2] & 0xff;
                    int k = (int) outBytes[3] & 0xff;

                    rgbArray[rgbArrayPos++] = (c << 24) | (m << 16) | (yy << 8) | k;
                    // Sets the frame options' stride to 2. The call repeats for every pixel with
                    // the same value.
                    frame.getOptions().setStride(2);
                }
            }
            return rgbArray;
        } else {
            return PixelCopier.copyFromImage(rBitmap);
        }
    }

    /// <summary>
    /// tells if JpegFrame is CMYK Frame
    /// </summary>
    protected static boolean isCmykFrame(JpegFrame frame) {
        // Uses the same test as JpegImageReader.isCmykImage, so reading and writing agree on which
        // frames use the inverted four-byte layout.
        return StreamAdapter.isColorConversionEnabled() && frame.getOptions().getColorType() == 2;
    }

    /// <summary>
    /// tells if JpegFrame is Ycck Frame
    /// </summary>
    protected static boolean isYcckFrame(JpegFrame frame) {
        // Uses the same test as JpegImageReader.isYcckImage.
        return StreamAdapter.isColorConversionEnabled() && frame.getOptions().getColorType() == 3;
    }

}
