package com.aspose.note.internal.metafile;

import com.aspose.note.internal.drawing.BrushPaint;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.PatternPaint;

/**
 * A logical pen: style (low 4 bits 0 solid, 1 dash, 2 dot, 3 dash-dot, 4 dash-dot-dot, 5 null;
 * end cap bits 0x0F00 and join bits 0xF000), width and colour.
 */
public class PenRecord extends MetafileRecord {
    private static final int PS_NULL = 5;

    private int style;
    private float width;
    private Color2 color = Color2.BLACK;

    public void setStyle(int value) {
        style = value;
    }

    public void setColor(Color2 value) {
        color = value;
    }

    /** EMR_CREATEPEN: the handle, then LOGPEN (style, width as a point, colour). */
    public void read(RecordInput input) {
        readHandle(input);
        style = input.readInt32();
        // LOGPEN gives the width as a point; only x counts, and y is skipped.
        width = input.readInt32();
        input.readInt32();
        color = input.readColor();
    }

    /** EMR_EXTCREATEPEN: the handle, the bitmap offsets and sizes, then LOGPEN_EX. */
    public void readExtended(RecordInput input) {
        readHandle(input);
        // offBmi, cbBmi, offBits and cbBits of the pattern bitmap are skipped.
        input.readInt32();
        input.readInt32();
        input.readInt32();
        input.readInt32();
        style = input.readInt32();
        width = input.readInt32();
        // The brush style is skipped; the pen paints with the colour only.
        input.readInt32();
        color = input.readColor();
    }

    /** META_CREATEPENINDIRECT: LOGPEN16 (16-bit style, width as a 16-bit point, colour). */
    public void readWmf(RecordInput input) {
        style = input.readUInt16();
        // Only x of the 16-bit width point counts; y is skipped.
        width = input.readInt16();
        input.readInt16();
        color = input.readColor();
    }

    /** The line style: null for a null pen; a width of 0 draws one unit wide. */
    public BrushPaint toPaint() {
        if ((style & 0x0F) == PS_NULL) {
            return null;
        }
        BrushPaint pen = new BrushPaint(new PatternPaint(color), width <= 0 ? 1 : width);
        int dash = style & 0x0F;
        // Dash styles above 4 draw solid.
        pen.setDashStyle(dash <= 4 ? dash : 0);
        // In these bits 0 is round, so 0 and any unknown value both give round caps; the join
        // switch below works the same way.
        switch (style & 0x0F00) {
            case 0x0100: // square
                pen.setStartCap(1);
                pen.setEndCap(1);
                break;
            case 0x0200: // flat
                pen.setStartCap(0);
                pen.setEndCap(0);
                break;
            default: // round
                pen.setStartCap(2);
                pen.setEndCap(2);
                break;
        }
        switch (style & 0xF000) {
            case 0x1000: // bevel
                pen.setLineJoin(1);
                break;
            case 0x2000: // miter
                pen.setLineJoin(0);
                break;
            default: // round
                pen.setLineJoin(2);
                break;
        }
        return pen;
    }
}
