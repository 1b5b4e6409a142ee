/*
 * Checks that PDF form fields write an appearance whose /BBox matches the field rectangle. Each
 * test builds a field on a fresh 595 by 842 page and writes its dictionary to memory through
 * written. The Latin-1 text is then searched for the /BBox entry, formatted by bbox from the
 * field's own rectangle or given as fixed numbers.
 */
package com.aspose.note.internal.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.geometry2.TextBoxNode;
import com.aspose.note.internal.geometry2.TextListNode;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.pdf.PageWriter;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.PdfOptions;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;
import com.aspose.note.internal.pdf.PdfWriter;
import com.aspose.note.system.collections.Generic.List;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class FormFieldAppearanceTest {

    private static PageWriter newPage() {
        PdfWriter pdf = new PdfWriter(new PdfOptions());
        // A page must be begun before getCurrentPage returns it.
        pdf.beginPage(595, 842);
        return pdf.getCurrentPage();
    }

    private static String written(FormField field) {
        MemoryStream out = new MemoryStream();
        field.write(new PdfDictionaryWriter(out));
        // ISO-8859-1 maps each byte to one char, so the PDF bytes survive as text for contains.
        return new String(out.toArray(), StandardCharsets.ISO_8859_1);
    }

    private static String bbox(RectF rect) {
        // formatNumber is the writer's own number formatting, so the expected text matches
        // whatever digits it writes for fractional sizes.
        return "/BBox [0 0 " + PdfPrimitiveWriter.formatNumber(rect.getWidth()) + " "
                + PdfPrimitiveWriter.formatNumber(rect.getHeight()) + "]";
    }

    @Test
    void listBoxAppearanceTakesTheWidenedFieldBox() {
        List<String> lines = new List<String>();
        lines.addItem("First");
        lines.addItem("Second");
        TextListNode node = new TextListNode(new PointF(100, 100), "List", lines, 1);

        ListBox box = new ListBox(newPage(), node);

        // initBounds widens the field by 10 and lowers it by 2.
        assertEquals(node.getBounds().getWidth() + 10, box.getRect().getWidth(), 1e-4);
        assertEquals(node.getBounds().getHeight() + 2, box.getRect().getHeight(), 1e-4);
        String pdf = written(box);
        // The box must come from the widened field rectangle, not the node's bounds.
        assertTrue(pdf.contains(bbox(box.getRect())), pdf);
    }

    @Test
    void textBoxAppearanceTakesTheFieldBox() {
        TextBoxNode node = new TextBoxNode(new RectF(50, 60, 120, 30), "Hello", "Hello", false,
                new Font2("Times New Roman", 0, 12.0f), Color2.BLACK, 0);

        String pdf = written(new TextBox(newPage(), node));

        // Only the 120 by 30 size of the node's RectF enters the box; its 50, 60 origin does not.
        assertTrue(pdf.contains("/BBox [0 0 120 30]"), pdf);
    }
}
