/*
 * Builds the serializers used to save a document under the limits held in EvaluationLimits. Pages
 * are cut to a page range, images are passed to the watermarking image writer, and rich text goes
 * to TruncatedRichText writers. A text counter and an image toggle are shared across calls and
 * reset whenever a page writer is created, so their patterns restart on each page.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.EvaluationLimits;
import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.ParagraphProperties2;
import com.aspose.note.internal.layout.ParagraphProperties4;
import com.aspose.note.internal.core.StringFormatter;

class WriterFactory extends NodeSerializerFactoryBase
{
    private final EvaluationLimits settings;

    private int textCounter;

    private boolean alternate;

    public WriterFactory(EvaluationLimits settings)
    {
        this.settings = settings;
        reset();
    }

    @Override
    public INodeSerializer<DocumentTree> createDocumentSaveWriter(Document node, SaveOptions options)
    {
        return new PageRangeRenderer(node, this, PageRange.create(options, settings.getMaxDocumentCount(), settings.getMaxPageCount()));
    }

    @Override
    public INodeSerializer<ParagraphProperties2> createPageWriterWithFlag(Page node, boolean bottomPlaceHolder)
    {
        reset();
        return new OutlineNodeBuilder(node, this, settings.getNotice(), settings.getPageMessage(), bottomPlaceHolder);
    }

    @Override
    public INodeSerializer<ImageNode2> createImageWriter(Image node)
    {
        // The toggle flips before use, so after a reset the first image gets fillBackground false,
        // the second gets true, and so on.
        alternate = !alternate;

        return new ImageRenderer(settings.getWatermarkText(), settings.getImageMessage(), node, this, alternate);
    }

    @Override
    public INodeSerializer<ParagraphProperties4> createRichTextWriter(RichText node)
    {
        // Every rich text node is counted, even empty ones that are passed on to the base writer.
        // With getMaxTableRows at 3, the third, sixth and later multiples get the erase message
        // and a length of 0 if they hold text. getMaxTableRows must not be 0.
        textCounter++;

        if (!StringFormatter.isNullOrEmpty(node.getText()) &&
            !settings.isEvaluationText(node.getText()))
        {
            if (textCounter % settings.getMaxTableRows() == 0)
            {
                return new TruncatedRichText(node, this, settings.getEraseMessage(), 0);
            }
            else
            {
                return new TruncatedRichText(node, this, settings.getTextLimitMessage(), settings.getMaxTextLength());
            }
        }

        return super.createRichTextWriter(node);
    }

    private void reset()
    {
        textCounter = 0;
        alternate = true;
    }
}
