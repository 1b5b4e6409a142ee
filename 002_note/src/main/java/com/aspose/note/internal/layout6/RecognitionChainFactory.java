/*
 * ParagraphLayouter is built over the tail and ListRenderer over ParagraphLayouter; the tail then
 * gets ListRenderer through setParent, and ListRenderer is returned.
 */
package com.aspose.note.internal.layout6;

class RecognitionChainFactory
{
    public static RecognitionStage createRecognitionChain(RecognitionState context)
    {
        ChainedProcessor tail = new ChainedProcessor(context);
        ParagraphLayouter textLines = new ParagraphLayouter(tail, context);
        ListRenderer format = new ListRenderer(textLines, context);
        tail.setParent(format);

        return format;
    }
}
