package com.aspose.note.internal.imaging;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.drawing.ImageFormat;
import org.junit.jupiter.api.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.MemoryCacheImageInputStream;

import static org.junit.jupiter.api.Assertions.*;

class EncoderSessionTest {

    /**
     * 7x5 pixels at 150 dpi. Red is x * 36 (up to 216 at x = 6) and green is y * 60 (up to 240 at
     * y = 4), so every channel stays within 0..255 and each pixel differs from its neighbours.
     */
    private static Bitmap sample() {
        Bitmap bitmap = new Bitmap(7, 5);
        bitmap.setResolution(150, 150);
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 7; x++) {
                bitmap.setPixel(x, y, Color2.fromArgb(255, x * 36, y * 60, 0x40));
            }
        }
        return bitmap;
    }

    private static byte[] save(Bitmap bitmap, ImageFormat format) {
        MemoryStream output = new MemoryStream();
        bitmap.save(output, format);
        return output.toArray();
    }

    @Test
    void savedImagesReadBackInImageIoWithTheirPixelsAndResolution() throws Exception {
        Bitmap bitmap = sample();
        // Each format is written by the engine and decoded by ImageIO, so a mismatch shows up
        // against an independent reader.
        for (ImageFormat format : new ImageFormat[]{ImageFormat.getPng(), ImageFormat.getBmp(), ImageFormat.getTiff(), ImageFormat.getJpeg()}) {
            byte[] data = save(bitmap, format);
            BufferedImage back = ImageIO.read(new ByteArrayInputStream(data));
            assertEquals(7, back.getWidth(), format.toString());
            for (int y = 0; y < 5; y++) {
                for (int x = 0; x < 7; x++) {
                    int expected = bitmap.getPixel(x, y).toArgb();
                    int got = back.getRGB(x, y);
                    // Shifts 0, 8, 16 and 24 compare blue, green, red and alpha one at a time, so
                    // the JPEG tolerance applies per channel rather than to the packed int.
                    for (int shift = 0; shift < 32; shift += 8) {
                        // JPEG is lossy; the others keep every pixel
                        int tolerance = format.equals(ImageFormat.getJpeg()) ? 40 : 0;
                        assertEquals((expected >> shift) & 0xFF, (got >> shift) & 0xFF, tolerance, format + " pixel " + x + "," + y);
                    }
                }
            }
            // The same bytes read back by the engine must be recognised as the format they were
            // written in.
            Bitmap reread = new Bitmap(new MemoryStream(data));
            assertEquals(format, reread.getFormat());
            if (!format.equals(ImageFormat.getBmp())) {
                assertEquals(150f, reread.getHorizontalResolution(), 0.5f, format + " resolution");
            }
        }
    }

    @Test
    void gifKeepsEveryFrameWhileSingleFrameFormatsWriteTheSelectedOne() throws Exception {
        FrameStore frames = new FrameStore();
        // The second frame is a fresh TYPE_INT_RGB image: all zero, which reads as opaque black.
        frames.add(new ImageFrame(sample().getBufferedImage(), (Object) null, ImageFormat.getGif(), 96, 96, Compression.gifKind()));
        frames.add(new ImageFrame(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), (Object) null, ImageFormat.getGif(), 96, 96, Compression.gifKind()));

        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(encode(ImageFormat.getGif(), frames))));
        assertEquals(2, reader.getNumImages(true));

        // PNG holds one frame, so selecting frame 1 must write the black frame and not frame 0.
        frames.select(1);
        BufferedImage png = ImageIO.read(new ByteArrayInputStream(encode(ImageFormat.getPng(), frames)));
        assertEquals(0xFF000000, png.getRGB(3, 3));
    }

    private static byte[] encode(ImageFormat format, FrameStore frames) {
        EncoderSession encoder = EncoderSession.create(EncoderSession.lookup(format).getCodecId());
        MemoryStream output = new MemoryStream();
        encoder.setOutput(output);
        encoder.writeFrames(frames);
        output.finish();
        return output.toArray();
    }

    @Test
    void formatsWithoutAnEncoderAreWrittenAsPng() {
        // Icon and MemoryBmp have no encoder of their own, so lookup falls back to PNG.
        assertEquals(ImageFormat.getPng(), EncoderSession.lookup(ImageFormat.getIcon()).getFormat());
        assertEquals(ImageFormat.getPng(), EncoderSession.lookup(ImageFormat.getMemoryBmp()).getFormat());
        // Four bytes that match no format give null instead of an exception.
        assertNull(EncoderSession.forStream(new MemoryCacheImageInputStream(new ByteArrayInputStream(new byte[]{1, 2, 3, 4}))));
    }
}
