package com.aspose.note.internal.imaging;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.system.drawing.ImageFormat;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

/**
 * One frame (page, time step or resolution) of an image: the java image that holds its pixels,
 * the format it was read in, its resolution and the properties the codec stored with it.
 */
public class ImageFrame {
    private Image image;
    private Object source;
    private final ImageFormat format;
    private float dpiX;
    private float dpiY;
    private final Compression metadata;
    private ImageFrame previous;
    private ImageFrame next;
    private final Object tag;
    private final Map<String, Object> properties = new HashMap<String, Object>();

    /** A frame read from source (may be null) in the given format, resolution and dimension. */
    public ImageFrame(Image image, Object source, ImageFormat format, float dpiX, float dpiY, Compression dimension) {
        this.image = image;
        this.source = source;
        this.format = format;
        this.dpiX = dpiX;
        this.dpiY = dpiY;
        // A null dimension becomes the default kind, so getMetadata never returns null.
        this.metadata = dimension == null ? Compression.defaultKind() : dimension;
        this.tag = null;
    }

    /** A frame with another image that keeps a frame's resolution, neighbours and tag. */
    public ImageFrame(Image image, PointF resolution, ImageFormat format, ImageFrame previous, ImageFrame next, Object tag) {
        // Here source stays null and the metadata is always the default kind; a null resolution
        // gives 0 dpi. The neighbours are only stored, not pointed back at this frame.
        this.image = image;
        this.format = format;
        this.dpiX = resolution == null ? 0 : resolution.getX();
        this.dpiY = resolution == null ? 0 : resolution.getY();
        this.previous = previous;
        this.next = next;
        this.tag = tag;
        this.metadata = Compression.defaultKind();
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image value) {
        image = value;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object value) {
        source = value;
    }

    public ImageFormat getFormat() {
        return format;
    }

    public float getDpiX() {
        return dpiX;
    }

    public void setDpiX(float value) {
        dpiX = value;
    }

    public float getDpiY() {
        return dpiY;
    }

    public void setDpiY(float value) {
        dpiY = value;
    }

    /** The resolution as x and y dots per inch. */
    public PointF getResolution() {
        return new PointF(dpiX, dpiY);
    }

    /** The dimension (page, time, resolution) the frame belongs to. */
    public Compression getMetadata() {
        return metadata;
    }

    public ImageFrame getPrevious() {
        return previous;
    }

    public ImageFrame getNext() {
        return next;
    }

    void link(ImageFrame previousFrame) {
        // Makes the chain two-way with the previous frame; this frame's next is left as it was.
        previous = previousFrame;
        if (previousFrame != null) {
            previousFrame.next = this;
        }
    }

    public Object getTag() {
        return tag;
    }

    /** A property the codec stored (pixel format, bit depth, encoder parameters...); null if none. */
    public Object getProperty(String key) {
        return properties.get(key);
    }

    public void setProperty(String key, Object value) {
        // A null value is stored, but getProperty then cannot tell it from a missing key.
        properties.put(key, value);
    }

    /**
     * A copy of the frame with the same format, resolution, source and properties. A deep copy also
     * copies the pixels of a BufferedImage; otherwise both frames share the image.
     */
    public ImageFrame cloneFrame(boolean deep) {
        Image copy = image;
        // Only a BufferedImage gets new pixels; any other Image is shared even for a deep copy.
        if (deep && image instanceof BufferedImage) {
            BufferedImage bi = (BufferedImage) image;
            copy = new BufferedImage(bi.getColorModel(), bi.copyData(null), bi.isAlphaPremultiplied(), null);
        }
        // Neighbours and tag are not copied; the properties map is new but its values are shared.
        ImageFrame frame = new ImageFrame(copy, source, format, dpiX, dpiY, metadata);
        frame.properties.putAll(properties);
        return frame;
    }
}
