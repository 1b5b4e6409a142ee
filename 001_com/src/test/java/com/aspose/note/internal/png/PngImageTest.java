package com.aspose.note.internal.png;

import com.aspose.note.internal.imageoptions.PngEncodeOptions;
import com.aspose.note.internal.imageproc.DefaultPalettes;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.jpeg2.RasterImage;
import com.aspose.note.internal.pngchunks.ChunkWriter;
import com.aspose.note.internal.pngchunks.DataChunk;
import com.aspose.note.internal.pngcodec.PngImageSource;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PngImageTest {
    private static final int W = 13;
    private static final int H = 7;

    /** Opaque colours that the 16-colour default palette holds exactly. */
    private static int[] pixels() {
        int[] colors = {0xFF000000, 0xFFFFFFFF, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF808080};
        int[] px = new int[W * H];
        for (int i = 0; i < px.length; i++) {
            // (i * 7 / 3) % 6 scatters the colours: i = 0, 1, 2, 3 give indexes 0, 2, 4, 1.
            px[i] = colors[(i * 7 / 3) % colors.length];
        }
        return px;
    }

    @Test
    void pngsWrittenByTheEngineReadBackInImageIoWithTheirPixels() throws Exception {
        int[] px = pixels();
        // Alpha 0x40 is in no palette. The RGBA cases must keep it exactly, and the palette cases
        // map it to the nearest entry.
        px[3] = 0x40123456;
        RasterImage source = new RasterImage(W, H);
        source.savePixels(new Rectangle2(0, 0, W, H), px);
        // colour type, bit depth, interlaced, filter type
        int[][] cases = {{6, 8, 0, 4}, {6, 8, 1, 5}, {3, 4, 1, 1}, {3, 1, 0, 3}};
        // The cases cover RGBA and palette output, interlaced and not, at bit depths 8, 4 and 1.
        for (int[] c : cases) {
            PngEncodeOptions options = new PngEncodeOptions();
            options.setColorType(c[0]);
            options.setBitDepth((byte) c[1]);
            options.setInterlaced(c[2] == 1);
            options.setFilterType(c[3]);
            // A 1-bit image can index only two entries, so it gets the 2-colour palette; the 4-bit
            // case uses 16 colours.
            options.setCanvas(c[1] == 1 ? DefaultPalettes.palette2() : DefaultPalettes.palette16(false));
            MemoryStream output = new MemoryStream();
            PngImage.writeImage(output, source, options);
            BufferedImage back = ImageIO.read(new ByteArrayInputStream(output.toArray()));
            assertEquals(W, back.getWidth());
            assertEquals(H, back.getHeight());
            for (int i = 0; i < px.length; i++) {
                // For palette output the expected value is the palette entry nearest the source
                // pixel, not the pixel itself.
                int expected = c[0] == 6 ? px[i] : options.getCanvas().getEntries()[options.getCanvas().getNearestColorIndex(px[i])];
                assertEquals(expected, back.getRGB(i % W, i / W), "case " + c[0] + "/" + c[1] + " pixel " + i);
            }
        }
    }

    @Test
    void theBackColorGoesIntoBkgdAndTheTransparentColorIntoTrns() throws Exception {
        RasterImage source = new RasterImage(W, H);
        source.savePixels(new Rectangle2(0, 0, W, H), pixels());
        source.setHasBackColor(true);
        // 0x112233 must appear in bKGD as 17 34 51, and 0x445566 in tRNS as 68 85 102.
        source.setBackColor(0xFF112233);
        source.setHasTransparency(true);
        source.setTransparentColor(0xFF445566);
        MemoryStream output = new MemoryStream();
        PngImage.writeImage(output, source, new PngEncodeOptions());
        ImageReader reader = ImageIO.getImageReadersByFormatName("png").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(output.toArray())));
        // The names bKGD_RGB and tRNS_RGB come from ImageIO's native PNG metadata tree.
        IIOMetadataNode tree = (IIOMetadataNode) reader.getImageMetadata(0).getAsTree("javax_imageio_png_1.0");
        IIOMetadataNode background = (IIOMetadataNode) tree.getElementsByTagName("bKGD_RGB").item(0);
        IIOMetadataNode transparent = (IIOMetadataNode) tree.getElementsByTagName("tRNS_RGB").item(0);
        assertEquals("17 34 51", background.getAttribute("red") + " " + background.getAttribute("green") + " " + background.getAttribute("blue"));
        assertEquals("68 85 102", transparent.getAttribute("red") + " " + transparent.getAttribute("green") + " " + transparent.getAttribute("blue"));
    }

    @Test
    void anImageIoPngDecodesThroughTheFilteredScanlines() throws Exception {
        int[] px = pixels();
        BufferedImage image = new BufferedImage(W, H, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, W, H, px, 0, W);
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        ImageIO.write(image, "png", encoded);
        byte[] d = encoded.toByteArray();
        MemoryStream input = new MemoryStream(d);
        PngImageInfo info = new PngImageInfo();
        List<ChunkWriter> chunks = new ArrayList<>();
        // Chunks start after the 8-byte signature. Each chunk is length (4), type (4), data, CRC
        // (4), hence the step of 12 + length.
        for (int pos = 8; pos < d.length; ) {
            int length = readInt(d, pos);
            String type = new String(d, pos + 4, 4, "US-ASCII");
            // IHDR data starts at pos + 8: width, height, bit depth, colour type, compression,
            // filter, then interlace at pos + 20.
            if (type.equals("IHDR")) {
                info.setStreamLength(readInt(d, pos + 8));
                info.setSize(readInt(d, pos + 12));
                info.setBitDepth(d[pos + 16]);
                info.setColorType(d[pos + 17]);
                info.setInterlaceMethod(d[pos + 20]);
            } else if (type.equals("IDAT")) {
                // Each IDAT is referenced by its data offset in the input, in file order, since
                // the compressed stream may span several chunks.
                chunks.add(new DataChunk(input, pos + 8, length));
            }
            pos += 12 + length;
        }
        PngImage decoded = new PngImage(info, new PngImageSource(info, chunks.toArray(new ChunkWriter[0]), null));
        assertArrayEquals(px, decoded.getPixels(new Rectangle2(0, 0, W, H)));
    }

    /**
     * PNG stores integers big-endian.
     */
    private static int readInt(byte[] d, int pos) {
        return (d[pos] & 0xFF) << 24 | (d[pos + 1] & 0xFF) << 16 | (d[pos + 2] & 0xFF) << 8 | (d[pos + 3] & 0xFF);
    }
}
