package com.aspose.note;

/**
 * The abstract base class for classes which implement visitor pattern that
 * operates on <see cref="Document"/> elements.
 * <p>
 * For each content element this class provides corresponding
 * <tt>visit</tt> methods, which do nothing unless overridden in inheritor.
 * <p>
 * Each "visitable" element is visited <b>twice</b>: by calling the method for the start
 * of its visiting and by calling the similar one for the end.
 * In between them, elements composing this element are visited.
 */
public abstract class DocumentVisitor {

    /**
     * Processes the document block, which denotes start of part of document visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param document The document instance, which elements is accepting the visitor.
     */
    public void visitDocumentStart(Document document) {
    }

    /**
     * Processes the document block, which denotes end of part of document visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param document The document instance, which elements is accepting the visitor.
     */
    public void visitDocumentEnd(Document document) {
    }

    /**
     * Processes the image block, which denotes start of part of image visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param image The image instance, which elements is accepting the visitor.
     */
    public void visitImageStart(Image image) {
    }

    /**
     * Processes the image block, which denotes end of part of image visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param image The image instance, which elements is accepting the visitor.
     */
    public void visitImageEnd(Image image) {
    }

    /**
     * Processes the outline block, which denotes start of part of outline visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param outline The outline instance, which elements is accepting the visitor.
     */
    public void visitOutlineStart(Outline outline) {
    }

    /**
     * Processes the outline block, which denotes end of part of outline visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param outline The outline instance, which elements is accepting the visitor.
     */
    public void visitOutlineEnd(Outline outline) {
    }

    /**
     * Processes the outline element block, which denotes start of part of outline element visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param element The outline element instance, which elements is accepting the visitor.
     */
    public void visitOutlineElementStart(OutlineElement element) {
    }

    /**
     * Processes the outline element block, which denotes end of part of outline element visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param element The outline element instance, which elements is accepting the visitor.
     */
    public void visitOutlineElementEnd(OutlineElement element) {
    }

    /**
     * Processes the outline group block, which denotes start of part of outline group visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param outlineGroup The outline group instance, which elements is accepting the visitor.
     */
    public void visitOutlineGroupStart(OutlineGroup outlineGroup) {
    }

    /**
     * Processes the outline group block, which denotes end of part of outline group visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param outlineGroup The outline group instance, which elements is accepting the visitor.
     */
    public void visitOutlineGroupEnd(OutlineGroup outlineGroup) {
    }

    /**
     * Processes the page block, which denotes start of part of page visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param page The page instance, which elements is accepting the visitor.
     */
    public void visitPageStart(Page page) {
    }

    /**
     * Processes the page block, which denotes end of part of page visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param page The page instance, which elements is accepting the visitor.
     */
    public void visitPageEnd(Page page) {
    }

    /**
     * Processes the rich text block, which denotes start of part of rich text visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param richText The rich text instance, which elements is accepting the visitor.
     */
    public void visitRichTextStart(RichText richText) {
    }

    /**
     * Processes the rich text block, which denotes end of part of rich text visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param richText The rich text instance, which elements is accepting the visitor.
     */
    public void visitRichTextEnd(RichText richText) {
    }

    /**
     * Processes the title block, which denotes start of part of title visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param title The title instance, which elements is accepting the visitor.
     */
    public void visitTitleStart(Title title) {
    }

    /**
     * Processes the title block, which denotes end of part of title visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param title The title instance, which elements is accepting the visitor.
     */
    public void visitTitleEnd(Title title) {
    }

    /**
     * Processes the attached file block, which denotes start of part of attached file visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param attachedFile The attached file instance, which elements is accepting the visitor.
     */
    public void visitAttachedFileStart(AttachedFile attachedFile) {
    }

    /**
     * Processes the attached file block, which denotes end of part of attached file visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param attachedFile The attached file instance, which elements is accepting the visitor.
     */
    public void visitAttachedFileEnd(AttachedFile attachedFile) {
    }

    /**
     * Processes the table block, which denotes start of part of table visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param table The table instance, which elements is accepting the visitor.
     */
    public void visitTableStart(Table table) {
    }

    /**
     * Processes the table block, which denotes end of part of table visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param table The table instance, which elements is accepting the visitor.
     */
    public void visitTableEnd(Table table) {
    }

    /**
     * Processes the table cell block, which denotes start of part of table cell visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param cell The table cell instance, which elements is accepting the visitor.
     */
    public void visitTableCellStart(TableCell cell) {
    }

    /**
     * Processes the table cell block, which denotes end of part of table cell visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param cell The cell instance, which elements is accepting the visitor.
     */
    public void visitTableCellEnd(TableCell cell) {
    }

    /**
     * Processes the table row block, which denotes start of part of table row visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param row The row instance, which elements is accepting the visitor.
     */
    public void visitTableRowStart(TableRow row) {
    }

    /**
     * Processes the table row block, which denotes end of part of table row visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param row The row instance, which elements is accepting the visitor.
     */
    public void visitTableRowEnd(TableRow row) {
    }

    /**
     * Processes the ink drawing block, which denotes start of part of ink drawing visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param inkStrokes The ink drawing instance, which elements is accepting the visitor.
     */
    public void visitInkDrawingStart(InkDrawing inkStrokes) {
    }

    /**
     * Processes the ink drawing block, which denotes end of part of ink drawing visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param inkStrokes The ink drawing instance, which elements is accepting the visitor.
     */
    public void visitInkDrawingEnd(InkDrawing inkStrokes) {
    }

    /**
     * Processes the ink word block, which denotes start of part of ink word visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param inkWord The ink word instance, which elements is accepting the visitor.
     */
    public void visitInkWordStart(InkWord inkWord) {
    }

    /**
     * Processes the ink word block, which denotes end of part of ink word visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param inkWord The ink word instance, which elements is accepting the visitor.
     */
    public void visitInkWordEnd(InkWord inkWord) {
    }

    /**
     * Processes the ink paragraph block, which denotes start of part of ink paragraph visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param inkParagraph The ink paragraph instance, which elements is accepting the visitor.
     */
    public void visitInkParagraphStart(InkParagraph inkParagraph) {
    }

    /**
     * Processes the ink paragraph block, which denotes end of part of ink paragraph visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param inkParagraph The ink paragraph instance, which elements is accepting the visitor.
     */
    public void visitInkParagraphEnd(InkParagraph inkParagraph) {
    }

    /**
     * Processes the loop block, which denotes start of part of loop visitable elements,
     * visiting of which is started directly after this one.
     *
     * @param loop The loop instance, which elements is accepting the visitor.
     */
    public void visitLoopStart(Loop loop) {
    }

    /**
     * Processes the loop block, which denotes end of part of loop visitable elements,
     * visiting of which is finished after the corresponding part starting block.
     *
     * @param loop The loop instance, which elements is accepting the visitor.
     */
    public void visitLoopEnd(Loop loop) {
    }
}
