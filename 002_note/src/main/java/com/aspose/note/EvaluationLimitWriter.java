/*
 * Overrides the default writer's builders to apply evaluation limits read from an EvaluationLimits
 * object. Notebooks, documents and tables are wrapped in trimming builders. Rich text is truncated
 * or erased. Images get a watermark handler, and title pages get a message writer. Two pieces of
 * state are shared between calls: a paragraph counter and an image alternation flag. buildPage
 * resets both, so they count within the current page.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Dimension;
import com.aspose.note.internal.layout.EvaluationLimits;
import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.ItemGroup;
import com.aspose.note.internal.layout.ParagraphProperties2;
import com.aspose.note.internal.layout.ParagraphProperties4;
import com.aspose.note.internal.layout.StyleProperties;
import com.aspose.note.internal.layout.TableProperties;
import com.aspose.note.internal.core.StringFormatter;

class EvaluationLimitWriter extends DefaultWriter {
    private final EvaluationLimits settings;
    /**
     * Counts only paragraphs that carry a non-empty bullet text or label that isn't evaluation
     * text; reset per page.
     */
    private int paragraphCounter;
    /**
     * Flips on every image. After a reset it is true, so a page's first image gets false, the
     * second true, and so on.
     */
    private boolean alternate;

    public EvaluationLimitWriter(EvaluationLimits settings) {
        this.settings = settings;
        resetCounters();
    }

    @Override
    public ModelBuilder<Notebook> buildNotebook(Notebook notebook, ItemGroup group, NotebookChildEntryFactory factory) {
        return new NotebookTrimmer(super.buildNotebook(notebook, group, factory), settings.getMaxLevelCount());
    }

    @Override
    public ModelBuilder<Document> buildDocument(Document document, DocumentTree tree) {
        return new BoundedIncrementer(this, tree, document, settings.getMaxDocumentCount(), settings.getMaxPageCount());
    }

    @Override
    public ModelBuilder<RichText> buildRichText(Document document, ParagraphProperties4 paragraph) {
        // The bullet text is used if present, otherwise the label. Paragraphs where both are
        // empty, or whose text is evaluation text, are built unchanged and don't advance the
        // counter.
        String candidate = paragraph.getBulletText();
        if (candidate == null) candidate = paragraph.getLabel();
        String value = candidate;

        if (StringFormatter.isNullOrEmpty(value) || settings.isEvaluationText(value)) {
            return super.buildRichText(document, paragraph);
        }

        paragraphCounter++;

        // Every Nth counted paragraph, with N = getMaxTableRows, is cut to length 0 with the erase
        // message. The rest are cut to the maximum text length. With N = 3, paragraphs 3 and 6 on
        // a page are erased. N must not be 0, or % throws ArithmeticException.
        if (paragraphCounter % settings.getMaxTableRows() == 0) {
            return new TruncatedTextSupplier(super.buildRichText(document, paragraph), settings.getEraseMessage(), 0);
        } else {
            return new TruncatedTextSupplier(super.buildRichText(document, paragraph), settings.getTextLimitMessage(), settings.getMaxTextLength());
        }
    }

    @Override
    public ModelBuilder<Table> buildTable(Document document, TableProperties properties) {
        return new TableTrimmer(super.buildTable(document, properties), settings.getTableLimitMessage(), settings.getMaxTableColumns(), settings.getMaxTableDepth());
    }

    @Override
    public ModelBuilder<Image> buildImage(Document document, ImageNode2 imageNode) {
        alternate = !alternate;
        return new ImageWatermarkHandler(this, document, imageNode, settings.getWatermarkText(), settings.getImageMessage(), alternate);
    }

    @Override
    public ModelBuilder<Page> buildPage(Document document, StyleProperties styleProperties, ParagraphProperties2 pageProperties, Dimension dimension, boolean titlePage) {
        // Resets first so the paragraph and image counts restart for each page, title or not.
        resetCounters();
        if (titlePage) {
            return new PageTitledWriter(settings.getPageMessage(), this, document, styleProperties, pageProperties, dimension);
        } else {
            return super.buildPage(document, styleProperties, pageProperties, dimension, titlePage);
        }
    }

    private void resetCounters() {
        paragraphCounter = 0;
        alternate = true;
    }
}
