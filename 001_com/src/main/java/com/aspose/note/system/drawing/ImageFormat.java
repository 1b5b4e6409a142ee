package com.aspose.note.system.drawing;

import com.aspose.note.internal.core.Guid;

/**
 * An image file format, identified by the GUID the ported runtime gives it. Two formats are equal
 * when their GUIDs are.
 */
public class ImageFormat {
    /**
     * Equality uses only the GUID, so a format built from one of these GUIDs equals its constant
     * and gets its name.
     */
    private static final ImageFormat MEMORY_BMP = new ImageFormat("b96b3caa-0728-11d3-9d7b-0000f81ef32e", "MemoryBMP");
    private static final ImageFormat BMP = new ImageFormat("b96b3cab-0728-11d3-9d7b-0000f81ef32e", "Bmp");
    private static final ImageFormat EMF = new ImageFormat("b96b3cac-0728-11d3-9d7b-0000f81ef32e", "Emf");
    private static final ImageFormat WMF = new ImageFormat("b96b3cad-0728-11d3-9d7b-0000f81ef32e", "Wmf");
    private static final ImageFormat JPEG = new ImageFormat("b96b3cae-0728-11d3-9d7b-0000f81ef32e", "Jpeg");
    private static final ImageFormat PNG = new ImageFormat("b96b3caf-0728-11d3-9d7b-0000f81ef32e", "Png");
    private static final ImageFormat GIF = new ImageFormat("b96b3cb0-0728-11d3-9d7b-0000f81ef32e", "Gif");
    private static final ImageFormat TIFF = new ImageFormat("b96b3cb1-0728-11d3-9d7b-0000f81ef32e", "Tiff");
    private static final ImageFormat EXIF = new ImageFormat("b96b3cb2-0728-11d3-9d7b-0000f81ef32e", "Exif");
    private static final ImageFormat ICON = new ImageFormat("b96b3cb5-0728-11d3-9d7b-0000f81ef32e", "Icon");

    private final Guid guid;
    private final String name;

    public ImageFormat(Guid guid) {
        this.guid = guid;
        // Formats built from a Guid have no name of their own; toString looks it up among the
        // constants.
        this.name = null;
    }

    private ImageFormat(String guid, String name) {
        this.guid = new Guid(guid);
        this.name = name;
    }

    public static ImageFormat getMemoryBmp() { return MEMORY_BMP; }
    public static ImageFormat getBmp() { return BMP; }
    public static ImageFormat getEmf() { return EMF; }
    public static ImageFormat getWmf() { return WMF; }
    public static ImageFormat getJpeg() { return JPEG; }
    public static ImageFormat getPng() { return PNG; }
    public static ImageFormat getGif() { return GIF; }
    public static ImageFormat getTiff() { return TIFF; }
    public static ImageFormat getExif() { return EXIF; }
    public static ImageFormat getIcon() { return ICON; }

    public Guid getGuid() {
        return guid.copy();
    }

    /** A raster format (everything but the metafiles). */
    public boolean isBitmapType() {
        // Anything that is not EMF or WMF counts as a bitmap, including a format with an unknown
        // GUID.
        return !isMetafileType();
    }

    public boolean isMetafileType() {
        return equals(EMF) || equals(WMF);
    }

    @Override
    public boolean equals(Object obj) {
        // The name is ignored; null and other types are never equal.
        return obj instanceof ImageFormat && ((ImageFormat) obj).guid.equals(guid);
    }

    @Override
    public int hashCode() {
        // Hashes only the GUID, matching equals.
        return guid.hashCode();
    }

    @Override
    public String toString() {
        for (ImageFormat f : new ImageFormat[]{MEMORY_BMP, BMP, EMF, WMF, JPEG, PNG, GIF, TIFF, EXIF, ICON}) {
            if (f.equals(this)) {
                return f.name;
            }
        }
        // A GUID that matches no constant prints as "[ImageFormat: " followed by the GUID and "]".
        return "[ImageFormat: " + guid + "]";
    }
}
