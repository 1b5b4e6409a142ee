package com.aspose.note.internal.metafile;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.ImagePaint;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.drawing.PatternPaint;
import com.aspose.note.internal.imaging.ImageUtils;

/**
 * A logical brush: style (0 solid, 1 null, 2 hatched, 3/5/6 pattern), colour, hatch style and,
 * for a pattern brush, the pattern as the bytes of a BMP file.
 */
public class BrushRecord extends MetafileRecord {
    private static final int BS_NULL = 1;

    private int style;
    private Color2 color = Color2.BLACK;
    private int hatch;
    private byte[] pattern;

    public void setStyle(int value) {
        style = value;
    }

    public void setColor(Color2 value) {
        color = value;
    }

    /** EMR_CREATEBRUSHINDIRECT: the handle, then LOGBRUSH32 (style, colour, hatch). */
    public void read(RecordInput input) {
        readHandle(input);
        style = input.readInt32();
        color = input.readColor();
        hatch = input.readInt32();
    }

    /**
     * EMR_CREATEDIBPATTERNBRUSHPT / EMR_CREATEMONOBRUSH: the handle, usage, the offsets and sizes
     * of the bitmap header and bits, then the bitmap.
     */
    public void readDibPattern(RecordInput input) {
        readHandle(input);
        input.readInt32();
        input.readInt32();
        int headerSize = input.readInt32();
        input.readInt32();
        int bitsSize = input.readInt32();
        // Style 5 makes the brush a pattern brush, whatever the record held before.
        style = 5;
        pattern = ImageUtils.readBitmap(input, headerSize, bitsSize);
    }

    /** META_CREATEBRUSHINDIRECT: LOGBRUSH16 (16-bit style, colour, 16-bit hatch). */
    public void readWmf(RecordInput input) {
        style = input.readUInt16();
        color = input.readColor();
        hatch = input.readUInt16();
    }

    /** META_DIBCREATEPATTERNBRUSH: style, usage, then a DIB of the remaining bytes. */
    public void readWmfDibPattern(RecordInput input, int remaining, int headerSize) {
        input.readUInt16();
        input.readUInt16();
        style = 5;
        // The 4 bytes are the two 16-bit fields just read. Example: remaining 1000 with a 40-byte
        // header leaves 956 bytes of bits.
        pattern = ImageUtils.readBitmap(input, headerSize, remaining - 4 - headerSize);
    }

    /** The fill: null for a null brush, the pattern image tiled, else the brush colour. */
    public PaintBase toPaint() {
        if (style == BS_NULL) {
            return null;
        }
        if (pattern != null) {
            ImagePaint paint = new ImagePaint(pattern);
            // Wrap mode 0 tiles the pattern across the filled area.
            paint.setWrapMode(0);
            return paint;
        }
        return new PatternPaint(color);
    }
}
