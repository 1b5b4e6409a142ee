/*
 * Exercises the bitmap and renderer classes directly. The tests cover fills through a world
 * transform, text drawn with digit substitution set, pixel locking, 16-bit pixel formats, saving
 * and loading images, a multi-page TIFF built over several calls, and an icon constructor that
 * fails. Each test draws or sets pixels, then reads pixels or encoded bytes back to check the
 * result.
 */
package com.aspose.note.internal.font3;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.Encoder;
import com.aspose.note.internal.imaging.EncoderParam;
import com.aspose.note.internal.imaging.EncoderParams;
import com.aspose.note.internal.imaging.EncoderSession;
import com.aspose.note.internal.imaging.LockedBitmapData;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.InvalidOperationException;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import static org.junit.jupiter.api.Assertions.*;

class BitmapRenderingTest {

    @Test
    void renderingFillsThroughTheWorldTransform() {
        Bitmap bitmap = new Bitmap(20, 20);
        // Each test disposes its renderer before reading pixels back.
        Renderer renderer = Renderer.fromImage(bitmap);
        renderer.fillRectangleInt(new SolidBrush(Color2.WHITE), 0, 0, 20, 20);
        renderer.translateTransform(10, 0);
        // The scale is applied before the translation, so x maps to 2x + 10 and y to 2y; corner
        // (1,1) lands at (12,2).
        renderer.scaleTransform(2, 2, 0);
        renderer.fillRectangleInt(new SolidBrush(Color2.fromArgb(255, 200, 0, 0)), 1, 1, 2, 2);
        renderer.dispose();

        // the 2x2 square at (1,1), scaled by 2 and moved right by 10, covers x 12..15, y 2..5
        assertEquals(0xFFC80000, bitmap.getPixel(13, 3).toArgb());
        // (5,3) lies left of the square and (13,7) below it, so both keep the white background.
        assertEquals(0xFFFFFFFF, bitmap.getPixel(5, 3).toArgb());
        assertEquals(0xFFFFFFFF, bitmap.getPixel(13, 7).toArgb());
    }

    @Test
    void textWithoutDigitsIsDrawnUnderArabicDigitSubstitution() {
        Bitmap bitmap = new Bitmap(60, 20);
        Renderer renderer = Renderer.fromImage(bitmap);
        renderer.fillRectangleInt(new SolidBrush(Color2.WHITE), 0, 0, 60, 20);
        TextFormat format = new TextFormat();
        // 0x0401 is the same number that gives Arabic-Indic native digits to CultureInfo in
        // RuntimeLayerTest; here the text has no digits and must still draw.
        format.setDigitSubstitution(0x0401, 2);
        renderer.drawString("Hello", new NoteFont("DejaVu Sans", 12f), new SolidBrush(Color2.fromArgb(255, 0, 0, 0)),
                new PointF(0, 0), format);
        renderer.dispose();

        int dark = 0;
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 20; y++) {
                // The low byte of the ARGB value is blue, and a pixel counts as dark below 128;
                // black text on white must produce at least one.
                dark += (bitmap.getPixel(x, y).toArgb() & 0xFF) < 128 ? 1 : 0;
            }
        }
        assertTrue(dark > 0);
    }

    @Test
    void lockedBytesGoBackOnlyForWriteLocks() {
        Bitmap bitmap = new Bitmap(3, 2);
        bitmap.setPixel(1, 1, Color2.fromArgb(0x80, 0x10, 0x20, 0x30));

        // This lock uses mode 1, and changes made to its bytes must not reach the bitmap on
        // unlock.
        LockedBitmapData read = bitmap.lockBits(new Rectangle2(0, 0, 3, 2), 1, 2498570);
        byte[] bytes = (byte[]) read.getScan0().getTarget();
        // 32 bpp ARGB bytes are B, G, R, A; rows are 12 bytes
        assertEquals(0x30, bytes[12 + 4] & 0xFF);
        assertEquals(0x80, bytes[12 + 7] & 0xFF);
        // While the bits are locked, getPixel throws.
        assertThrows(InvalidOperationException.class, () -> bitmap.getPixel(0, 0));
        bytes[0] = 0x7F;
        bitmap.unlockBits(read);
        // After the mode-1 unlock, the write to bytes[0] is gone and pixel (0,0) still reads 0.
        assertEquals(0, bitmap.getPixel(0, 0).toArgb());

        LockedBitmapData write = bitmap.lockBits(new Rectangle2(0, 0, 3, 2), 3, 2498570);
        byte[] pixels = (byte[]) write.getScan0().getTarget();
        // Byte 0 is pixel (0,0)'s blue and byte 3 its alpha, so after the mode-3 unlock the pixel
        // reads 0xFF000011.
        pixels[0] = 0x11;
        pixels[3] = (byte) 0xFF;
        bitmap.unlockBits(write);
        assertEquals(0xFF000011, bitmap.getPixel(0, 0).toArgb());
    }

    @Test
    void sixteenBitPixelsKeepFullIntensity() {
        // The third argument picks the pixel format; full white must read back as 0xFFFFFFFF, so
        // narrowed channels widen back to a full 0xFF.
        Bitmap rgb565 = new Bitmap(1, 1, 135174);
        rgb565.setPixel(0, 0, Color2.fromArgb(255, 255, 255, 255));
        assertEquals(0xFFFFFFFF, rgb565.getPixel(0, 0).toArgb());

        Bitmap argb1555 = new Bitmap(1, 1, 397319);
        argb1555.setPixel(0, 0, Color2.fromArgb(0x7F, 0xF8, 0, 0));
        // Alpha 0x7F, below half, reads back as 0, and red 0xF8, all ones in its top five bits,
        // widens to 0xFF.
        assertEquals(0x00FF0000, argb1555.getPixel(0, 0).toArgb());
    }

    @Test
    void savedImagesLoadBackAndDeferredTiffKeepsEveryPage() throws Exception {
        Bitmap page1 = new Bitmap(4, 3);
        page1.setPixel(2, 1, Color2.fromArgb(255, 0, 0, 255));
        MemoryStream png = new MemoryStream();
        page1.save(png, ImageFormat.getPng());
        // A fresh stream over the PNG bytes must give back the width, the PNG format and the blue
        // pixel at (2,1).
        Bitmap loaded = new Bitmap(new MemoryStream(png.toArray()));
        assertEquals(4, loaded.getWidth());
        assertEquals(ImageFormat.getPng(), loaded.getFormat());
        assertEquals(0xFF0000FF, loaded.getPixel(2, 1).toArgb());

        // save flag 18 starts a multi-frame file, 23 adds a page, 20 ends it
        EncoderParams start = new EncoderParams(1);
        start.getParams()[0] = new EncoderParam(Encoder.SAVE_FLAG, 18);
        MemoryStream tiff = new MemoryStream();
        // This save writes page1 as the first TIFF frame, the next call appends the 5x5 bitmap as
        // a second frame, and the last one ends the file on the same stream.
        page1.save(tiff, EncoderSession.lookup(ImageFormat.getTiff()), start);
        EncoderParams next = new EncoderParams(1);
        next.getParams()[0] = new EncoderParam(Encoder.SAVE_FLAG, 23);
        page1.applyParamsFrom(new Bitmap(5, 5), next);
        EncoderParams end = new EncoderParams(1);
        end.getParams()[0] = new EncoderParam(Encoder.SAVE_FLAG, 20);
        page1.applyEncoderParams(end);

        // The result is checked with the ImageIO TIFF reader: two frames, the second 5 pixels
        // wide.
        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(tiff.toArray())));
        assertEquals(2, reader.getNumImages(true));
        assertEquals(5, reader.getWidth(1));
    }

    @Test
    void iconFromAFileLeavesTheFileClosed() throws Exception {
        java.nio.file.Path file = java.nio.file.Files.createTempFile("icon", ".ico");
        java.nio.file.Files.write(file, new byte[] {0, 0, 1, 0, 0, 0});
        // The constructor must throw on these bytes.
        assertThrows(RuntimeException.class, () -> new Icon(file.toString()));

        // Every open descriptor of this process is listed under /proc/self/fd, so the check needs
        // Linux; none may still point at the icon file after the failed constructor.
        try (java.nio.file.DirectoryStream<java.nio.file.Path> fds = java.nio.file.Files.newDirectoryStream(java.nio.file.Paths.get("/proc/self/fd"))) {
            for (java.nio.file.Path fd : fds) {
                try {
                    assertNotEquals(file.toRealPath(), java.nio.file.Files.readSymbolicLink(fd));
                } catch (java.nio.file.NoSuchFileException closedMeanwhile) {
                }
            }
        }
        java.nio.file.Files.delete(file);
    }
}
