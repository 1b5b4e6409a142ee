/*
 * Turns a sequence of text runs into a laid-out paragraph and answers size questions about it.
 * createLayout feeds the runs, cleaned up as needed, into a TextLineBuilder, calls finish and
 * wraps the builder's lines; computeSize folds those RunMetrics into one size, and measureText
 * measures a single string through the platform's text measurer.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.Paint;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.Platform;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.ObjectModel.ReadOnlyCollection;

/**
 * A laid-out paragraph as a list of run metrics, with one entry per run placed by TextLineBuilder.
 */
class TextLayout
{
    /**
     * Kept private; getRuns exposes it only as a read-only view.
     */
    private final List<RunMetrics> runs;
    protected TextLayout(List<RunMetrics> runs)
    {
        this.runs = runs;
    }

    public final ReadOnlyCollection<RunMetrics> getRuns()
    {
        return runs.asReadOnly();
    }

    public int getCount()
    {
        return runs.size();
    }

    /**
     * Height is the sum of every run's advance and width is the largest left value; e.g. runs with
     * advance 10 and 12 and left 50 and 80 give 80 wide by 22 high.
     */
    public LayoutSize computeSize()
    {
        LayoutSize size = new LayoutSize();
        for (RunMetrics run : runs)
        {
            size.setHeight(size.getHeight() + run.getAdvance());
            size.setWidth(com.aspose.note.internal.util.ColorMath.max(size.getWidth(),
                    run.getLeft()));
        }
        return size;
    }

    /**
     * Chooses one of three paths. With no runs, or a first run whose text is null or empty, the
     * layout is one empty line styled like the first run, or with a null style when there are
     * none. If every run is empty or only spaces, they collapse into one space. Otherwise each run
     * is appended in order.
     */
    public static TextLayout createLayout(IGenericEnumerable<TextRun> runs,
                                    float width, ParagraphStyle paragraphStyle, int autoIndentLevelCount,
                                          Float autoIndentSpacing, FontResolver resources)
    {
        // The builder gets one unit less than the given width, e.g. 200 becomes 199, and a null
        // indent spacing counts as 0.
        TextLineBuilder collector = new TextLineBuilder(width - 1, paragraphStyle,
                autoIndentLevelCount,
                autoIndentSpacing != null ? autoIndentSpacing : 0,
                resources);
        if (CollectionHelper.any(runs) &&
                !(com.aspose.note.internal.core.StringFormatter.isNullOrEmpty(CollectionHelper.first(runs).getText())))
        {
            // Only the space character counts as blank here; tabs or other whitespace send the
            // runs down the normal path.
            if (CollectionHelper.all((java.lang.Iterable)runs,
                    new com.aspose.note.internal.convert.Predicate<TextRun>()
                    {
                        @Override
                        public boolean test(TextRun item)
                        {
                            if (com.aspose.note.internal.core.StringFormatter.isNullOrEmpty(item.getText()))
                            {
                                return true;
                            }
                            for (int i = 0; i < item.getText().length(); i++)
                            {
                                if (!(item.getText().charAt(i) == ' '))
                                {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }))
            {
                TextStyle style =
                        CollectionHelper.first(runs).getStyle();
                for(java.util.Iterator<TextRun> iterator = (java.util.Iterator<TextRun>)runs.iterator();iterator.hasNext();)
                {
                    TextRun run =iterator.next();
                    {
                        // Strict > keeps the first run among those sharing the largest actual font
                        // size; e.g. sizes 10, 14, 14 pick the second run's style.
                        if (run.getStyle().getActualFontSize() >
                                style.getActualFontSize())
                        {
                            style = run.getStyle();
                        }
                    }
                }
                collector.appendRun(new TextRun(" ", style));
            }
            else
            {
                java.util.ArrayList<TextRun> queue =
                        new java.util.ArrayList<TextRun>(32);
                for(java.util.Iterator<TextRun> iterator = (java.util.Iterator<TextRun>)runs.iterator();iterator.hasNext();)
                {
                    TextRun run =iterator.next();
                    {
                        // Zero-length runs are held back and flushed just before the next
                        // non-empty run, so they keep their place between non-empty runs; any left
                        // at the end are never appended. E.g. "", "a", "" appends the first empty
                        // run and "a" only.
                        if (run.getLength() == 0)
                        {
                            queue.add(run);
                        }
                        else
                        {
                            for(java.util.Iterator<TextRun> queueIterator = queue.iterator();queueIterator.hasNext();)
                            {
                                TextRun element =queueIterator.next();
                                {
                                    collector.appendRun(element);
                                }
                            }
                            queue.clear();

                            collector.appendRun(run);
                        }
                    }
                }
            }
            // Lines are read only after finish() has been called.
            collector.finish();
            return new TextLayout(collector.getLines());
        }
        else
        {
            List<RunMetrics> singleRun = new List<RunMetrics>();
            TextRun autoIndent = CollectionHelper.firstOrDefault(runs);
            singleRun.addItem(collector.createEmptyLine(
                    autoIndent != null ? autoIndent.getStyle() : null));
            return new TextLayout(singleRun);
        }
    }

    /**
     * A fresh paint is created from the font for each call and disposed in finally, even when
     * measuring throws.
     */
    public static LayoutSize measureText(String text, TextFontInfo font)
    {
        Paint paint = font.createPaint();
        try
        {
            return Platform.getInstance().measureString(text, paint);
        }
        finally
        {
            if (paint != null)
            {
                paint.dispose();
            }
        }
    }
}
