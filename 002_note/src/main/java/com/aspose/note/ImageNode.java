/*
 * Decodes an Image's bytes with ImageIO and passes the bitmap, with the stored format, to a helper
 * that yields the bytes written after a fixed header and this node's c() value. If decoding
 * returns nothing or throws, a blank bitmap sized from the image's dimensions at 96 DPI is used
 * instead. An optional flag paints a solid colour behind transparent pixels.
 */
package com.aspose.note;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

class ImageNode extends aK
{
    private final String format;
    private final String name;
    private final boolean fillBackground;

    public ImageNode(String format, String name, Image image, as section)
    {
        // Defaults fillBackground to false, so decoded transparency is kept.
        this(format, name, image, section, false);
    }

    public ImageNode(String format, String name, Image image, as section,
                     boolean fillBackground)
    {
        super(image, section);
        this.format = format;
        this.name = name;
        this.fillBackground = fillBackground;
    }

    @Override
    protected com.aspose.note.internal.a.aA a(Image image)
    {
        byte[] imageData = image.getBytes();
        // Null or empty data skips decoding, and that same null or empty array is written
        // unchanged.
        if (imageData != null && imageData.length > 0)
        {
            BufferedImage bufferedImage = null;
            try
            {
                bufferedImage = ImageIO.read(
                        new ByteArrayInputStream(image.getBytes()));

                // ImageIO.read returns null when no installed reader recognises the bytes, so the
                // placeholder stops a null bitmap reaching the fill and the encoder.
                if (bufferedImage == null)
                {
                    bufferedImage = createBlankImage(image);
                }
                // The background is painted behind the decoded pixels, so it shows only where they
                // are transparent.
                if (this.fillBackground)
                {
                    fillBackground(bufferedImage);
                }
            }
            catch (Exception e)
            {
                // Any exception from decoding or filling also falls back to the placeholder, which
                // createBlankImage fills whatever the flag says.
                bufferedImage = createBlankImage(image);
            }

            imageData = L.a(bufferedImage, this.format);
        }

        com.aspose.note.internal.a.aA aStream = new com.aspose.note.internal.a.aA();
        aStream.a(com.aspose.note.internal.dd.b.c());

        aStream.a(this.c());
        aStream.a(imageData);

        return aStream;
    }

    @Override
    protected String b(Image image)
    {
        return this.name;
    }

    @Override
    protected String c(Image image)
    {
        return this.name;
    }

    public boolean a()
    {
        return fillBackground;
    }

    /**
     * Fills the bitmap behind its existing pixels with one solid colour and disposes the graphics
     * context so it is not leaked.
     */
    private static void fillBackground(BufferedImage bufferedImage)
    {
        Graphics2D graphics = bufferedImage.createGraphics();
        // DstOver paints only beneath existing pixels, so opaque pixels keep their colour while
        // transparent ones take the fill.
        graphics.setComposite(AlphaComposite.DstOver);
        graphics.setColor(com.aspose.note.internal.as.f.b(com.aspose.note.internal.as.f.x()));
        graphics.fillRect(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());
        graphics.dispose();
    }

    private static BufferedImage createBlankImage(Image image)
    {
        // ARGB starts fully transparent, so the fill that follows colours every pixel.
        BufferedImage bufferedImage = new BufferedImage(
                DisplayUnitsConverter.pointToPixel(image.getWidth(), 96f),
                DisplayUnitsConverter.pointToPixel(image.getHeight(), 96f),
                BufferedImage.TYPE_INT_ARGB);

        fillBackground(bufferedImage);
        return bufferedImage;
    }
}
