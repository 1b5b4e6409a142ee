package com.aspose.note;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.core.StringFormatter;

/**
 * Stamps a text watermark, or a red cross on small images, onto a bitmap and returns it encoded as
 * BMP. applyWatermark converts the image to ARGB, asks isWatermarked whether the mark is already
 * present, and draws it only when it is not. isWatermarked draws the mark onto a copy and compares
 * that copy with the source. It first uses the share of differing pixels and, in an uncertain
 * middle band, a structural similarity index. drawWatermark chooses between drawCrossMark and
 * drawText, and drawText sizes its font through findFittingFont.
 */
class ImageWatermarker {
    /**
     * White at alpha 200 of 255, laid over the whole image before the mark, which washes the
     * picture toward white.
     */
    private static final Color overlayColor = new Color(Color.WHITE.getRed(), Color.WHITE.getGreen(), Color.WHITE.getBlue(), 200);

    /**
     * Only its width and height are read; they are built as 128, so an image 128 pixels wide or
     * high, or smaller, gets the cross.
     */
    public static final Bitmap minSize = new Bitmap(128, 128);
    public static final double similarityThreshold = 0.9;

    public static byte[] applyWatermark(byte[] data, String watermarkText) {
        try {
            return applyWatermark(ImageIO.read(new ByteArrayInputStream(data)), watermarkText);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] applyWatermark(BufferedImage copy, String watermarkText) {
        // computeDifferenceRatio rejects anything but TYPE_INT_ARGB, and isWatermarked passes this
        // image as its source, so other types are converted first.
        if (copy.getType() != BufferedImage.TYPE_INT_ARGB)
            copy = copyWithImageType(copy, BufferedImage.TYPE_INT_ARGB);

        try {
            final ByteArrayOutputStream result = new ByteArrayOutputStream();
            BufferedImage imageWithWatermark;
            // When the mark is already detected the image is not redrawn, so a second call does
            // not stack another mark.
            if (!isWatermarked(copy, watermarkText))
                imageWithWatermark = drawWatermark(copy, watermarkText, true);
            else
                imageWithWatermark = copy;

            // Converting to TYPE_INT_RGB drops the alpha channel before BMP encoding.
            ImageIO.write(copyWithImageType(imageWithWatermark, BufferedImage.TYPE_INT_RGB), "BMP", result);

            return result.toByteArray();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isWatermarked(BufferedImage src, String watermarkText) {
        // The copy is marked without the white overlay, so only the text or cross can differ from
        // the source.
        final BufferedImage markedImg = drawWatermark(copyWithImageType(src, BufferedImage.TYPE_INT_ARGB), watermarkText, false);
        final double difference = computeDifferenceRatio(src, markedImg);
        
        // Example: on a 200×200 image of 40000 pixels, 300 differing pixels give 0.0075 and count
        // as already marked. 2500 give 0.0625 and count as unmarked. Ratios strictly between 1%
        // and 5% fall through to the similarity test.
        if (difference <= 0.01)
            return true;
        if (difference >= 0.05)
            return false;
        
        final double structureSimilarity = StructuralSimilarityIndex.compute(src, markedImg);
        return structureSimilarity >= ImageWatermarker.similarityThreshold;
    }
    public static boolean isWatermarked(byte[] data,String watermarkText) throws IOException {
        BufferedImage bufferedImage= ImageIO.read(new ByteArrayInputStream(data));
        // Converts to ARGB first, because the difference check accepts only that type.
        return isWatermarked(copyWithImageType(bufferedImage, BufferedImage.TYPE_INT_ARGB), watermarkText); 
    }
    private static double computeDifferenceRatio(BufferedImage l, BufferedImage r) {
        if (l.getType() != BufferedImage.TYPE_INT_ARGB) {
            throw new IllegalArgumentException("Images with PixelFormat.Format32bppArgb is expected!");
        }
        // A pixel counts as different when any one of its alpha, red, green or blue bytes differs
        // by 5 or more; for example, 0xFF102030 and 0xFF102035 differ by 5 in blue, so that pixel
        // counts.
        final int threshold = 5;
        // Assumes one int element per pixel, as TYPE_INT_ARGB stores them, and that r has at least
        // as many elements as l.
        final DataBuffer lData = l.getData().getDataBuffer();
        final DataBuffer rData = r.getData().getDataBuffer();
        int differenceCount = 0;
        for (int i = 0; i < lData.getSize(); i++) {
            final int lp = lData.getElem(i);
            final int rp = rData.getElem(i);
            final boolean different = Math.abs(((lp >> 24) & 0xff) - ((rp >> 24) & 0xff)) >= threshold ||
                    Math.abs(((lp >> 16) & 0xff) - ((rp >> 16) & 0xff)) >= threshold ||
                    Math.abs(((lp >> 8) & 0xff) - ((rp >> 8) & 0xff)) >= threshold ||
                    Math.abs((lp & 0xff) - (rp & 0xff)) >= threshold;
            if (different)
                ++differenceCount;
        }
        return differenceCount * 1.0 / (l.getWidth() * l.getHeight());
    }

    private static BufferedImage drawWatermark(BufferedImage img, String watermarkText, boolean apply2BackImage) {
        final Graphics2D tempGraphics = img.createGraphics();
        tempGraphics.setClip(0, 0, img.getWidth(), img.getHeight());
        tempGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        tempGraphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        tempGraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        BasicStroke pen = new BasicStroke(3);
        tempGraphics.setStroke(pen);
        try {
            if (apply2BackImage) {
                tempGraphics.setColor(overlayColor);
                tempGraphics.fillRect(0, 0, img.getWidth(), img.getHeight());
            }
            if (img.getWidth() <= minSize.getWidth() || img.getHeight() <= minSize.getHeight()) {
                // Images too small for the text get a cross mark instead
                drawCrossMark(tempGraphics);
                return img;
            }

            drawText(tempGraphics, watermarkText, img.getHeight());
        }
        finally {
            tempGraphics.dispose();
        }
        return img;
    }

    private static void drawCrossMark(Graphics2D graphics) {
        graphics.setColor(Color.RED);
        Rectangle rectangle = graphics.getClipBounds();
        graphics.drawLine(0, 0, rectangle.width - 1, rectangle.height - 1);
        graphics.drawLine(rectangle.width - 1, 0, 0, rectangle.height - 1);
    }

    /**
     * Puts each space-separated word on its own line, padded with a space on both sides, and gives
     * each line an equal share of the image height: a 300-pixel image with three words allows 100
     * per line. The smallest of the per-line fonts is then used for every line, so all of them
     * share one size.
     */
    private static void drawText(Graphics2D graphics, String watermarkText, int height) {
        Font selectedFont = null;
        String[] lines = StringFormatter.split(watermarkText, ' ');
        for (int li = 0; li < lines.length; li++) {
            lines[li] = StringFormatter.concat(new String[]{" ", lines[li], " "});
            final Font font = findFittingFont(graphics, lines[li], height / lines.length);
            if (selectedFont == null || selectedFont.getSize() > font.getSize()) {
                selectedFont = font;
            }
        }

        float totalH = 0;
        Rectangle2D[] bounds = new Rectangle2D[lines.length];
        final FontMetrics metrics = graphics.getFontMetrics(selectedFont);
        for (int li = 0; li < lines.length; li++) {
            bounds[li] = metrics.getStringBounds(lines[li], graphics);
            totalH += bounds[li].getHeight();
        }
        // Starts the block so its total height is centred vertically, adding the ascent because
        // drawString takes a baseline; each line is then centred horizontally, and the baseline
        // moves down by that line's height.
        double y = (graphics.getClipBounds().getHeight() - totalH) / 2 + metrics.getAscent();
        graphics.setColor(Color.RED);
        graphics.setFont(selectedFont);
        for (int li = 0; li < lines.length; li++) {
            final Point2D.Double centerCoord = new Point2D.Double((graphics.getClipBounds().getWidth() - bounds[li].getWidth()) / 2, y);
            graphics.drawString(lines[li], (float) centerCoord.x, (float) centerCoord.y);
            y += bounds[li].getHeight();
        }
    }

    // Binary search over bold font sizes; the font of the last probed size is returned
    private static Font findFittingFont(Graphics2D graphics2D, String text, int maxH) {
        // min tracks the largest size seen to fit both the clip width and maxH, and max the
        // smallest seen not to; the loop stops when they are adjacent, which takes about 15 probes
        // from 6 and 32767.
        int min = 6, max = 32767;
        Font selectedFont = null;
        do {
            int pivot = (max + min) / 2;
            selectedFont = new Font(DefaultStyles.getFontName(), Font.BOLD, pivot);
            final Rectangle2D stringBounds = graphics2D.getFontMetrics(selectedFont).getStringBounds(text, graphics2D);
            if (stringBounds.getWidth() <= graphics2D.getClipBounds().getWidth() && stringBounds.getHeight() <= maxH) {
                min = pivot;
            }
            else {
                max = pivot;
            }
        } while (min + 1 < max);
        return selectedFont != null ? selectedFont : new Font(DefaultStyles.getFontName(), Font.BOLD, 1);
    }

    private static BufferedImage copyWithImageType(BufferedImage img, int imageType) {
        BufferedImage copy = new BufferedImage(img.getWidth(), img.getHeight(), imageType);
        Graphics2D graphics = copy.createGraphics();
        try {
            graphics.drawImage(img, 0, 0, null);
        }
        finally {
            graphics.dispose();
        }
        return copy;
    }
}
