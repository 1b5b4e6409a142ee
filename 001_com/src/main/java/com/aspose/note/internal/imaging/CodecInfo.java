package com.aspose.note.internal.imaging;

import com.aspose.note.internal.convert.ByteHasher;
import com.aspose.note.system.drawing.ImageFormat;

/**
 * An installed image encoder: its class id, the file format it writes, its name and the name
 * javax.imageio knows the format by.
 */
public class CodecInfo {
    private final ByteHasher codecId;
    private final ImageFormat format;
    private final String name;
    private final String formatName;
    private final String filenameExtension;

    /**
     * The extension patterns are kept as given, with the usual one first.
     */
    protected CodecInfo(String codecId, ImageFormat format, String name, String formatName, String filenameExtension) {
        // The id string is turned into a ByteHasher once, here.
        this.codecId = new ByteHasher(codecId);
        this.format = format;
        this.name = name;
        this.formatName = formatName;
        this.filenameExtension = filenameExtension;
    }

    public ByteHasher getCodecId() {
        return codecId;
    }

    /** The id of the file format the codec writes (the GUID of its ImageFormat). */
    public ByteHasher getFormatId() {
        // Built fresh from the format's GUID on each call, so compare results by value, not by
        // reference.
        return new ByteHasher(format.getGuid().toByteArray());
    }

    public ImageFormat getFormat() {
        return format;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        // Always 1.
        return 1;
    }

    /** The file name patterns of the format, the usual one first ("*.JPG;*.JPEG;..."). */
    public String getFilenameExtension() {
        return filenameExtension;
    }

    /** The javax.imageio format name ("png", "jpeg"...). */
    public String getFormatName() {
        return formatName;
    }
}
