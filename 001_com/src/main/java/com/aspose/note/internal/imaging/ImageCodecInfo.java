package com.aspose.note.internal.imaging;

import com.aspose.note.internal.convert.ByteHasher;
import com.aspose.note.system.drawing.ImageFormat;

/**
 * The encoders the library can save with, each handing the work to javax.imageio.
 */
public class ImageCodecInfo extends CodecInfo {
    /**
     * The table order is the order callers get; the id strings are kept exactly as given.
     */
    private static final ImageCodecInfo[] ENCODERS = {
        new ImageCodecInfo("557cf400-1a04-11d3-9a73-0000f81ef32e", ImageFormat.getBmp(), "Built-in BMP Codec", "bmp", "*.BMP;*.DIB;*.RLE"),
        new ImageCodecInfo("557cf401-1a04-11d3-9a73-0000f81ef32e", ImageFormat.getJpeg(), "Built-in JPEG Codec", "jpeg", "*.JPG;*.JPEG;*.JPE;*.JFIF"),
        new ImageCodecInfo("557cf402-1a04-11d3-9a73-0000f81ef32e", ImageFormat.getGif(), "Built-in GIF Codec", "gif", "*.GIF"),
        new ImageCodecInfo("557cf405-1a04-11d3-9a73-0000f81ef32e", ImageFormat.getTiff(), "Built-in TIFF Codec", "tiff", "*.TIF;*.TIFF"),
        new ImageCodecInfo("557cf406-1a04-11d3-9a73-0000f81ef32e", ImageFormat.getPng(), "Built-in PNG Codec", "png", "*.PNG"),
    };

    private ImageCodecInfo(String codecId, ImageFormat format, String name, String formatName, String filenameExtension) {
        super(codecId, format, name, formatName, filenameExtension);
    }

    public static ImageCodecInfo[] getImageEncoders() {
        // A copy of the array, so callers cannot reorder or replace the shared table; the codec
        // objects themselves are shared.
        return ENCODERS.clone();
    }

    public static ImageCodecInfo[] getCodecs() {
        // Only encoders exist here, so the codec list is the encoder list.
        return getImageEncoders();
    }

    /** The id of the file format the codec writes. */
    public ByteHasher getGuid() {
        return getFormatId();
    }
}
