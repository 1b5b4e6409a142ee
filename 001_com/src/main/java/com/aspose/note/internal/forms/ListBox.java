/*
 * Builds a choice field from a text list node or a text block; its lines become the options and
 * one index picks the value that is shown. The constructor widens and clamps the bounds first,
 * then draws an appearance holding only the selected option. That order matters because the
 * bounding box is sized from those bounds. On write, the dictionary lists all options, the
 * selected value, a default appearance string and a reference to the appearance stream, which
 * writeAppearance emits afterwards.
 */
package com.aspose.note.internal.forms;

import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.content.TextBlock;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.geometry2.TextListNode;
import com.aspose.note.internal.pdffont.PdfFont;
import com.aspose.note.internal.pdf.PageWriter;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;
import com.aspose.note.system.collections.Generic.List;

class ListBox extends FormField {
    private final int selectedIndex;
    private final List<String> options;
    private FormXObject appearance;

    private final Font2 font;
    private final Color2 textColor = Color2.BLACK;

    private static final byte FIELD_FLAG_DEFAULT = 17;
    private static final int FONT_PADDING = 10;
    private static final int DEFAULT_FLAGS = 2;

    public ListBox(PageWriter page, TextListNode node) {
        super(page, node);
        // This index must lie within options, because both /V and the drawn text read the option
        // at it.
        this.selectedIndex = node.getAlignment();
        this.options = node.getLines();
        this.font = node.getFont();
        this.initBounds();
        this.buildAppearance();
    }

    public ListBox(PageWriter page, TextBlock node) {
        super(page, node);
        this.selectedIndex = node.getIndex();
        this.options = node.getLines();
        this.font = node.getFont();
        this.initBounds();
        this.buildAppearance();
    }

    @Override
    protected int fieldType() {
        return 2;
    }

    @Override
    protected int fieldFlags() {
        // Adds bit 17 (value 131072) to the base flags.
        return (1 << 17) | super.fieldFlags();
    }

    @Override
    protected void writeFieldData(PdfDictionaryWriter writer) {
        writer.writeRaw("/Opt [");

        // Each option is written as a Unicode string followed by a space inside /Opt.
        for (int i = 0; i < this.options.size(); ++i) {
            writer.writeUnicodeString(this.options.get_Item(i));
            writer.writeSpace();
        }

        writer.writeRaw("]");
        writer.writeUnicodeEntry("/V", this.options.get_Item(this.selectedIndex));

        writer.writeStringEntry(DEFAULT_APPEARANCE_KEY, this.defaultAppearance(this.font, this.textColor),
                false);

        writer.writeRaw(APPEARANCE_KEY);
        writer.beginDictionary();

        writer.writeToken(NORMAL_APPEARANCE_KEY);
        writer.writeRaw(this.appearance.getReference());

        writer.endDictionary();
    }

    @Override
    protected void writeAppearance(PdfDictionaryWriter writer) {
        this.appearance.write(writer);
    }

    private void initBounds() {
        // Extends the right edge by FONT_PADDING and the bottom by 2, then clamps both to the
        // page. For example, right 150 and bottom 115 on a 612 by 792 page become 160 and 117.
        float right = this.getRect().getRight() + FONT_PADDING;
        float bottom = this.getRect().getBottom() + 2;

        if (bottom > this.page.getHeight()) {
            bottom = this.page.getHeight();
        }

        if (right > this.page.getWidth()) {
            right = this.page.getWidth();
        }

        this.copyRectTo(RectF.create(this.getRect().getLeft(), this.getRect().getTop(), right, bottom).copy());
    }

    private void buildAppearance() {
        this.appearance = new FormXObject(context);
        // The bbox takes the widened size, which is why initBounds has to run first.
        this.appearance
                .copyBBoxTo(new RectF(0, 0, this.getRect().getWidth(), this.getRect().getHeight()));

        this.appearance.setContent(this.buildAppearanceContent());
    }

    private MemoryStream buildAppearanceContent() {
        MemoryStream result = new MemoryStream();
        PdfPrimitiveWriter writer = new PdfPrimitiveWriter(result);

        drawBackground(writer, this.appearance.getBbox().copy());
        beginTextField(writer);
        setFillColor(writer, this.textColor);

        PdfFont fontResource = this.setFont(writer, this.font);

        // The baseline sits one unit plus one font size below the top of the box, so a height of
        // 17 with size 12 gives 4.
        setTextMatrix(writer, this.getRect().getHeight() - this.font.getSize() - 1);

        moveText(writer, 0, 0);
        showText(writer, this.options.get_Item(this.selectedIndex), fontResource);

        endTextField(writer);

        return result;
    }
}
