package com.aspose.note.internal.drawing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * A WMF logical brush: style (0 solid, 1 null, 2 hatched), colour and hatch style
 * (0 horizontal, 1 vertical, 2 forward diagonal, 3 backward diagonal, 4 cross, 5 diagonal cross),
 * stored style, COLORREF, hatch.
 */
public class LogBrush {
    int style;
    Color color = Color.BLACK;
    int hatch;

    public LogBrush() {
    }

    public LogBrush(Color color) {
        this.color = color;
    }

    public LogBrush(int hatch, Color color, int style) {
        this.hatch = hatch;
        this.color = color;
        this.style = style;
    }

    public int getSize() {
        return 8;
    }

    public int read(byte[] data, int offset) {
        // The layout is a 2-byte style, a 4-byte colour and a 2-byte hatch, 8 bytes in all,
        // matching getSize.
        style = RecordIo.readShort(data, offset);
        color = RecordIo.readColor(data, offset + 2);
        hatch = RecordIo.readShort(data, offset + 6);
        return offset + 8;
    }

    public int write(byte[] data, int offset) {
        // style and hatch are cut to their low 16 bits on write.
        RecordIo.writeShort(data, offset, (short) style);
        RecordIo.writeColor(data, offset + 2, color);
        RecordIo.writeShort(data, offset + 6, (short) hatch);
        return offset + 8;
    }

    /** The java paint: the colour, transparent for a null brush, an 8x8 hatch tile for a hatched one. */
    public Paint createBrush() {
        if (style == 1) {
            // A null brush paints fully transparent black.
            return new Color(0, 0, 0, 0);
        }
        // Any style other than 1 and 2 is drawn as a solid colour.
        if (style != 2) {
            return color;
        }
        // Each pattern is one pixel wide, drawn in color on a transparent 8x8 tile that repeats
        // from the origin.
        BufferedImage tile = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = tile.createGraphics();
        g.setColor(color);
        for (int i = 0; i < 8; i++) {
            switch (hatch) {
                case 0: g.fillRect(i, 3, 1, 1); break;
                case 1: g.fillRect(3, i, 1, 1); break;
                case 2: g.fillRect(i, i, 1, 1); break;
                case 3: g.fillRect(i, 7 - i, 1, 1); break;
                case 4: g.fillRect(i, 3, 1, 1); g.fillRect(3, i, 1, 1); break;
                // Hatch values of 5 or more, and negative values, all draw the diagonal cross.
                default: g.fillRect(i, i, 1, 1); g.fillRect(i, 7 - i, 1, 1); break;
            }
        }
        g.dispose();
        return new TexturePaint(tile, new Rectangle(0, 0, 8, 8));
    }
}
