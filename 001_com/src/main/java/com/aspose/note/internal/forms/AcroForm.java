package com.aspose.note.internal.forms;

import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.content.Link;
import com.aspose.note.internal.content.Path;
import com.aspose.note.internal.content.TextBlock;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.render.PdfDevice;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.foundation.StringSortedList;
import com.aspose.note.internal.geometry2.CircleNode;
import com.aspose.note.internal.geometry2.TextBoxNode;
import com.aspose.note.internal.geometry2.TextListNode;
import com.aspose.note.internal.pdffont.PdfFont;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PageWriter;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.PdfElement;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;
import com.aspose.note.system.collections.SortedList;
import com.aspose.note.system.exceptions.ArgumentException;

/**
 * A collection of required names and identifying the document’s interactive form (known as an AcroForm).
 * An AcroForm enables interactivity in a PDF document.
 */
public class AcroForm extends PdfElement {
    /**
     * Fields keyed by field name and kept sorted by it, so the /Fields array and the field objects
     * both come out in name order.
     */
    private final SortedList fields = new SortedList();
    /**
     * Fonts keyed by resource name; addFont overwrites an entry with the same name instead of
     * failing.
     */
    private final SortedList fonts = new StringSortedList();

    /**
     * Initializes a new instance of the {@link AcroForm} class.
     *
     * @param context The context.
     */
    public AcroForm(DocumentContext context) {
        super(context);
    }

    /**
     * Writes to.
     *
     * @param writer The writer.
     */
    @Override
    public void write(PdfDictionaryWriter writer) {
        // The form dictionary is closed before any field is written, because it only holds the
        // fields' references; the field objects follow as separate objects.
        writer.beginObject(this);
        writer.beginDictionary();

        writer.writeKeyValue("/Fields", buildFieldsArray());
        writeFonts(writer, "/DR");

        writer.endDictionary();
        writer.endObject();

        // Same iteration order as buildFieldsArray, so objects appear in the order they are
        // listed.
        for (FormField field : (Iterable<FormField>) this.fields.getValueList()) {
            field.write(writer);
        }
    }

    /**
     * Writes the fonts.
     *
     * @param writer The writer.
     * @param entryName A default resources entry name.
     */
    public void writeFonts(PdfPrimitiveWriter writer, String entryName) {
        // With no fonts nothing is written, not even entryName, so no empty resource entry
        // appears.
        if (this.fonts.size() == 0) {
            return;
        }

        writer.writeRaw(entryName);
        writer.beginDictionary();

        writer.writeRaw("/Font");

        writer.beginDictionary();
        for (PdfElement element : (Iterable<PdfElement>) this.fonts.getValueList()) {
            // Key is "/" plus the resource name, for example resource name F1 gives "/F1" followed
            // by the font's reference.
            writer.writeKeyValue(StringHelper.format("/{0}", element.getResourceName()),
                    element.getReference());
        }

        writer.endDictionary();
        writer.endDictionary();
    }

    /**
     * Adds the text box.
     *
     * @param input Input annotation node.
     * @param page The page.
     */
    public void addTextBox(TextBoxNode input, PageWriter page) {
        addField(new TextBox(page, input));
    }

    /**
     * Adds the check box.
     *
     * @param shape Input annotation node.
     * @param page The page.
     */
    public void addCheckBox(CircleNode shape, PageWriter page) {
        addField(new CheckBox(page, shape));
    }

    /**
     * Adds the list box.
     *
     * @param node Input annotation node.
     * @param page The page.
     */
    public void addListBox(TextListNode node, PageWriter page) {
        addField(new ListBox(page, node));
    }

    // The form items of laid-out pages (ContentFilter hands them on with the page's device).

    public void renderPath(Path textField, PdfDevice device) {
        addField(new TextBox(device.getPage(), textField));
    }

    public void renderTextBlock(TextBlock list, PdfDevice device) {
        addField(new ListBox(device.getPage(), list));
    }

    public void renderLink(Link checkBox, PdfDevice device) {
        addField(new CheckBox(device.getPage(), checkBox));
    }

    /**
     * The widget is added to its page before the name check, so a duplicate name throws
     * ArgumentException after the page already holds the annotation.
     */
    private void addField(FormField field) {
        field.getPage().addAnnotation(field);

        if (this.fields.containsKey(field.getFieldName())) {
            throw new ArgumentException("Names must be unique.");
        }

        this.fields.addItem(field.getFieldName(), field);
    }

    /**
     * Produces "[ ref ref  ]"; with no fields the result is "[  ]".
     */
    private String buildFieldsArray() {
        StringBuilderWrapper sb = new StringBuilderWrapper();

        sb.writeRaw("[ ");

        for (FormField field : (Iterable<FormField>) this.fields.getValueList()) {
            sb.writeRaw(field.getReference());
            sb.writeRaw(" ");
        }

        sb.writeRaw(" ]");
        return sb.toString();
    }

    /**
     * Adds the font.
     *
     * @param font The font.
     * @return Font resource.
     */
    public PdfFont addFont(Font2 font) {
        // Registering under the resource name makes a repeated font replace the earlier entry
        // rather than duplicate it.
        PdfFont fontResource = this.context.getPageResources().getOrCreateFont(font, false, 0);
        this.fonts.set_Item(fontResource.getResourceName(), fontResource);
        return fontResource;
    }

    /**
     * The font's resource in the form's default resources (added on first use).
     */
    public PdfFont getFontResource(Font2 font) {
        return addFont(font);
    }
}
