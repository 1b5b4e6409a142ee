package com.aspose.note;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.ParseResult;
import com.aspose.note.internal.drawing.Color2;

/**
 * Supplies an image node's bytes by decoding them, optionally painting a tint over the whole
 * picture, then handing the result to ImageWatermarker. The same text string serves as both the
 * alternative-text title and the description.
 */
class ImageWatermarkHandler extends ImageBuilder {
    public static final Color tintColor = Color2.toAwtColor(Color2.getTint());
    private final boolean tinted;
    private final String watermarkText;
    private final String text;

    public ImageWatermarkHandler(ModelBuilderFactory factory, Document document, ImageNode2 curImg, String watermarkText, String text, boolean tinted) {
        super(factory, document, curImg);
        this.watermarkText = watermarkText;
        this.text = text;
        this.tinted = tinted;
    }

    public final boolean isTinted() {
        return tinted;
    }

    @Override
    protected String getAlternativeTextTitle(ImageNode2 image) {
        return this.text;
    }

    @Override
    protected String getAlternativeTextDescription(ImageNode2 image) {
        return this.text;
    }

    @Override
    protected byte[] getImageBytes(ParseResult parseResult) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(parseResult.getData()));
            // ImageIO.read yields null when no installed reader recognises the data, and that case
            // returns an empty byte array with no watermark.
            if (image == null)
                return new byte[0];

            if (this.isTinted()) {
                // Fills the full image with tintColor before the watermark is drawn, so the
                // watermark lands on top of the tint.
                final Graphics graphics = image.getGraphics();
                graphics.setColor(ImageWatermarkHandler.tintColor);
                graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
                graphics.dispose();
            }

            return ImageWatermarker.applyWatermark(image, this.watermarkText);
        } catch (IOException ex) {
            // I/O failures surface as unchecked exceptions, since this method declares no checked
            // exceptions.
            throw new RuntimeException(ex);
        }
    }
}
