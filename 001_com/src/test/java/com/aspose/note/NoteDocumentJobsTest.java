package com.aspose.note;

import com.aspose.note.internal.layout.EvaluationLimits;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.InvalidOperationException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The document jobs of the library through its public API: build and save as ONE, load (also
 * encrypted), notebooks, page history, visitors, and the evaluation mode the library runs in.
 */
class NoteDocumentJobsTest {

    private static final EvaluationLimits LIMITS = EvaluationLimits.createEvaluationLimits();

    private static RichText text(String value) {
        RichText text = new RichText();
        text.setText(value);
        return text;
    }

    private static Page page(String title, String body) {
        Page page = new Page();
        if (title != null) {
            Title t = new Title();
            t.setTitleText(text(title));
            page.setTitle(t);
        }
        Outline outline = new Outline();
        OutlineElement element = new OutlineElement();
        element.appendChildLast(text(body));
        outline.appendChildLast(element);
        page.appendChildLast(outline);
        return page;
    }

    private static byte[] saveOne(Document document, SaveOptions options) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out, options);
        return out.toByteArray();
    }

    private static List<String> texts(CompositeNode<?> node) {
        return node.getChildNodes(RichText.class).stream().map(RichText::getText).toList();
    }

    @Test
    void builtDocumentSavedAsOneLoadsBackWithItsContent() throws Exception {
        BufferedImage picture = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(3, 4, 0xFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        byte[] attachment = "attached \u00e9 payload".getBytes("UTF-8");

        Document document = new Document();
        Page first = page(null, "Plain \u00fc\u4e2d");
        RichText styled = first.getChildNodes(RichText.class).get(0);
        styled.append(" bold", new TextStyle().setBold(true).setFontSize(14));
        styled.append(" red", new TextStyle().setFontColor(Color.RED).setItalic(true));
        styled.append(" site", new TextStyle().setHyperlink(true).setHyperlinkAddress("https://example.org/a"));
        styled.getTags().add(NoteCheckBox.createYellowStarCheckBox("star"));
        Outline outline = (Outline) first.getFirstChild();
        outline.setCannotBeSelected(true);
        ((OutlineElement) outline.getFirstChild()).setNumberList(new NumberList("{0})", NumberFormat.DecimalNumbers, "Arial", 10));
        Table table = new Table();
        for (int c = 0; c < 2; c++) {
            TableColumn column = new TableColumn();
            column.setWidth(60);
            table.getColumns().addItem(column);
        }
        for (int r = 0; r < 2; r++) {
            TableRow row = new TableRow();
            for (int c = 0; c < 2; c++) {
                TableCell cell = new TableCell();
                OutlineElement content = new OutlineElement();
                content.appendChildLast(text("cell" + r + c));
                cell.appendChildLast(content);
                row.appendChildLast(cell);
            }
            table.appendChildLast(row);
        }
        OutlineElement tableElement = new OutlineElement();
        tableElement.appendChildLast(table);
        outline.appendChildLast(tableElement);
        OutlineElement imageElement = new OutlineElement();
        imageElement.appendChildLast(new Image(document, "pic.png", ".png", new ByteArrayInputStream(png.toByteArray())));
        outline.appendChildLast(imageElement);
        OutlineElement sizedElement = new OutlineElement();
        Image sized = new Image(document, "pic.png", ".png", new ByteArrayInputStream(png.toByteArray()));
        sized.setWidth(40);
        sizedElement.appendChildLast(sized);
        outline.appendChildLast(sizedElement);
        OutlineElement fileElement = new OutlineElement();
        fileElement.appendChildLast(new AttachedFile("data.bin", new ByteArrayInputStream(attachment)));
        outline.appendChildLast(fileElement);
        fileElement.setTitleText(true);
        document.appendChildLast(first);
        document.appendChildLast(page("Second", "second body"));

        Document loaded = new Document(new ByteArrayInputStream(saveOne(document, new OneSaveOptions())));

        List<Page> pages = loaded.getChildNodes(Page.class);
        assertEquals(2, pages.size());
        assertEquals("Second", pages.get(1).getTitle().getTitleText().getText());
        RichText body = pages.get(0).getChildNodes(RichText.class).stream()
                .filter(t -> t.getText().startsWith("Plain")).findFirst().orElseThrow();
        assertEquals("Plain \u00fc\u4e2d bold red site", body.getText());
        List<TextRun> runs = new java.util.ArrayList<>();
        body.getTextRuns().forEach(runs::add);
        assertEquals(Arrays.asList(false, true, false, false), runs.stream().map(r -> r.getStyle().isBold()).toList());
        assertEquals(Integer.valueOf(14), runs.get(1).getStyle().getFontSize());
        assertEquals(Color.RED, runs.get(2).getStyle().getFontColor());
        assertEquals("https://example.org/a", runs.get(3).getStyle().getHyperlinkAddress());
        NumberList list = ((OutlineElement) body.getParentNode()).getNumberList();
        assertEquals("{0})", list.getFormat());
        assertEquals(Byte.valueOf(NumberFormat.DecimalNumbers), list.getNumberFormat());
        assertEquals(1, body.getTags().size());
        assertEquals(170, ((INoteTag) body.getTags().get(0)).getIcon());
        assertEquals("star", ((INoteTag) body.getTags().get(0)).getLabel());
        Table loadedTable = pages.get(0).getChildNodes(Table.class).get(0);
        assertEquals(2, loadedTable.getChildNodes(TableRow.class).size());
        assertEquals(4, loadedTable.getChildNodes(TableCell.class).size());
        Image image = pages.get(0).getChildNodes(Image.class).get(0);
        BufferedImage back = ImageIO.read(new ByteArrayInputStream(image.getBytes()));
        assertEquals(20, back.getWidth());
        assertEquals(10, back.getHeight());
        // the width given through the setter stays marked as the user's; the picture's own size does not
        assertFalse(image.isSizeSetByUser());
        Image loadedSized = pages.get(0).getChildNodes(Image.class).get(1);
        assertEquals(40f, loadedSized.getWidth(), 0.1f);
        assertTrue(loadedSized.isSizeSetByUser());
        AttachedFile file = pages.get(0).getChildNodes(AttachedFile.class).get(0);
        assertEquals("data.bin", file.getFileName());
        assertArrayEquals(attachment, file.getBytes());
        assertTrue(((OutlineElement) file.getParentNode()).isTitleText());
        assertFalse(((OutlineElement) image.getParentNode()).isTitleText());
        assertTrue(((Outline) ((OutlineElement) body.getParentNode()).getParentNode()).getCannotBeSelected());
    }

    @Test
    void passwordProtectedDocumentNeedsItsPassword() throws Exception {
        Document document = new Document();
        document.appendChildLast(page(null, "secret text"));
        // the tag's properties are a list nested in the encrypted block
        document.getChildNodes(RichText.class).get(0).getTags().add(NoteCheckBox.createYellowStarCheckBox("star"));
        OneSaveOptions options = new OneSaveOptions();
        options.setDocumentPassword("pw");
        byte[] saved = saveOne(document, options);
        assertFalse(new String(saved, "UTF-16LE").contains("secret text"));

        assertThrows(IncorrectPasswordException.class, () -> new Document(new ByteArrayInputStream(saved)));
        LoadOptions wrong = new LoadOptions();
        wrong.setDocumentPassword("other");
        assertThrows(IncorrectPasswordException.class, () -> new Document(new ByteArrayInputStream(saved), wrong));
        LoadOptions right = new LoadOptions();
        right.setDocumentPassword("pw");
        RichText tagged = new Document(new ByteArrayInputStream(saved), right).getChildNodes(RichText.class).stream()
                .filter(t -> t.getText().equals("secret text")).findFirst().orElseThrow();
        assertEquals("star", ((INoteTag) tagged.getTags().get(0)).getLabel());

        Document[] opened = new Document[1];
        assertTrue(Document.isEncrypted(new ByteArrayInputStream(saved), (String) null, opened));
        assertNull(opened[0]);
        assertTrue(Document.isEncrypted(new ByteArrayInputStream(saved), "pw", opened));
        assertTrue(texts(opened[0]).contains("secret text"));
        byte[] plain = saveOne(document, new OneSaveOptions());
        assertFalse(Document.isEncrypted(new ByteArrayInputStream(plain), (String) null, opened));
    }

    @Test
    void notebookSavedWithItsSectionsLoadsBack(@TempDir Path dir) throws Exception {
        Notebook notebook = new Notebook();
        Document first = new Document();
        first.appendChildLast(page(null, "first section"));
        notebook.appendChild(first);
        Document second = new Document();
        second.appendChildLast(page(null, "second section"));
        notebook.appendChild(second);
        File toc = dir.resolve("nb.onetoc2").toFile();
        notebook.save(toc.getPath());

        Notebook loaded = new Notebook(toc.getPath());

        assertEquals(2, loaded.getCount());
        assertTrue(loaded.get_Item(0) instanceof Document);
        assertTrue(loaded.get_Item(1) instanceof Document);
        assertTrue(texts((Document) loaded.get_Item(0)).contains("first section"));
        // evaluation mode keeps the content of one child document only
        assertTrue(texts((Document) loaded.get_Item(1)).contains(LIMITS.getChildDocumentMessage()));

        // a notebook without stored entries for them takes the loaded sections at its end
        File section = dir.resolve("s.one").toFile();
        Files.write(section.toPath(), saveOne(first, new OneSaveOptions()));
        Notebook fresh = new Notebook();
        fresh.loadChildDocument(section.getPath());
        fresh.loadChildDocument(new ByteArrayInputStream(saveOne(second, new OneSaveOptions())));
        assertEquals(2, fresh.getCount());
        assertTrue(texts((Document) fresh.get_Item(1)).contains("second section"));
    }

    @Test
    void pageHistoryKeepsVersionsOfThePage() {
        Document document = new Document();
        Page current = page("H", "v2");
        document.appendChildLast(current);
        PageHistory history = document.getPageHistory(current);
        assertSame(current, history.getCurrent());
        assertEquals(0, history.size());

        Page older = current.deepClone();
        history.addItem(older);
        Page oldest = current.deepClone();
        history.insertItem(0, oldest);

        assertEquals(2, history.size());
        assertSame(oldest, history.get_Item(0));
        assertEquals(current.getNodeId(), older.getNodeId());
        assertSame(document, older.getDocument());
        assertSame(history, document.getPageHistory(older));
        assertThrows(ArgumentException.class, () -> history.addItem(new Document().appendChildLast(new Page())));

        history.removeAt(0);
        assertEquals(1, history.size());
        assertSame(older, history.get_Item(0));

        // a new page, which never had a history, is cloned with its history too
        assertNotNull(new Page().deepClone(true));
    }

    @Test
    void visitorWalksEveryNodeOfTheDocument() {
        Document document = new Document();
        document.appendChildLast(page("One", "a"));
        Page second = page(null, "b");
        ((Outline) second.getFirstChild()).appendChildLast(new OutlineElement()).appendChildLast(text("c"));
        document.appendChildLast(second);
        int[] counts = new int[6];
        DocumentVisitor visitor = new DocumentVisitor() {
            @Override public void visitDocumentStart(Document d) { counts[0]++; }
            @Override public void visitPageStart(Page p) { counts[1]++; }
            @Override public void visitTitleStart(Title t) { counts[2]++; }
            @Override public void visitOutlineElementStart(OutlineElement e) { counts[3]++; }
            @Override public void visitRichTextStart(RichText t) { counts[4]++; }
            @Override public void visitPageEnd(Page p) { counts[5]++; }
        };

        document.accept(visitor);

        assertArrayEquals(new int[] {1, 2, 1, 3, 3, 2}, counts);
    }

    @Test
    void licenceIsRefusedAndEvaluationLimitsStayInForce() throws Exception {
        License license = new License();
        assertThrows(InvalidOperationException.class,
                () -> license.setLicense(new ByteArrayInputStream("<License><Data/><Signature>x</Signature></License>".getBytes())));
        assertEquals(0, com.aspose.note.internal.licensing.Runtime.getLicenseState());

        Document document = new Document();
        document.appendChildLast(page("First", "kept"));
        document.appendChildLast(page("Second", "dropped"));
        Document loaded = new Document(new ByteArrayInputStream(saveOne(document, new OneSaveOptions())));

        List<Page> pages = loaded.getChildNodes(Page.class);
        assertTrue(texts(pages.get(0)).contains(LIMITS.getNotice()));
        assertFalse(texts(pages.get(1)).contains("dropped"));
        assertTrue(texts(pages.get(1)).contains(LIMITS.getPageMessage()));
    }

    @Test
    void richTextRemovesFromALaterRunInsertsStyledTextIntoAnEmptyOneAndReportsItsStyles() {
        RichText text = text("abc").append("def", new TextStyle().setBold(true));
        assertEquals("abcd", text.remove(4).getText());
        assertEquals(Arrays.asList(false, true), runsBold(text));

        RichText empty = new RichText().insert(0, "hi", new TextStyle().setBold(true));
        assertEquals("hi", empty.getText());
        assertEquals(Arrays.asList(true), runsBold(empty));

        RichText hidden = new RichText().append("secret", TextStyle.getDefault().setHidden(true));
        assertTrue(hidden.getStyles().iterator().next().isHidden());
    }

    private static List<Boolean> runsBold(RichText text) {
        List<Boolean> bold = new java.util.ArrayList<>();
        text.getTextRuns().forEach(run -> bold.add(run.getStyle().isBold()));
        return bold;
    }

    @Test
    void childInsertAndRemoveKeepTheSiblingChain() {
        Outline outline = new Outline();
        OutlineElement a = outline.appendChildLast(new OutlineElement());
        OutlineElement c = outline.appendChildLast(new OutlineElement());
        OutlineElement b = outline.insertChild(1, new OutlineElement());
        OutlineElement first = outline.insertChild(0, new OutlineElement());

        assertEquals(Arrays.asList(first, a, b, c), outline.getChildNodes(OutlineElement.class));
        assertSame(b, c.getPreviousSibling());
        assertSame(a, b.getPreviousSibling());
        assertSame(c, outline.getLastChild());
        assertThrows(IllegalArgumentException.class, () -> outline.insertChild(9, new OutlineElement()));
        assertThrows(ArgumentException.class, () -> new Outline().appendChildLast(a));
        assertThrows(ArgumentException.class, () -> new Outline().removeChild(a));

        Page page = page("T", "x");
        page.setTitle(null);
        assertNull(page.getTitle());

        outline.removeChild(b);
        assertSame(a, c.getPreviousSibling());
        assertSame(c, a.getNextSibling());
        assertNull(b.getParentNode());
        new Outline().appendChildLast(b);
    }

    @Test
    void damagedOrForeignFilesAreRefusedWithTheLibraryExceptions(@TempDir Path dir) throws Exception {
        Document document = new Document();
        document.appendChildLast(page(null, "x"));
        byte[] saved = saveOne(document, new OneSaveOptions());

        byte[] random = new byte[2048];
        new java.util.Random(7).nextBytes(random);
        assertThrows(UnsupportedFileFormatException.class, () -> new Document(new ByteArrayInputStream(random)));
        byte[] flipped = saved.clone();
        flipped[saved.length - 40] ^= 0x55;
        assertThrows(FileCorruptedException.class, () -> new Document(new ByteArrayInputStream(flipped)));
        File section = dir.resolve("s.one").toFile();
        Files.write(section.toPath(), saved);
        assertThrows(FileCorruptedException.class, () -> new Notebook(section.getPath()));
    }
}
