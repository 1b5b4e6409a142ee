package com.aspose.note.internal.grouping;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.system.collections.ArrayList;

import java.util.List;

/**
 * Finds the indexed objects whose rectangles meet a query rectangle. The entries are kept sorted by
 * their left edge, so a query stops at the first entry that starts right of it.
 */
public class ItemIndex
{
    private final List<Entry> entries = new java.util.ArrayList<Entry>();

    public void build(Iterable<Entry> items)
    {
        entries.clear();
        for (Entry entry : items)
        {
            entries.add(entry);
        }
        // query depends on this order to stop early. Entries must only come in through build, or
        // the early break misses matches.
        entries.sort((a, b) -> Float.compare(a.getRect().getLeft(), b.getRect().getLeft()));
    }

    /**
     * Adds to results the object of every entry whose rectangle meets area (touching counts), in
     * the order of their left edges.
     */
    public void query(RectF area, ArrayList results)
    {
        for (Entry entry : entries)
        {
            RectF r = entry.getRect();
            // Every later entry starts further right, so none of them can meet area.
            if (r.getLeft() > area.getRight())
            {
                break;
            }
            // The comparisons are inclusive, so rectangles that only share an edge still count as
            // meeting.
            if (r.getRight() >= area.getLeft() && r.getTop() <= area.getBottom() && r.getBottom() >= area.getTop())
            {
                results.addItem(entry.getCandidate());
            }
        }
    }

    /**
     * An indexed object and its rectangle.
     */
    public static class Entry
    {
        private final RectF rect;
        private final Object candidate;

        public Entry(RectF rect, Object candidate)
        {
            this.rect = rect.copy();
            this.candidate = candidate;
        }

        public RectF getRect()
        {
            return rect;
        }

        public Object getCandidate()
        {
            return candidate;
        }
    }
}
