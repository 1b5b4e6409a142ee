package com.aspose.note.internal.gif;

import com.aspose.note.internal.gif.blocks.ImageBlock;
import com.aspose.note.internal.imageproc.DefaultPalettes;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.indexedimageio.IndexedImageReader;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.jpeg2.RasterImage;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.*;

class GifImageTest {
    /**
     * All opaque, so getRGB comparisons are not affected by alpha.
     */
    private static final int[] COLORS = {0xFF000000, 0xFFFFFFFF, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF};

    @Test
    void aGifWrittenByTheEngineReadsBackInImageIoAndACroppedOneKeepsItsPixels() throws Exception {
        int w = 9, h = 4;
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            // (i * 5 / 2) % 5 varies the colour along each row: i = 1 gives 2 (red), i = 3 gives 7
            // % 5 = 2.
            px[i] = COLORS[(i * 5 / 2) % COLORS.length];
        }
        RasterImage source = new RasterImage(w, h);
        source.savePixels(new Rectangle2(0, 0, w, h), px);
        GifImage gif = new GifImage(new ImageBlock(source));
        // Crop at x 2, y 1, size 6 x 3, so output (x, y) equals source (x + 2, y + 1).
        gif.crop(new Rectangle2(2, 1, 6, 3));
        MemoryStream output = new MemoryStream();
        gif.save(output);
        BufferedImage back = ImageIO.read(new ByteArrayInputStream(output.toArray()));
        assertEquals(6, back.getWidth());
        assertEquals(3, back.getHeight());
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 6; x++) {
                assertEquals(px[(y + 1) * w + x + 2], back.getRGB(x, y), "pixel " + x + "," + y);
            }
        }
    }

    @Test
    void contrastOnAGifWhoseActiveFrameIsNotTheFirstKeepsEachFramesPixels() {
        Rectangle2 area = new Rectangle2(0, 0, 3, 2);
        ImageBlock first = new ImageBlock(3, 2);
        ImageBlock second = new ImageBlock(3, 2);
        GifImage gif = new GifImage(first, DefaultPalettes.palette16(false));
        gif.addBlock(second);
        int[] red = new int[6];
        int[] blue = new int[6];
        java.util.Arrays.fill(red, 0xFFFF0000);
        java.util.Arrays.fill(blue, 0xFF0000FF);
        first.savePixels(area, red);
        second.savePixels(area, blue);
        // The second frame is active. Pure red and blue must survive a contrast of 10, and neither
        // frame may take the other's pixels.
        gif.setActiveFrame(second);
        gif.adjustContrast(10f);
        assertArrayEquals(red, first.getPixels(area));
        assertArrayEquals(blue, second.getPixels(area));
    }

    @Test
    void theIndexedReaderDecodesAGifWrittenByImageIo() throws Exception {
        BufferedImage image = new BufferedImage(7, 4, BufferedImage.TYPE_BYTE_INDEXED);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 7; x++) {
                image.setRGB(x, y, COLORS[(x + y) % COLORS.length]);
            }
        }
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", encoded);
        IndexedImageReader reader = new IndexedImageReader(null);
        reader.setInput(new MemoryStream(encoded.toByteArray()));
        // ImageIO wrote a single frame.
        assertEquals(1, reader.getNumImages(true));
        BufferedImage back = reader.read(0, null);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 7; x++) {
                assertEquals(image.getRGB(x, y), back.getRGB(x, y), "pixel " + x + "," + y);
            }
        }
    }
}
