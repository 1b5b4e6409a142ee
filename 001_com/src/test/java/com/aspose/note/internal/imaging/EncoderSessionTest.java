package com.aspose.note.internal.imaging;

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

    private static BufferedImage sample() {
        BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 7; x++) {
                image.setRGB(x, y, 0xFF000000 | (x * 36 << 16) | (y * 60 << 8) | 0x40);
            }
        }
        return image;
    }

    private static ImageFrame frame(BufferedImage image, ImageFormat format) {
        ImageFrame frame = new ImageFrame(image, (Object) null, format, 150f, 150f, Compression.defaultKind());
        frame.setProperty("encoderParameters", new Object[]{new Object[]{Encoder.QUALITY.getGuid(), 1, 95L, 4}});
        return frame;
    }

    private static byte[] encode(ImageFormat format, FrameStore frames) {
        EncoderSession encoder = EncoderSession.create(EncoderSession.lookup(format).getCodecId());
        MemoryStream output = new MemoryStream();
        encoder.setOutput(output);
        encoder.writeFrames(frames);
        output.finish();
        return output.toArray();
    }

    private static EncoderSession decoder(byte[] data) {
        EncoderSession decoder = EncoderSession.forStream(new MemoryCacheImageInputStream(new ByteArrayInputStream(data)));
        decoder.setInput(new MemoryCacheImageInputStream(new ByteArrayInputStream(data)));
        return decoder;
    }

    @Test
    void losslessFormatsReadBackInImageIoWithTheirPixelsAndResolution() throws Exception {
        BufferedImage image = sample();
        for (ImageFormat format : new ImageFormat[]{ImageFormat.getPng(), ImageFormat.getBmp(), ImageFormat.getTiff(), ImageFormat.getMemoryBmp()}) {
            FrameStore frames = new FrameStore();
            frames.add(frame(image, format));
            byte[] data = encode(format, frames);

            BufferedImage back = ImageIO.read(new ByteArrayInputStream(data));
            for (int y = 0; y < 5; y++) {
                for (int x = 0; x < 7; x++) {
                    assertEquals(image.getRGB(x, y), back.getRGB(x, y), format + " pixel " + x + "," + y);
                }
            }
            ImageFrame decoded = decoder(data).readFirstFrame();
            assertEquals(ImageFormat.getMemoryBmp().equals(format) ? ImageFormat.getPng() : format, decoded.getFormat());
            if (!format.equals(ImageFormat.getBmp())) {
                assertEquals(150f, decoded.getDpiX(), 0.5f, format + " resolution");
            }
        }
    }

    @Test
    void jpegDropsAlphaAndKeepsTheColours() throws Exception {
        FrameStore frames = new FrameStore();
        frames.add(frame(sample(), ImageFormat.getJpeg()));
        BufferedImage back = ImageIO.read(new ByteArrayInputStream(encode(ImageFormat.getJpeg(), frames)));
        assertEquals(7, back.getWidth());
        assertFalse(back.getColorModel().hasAlpha());
        int expected = sample().getRGB(6, 4);
        int got = back.getRGB(6, 4);
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals((expected >> shift) & 0xFF, (got >> shift) & 0xFF, 40);
        }
        assertEquals(150f, decoder(encode(ImageFormat.getJpeg(), frames)).readFirstFrame().getDpiY(), 0.5f);
    }

    @Test
    void gifKeepsEveryFrameWhileSingleFrameFormatsWriteTheSelectedOne() throws Exception {
        BufferedImage second = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
        FrameStore frames = new FrameStore();
        frames.add(frame(sample(), ImageFormat.getGif()));
        frames.add(frame(second, ImageFormat.getGif()));

        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(encode(ImageFormat.getGif(), frames))));
        assertEquals(2, reader.getNumImages(true));
        EncoderSession gif = decoder(encode(ImageFormat.getGif(), frames));
        assertEquals(Compression.gifKind(), gif.readFirstFrame().getMetadata());
        assertNotNull(gif.readNextFrame());
        assertNull(gif.readNextFrame());

        frames.select(1);
        BufferedImage png = ImageIO.read(new ByteArrayInputStream(encode(ImageFormat.getPng(), frames)));
        assertEquals(0xFF000000, png.getRGB(3, 3));
    }

    @Test
    void formatsWithoutAnEncoderAreWrittenAsPng() {
        assertEquals(ImageFormat.getPng(), EncoderSession.lookup(ImageFormat.getIcon()).getFormat());
        assertEquals(ImageFormat.getPng(), EncoderSession.lookup(ImageFormat.getMemoryBmp()).getFormat());
        assertNull(EncoderSession.forStream(new MemoryCacheImageInputStream(new ByteArrayInputStream(new byte[]{1, 2, 3, 4}))));
    }
}
