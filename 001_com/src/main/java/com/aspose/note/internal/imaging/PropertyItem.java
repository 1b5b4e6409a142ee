package com.aspose.note.internal.imaging;

/**
 * A metadata item stored in an image file (an EXIF or TIFF tag). Images here keep none: the
 * property accessors of ImageBase refuse, so no caller reads an item's fields.
 */
public final class PropertyItem {
}
