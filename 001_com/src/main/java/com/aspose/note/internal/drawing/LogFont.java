package com.aspose.note.internal.drawing;

import java.awt.Font;
import java.nio.charset.StandardCharsets;

/**
 * A WMF logical font: height, width, escapement, orientation, weight, italic, underline,
 * strike-out, charset, precision bytes and a face name of up to 32 bytes.
 */
public class LogFont {
    short height;
    short weight = 400;
    boolean italic;
    boolean underline;
    boolean strikeOut;
    int charset = 1;
    String faceName = "";

    public LogFont() {
    }

    /** The logical font of a java font; the height is negative: the em height, not the cell height. */
    public LogFont(Font font) {
        // toFont takes the absolute value, so the sign does not survive a round trip through java
        // fonts.
        this.height = (short) -Math.round(font.getSize2D());
        this.weight = (short) (font.isBold() ? 700 : 400);
        this.italic = font.isItalic();
        this.faceName = font.getFamily();
    }

    public Font toFont() {
        // A weight of 600 or more counts as bold.
        int style = (weight >= 600 ? Font.BOLD : 0) | (italic ? Font.ITALIC : 0);
        // A zero height falls back to size 12.
        return new Font(faceName, style, Math.abs(height == 0 ? 12 : height));
    }

    public int getSize() {
        return 18 + 32;
    }

    public int read(byte[] data, int offset) {
        height = RecordIo.readShort(data, offset);
        weight = RecordIo.readShort(data, offset + 8);
        italic = data[offset + 10] != 0;
        underline = data[offset + 11] != 0;
        strikeOut = data[offset + 12] != 0;
        // The mask reads the charset byte as 0 to 255.
        charset = data[offset + 13] & 0xFF;
        int end = offset + 18;
        // The name ends at the first zero byte, after 32 bytes, or at the end of data, whichever
        // comes first.
        while (end < offset + 50 && end < data.length && data[end] != 0) {
            end++;
        }
        faceName = new String(data, offset + 18, end - offset - 18, StandardCharsets.ISO_8859_1);
        return offset + getSize();
    }

    public int write(byte[] data, int offset) {
        RecordIo.writeShort(data, offset, height);
        RecordIo.writeShort(data, offset + 8, weight);
        data[offset + 10] = (byte) (italic ? 1 : 0);
        data[offset + 11] = (byte) (underline ? 1 : 0);
        data[offset + 12] = (byte) (strikeOut ? 1 : 0);
        data[offset + 13] = (byte) charset;
        byte[] name = faceName.getBytes(StandardCharsets.ISO_8859_1);
        // At most 31 bytes are copied, leaving room for a terminating zero. The rest of the
        // 32-byte field is not cleared, so data should start zeroed.
        System.arraycopy(name, 0, data, offset + 18, Math.min(name.length, 31));
        return offset + getSize();
    }
}
