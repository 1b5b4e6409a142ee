package com.aspose.note.internal.content;

import com.aspose.note.internal.caching.ImageCache;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.foundation.StreamHelper;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imaging.ColorRange;
import com.aspose.note.internal.imaging.CropRect;

/**
 * An image on a page: the encoded image bytes, where it is placed and how large, with an optional
 * crop, chroma key and hyperlink.
 */
public class Picture extends Item {
    private PointF position = new PointF();
    private LayoutSize size = new LayoutSize();
    private byte[] data;
    private CropRect crop;
    private ColorRange chromaKey;
    private Border hyperlink;
    private Object tag;

    public Picture(PointF position, LayoutSize size, byte[] data) {
        this(position, size, data, null, null);
    }

    public Picture(PointF position, LayoutSize size, byte[] data, CropRect crop, ColorRange chromaKey) {
        // Position and size are copied; the data, crop and chroma key are kept as the same
        // objects.
        this.position = position.copy();
        this.size = size.copy();
        this.data = data;
        this.crop = crop;
        this.chromaKey = chromaKey;
    }

    /**
     * The picture drawn in place of one that cannot be drawn: the same placement, chroma key and
     * hyperlink with the placeholder data and no crop (as geometry2.Picture.duplicate).
     */
    public static Picture fallback(Picture picture) {
        Picture copy = new Picture(picture.position, picture.size, StreamHelper.defaultData(), null, picture.chromaKey);
        copy.hyperlink = picture.hyperlink;
        // The tag is carried over as well.
        copy.tag = picture.tag;
        return copy;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitPicture(this);
    }

    public PointF getPosition() {
        return position;
    }

    public void setPosition(PointF value) {
        position = value.copy();
    }

    public PointF getLocation() {
        // This is the same object getPosition returns, not a copy.
        return position;
    }

    public PointF getOrigin() {
        // This is the same object getPosition returns, not a copy.
        return position;
    }

    public LayoutSize getSize() {
        return size;
    }

    public void setSize(LayoutSize value) {
        size = value.copy();
    }

    public RectF getBounds() {
        return new RectF(position, size);
    }

    /**
     * A negative width or height mirrors the picture.
     */
    public boolean isMirrored() {
        return size.getWidth() < 0 || size.getHeight() < 0;
    }

    /**
     * The encoding of the data, read from its first bytes: 1 EMF, 2 WMF, 4 JPEG, 5 PNG, 6 BMP,
     * 7 GIF, 8 TIFF, 0 unknown.
     */
    public int getFormat() {
        byte[] d = data;
        // Data shorter than four bytes, or none at all, gives 0.
        if (d == null || d.length < 4) {
            return 0;
        }
        int b0 = d[0] & 0xFF, b1 = d[1] & 0xFF, b2 = d[2] & 0xFF, b3 = d[3] & 0xFF;
        if (b0 == 0x89 && b1 == 'P' && b2 == 'N' && b3 == 'G') {
            return 5;
        }
        if (b0 == 0xFF && b1 == 0xD8) {
            return 4;
        }
        if (b0 == 'G' && b1 == 'I' && b2 == 'F') {
            return 7;
        }
        if (b0 == 'B' && b1 == 'M') {
            return 6;
        }
        // TIFF takes "II" with 42 in byte 2 (little endian) or "MM" with 42 in byte 3 (big
        // endian).
        if ((b0 == 'I' && b1 == 'I' && b2 == 42) || (b0 == 'M' && b1 == 'M' && b3 == 42)) {
            return 8;
        }
        if (b0 == 1 && b1 == 0 && b2 == 0 && b3 == 0 && d.length > 44 && d[41] == 'E' && d[42] == 'M' && d[43] == 'F') {
            return 1;
        }
        // WMF has either the placeable key D7 CD C6 9A, or a header of type 1 or 2 followed by a
        // header size of 9 words.
        if ((b0 == 0xD7 && b1 == 0xCD && b2 == 0xC6 && b3 == 0x9A) || ((b0 == 1 || b0 == 2) && b1 == 0 && b2 == 9 && b3 == 0)) {
            return 2;
        }
        return 0;
    }

    /**
     * The encoded image (PNG, JPEG, BMP...).
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    public byte[] getImageData() {
        return data;
    }

    public byte[] getImage() {
        return data;
    }

    public CropRect getCrop() {
        return crop;
    }

    public CropRect getCropRect() {
        return crop;
    }

    public ColorRange getChromaKey() {
        return chromaKey;
    }

    public Border getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(Border value) {
        hyperlink = value;
    }

    public Border getBorder() {
        return hyperlink;
    }

    public void setBorder(Border value) {
        hyperlink = value;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object value) {
        tag = value;
    }

    public Object getTagValue() {
        return tag;
    }

    public void setTagValue(Object value) {
        tag = value;
    }

    /**
     * The picture in the form the output embeds: raster images (PNG, JPEG, BMP, GIF, TIFF) as they
     * are; metafiles (WMF, EMF) have no raster form in this output and give null, so nothing is
     * drawn for them.
     */
    public Picture prepare(NodeVisitor visitor, ImageCache cache, boolean constrain, int resolution) {
        // Raster data returns this same instance, not a copy; data that is null or too short also
        // returns this.
        return isMetafile(data) ? null : this;
    }

    private static boolean isMetafile(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            return false;
        }
        // The first four bytes are read little endian, so D7 CD C6 9A gives 0x9AC6CDD7.
        int first = (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
        // Placeable WMF key, WMF memory/disk header, or an EMF header record with its " EMF" signature.
        if (first == 0x9AC6CDD7 || first == 0x00090001 || first == 0x00090002) {
            return true;
        }
        return first == 1 && bytes.length >= 44 && bytes[40] == ' ' && bytes[41] == 'E' && bytes[42] == 'M' && bytes[43] == 'F';
    }

    public void dispose() {
        release();
    }

    @Override
    public void release() {
        // The data is cleared before the base release. Afterwards getFormat gives 0 and prepare
        // returns this.
        data = null;
        super.release();
    }
}
