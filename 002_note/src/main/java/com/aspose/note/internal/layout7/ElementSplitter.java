package com.aspose.note.internal.layout7;

import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.internal.grouping.ElementGroup;
import com.aspose.note.internal.grouping.LayoutElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a group of elements into runs of lines that follow each other closely (less than a line
 * height apart); each run becomes a group of its own.
 */
public class ElementSplitter
{
    public static List<ElementGroup> split(ElementGroup group)
    {
        List<LayoutElement> elements = new ArrayList<LayoutElement>(group.toList());
        // List.sort is stable, so elements with equal tops keep their order from toList.
        elements.sort((a, b) -> Float.compare(a.getBounds().getTop(), b.getBounds().getTop()));
        List<ElementGroup> runs = new ArrayList<ElementGroup>();
        ElementGroup run = null;
        LayoutElement previous = null;
        for (LayoutElement element : elements)
        {
            // Each element is tested against the one just before it in sorted order, not against
            // the run's first. An empty group gives no runs.
            if (run == null || !FloatComparison.isAdjacentLine(previous, element))
            {
                run = new ElementGroup();
                runs.add(run);
            }
            run.add(element);
            previous = element;
        }
        return runs;
    }
}
