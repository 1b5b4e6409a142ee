/*
 * Turns an Image node into the image data of a ParseResult. The stored bytes are decoded with
 * ImageIO and, if fillBackground is set, painted over with the background color. The bitmap is
 * then re-encoded by ImageWatermarker.applyWatermark with the format string given at construction.
 * When decoding returns null or throws, a blank bitmap sized from the image's point dimensions
 * takes its place, so a watermarked result is still produced. The same label serves as both the
 * alt-text title and the description.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.ParseResult;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.store.ObjectId;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

class ImageRenderer extends AbstractImageModelBuilder
{
    private final String format;
    private final String label;
    /**
     * When true, createImageData fills the whole decoded bitmap with the background color, so
     * every decoded pixel is covered before watermarking.
     */
    private final boolean fillBackground;

    public ImageRenderer(String format, String label, Image image, NodeSerializerFactory nextFactory, boolean fillBackground)
    {
        super(image, nextFactory);
        this.format = format;
        this.label = label;
        this.fillBackground = fillBackground;
    }

    public ImageRenderer(String format, String label, Image image, NodeSerializerFactory nextFactory)
    {
        this(format, label, image, nextFactory, false);
    }

    @Override
    protected ParseResult createImageData(Image image)
    {
        byte[] data = image.getBytes();
        // Null or empty bytes skip decoding and watermarking, and the result then carries that
        // null or empty array unchanged.
        if (data != null && data.length > 0)
        {
            BufferedImage bitmap = null;
            try
            {
                bitmap = ImageIO.read(new ByteArrayInputStream(image.getBytes()));
                if (bitmap == null){
                    // Unreadable image data: fall back to a blank bitmap of the image's size
                    bitmap = createBitmap(image);
                }

                if (fillBackground)
                {
                    paintBackground(bitmap);
                }
            }
            catch (Exception e)
            {
                // Any failure while decoding or painting is replaced by a blank bitmap that
                // createBitmap has already filled with the background color.
                bitmap = createBitmap(image);
            }

            data = ImageWatermarker.applyWatermark(bitmap, this.format);
        }

        ParseResult titleString = new ParseResult();
        titleString.setHandle(ObjectId.create());
        titleString.setText(getEncoderName());
        titleString.setData(data);

        return titleString;
    }

    @Override
    protected String getAltTextTitle(Image node)
    {
        return label;
    }

    @Override
    protected String getAltTextDescription(Image node)
    {
        return label;
    }

    public boolean isFillBackground()
    {
        return fillBackground;
    }

    private static void paintBackground(BufferedImage bitmap)
    {
        Graphics g = bitmap.createGraphics();
        g.setColor(Color2.toAwtColor(Color2.getBackground()));
        g.fillRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        g.dispose();
    }

    private static BufferedImage createBitmap(Image image)
    {
        // Pixel size comes from the image's point size at 96 DPI. BufferedImage rejects a width or
        // height of zero or less, so such an image makes this method throw.
        int width = DisplayUnitsConverter.pointToPixel(image.getWidth(), 96.0F);
        int height = DisplayUnitsConverter.pointToPixel(image.getHeight(), 96.0F);
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        paintBackground(result);
        return result;
    }
}
