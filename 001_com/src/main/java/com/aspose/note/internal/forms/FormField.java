/*
 * Common base of the widget annotations that make up the PDF form. It copies the name, origin,
 * visibility and bounds from either a shape node or a laid-out element. write emits the shared
 * annotation entries and then asks the subclass for fieldType, fieldFlags and writeFieldData.
 * After closing the object it calls writeAppearance, so the appearance streams follow the field.
 * The static helpers emit content-stream operators that subclasses chain, in order, into their
 * appearance streams. Fonts reached through them are registered with the document's AcroForm, so
 * its font dictionary lists them.
 */
package com.aspose.note.internal.forms;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.geometry2.ShapeNode;
import com.aspose.note.internal.content.Element;
import com.aspose.note.internal.pdffont.PdfFont;
import com.aspose.note.internal.pdf.PageWriter;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.PdfElement;
import com.aspose.note.internal.pdf.PdfNames;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;

public abstract class FormField extends PdfElement {
    private final String fieldName;
    /**
     * Receives a copy of the node's origin and is only exposed through getResources.
     */
    private final PointF resources = PointF.EMPTY.copy();
    private boolean visible = true;
    private RectF rect = RectF.EMPTY.copy();
    protected final PageWriter page;
    /**
     * Field flags: write ORs fieldFlags into this value and emits /Ff only when the result is
     * non-zero.
     */
    private int flags;

    protected static final String DEFAULT_VALUE_KEY = "/DV";
    protected static final String APPEARANCE_KEY = "/AP";
    protected static final String APPEARANCE_STATE_KEY = "/AS";
    protected static final String NORMAL_APPEARANCE_KEY = "/N";
    protected static final String DEFAULT_APPEARANCE_KEY = "/DA";
    protected static final String WHITE_FILL = "1 g ";
    protected static final String BLACK_FILL = "0 g ";
    protected static final String RECT_FILL = " re f ";
    protected static final String MOVE_TO = " m ";
    protected static final String LINE_STROKE = " l s ";

    private static final boolean ENABLED = true;

    protected FormField(PageWriter page, ShapeNode node) {
        super(page.getContext());
        // The name is the shape name, an underscore and nextId(), for example "Box_3"; AcroForm
        // throws if it already holds that name.
        this.fieldName = StringHelper.format(
                "{0}_{1}",
                node.getShapeName(),
                nextId());

        node.getOrigin().copyOriginTo(resources);

        this.visible = node.isVisible();
        rect.copyFrom(node.getBounds());

        this.page = page;
    }

    /**
     * A field for a laid-out form item: named by its label, placed at its bounds, read-only unless
     * printable.
     */
    protected FormField(PageWriter page, Element element) {
        super(page.getContext());
        this.fieldName = StringHelper.format(
                "{0}_{1}",
                element.getLabel(),
                nextId());

        element.copyOriginTo(resources);

        this.visible = element.isPrintable();
        rect.copyFrom(element.computeBounds());

        this.page = page;
    }

    @Override
    public void write(PdfDictionaryWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();

        writer.writeKeyValue("/Type", "/Annot");
        writer.writeKeyValue("/Subtype", "/Widget");
        writer.writeKeyValue("/P", page.getReference());
        writer.writeKeyValue("/FT", PdfNames.getFieldTypeName(this.fieldType()));
        // Annotation flag 4 is written for every field whatever its visibility; a non-visible
        // field differs only by bit 0 in /Ff.
        writer.writeIntEntry("/F", 4);
        // Y is flipped against the page height, so y 100 on a 792-high page becomes 692; x, width
        // and height pass unchanged.
        writer.writeRectangleEntry("/Rect", new RectF(
                this.rect.getX(),
                this.page.getHeight() - this.rect.getY(),
                this.rect.getWidth(),
                this.rect.getHeight()).copy());

        // fieldFlags returns the same bits on each call, so the OR leaves flags unchanged if write
        // runs again.
        this.flags |= this.fieldFlags();

        if (this.hasFlags()) {
            writer.writeIntEntry("/Ff", this.flags);
        }

        writer.writeUnicodeEntry("/T", this.fieldName);

        this.writeFieldData(writer);

        writer.endDictionary();
        writer.endObject();

        this.writeAppearance(writer);
    }

    protected abstract int fieldType();

    protected int fieldFlags() {
        // A non-visible field gets bit 0 (value 1); subclasses OR their own bits onto this.
        return this.visible ? 0 : (1 << 0);
    }

    protected abstract void writeFieldData(PdfDictionaryWriter writer);

    protected abstract void writeAppearance(PdfDictionaryWriter writer);

    /**
     * Builds the /DA string from the color operands and rg, then the font resource name and the
     * size with Tf; size 12 ends in "12 Tf ". Looking up the font also registers it in the
     * AcroForm.
     */
    protected String defaultAppearance(Font2 font, Color2 color) {
        PdfFont resource = this.context.getAcroForm().getFontResource(font);

        return StringHelper.format(
                "{0} rg /{1} {2} Tf ",
                PdfPrimitiveWriter.formatColor(color),
                resource.getResourceName(),
                PdfPrimitiveWriter.formatNumber(font.getSize()));
    }

    /**
     * Fills the box black, then fills a white box inset from it. The re operator takes x y width
     * height, and with a bbox at the origin, right and bottom equal the width and height. For a 20
     * by 10 box this gives black 0 0 20 10 and white 1 1 18 8, leaving a one-unit black edge.
     */
    protected static void drawBackground(PdfPrimitiveWriter writer, RectF rect) {
        writer.writeRaw(BLACK_FILL);

        writer.writeNumber(rect.getLeft());
        writer.writeSpace();
        writer.writeNumber(rect.getTop());
        writer.writeSpace();
        writer.writeNumber(rect.getRight());
        writer.writeSpace();
        writer.writeNumber(rect.getBottom());

        writer.writeRaw(RECT_FILL);

        writer.writeRaw(WHITE_FILL);

        writer.writeNumber(rect.getLeft() + 1);
        writer.writeSpace();
        writer.writeNumber(rect.getTop() + 1);
        writer.writeSpace();
        writer.writeNumber(rect.getRight() - 2);
        writer.writeSpace();
        writer.writeNumber(rect.getBottom() - 2);

        writer.writeRaw(RECT_FILL);
    }

    /**
     * Opens the /Tx marked-content section, saves the graphics state and begins a text object;
     * endTextField must follow to close these in reverse order.
     */
    protected static void beginTextField(PdfPrimitiveWriter writer) {
        writer.writeRaw(" /Tx BMC\r\n" +
                "  q\r\n" +
                "   BT\r\n" +
                "    ");
    }

    protected static void endTextField(PdfPrimitiveWriter writer) {
        writer.writeRaw("\r\n" +
                "   ET\r\n" +
                "  Q\r\n" +
                " EMC");
    }

    protected static void setFillColor(PdfPrimitiveWriter writer, Color2 color) {
        writer.writeRaw(PdfPrimitiveWriter.formatColor(color));
        writer.writeRaw(" rg ");
    }

    protected PdfFont setFont(PdfPrimitiveWriter writer, Font2 font) {
        writer.writeRaw("/");
        PdfFont fontResource = this.context.getAcroForm().getFontResource(font);
        writer.writeRaw(fontResource.getResourceName());
        writer.writeSpace();
        writer.writeNumber(font.getSize());
        writer.writeRaw(" Tf ");
        return fontResource;
    }

    /**
     * Places the text origin 2 units from the left at the given height. Callers pass the field
     * height minus the font size minus 1, so a height of 20 with size 12 gives 7.
     */
    protected static void setTextMatrix(PdfPrimitiveWriter writer, float height) {
        writer.writeRaw("1 0 0 1 2 ");
        writer.writeNumber(height);
        writer.writeRaw(" Tm ");
    }

    /**
     * Td offsets are relative to the start of the current text line, not to the box origin.
     */
    protected static void moveText(PdfPrimitiveWriter writer, float x, float y) {
        writer.writeSpace();
        writer.writeNumber(x);
        writer.writeSpace();
        writer.writeNumber(y);
        writer.writeRaw(" Td ");
    }

    /**
     * The font encodes the text in its own way (glyph ids of a composite font, single bytes of a
     * simple one) and notes the characters used.
     */
    protected static void showText(PdfPrimitiveWriter writer, String text, PdfFont font) {
        // The parentheses frame whatever bytes the font's encoder writes, and Tj shows them with
        // the font chosen by setFont.
        writer.writeRaw("(");
        font.encodeTo(text, writer);
        writer.writeRaw(") Tj ");
    }

    private boolean hasFlags() {
        return this.flags != 0;
    }

    public PointF getResources() {
        return resources;
    }

    public String getFieldName() {
        return fieldName;
    }

    public RectF getRect() {
        return rect;
    }

    /**
     * Copies the given rectangle into this field's own; ListBox uses it to widen its bounds before
     * drawing.
     */
    public void copyRectTo(RectF rect) {
        this.rect.copyFrom(rect);
    }

    public PageWriter getPage() {
        return page;
    }
}
