package com.aspose.note.internal.codecs;

import com.aspose.note.internal.convert.ByteHasher;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.imaging.CodecInfo;
import com.aspose.note.internal.imaging.Compression;
import com.aspose.note.internal.imaging.Encoder;
import com.aspose.note.internal.imaging.ImageCodecInfo;
import com.aspose.note.internal.imaging.ImageFrame;
import com.aspose.note.internal.imaging.FrameStore;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.ArgumentException;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Decodes and encodes the frames of an image, handing the codec work to javax.imageio. A decoder
 * reads frames from an ImageInputStream; an encoder writes frames to a byte stream or an
 * ImageOutputStream, at once or, when deferred, collected until flushFrames.
 */
public class ImageCodec implements Disposable {
    private static final String STANDARD_FORMAT = "javax_imageio_1.0";

    private final ImageFormat format;
    private final CodecInfo info;
    private ImageReader reader;
    private int frameIndex;
    private Object input;
    private ByteStream output;
    private boolean deferred;
    private final List<ImageFrame> pending = new ArrayList<ImageFrame>();

    private ImageCodec(ImageFormat format, CodecInfo info) {
        this.format = format;
        this.info = info;
    }

    /** The encoder with the given class id. */
    public static ImageCodec create(Guid codecId) {
        CodecInfo codec = findCodec(codecId);
        if (codec == null) {
            throw new ArgumentException("No encoder with the id " + codecId);
        }
        return new ImageCodec(codec.getFormat(), codec);
    }

    /** The encoder with the given class id, or null. */
    public static CodecInfo findCodec(Guid codecId) {
        for (ImageCodecInfo codec : ImageCodecInfo.getImageEncoders()) {
            if (Guid.areEqual(codec.getCodecId(), codecId)) {
                return codec;
            }
        }
        return null;
    }

    /**
     * The encoder for a format. An in-memory bitmap is written as BMP; a format with no encoder
     * (icon, metafiles, EXIF) is written as PNG.
     */
    public static CodecInfo lookup(ImageFormat format) {
        ImageFormat wanted = ImageFormat.getMemoryBmp().equals(format) ? ImageFormat.getBmp() : format;
        CodecInfo png = null;
        for (ImageCodecInfo codec : ImageCodecInfo.getImageEncoders()) {
            if (codec.getFormat().equals(wanted)) {
                return codec;
            }
            if (codec.getFormat().equals(ImageFormat.getPng())) {
                png = codec;
            }
        }
        return png;
    }

    /** A decoder for the format the stream holds, or null when no reader knows it. */
    public static ImageCodec forStream(ImageInputStream stream) {
        Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);
        if (!readers.hasNext()) {
            return null;
        }
        ImageReader found = readers.next();
        ImageFormat format = toImageFormat(found.getOriginatingProvider().getFormatNames());
        if (format == null) {
            found.dispose();
            return null;
        }
        ImageCodec codec = new ImageCodec(format, lookup(format));
        codec.reader = found;
        return codec;
    }

    /** A decoder for the given format, or null when no reader knows it. */
    public static ImageCodec forFormat(ImageFormat format) {
        CodecInfo codec = lookup(format);
        ImageFormat wanted = ImageFormat.getMemoryBmp().equals(format) ? ImageFormat.getBmp() : format;
        if (codec == null || !codec.getFormat().equals(wanted)) {
            return null;
        }
        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(codec.getFormatName());
        if (!readers.hasNext()) {
            return null;
        }
        ImageCodec result = new ImageCodec(codec.getFormat(), codec);
        result.reader = readers.next();
        return result;
    }

    private static ImageFormat toImageFormat(String[] names) {
        for (String name : names) {
            String n = name.toLowerCase();
            if (n.equals("png")) return ImageFormat.getPng();
            if (n.equals("jpeg") || n.equals("jpg")) return ImageFormat.getJpeg();
            if (n.equals("gif")) return ImageFormat.getGif();
            if (n.equals("bmp")) return ImageFormat.getBmp();
            if (n.equals("tif") || n.equals("tiff")) return ImageFormat.getTiff();
        }
        return null;
    }

    public ImageFormat getFormat() {
        return format;
    }

    public ImageFormat getImageFormat() {
        return format;
    }

    /** The stream to decode from (ImageInputStream) or to encode into (ImageOutputStream). */
    public void setInput(Object stream) {
        input = stream;
        output = null;
    }

    /** The byte stream to encode into. */
    public void setOutput(ByteStream stream) {
        output = stream;
        input = null;
    }

    public void setDeferred(boolean value) {
        deferred = value;
    }

    public ImageFrame readFirstFrame() {
        if (reader == null || !(input instanceof ImageInputStream)) {
            throw new IllegalStateException("No stream to decode");
        }
        reader.setInput(input, false, false);
        frameIndex = 0;
        return readFrame(0);
    }

    /** The next frame, or null after the last. */
    public ImageFrame readNextFrame() {
        frameIndex++;
        try {
            if (frameIndex >= reader.getNumImages(true)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return readFrame(frameIndex);
    }

    private ImageFrame readFrame(int index) {
        try {
            BufferedImage image = reader.read(index);
            float[] dpi = readResolution(reader, index);
            Compression dimension = format.equals(ImageFormat.getGif()) ? Compression.gifKind() : Compression.defaultKind();
            return new ImageFrame(image, (Object) metadata(reader, index), format, dpi[0], dpi[1], dimension);
        } catch (IOException e) {
            throw new com.aspose.note.system.exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    /** The metadata of a frame, or null when the reader can't give it. */
    private static IIOMetadata metadata(ImageReader reader, int index) {
        try {
            return reader.getImageMetadata(index);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The horizontal and vertical dots per inch a frame stores, 0 for a value it doesn't store. */
    public static float[] readResolution(ImageReader reader, int index) {
        IIOMetadata metadata = metadata(reader, index);
        return new float[]{readDpi(metadata, "HorizontalPixelSize"), readDpi(metadata, "VerticalPixelSize")};
    }

    /** Dots per inch from the standard metadata's millimetres per pixel, 0 when not stored. */
    private static float readDpi(IIOMetadata metadata, String name) {
        if (metadata == null || !metadata.isStandardMetadataFormatSupported()) {
            return 0;
        }
        NodeList nodes = ((IIOMetadataNode) metadata.getAsTree(STANDARD_FORMAT)).getElementsByTagName(name);
        if (nodes.getLength() == 0) {
            return 0;
        }
        float mmPerPixel = Float.parseFloat(((IIOMetadataNode) nodes.item(0)).getAttribute("value"));
        return mmPerPixel > 0 ? 25.4f / mmPerPixel : 0;
    }

    /** Drops the frames collected for a deferred save. */
    public void reset() {
        pending.clear();
    }

    public void addFrame(ImageFrame frame) {
        pending.add(frame);
    }

    /** Writes the frame, or, when deferred, keeps it for flushFrames. */
    public void writeFrame(ImageFrame frame) {
        pending.add(frame);
        if (!deferred) {
            flushFrames();
        }
    }

    public void writeSingleFrame(ImageFrame frame) {
        pending.clear();
        pending.add(frame);
        flushFrames();
    }

    /** Writes all frames where the format holds several (GIF, TIFF), else the selected one. */
    public void writeFrames(FrameStore frames) {
        pending.clear();
        for (ImageFrame frame : frames) {
            pending.add(frame);
        }
        if (pending.size() > 1 && !format.equals(ImageFormat.getGif()) && !format.equals(ImageFormat.getTiff())) {
            pending.clear();
            pending.add(frames.getCurrent());
        }
        flushFrames();
    }

    /** Writes the collected frames as one image file and forgets them. */
    public void flushFrames() {
        if (pending.isEmpty()) {
            return;
        }
        ImageWriter writer = findWriter(info.getFormatName());
        try {
            ImageOutputStream target = input instanceof ImageOutputStream
                    ? (ImageOutputStream) input
                    : ImageIO.createImageOutputStream(output.getOutputStream());
            writer.setOutput(target);
            boolean sequence = pending.size() > 1 && writer.canWriteSequence();
            if (sequence) {
                writer.prepareWriteSequence(null);
            }
            for (ImageFrame frame : pending) {
                BufferedImage image = toWritable(frame.getImage());
                ImageWriteParam param = createParam(writer, frame);
                IIOImage item = new IIOImage(image, null, createMetadata(writer, image, param, frame));
                if (sequence) {
                    writer.writeToSequence(item, param);
                } else {
                    writer.write(null, item, param);
                    break;
                }
            }
            if (sequence) {
                writer.endWriteSequence();
            }
            target.flush();
            if (target != input) {
                target.close();
            }
        } catch (IOException e) {
            throw new com.aspose.note.system.exceptions.IO.IOException(e.getMessage(), e);
        } finally {
            writer.dispose();
            pending.clear();
        }
    }

    /** The JDK's own writer for the format where installed (other plug-ins store the resolution wrongly), else the first. */
    private static ImageWriter findWriter(String formatName) {
        ImageWriter first = null;
        for (Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(formatName); writers.hasNext(); ) {
            ImageWriter writer = writers.next();
            if (writer.getClass().getName().startsWith("com.sun.imageio.")) {
                if (first != null) {
                    first.dispose();
                }
                return writer;
            }
            if (first == null) {
                first = writer;
            } else {
                writer.dispose();
            }
        }
        if (first == null) {
            throw new ArgumentException("No writer for " + formatName);
        }
        return first;
    }

    /**
     * JPEG keeps no alpha and no palette and BMP no alpha: such images are written as RGB, the
     * alpha dropped.
     */
    private BufferedImage toWritable(Image image) {
        BufferedImage source = (BufferedImage) image;
        boolean rgbOnly = format.equals(ImageFormat.getJpeg())
                && (source.getColorModel().hasAlpha() || source.getColorModel() instanceof IndexColorModel);
        boolean noAlpha = format.equals(ImageFormat.getBmp()) && source.getColorModel().hasAlpha();
        if (!rgbOnly && !noAlpha) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        rgb.setRGB(0, 0, width, height, source.getRGB(0, 0, width, height, null, 0, width), 0, width);
        return rgb;
    }

    /** JPEG quality and TIFF compression from the encoder parameters stored with the frame. */
    private ImageWriteParam createParam(ImageWriter writer, ImageFrame frame) {
        ImageWriteParam param = writer.getDefaultWriteParam();
        Long quality = findParam(frame, Encoder.QUALITY);
        if (quality != null && format.equals(ImageFormat.getJpeg())) {
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(Math.max(0, Math.min(100, quality.longValue())) / 100f);
        }
        Long compression = findParam(frame, Encoder.COMPRESSION);
        if (compression != null && format.equals(ImageFormat.getTiff())) {
            String type = tiffCompression(compression.intValue());
            if (type == null) {
                param.setCompressionMode(ImageWriteParam.MODE_DISABLED);
            } else {
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionType(type);
            }
        }
        return param;
    }

    /** Encoder compression values: 2 LZW, 3 CCITT group 3, 4 CCITT group 4, 5 RLE, 6 none. */
    private static String tiffCompression(int value) {
        switch (value) {
            case 2: return "LZW";
            case 3: return "CCITT T.4";
            case 4: return "CCITT T.6";
            case 5: return "CCITT RLE";
            default: return null;
        }
    }

    private static Long findParam(ImageFrame frame, Encoder encoder) {
        Object stored = frame.getProperty("encoderParameters");
        if (!(stored instanceof Object[])) {
            return null;
        }
        for (Object entry : (Object[]) stored) {
            Object[] values = (Object[]) entry;
            if (values != null && encoder.getGuid().equals(values[0]) && values[2] instanceof Number) {
                return ((Number) values[2]).longValue();
            }
        }
        return null;
    }

    /** The writer's default metadata with the frame's resolution, where the format takes it. */
    private static IIOMetadata createMetadata(ImageWriter writer, BufferedImage image, ImageWriteParam param, ImageFrame frame) {
        IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), param);
        float dpiX = frame.getProperty("dpiX") instanceof Number ? ((Number) frame.getProperty("dpiX")).floatValue() : frame.getDpiX();
        float dpiY = frame.getProperty("dpiY") instanceof Number ? ((Number) frame.getProperty("dpiY")).floatValue() : frame.getDpiY();
        if (metadata == null || metadata.isReadOnly() || !metadata.isStandardMetadataFormatSupported() || dpiX <= 0 || dpiY <= 0) {
            return metadata;
        }
        String nativeName = metadata.getNativeMetadataFormatName();
        try {
            // the png and jpeg writers store a standard pixel size wrongly, so these two get their own nodes
            if ("javax_imageio_png_1.0".equals(nativeName)) {
                IIOMetadataNode phys = new IIOMetadataNode("pHYs");
                phys.setAttribute("pixelsPerUnitXAxis", Integer.toString(Math.round(dpiX / 0.0254f)));
                phys.setAttribute("pixelsPerUnitYAxis", Integer.toString(Math.round(dpiY / 0.0254f)));
                phys.setAttribute("unitSpecifier", "meter");
                IIOMetadataNode root = new IIOMetadataNode(nativeName);
                root.appendChild(phys);
                metadata.mergeTree(nativeName, root);
            } else if ("javax_imageio_jpeg_image_1.0".equals(nativeName)) {
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(nativeName);
                NodeList jfif = root.getElementsByTagName("app0JFIF");
                if (jfif.getLength() > 0) {
                    IIOMetadataNode app0 = (IIOMetadataNode) jfif.item(0);
                    app0.setAttribute("resUnits", "1");
                    app0.setAttribute("Xdensity", Integer.toString(Math.min(65535, Math.round(dpiX))));
                    app0.setAttribute("Ydensity", Integer.toString(Math.min(65535, Math.round(dpiY))));
                    metadata.setFromTree(nativeName, root);
                }
            } else {
                IIOMetadataNode dimension = new IIOMetadataNode("Dimension");
                dimension.appendChild(pixelSize("HorizontalPixelSize", dpiX));
                dimension.appendChild(pixelSize("VerticalPixelSize", dpiY));
                IIOMetadataNode root = new IIOMetadataNode(STANDARD_FORMAT);
                root.appendChild(dimension);
                metadata.mergeTree(STANDARD_FORMAT, root);
            }
        } catch (javax.imageio.metadata.IIOInvalidTreeException | RuntimeException e) {
            // a writer that can't store a resolution writes the image without one
        }
        return metadata;
    }

    private static Node pixelSize(String name, float dpi) {
        IIOMetadataNode node = new IIOMetadataNode(name);
        node.setAttribute("value", Float.toString(25.4f / dpi));
        return node;
    }

    @Override
    public void dispose() {
        if (reader != null) {
            reader.dispose();
            reader = null;
        }
        pending.clear();
    }
}
