package com.aspose.note;

import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.EvaluationLimits;
import com.aspose.note.internal.core.ImageModel;
import com.aspose.note.internal.core.PageModel;
import com.aspose.note.internal.core.TextModel;
import com.aspose.note.internal.core.StringFormatter;

/**
 * Writer factory whose output is shaped by evaluation limits: page range caps, notices, image
 * watermarks and shortened text.
 */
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
    public INodeSerializer<DocumentTree> createDocumentWriter(Document node, SaveOptions options)
    {
        return new PageRangeRenderer(node, this, PageRange.create(options, settings.getMaxDocumentCount(), settings.getMaxPageCount()));
    }

    @Override
    public INodeSerializer<PageModel> createPageWriter(Page node, boolean bottomPlaceHolder)
    {
        // Counters restart for each page, so the text cycle and the image alternation are counted
        // per page.
        reset();
        return new OutlineNodeBuilder(node, this, settings.getNotice(), settings.getPageMessage(), bottomPlaceHolder);
    }

    @Override
    public INodeSerializer<ImageModel> createImageWriter(Image node)
    {
        // Alternation starts at true, so images on each page take turns being background-filled:
        // the first is filled, the second is not, and so on.
        alternate = !alternate;

        return new ImageRenderer(settings.getWatermarkText(), settings.getImageMessage(), node, this, alternate);
    }

    @Override
    public INodeSerializer<TextModel> createTextWriter(RichText node)
    {
        textCounter++;

        if (!StringFormatter.isNullOrEmpty(node.getText()) &&
            !settings.isEvaluationText(node.getText()))
        {
            // Every Nth non-empty text is replaced with the erase message, where N is the max
            // table rows setting; the rest are cut to the max text length. A limit of zero would
            // make this throw.
            if (textCounter % settings.getMaxTableRows() == 0)
            {
                return new LimitedTextWriter(node, this, settings.getEraseMessage(), 0);
            }
            else
            {
                return new LimitedTextWriter(node, this, settings.getTextLimitMessage(), settings.getMaxTextLength());
            }
        }

        // Empty text and the evaluation text itself are written without limits.
        return super.createTextWriter(node);
    }

    private void reset()
    {
        textCounter = 0;
        alternate = true;
    }
}
