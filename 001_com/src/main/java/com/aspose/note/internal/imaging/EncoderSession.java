package com.aspose.note.internal.imaging;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.readers.ImageSource;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.IO.IOException;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * A codec at work on one image, through javax.imageio: it reads the frames of an image stream one
 * after the other, or writes frames to a stream. A deferred session (multi-frame TIFF and GIF
 * saving) collects the frames it is given and writes them all when they are flushed.
 */
public class EncoderSession implements Disposable {
    private final ImageFormat format;
    private final String formatName;
    private ImageReader reader;
    private int frameIndex;
    private ImageInputStream input;
    private ByteStream output;
    private boolean deferred;
    private final List<ImageFrame> pending = new ArrayList<ImageFrame>();

    private EncoderSession(ImageFormat format, String formatName, ImageReader reader) {
        this.format = format;
        this.formatName = formatName;
        this.reader = reader;
    }

    /** A session that writes with the codec of that id. */
    public static EncoderSession create(Guid codecId) {
        CodecInfo codec = findCodec(codecId);
        // Unlike findCodec, an unknown id throws instead of giving null.
        if (codec == null) {
            throw new com.aspose.note.system.exceptions.ArgumentException("No codec " + codecId);
        }
        return new EncoderSession(codec.getFormat(), codec.getFormatName(), null);
    }

    /** The installed encoder with that id; null if there is none. */
    public static CodecInfo findCodec(Guid codecId) {
        for (ImageCodecInfo codec : ImageCodecInfo.getImageEncoders()) {
            if (Guid.areEqual(codec.getCodecId(), codecId)) {
                return codec;
            }
        }
        return null;
    }

    /**
     * The encoder a format is saved with. Formats without an encoder of their own (in-memory
     * bitmaps, metafiles, icons) are saved as PNG, EXIF as JPEG.
     */
    public static CodecInfo lookup(ImageFormat format) {
        ImageFormat target = format;
        // EXIF is saved with the JPEG encoder.
        if (format.equals(ImageFormat.getExif())) {
            target = ImageFormat.getJpeg();
        }
        for (ImageCodecInfo codec : ImageCodecInfo.getImageEncoders()) {
            if (codec.getFormat().equals(target)) {
                return codec;
            }
        }
        // A format with no encoder of its own falls back to PNG.
        return lookup(ImageFormat.getPng());
    }

    /** A reading session for the format the stream's content is in; null if no codec reads it. */
    public static EncoderSession forStream(ImageInputStream stream) {
        Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);
        if (!readers.hasNext()) {
            return null;
        }
        // Only the first reader offered for the stream is used.
        ImageReader reader = readers.next();
        String name;
        try {
            // Lowercased so formatOf can match it against the codecs' lowercase names.
            name = reader.getFormatName().toLowerCase();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
        return new EncoderSession(formatOf(name), name, reader);
    }

    /** A reading session for the format; null if no codec reads it. */
    public static EncoderSession forFormat(ImageFormat format) {
        CodecInfo codec = lookup(format);
        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(codec.getFormatName());
        // When lookup fell back to another format (PNG for most, JPEG for EXIF), the codec's
        // format differs from the one asked for, and no reader session is made.
        if (!codec.getFormat().equals(format) || !readers.hasNext()) {
            return null;
        }
        return new EncoderSession(format, codec.getFormatName(), readers.next());
    }

    private static ImageFormat formatOf(String name) {
        for (ImageCodecInfo codec : ImageCodecInfo.getImageEncoders()) {
            // Readers may report the short names jpg and tif, which map to the jpeg and tiff
            // codecs.
            if (codec.getFormatName().equals(name) || ("jpg".equals(name) && "jpeg".equals(codec.getFormatName()))
                    || ("tif".equals(name) && "tiff".equals(codec.getFormatName()))) {
                return codec.getFormat();
            }
        }
        // A name no encoder knows is treated as an in-memory bitmap.
        return ImageFormat.getMemoryBmp();
    }

    public ImageFormat getFormat() {
        return format;
    }

    public ImageFormat getImageFormat() {
        return format;
    }

    public void setDeferred(boolean value) {
        deferred = value;
    }

    /** The stream frames are read from, or written to when it is an image output stream. */
    public void setInput(ImageInputStream stream) {
        input = stream;
    }

    /** The stream frames are written to. */
    public void setOutput(ByteStream stream) {
        output = stream;
    }

    public ImageFrame readFirstFrame() {
        // The reader may seek back, since frames are read by index; metadata is kept because
        // readDpi needs it.
        reader.setInput(input, false, false);
        frameIndex = 0;
        return readFrame();
    }

    /** The next frame; null after the last one. */
    public ImageFrame readNextFrame() {
        // The index moves on before the read, whether or not the read succeeds.
        frameIndex++;
        return readFrame();
    }

    private ImageFrame readFrame() {
        try {
            // Asking past the last frame throws IndexOutOfBoundsException, which becomes null
            // below.
            BufferedImage image = reader.read(frameIndex);
            float[] dpi = readDpi(reader.getImageMetadata(frameIndex));

            // GIF frames are tagged with the time dimension, all others with pages.
            Compression dimension = format.equals(ImageFormat.getGif()) ? Compression.gifKind() : Compression.defaultKind();
            IIOMetadata metadata = reader.getImageMetadata(frameIndex);
            return new ImageFrame(image, sourceOf(metadata), format, dpi[0], dpi[1], dimension);
        } catch (IndexOutOfBoundsException e) {
            return null;
        } catch (java.io.IOException e) {
            // A failure after the first frame is taken as the end of the frames; on the first
            // frame it is an error.
            if (frameIndex > 0) {
                return null;
            }
            throw new IOException(e.getMessage(), e);
        }
    }

    /** The header a PNG frame was decoded from (its bit depth); null for other formats. */
    private ImageSource sourceOf(IIOMetadata metadata) {
        if (metadata == null || !format.equals(ImageFormat.getPng())) {
            return null;
        }
        try {
            // getAsTree throws IllegalArgumentException for a tree the metadata lacks. An
            // unparsable bitDepth throws NumberFormatException, also an IllegalArgumentException;
            // both give null.
            IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree("javax_imageio_png_1.0");
            org.w3c.dom.NodeList header = root.getElementsByTagName("IHDR");
            if (header.getLength() == 0) {
                return null;
            }
            return new ImageSource(Integer.parseInt(((IIOMetadataNode) header.item(0)).getAttribute("bitDepth")));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The horizontal and vertical dots per inch a frame of the reader's input stores, 0 for one it doesn't store. */
    public static float[] readResolution(ImageReader reader, int index) {
        try {
            return readDpi(reader.getImageMetadata(index));
        } catch (java.io.IOException | RuntimeException e) {
            // Any failure reading the metadata gives 0 on both axes, meaning the resolution is
            // unknown.
            return new float[2];
        }
    }

    /** Dots per inch from the standard metadata (millimetres per pixel); 0 when not stored. */
    private static float[] readDpi(IIOMetadata metadata) {
        float[] dpi = new float[2];
        if (metadata == null || !metadata.isStandardMetadataFormatSupported()) {
            return dpi;
        }
        IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree("javax_imageio_1.0");
        String[] names = {"HorizontalPixelSize", "VerticalPixelSize"};
        for (int i = 0; i < 2; i++) {
            org.w3c.dom.NodeList nodes = root.getElementsByTagName(names[i]);
            if (nodes.getLength() > 0) {
                String value = ((IIOMetadataNode) nodes.item(0)).getAttribute("value");
                try {
                    float mm = Float.parseFloat(value);
                    // Millimetres per pixel to dots per inch: 0.2646 mm gives 25.4 / 0.2646 ≈ 96.
                    // A size of zero or less gives 0.
                    dpi[i] = mm > 0 ? 25.4f / mm : 0;
                } catch (NumberFormatException e) {
                    // A value that doesn't parse counts as not stored.
                    dpi[i] = 0;
                }
            }
        }
        return dpi;
    }

    /** Drops the frames collected so far. */
    public void reset() {
        pending.clear();
    }

    /** Writes the frame, or keeps it for flushFrames in a deferred session. */
    public void writeFrame(ImageFrame frame) {
        if (deferred) {
            pending.add(frame);
        } else {
            // A session that isn't deferred writes the frame at once.
            writeSingleFrame(frame);
        }
    }

    /** Adds a frame to those a deferred session writes at flushFrames. */
    public void addFrame(ImageFrame frame) {
        pending.add(frame);
    }

    /** Writes the collected frames as one multi-frame image and forgets them. */
    public void flushFrames() {
        // Written from a copy and cleared only after the write, so frames stay pending if it
        // throws.
        write(new ArrayList<ImageFrame>(pending));
        pending.clear();
    }

    public void writeSingleFrame(ImageFrame frame) {
        List<ImageFrame> frames = new ArrayList<ImageFrame>();
        frames.add(frame);
        write(frames);
    }

    /** Writes every frame for formats that hold several (TIFF, GIF), the current one otherwise. */
    public void writeFrames(FrameStore frames) {
        List<ImageFrame> list = new ArrayList<ImageFrame>();
        // Only TIFF and GIF get every frame; other formats get just the current one.
        if (format.equals(ImageFormat.getTiff()) || format.equals(ImageFormat.getGif())) {
            for (ImageFrame frame : frames) {
                list.add(frame);
            }
        } else {
            list.add(frames.getCurrent());
        }
        write(list);
    }

    /**
     * Writes to the output stream when one is set, else to the input stream.
     */
    private void write(List<ImageFrame> frames) {
        // For an empty list nothing is written and no writer is looked up.
        if (frames.isEmpty()) {
            return;
        }
        ImageWriter writer = findWriter(formatName);
        ImageOutputStream stream = null;
        boolean own = false;
        try {
            if (output != null) {
                // This stream is made here, so it is closed here; closing it leaves the underlying
                // output stream open.
                stream = new MemoryCacheImageOutputStream(output.getOutputStream());
                own = true;
            } else {
                // Without an output stream, the input must itself be an ImageOutputStream, or the
                // cast throws ClassCastException.
                stream = (ImageOutputStream) input;
            }
            writer.setOutput(stream);
            // A sequence is used only for several frames and a writer that supports one. Otherwise
            // the loop stops after the first frame, so only that one is written.
            boolean sequence = frames.size() > 1 && writer.canWriteSequence();
            if (sequence) {
                writer.prepareWriteSequence(null);
            }
            for (int i = 0; i < frames.size() && (sequence || i == 0); i++) {
                ImageFrame frame = frames.get(i);
                BufferedImage image = prepare(toBufferedImage(frame));
                // A fresh param per frame, so one frame's settings don't carry into the next.
                ImageWriteParam param = writer.getDefaultWriteParam();
                applyParams(param, frame);
                IIOImage item = new IIOImage(image, null, createMetadata(writer, image, param, frame));
                if (sequence) {
                    writer.writeToSequence(item, param);
                } else {
                    writer.write(null, item, param);
                }
            }
            if (sequence) {
                writer.endWriteSequence();
            }
            // Flushed even when the stream is not closed here, so the target holds every byte
            // written.
            stream.flush();
            if (own) {
                stream.close();
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        } finally {
            // The writer is released on every path.
            writer.dispose();
        }
    }

    /** The JDK's own writer for the format where installed (other plug-ins store the resolution wrongly), else the first. */
    private static ImageWriter findWriter(String formatName) {
        ImageWriter first = null;
        for (Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(formatName); writers.hasNext(); ) {
            ImageWriter writer = writers.next();
            // Writers passed over are disposed, so only the one returned stays live.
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
        // Having no writer at all for the name throws instead of returning null.
        if (first == null) {
            throw new IOException("No image writer for " + formatName);
        }
        return first;
    }

    /**
     * The writer's default metadata with the frame's resolution (its "dpiX"/"dpiY" properties, else
     * its own), where the format takes one. The JDK's PNG and JPEG writers store a standard pixel
     * size wrongly, so these two get their own nodes (pHYs; JFIF density in dots per inch).
     */
    private static IIOMetadata createMetadata(ImageWriter writer, BufferedImage image, ImageWriteParam param, ImageFrame frame) {
        IIOMetadata metadata = writer.getDefaultImageMetadata(javax.imageio.ImageTypeSpecifier.createFromRenderedImage(image), param);
        // The dpiX and dpiY properties win over the frame's own resolution.
        float dpiX = frame.getProperty("dpiX") instanceof Number ? ((Number) frame.getProperty("dpiX")).floatValue() : frame.getDpiX();
        float dpiY = frame.getProperty("dpiY") instanceof Number ? ((Number) frame.getProperty("dpiY")).floatValue() : frame.getDpiY();
        // Unless both axes have a positive resolution and the metadata can be changed, the
        // writer's defaults are written.
        if (metadata == null || metadata.isReadOnly() || dpiX <= 0 || dpiY <= 0) {
            return metadata;
        }
        String nativeName = metadata.getNativeMetadataFormatName();
        try {
            if ("javax_imageio_png_1.0".equals(nativeName)) {
                IIOMetadataNode phys = new IIOMetadataNode("pHYs");
                // pHYs counts pixels per metre: 96 dpi / 0.0254 ≈ 3779.5, rounded to 3780.
                phys.setAttribute("pixelsPerUnitXAxis", Integer.toString(Math.round(dpiX / 0.0254f)));
                phys.setAttribute("pixelsPerUnitYAxis", Integer.toString(Math.round(dpiY / 0.0254f)));
                phys.setAttribute("unitSpecifier", "meter");
                IIOMetadataNode root = new IIOMetadataNode(nativeName);
                root.appendChild(phys);
                // mergeTree keeps the writer's other default nodes.
                metadata.mergeTree(nativeName, root);
            } else if ("javax_imageio_jpeg_image_1.0".equals(nativeName)) {
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(nativeName);
                org.w3c.dom.NodeList jfif = root.getElementsByTagName("app0JFIF");
                // Metadata without a JFIF marker keeps its default density.
                if (jfif.getLength() > 0) {
                    IIOMetadataNode app0 = (IIOMetadataNode) jfif.item(0);
                    // resUnits 1 means dots per inch, so the densities are the dpi values; these
                    // fields are 16-bit, hence the cap at 65535.
                    app0.setAttribute("resUnits", "1");
                    app0.setAttribute("Xdensity", Integer.toString(Math.min(65535, Math.round(dpiX))));
                    app0.setAttribute("Ydensity", Integer.toString(Math.min(65535, Math.round(dpiY))));
                    metadata.setFromTree(nativeName, root);
                }
            } else if (metadata.isStandardMetadataFormatSupported()) {
                IIOMetadataNode dimension = new IIOMetadataNode("Dimension");
                dimension.appendChild(pixelSize("HorizontalPixelSize", dpiX));
                dimension.appendChild(pixelSize("VerticalPixelSize", dpiY));
                IIOMetadataNode root = new IIOMetadataNode("javax_imageio_1.0");
                root.appendChild(dimension);
                metadata.mergeTree("javax_imageio_1.0", root);
            }
        } catch (javax.imageio.metadata.IIOInvalidTreeException | RuntimeException e) {
            // a writer that can't store a resolution writes the image without one
        }
        return metadata;
    }

    private static IIOMetadataNode pixelSize(String name, float dpi) {
        IIOMetadataNode node = new IIOMetadataNode(name);
        // The standard tree takes millimetres per pixel: 96 dpi gives 25.4 / 96 ≈ 0.2646.
        node.setAttribute("value", Float.toString(25.4f / dpi));
        return node;
    }

    private static BufferedImage toBufferedImage(ImageFrame frame) {
        java.awt.Image image = frame.getImage();
        if (image instanceof BufferedImage) {
            return (BufferedImage) image;
        }
        // With no observer passed, the size must already be known; an unknown size is -1 and the
        // BufferedImage constructor rejects it.
        BufferedImage copy = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return copy;
    }

    /** JPEG and BMP hold no alpha, JPEG no palette: such images are written as RGB. */
    private BufferedImage prepare(BufferedImage image) {
        boolean noAlpha = format.equals(ImageFormat.getJpeg()) || format.equals(ImageFormat.getBmp());
        boolean palette = format.equals(ImageFormat.getJpeg()) && image.getColorModel() instanceof java.awt.image.IndexColorModel;
        // The image goes out as is unless it is a palette image bound for JPEG, or has alpha and
        // the format holds none.
        if (!palette && (!noAlpha || !image.getColorModel().hasAlpha())) {
            return image;
        }
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Alpha is forced to opaque, not blended, so a fully transparent pixel shows
                // whatever RGB it stores.
                rgb.setRGB(x, y, image.getRGB(x, y) | 0xff000000);
            }
        }
        return rgb;
    }

    /**
     * Takes the quality (JPEG) and compression (TIFF) from the encoder parameters stored with the
     * frame: entries of guid, number of values, value and type.
     */
    private void applyParams(ImageWriteParam param, ImageFrame frame) {
        Object stored = frame.getProperty("encoderParameters");
        // Nothing is applied when no parameters are stored or the writer can't compress.
        if (!(stored instanceof Object[]) || !param.canWriteCompressed()) {
            return;
        }
        for (Object entry : (Object[]) stored) {
            // Each entry holds guid, number of values, value and type; only fields 0 and 2 are
            // read.
            Object[] fields = (Object[]) entry;
            Guid guid = (Guid) fields[0];
            long value = ((Number) fields[2]).longValue();
            if (Guid.areEqual(guid, Encoder.QUALITY.getGuid()) && format.equals(ImageFormat.getJpeg())) {
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                // Clamped to 0..100, then scaled: 75 gives 0.75, and 150 gives 1.0.
                param.setCompressionQuality(Math.max(0, Math.min(100, value)) / 100f);
            } else if (Guid.areEqual(guid, Encoder.COMPRESSION.getGuid()) && format.equals(ImageFormat.getTiff())) {
                String type = tiffCompression(value);
                if (type != null) {
                    param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                    param.setCompressionType(type);
                } else {
                    // A value that maps to no compression turns compression off.
                    param.setCompressionMode(ImageWriteParam.MODE_DISABLED);
                }
            }
        }
    }

    /** The TIFF compression of an encoder compression value; null for none. */
    private static String tiffCompression(long value) {
        // Any value outside 3 to 6 gives LZW.
        switch ((int) value) {
            case 2:
                return "LZW";
            case 3:
                return "CCITT T.4";
            case 4:
                return "CCITT T.6";
            case 5:
                return "PackBits";
            case 6:
                return null;
            default:
                return "LZW";
        }
    }

    @Override
    public void dispose() {
        // reader is null in a writing session.
        if (reader != null) {
            reader.dispose();
            reader = null;
        }
        // Pending frames are dropped without being written.
        pending.clear();
    }
}
