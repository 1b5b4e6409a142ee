/*
 * Builds a text field from a text box node or a path node, keeping the value, font, color, length
 * limit and plain-text lines read from the node. The constructor draws the appearance last because
 * it needs all of those fields. The stream draws the plain-text lines one font-size step apart,
 * with no background. On write, the field dictionary carries either rich-text entries or a default
 * appearance and default value, followed by the value and a reference to the appearance stream,
 * which writeAppearance emits after it.
 */
package com.aspose.note.internal.forms;

import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.content.Path;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.foundation.Strings;
import com.aspose.note.internal.geometry2.TextBoxNode;
import com.aspose.note.internal.pdffont.PdfFont;
import com.aspose.note.internal.pdf.PageWriter;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;

class TextBox extends FormField {
    private final boolean richText;
    private final String value;
    private final Font2 font;
    private final Color2 textColor;
    private final int maxLength;
    private final String lines;
    private FormXObject appearance;

    private static final int ZERO = 0; // NOPMD

    private static final byte FONT_SIZE = 12;

    private static final byte RICH_TEXT_FLAG_SHIFT = 25;

    private static final char[] NEWLINES = new char[]{'\n', '\r'};

    public TextBox(PageWriter page, TextBoxNode node) {
        super(page, node);
        this.richText = node.isRichText();
        this.value = node.getValue();
        this.font = node.getFont();
        this.textColor = node.getTextColor();
        this.maxLength = node.getMaxLength();
        this.lines = node.getLines();
        this.buildAppearance();
    }

    public TextBox(PageWriter page, Path node) {
        super(page, node);
        this.richText = node.isRichText();
        this.value = node.getValue();
        this.font = node.getDefaultFont();
        this.textColor = node.getFontColor();
        this.maxLength = node.getMaxLength();
        this.lines = node.getPlainText();
        this.buildAppearance();
    }

    @Override
    protected int fieldType() {
        return 1;
    }

    @Override
    protected int fieldFlags() {
        // Rich text sets bit 25 (value 33554432), and the base adds bit 0 for a non-visible field.
        return 0 | ((this.richText ? 1 : 0) << TextBox.RICH_TEXT_FLAG_SHIFT) | super.fieldFlags();
    }

    @Override
    protected void writeFieldData(PdfDictionaryWriter writer) {
        // A zero maxLength writes no /MaxLen entry.
        if (this.maxLength != ZERO) {
            writer.writeIntEntry("/MaxLen", this.maxLength);
        }

        if (this.richText) {
            // /RV and its fixed /DS style are written only for a non-empty value, and a rich field
            // gets no /DA.
            if (this.value.length() != ZERO) {
                writer.writeUnicodeEntry("/RV", this.value);
                writer.writeUnicodeEntry("/DS", "font: 12pt Arial");
            }
        } else {
            writer.writeStringEntry(DEFAULT_APPEARANCE_KEY, this.defaultAppearance(this.font, this.textColor),
                    false);

            if (this.value.length() != ZERO) {
                writer.writeUnicodeEntry(DEFAULT_VALUE_KEY, this.value);
            }
        }

        // /V comes from getValue, so a rich field stores its plain lines here and keeps its value
        // under /RV.
        writer.writeUnicodeEntry("/V", this.getValue());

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

    private void buildAppearance() {
        this.appearance = new FormXObject(context);
        this.appearance
                .copyBBoxTo(new RectF(0, 0, this.getRect().getWidth(), this.getRect().getHeight()));

        this.appearance.setContent(this.buildAppearanceContent());
    }

    private MemoryStream buildAppearanceContent() {
        MemoryStream result = new MemoryStream();
        PdfPrimitiveWriter writer = new PdfPrimitiveWriter(result);

        beginTextField(writer);

        setFillColor(writer, this.textColor);

        PdfFont fontResource = this.setFont(writer, this.font);

        setTextMatrix(writer, this.getRect().getHeight() - this.font.getSize() - 1);

        // Lines are split on both newline and carriage-return characters.
        String[] lines = StringHelper.split(this.lines, NEWLINES);

        int i = 0;
        // Each step lowers y by the font size and advances i. An empty line draws nothing but
        // still uses up a step. The loop ends when the lines run out or y exceeds the field
        // height.
        for (float y = 0; i < ArrayConverter.wrap((Object) lines).length()
                && !(y > this.getRect().getHeight()); y -= this.font.getSize(), ++i) {
            if (Strings.isNotEmpty(lines[i])) {
                moveText(writer, 0, y);
                showText(writer, lines[i], fontResource);
            }
        }

        endTextField(writer);

        return result;
    }

    /**
     * A rich field reports its plain-text lines, while a plain field reports its value.
     */
    public String getValue() {
        return this.richText ? this.lines : this.value;
    }
}
