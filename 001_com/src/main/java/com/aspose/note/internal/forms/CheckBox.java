/*
 * Builds a two-state form field from a filled circle node or a checked link node, and writes it
 * with an on appearance and an off appearance. Each constructor reads the initial state from its
 * node and then draws both appearance streams, so the field is complete before AcroForm registers
 * it. The written field dictionary refers to both streams and names the current state.
 * writeAppearance then emits the two stream objects after the dictionary.
 */
package com.aspose.note.internal.forms;

import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.content.Link;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.geometry2.CircleNode;
import com.aspose.note.internal.pdf.PageWriter;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;

public class CheckBox extends FormField {
    /**
     * Initial state; it decides the /AS value and whether /DV is written at all.
     */
    private boolean checked = false;
    private FormXObject onAppearance;
    private FormXObject offAppearance;

    private static final boolean DEFAULT_CHECKED = false;

    private static final String ON_STATE = "/On";
    private static final String OFF_STATE = "/Off";
    private static final String BLACK_STROKE = "0 G ";

    public CheckBox(PageWriter page, CircleNode node) {
        super(page, node);
        this.checked = node.isFilled();
        this.buildAppearances();
    }

    public CheckBox(PageWriter page, Link node) {
        super(page, node);
        this.checked = node.isChecked();
        this.buildAppearances();
    }

    @Override
    protected int fieldType() {
        return 0;
    }

    @Override
    protected void writeFieldData(PdfDictionaryWriter writer) {
        // Only a checked box writes /DV, because an unchecked box matches DEFAULT_CHECKED.
        if (this.checked != DEFAULT_CHECKED) {
            writer.writeKeyValue(DEFAULT_VALUE_KEY, this.checked ? ON_STATE : OFF_STATE);
        }

        writer.writeRaw(APPEARANCE_KEY);
        writer.beginDictionary();

        writer.writeRaw(NORMAL_APPEARANCE_KEY);
        writer.beginDictionary();

        // Both states are listed under /N so a viewer can switch between them; /AS below names the
        // state shown first.
        writer.writeToken(OFF_STATE);
        writer.writeToken(this.offAppearance.getReference());

        writer.writeToken(ON_STATE);
        writer.writeToken(this.onAppearance.getReference());

        writer.endDictionary();

        writer.endDictionary();

        writer.writeKeyValue(APPEARANCE_STATE_KEY, this.checked ? ON_STATE : OFF_STATE);
    }

    @Override
    protected void writeAppearance(PdfDictionaryWriter writer) {
        // The two streams are separate objects written after the field, in on-then-off order, and
        // they are reached through the references above.
        this.onAppearance.write(writer);
        this.offAppearance.write(writer);
    }

    private void buildAppearances() {
        // The appearance box starts at the origin with the field's size, so a 14 by 14 field gets
        // 0 0 14 14 and the drawing uses local coordinates.
        RectF bounds = new RectF(0, 0, this.getRect().getWidth(), this.getRect().getHeight());

        this.offAppearance = new FormXObject(context);
        this.offAppearance.copyBBoxTo(bounds.copy());
        this.offAppearance.setContent(new MemoryStream());
        // The off appearance is only the bordered background, while the on appearance below adds
        // the cross on top of the same background.
        CheckBox.drawBackground(new PdfPrimitiveWriter(this.offAppearance.getContent()),
                this.offAppearance.getBbox().copy());

        this.onAppearance = new FormXObject(context);
        this.onAppearance.copyBBoxTo(bounds.copy());
        this.onAppearance.setContent(new MemoryStream());

        PdfPrimitiveWriter writer = new PdfPrimitiveWriter(this.onAppearance.getContent());

        drawBackground(writer, bounds.copy());
        drawCross(writer, bounds.copy());
    }

    /**
     * Strokes the two diagonals in black, first from left-top to right-bottom and then from
     * left-bottom to right-top; each diagonal is its own m, l, s sequence.
     */
    private static void drawCross(PdfPrimitiveWriter writer, RectF rect) {
        writer.writeRaw(BLACK_STROKE);

        writer.writeNumber(rect.getLeft());
        writer.writeSpace();
        writer.writeNumber(rect.getTop());
        writer.writeRaw(MOVE_TO);
        writer.writeNumber(rect.getRight());
        writer.writeSpace();
        writer.writeNumber(rect.getBottom());
        writer.writeRaw(LINE_STROKE);

        writer.writeNumber(rect.getLeft());
        writer.writeSpace();
        writer.writeNumber(rect.getBottom());
        writer.writeRaw(MOVE_TO);
        writer.writeNumber(rect.getRight());
        writer.writeSpace();
        writer.writeNumber(rect.getTop());
        writer.writeRaw(LINE_STROKE);
    }
}
