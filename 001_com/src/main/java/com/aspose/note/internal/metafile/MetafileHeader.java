package com.aspose.note.internal.metafile;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.exceptions.ArgumentException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The header of a WMF or EMF picture: its type (1 WMF, 2 placeable WMF, 3 EMF, 5 EMF with EMF+
 * records), where its records start, how many objects a WMF declares, and the picture frame.
 */
public class MetafileHeader {
    /** The frame of a WMF that gives none (no placeable header). */
    public static final LayoutSize DEFAULT_SIZE = new LayoutSize(1000, 1000);

    /**
     * Placeable WMF files start with this key; a 22-byte placeable header then comes before the
     * standard WMF header.
     */
    private static final int PLACEABLE_KEY = 0x9AC6CDD7;
    private static final int EMF_SIGNATURE = 0x464D4520;
    private static final int EMF_PLUS_SIGNATURE = 0x2B464D45;

    private final byte[] data;
    private final int type;
    private final int dataOffset;
    private final long objectCount;
    private final RectF bounds;

    public MetafileHeader(byte[] data) {
        this.data = data;
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // An EMF begins with its header record (type 1) and carries the EMF signature at byte 40.
        if (data.length >= 44 && in.getInt(0) == 1 && in.getInt(40) == EMF_SIGNATURE) {
            int headerSize = in.getInt(4);
            type = hasEmfPlus(in, headerSize) ? 5 : 3;
            dataOffset = 0;
            // nHandles, the size of the EMF object table, read as an unsigned 16-bit value.
            objectCount = in.getShort(56) & 0xFFFF;
            bounds = emfFrame(in);
        } else if (data.length >= 40 && in.getInt(0) == PLACEABLE_KEY) {
            type = 2;
            // The WMF header follows the 22-byte placeable header. Its size, at offset 2, is in
            // 16-bit words, so the usual 9 words put the records at byte 40.
            dataOffset = 22 + (in.getShort(24) & 0xFFFF) * 2;
            // The object count sits 10 bytes into the WMF header.
            objectCount = in.getShort(32) & 0xFFFF;
            // The bounding box is in signed 16-bit logical units and may be given reversed, hence
            // the absolute values below.
            int left = in.getShort(6);
            int top = in.getShort(8);
            int right = in.getShort(10);
            int bottom = in.getShort(12);
            // the players map the window onto a viewport at 0, 0 of the frame's size
            bounds = new RectF(0, 0, Math.abs(right - left), Math.abs(bottom - top));
        } else if (data.length >= 18 && (in.getShort(0) == 1 || in.getShort(0) == 2) && in.getShort(2) == 9) {
            // A plain WMF is type 1 or 2 with a 9-word header, so its records start at byte 18.
            type = 1;
            dataOffset = 18;
            objectCount = in.getShort(10) & 0xFFFF;
            bounds = new RectF(0, 0, DEFAULT_SIZE.getWidth(), DEFAULT_SIZE.getHeight());
        } else {
            throw new ArgumentException("The data is no WMF or EMF picture.");
        }
    }

    /** An EMF+ picture starts with a comment record holding the EMF+ signature right after the header. */
    private static boolean hasEmfPlus(ByteBuffer in, int headerSize) {
        // The header's size says where the next record starts. A GDI comment (record type 70)
        // there whose identifier at +12 is the EMF+ signature marks EMF+.
        int at = headerSize;
        return at + 16 <= in.capacity() && in.getInt(at) == 70 && in.getInt(at + 12) == EMF_PLUS_SIGNATURE;
    }

    /**
     * The frame (rclFrame, in 0.01 mm) in the device pixels the records use; the bounds (rclBounds)
     * when the header gives no device size.
     */
    private static RectF emfFrame(ByteBuffer in) {
        float deviceX = in.getInt(72);
        float deviceY = in.getInt(76);
        float millimetresX = in.getInt(80);
        float millimetresY = in.getInt(84);
        if (millimetresX <= 0 || millimetresY <= 0 || deviceX <= 0 || deviceY <= 0) {
            // With no device size, the bounds are used as they are. They are already in device
            // pixels and include right and bottom, hence the +1.
            return RectF.fromLTRB(in.getInt(8), in.getInt(12), in.getInt(16) + 1, in.getInt(20) + 1);
        }
        // Pixels per 0.01 mm. A 1920-pixel, 508 mm wide device gives 1920 / 50800, so a frame
        // 10160 wide becomes 384 pixels.
        float sx = deviceX / (millimetresX * 100);
        float sy = deviceY / (millimetresY * 100);
        return RectF.fromLTRB(in.getInt(24) * sx, in.getInt(28) * sy, in.getInt(32) * sx, in.getInt(36) * sy);
    }

    public int getType() {
        return type;
    }

    /** The number of object slots a WMF declares. */
    public long getObjectCount() {
        return objectCount;
    }

    /** The picture's bytes, to be positioned at getDataOffset. */
    public ByteStream getStream() {
        // Each call returns a new stream over the whole picture, header included, so the caller
        // must skip to the data offset.
        return new MemoryStream(data);
    }

    public int getDataOffset() {
        return dataOffset;
    }

    /** The picture frame in the units of the records (device pixels for EMF, logical units for WMF). */
    public RectF getBounds() {
        return bounds;
    }

    public LayoutSize getFrameSize() {
        return new LayoutSize(bounds.getWidth(), bounds.getHeight());
    }
}
