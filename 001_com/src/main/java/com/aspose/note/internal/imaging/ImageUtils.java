package com.aspose.note.internal.imaging;

import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.io.BinaryWriter;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.ArgumentException;

import java.io.ByteArrayInputStream;

import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * Helpers on encoded images: the format of their bytes, their stored resolution, re-encoding, and
 * the DIBs that metafile records carry.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * The format of encoded image bytes: 1 EMF, 2 WMF, 4 JPEG, 5 PNG, 6 BMP, 7 GIF, 8 TIFF, 0 for
     * anything else (or too few bytes).
     */
    public static int detectFormat(byte[] data) {
        if (data == null || data.length < 4) {
            return 0;
        }
        int b0 = data[0] & 0xFF, b1 = data[1] & 0xFF, b2 = data[2] & 0xFF, b3 = data[3] & 0xFF;
        // Order matters: JPEG and BMP are matched on two bytes only, so any data starting "BM"
        // that no earlier check took counts as BMP.
        if (b0 == 0xFF && b1 == 0xD8) return 4;
        if (b0 == 0x89 && b1 == 'P' && b2 == 'N' && b3 == 'G') return 5;
        if (b0 == 'G' && b1 == 'I' && b2 == 'F') return 7;
        // TIFF in either byte order: "II" little-endian or "MM" big-endian, followed by 42.
        if ((b0 == 'I' && b1 == 'I' && b2 == 42 && b3 == 0) || (b0 == 'M' && b1 == 'M' && b2 == 0 && b3 == 42)) return 8;
        if (b0 == 'B' && b1 == 'M') return 6;
        // EMF: an EMR_HEADER record (type 1) with the " EMF" signature at offset 40
        if (b0 == 1 && b1 == 0 && b2 == 0 && b3 == 0 && data.length >= 44
                && data[40] == ' ' && data[41] == 'E' && data[42] == 'M' && data[43] == 'F') return 1;
        // WMF: the placeable header key, or a memory/disk metafile header of 9 words
        if (b0 == 0xD7 && b1 == 0xCD && b2 == 0xC6 && b3 == 0x9A) return 2;
        // Type 1 (memory) or 2 (disk) with a header size of 9 words, little-endian.
        if ((b0 == 1 || b0 == 2) && b1 == 0 && b2 == 9 && b3 == 0) return 2;
        return 0;
    }

    /** The size and stored resolution of encoded image bytes. */
    public static ImageInfo inspect(byte[] data) {
        return ImageInfoReader.read(data);
    }

    /** True when the image stores exactly the default resolution of 96 dpi on both axes. */
    public static boolean usesDefaultResolution(byte[] data) {
        ImageInfo info = inspect(data);
        // Rounded first, so 95.6 by 96.4 dpi still counts as 96.
        return Math.round(info.getDpiX()) == 96 && Math.round(info.getDpiY()) == 96;
    }

    public static boolean isEmptySize(int width, int height) {
        return width <= 0 || height <= 0;
    }

    public static Renderer createGraphics(ImageBase image) {
        return Renderer.fromImage(image);
    }

    /** The image decoded and written again as PNG, with its resolution. */
    public static byte[] reencode(byte[] data) {
        // This stream only picks the decoder; the input is a fresh stream over the same bytes, so
        // decoding starts at byte 0.
        EncoderSession decoder = EncoderSession.forStream(new MemoryCacheImageInputStream(new ByteArrayInputStream(data)));
        if (decoder == null) {
            throw new ArgumentException("Unsupported image format");
        }
        try {
            decoder.setInput(new MemoryCacheImageInputStream(new ByteArrayInputStream(data)));
            ImageFrame frame = decoder.readFirstFrame();
            // Only the first frame is written; any further frames are dropped.
            EncoderSession encoder = EncoderSession.create(EncoderSession.lookup(ImageFormat.getPng()).getCodecId());
            MemoryStream output = new MemoryStream();
            try {
                encoder.setOutput(output);
                encoder.writeSingleFrame(frame);
                output.finish();
                return output.toArray();
            } finally {
                output.dispose();
            }
        } finally {
            decoder.dispose();
        }
    }

    /**
     * Reads a device-independent bitmap (its BITMAPINFO of headerSize bytes, then bitsSize bytes of
     * pixels) and returns it as the bytes of a BMP file.
     */
    public static byte[] readBitmap(BinaryReader input, int headerSize, int bitsSize) {
        // input must be positioned at the BITMAPINFO; the pixel bytes are taken to follow it
        // directly.
        byte[] header = input.readBytes(headerSize);
        byte[] bits = input.readBytes(bitsSize);
        BitmapFileHeader fileHeader = new BitmapFileHeader();
        // Pixels start after the file header and the BITMAPINFO: with HEADER_SIZE 14 and
        // headerSize 40 they start at byte 54.
        fileHeader.offset = BitmapFileHeader.HEADER_SIZE + headerSize;
        // The file size covers both headers and the pixels, e.g. 54 + 1024 = 1078.
        fileHeader.size = fileHeader.offset + bitsSize;
        MemoryStream output = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(output);
            fileHeader.writeTo(writer);
            writer.write(header);
            writer.write(bits);
            writer.flush();
            return output.toArray();
        } finally {
            output.dispose();
        }
    }
}
