package com.aspose.note.internal.grouping;

import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a group, kept as lines: an added item joins the line whose vertical extent it shares
 * by more than half (or starts a new one); lines are ordered from top to bottom and the items of a
 * line from left to right. A removed pointer leaves a NullElement in its slot, so positions stay valid
 * while a group is walked; purge drops those slots. The cursor walks line by line: advance moves to
 * the next line, hasCurrent to the next item of the line, current gives a pointer to that item.
 */
public class GeometryUtil
{
    private static final float SAME_LINE_RATIO = 0.5f;

    private final List<List<LayoutElement>> rows = new ArrayList<List<LayoutElement>>();
    private int line = -1;
    private int position = -1;
    private final List<int[]> savedCursors = new ArrayList<int[]>();

    /**
     * Whether two fonts are one face: same family, style and size.
     */
    public static boolean sameFont(Font2 left, Font2 right)
    {
        // Two nulls count as the same font; a null and a font do not.
        if (left == null || right == null)
        {
            return left == right;
        }
        return left.getFamilyName().equals(right.getFamilyName()) && left.getStyle() == right.getStyle()
                && FloatComparison.areEqual(left.getSize(), right.getSize());
    }

    public static boolean areEqual(Font2 left, Font2 right)
    {
        return sameFont(left, right);
    }

    /**
     * Whether two text boxes sit on one baseline: their bottoms differ by less than a tenth of the
     * font size.
     */
    public static boolean isAligned(RectF left, RectF right, Font2 font)
    {
        // Font size 12 gives a tolerance of 1.2; without a font it is 1.
        float tolerance = font != null ? font.getSize() / 10f : 1f;
        return Math.abs(left.getBottom() - right.getBottom()) < tolerance;
    }

    public void add(LayoutElement item)
    {
        RectF box = item.getBounds();
        for (int i = 0; i < rows.size(); i++)
        {
            RectF rowBox = boundsOf(rows.get(i));
            // A line whose items are all emptied has an empty box and takes no new items.
            if (!rowBox.isEmpty() && FloatComparison.overlapRatio(rowBox, box) > SAME_LINE_RATIO)
            {
                insertSorted(rows.get(i), item);
                return;
            }
        }
        List<LayoutElement> row = new ArrayList<LayoutElement>();
        row.add(item);
        int at = 0;
        // A new line goes after every line whose top is at or above the item's, so lines with
        // equal tops keep the order they were added in.
        while (at < rows.size() && boundsOf(rows.get(at)).getTop() <= box.getTop())
        {
            at++;
        }
        rows.add(at, row);
    }

    private static void insertSorted(List<LayoutElement> row, LayoutElement item)
    {
        int at = 0;
        // Emptied slots are passed over, and an item goes after those with an equal left edge.
        while (at < row.size() && (row.get(at) instanceof NullElement || row.get(at).getBounds().getLeft() <= item.getBounds().getLeft()))
        {
            at++;
        }
        row.add(at, item);
    }

    /**
     * Adds the item unless it is held already.
     */
    public void insert(LayoutElement item)
    {
        if (!contains(item))
        {
            add(item);
        }
    }

    public boolean contains(LayoutElement item)
    {
        for (List<LayoutElement> row : rows)
        {
            for (LayoutElement e : row)
            {
                // Compares identity, not equals.
                if (e == item)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds the list as one line of its own (shared, not copied).
     */
    public void addRow(List<LayoutElement> row)
    {
        // The line goes at the end without being sorted into place.
        rows.add(row);
    }

    public void setItems(List<LayoutElement> items)
    {
        rows.clear();
        for (LayoutElement item : items)
        {
            add(item);
        }
    }

    public void remove(LayoutElement item)
    {
        for (List<LayoutElement> row : rows)
        {
            for (int i = 0; i < row.size(); i++)
            {
                if (row.get(i) == item)
                {
                    row.remove(i);
                    return;
                }
            }
        }
    }

    public int getColumnCount()
    {
        return rows.size();
    }

    public int getRowCount()
    {
        return rows.size();
    }

    public List<LayoutElement> getColumn(int index)
    {
        return rows.get(index);
    }

    public List<LayoutElement> getRow(int index)
    {
        return rows.get(index);
    }

    public void setColumn(int index, List<LayoutElement> row)
    {
        rows.set(index, row);
    }

    LayoutElement get(int line, int position)
    {
        return rows.get(line).get(position);
    }

    /**
     * Writing a NullElement here empties a slot in place and keeps the positions of the rest of
     * the line.
     */
    void set(int line, int position, LayoutElement element)
    {
        rows.get(line).set(position, element);
    }

    /**
     * True when no slot holds an element.
     */
    public boolean isEmpty()
    {
        for (List<LayoutElement> row : rows)
        {
            for (LayoutElement e : row)
            {
                if (!(e instanceof NullElement))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Drops the emptied slots and the lines left without items; true when anything was dropped.
     */
    public boolean purge()
    {
        boolean changed = false;
        // Walked from the end so that removals do not shift indices not yet visited.
        for (int i = rows.size() - 1; i >= 0; i--)
        {
            List<LayoutElement> row = rows.get(i);
            for (int j = row.size() - 1; j >= 0; j--)
            {
                if (row.get(j) instanceof NullElement)
                {
                    row.remove(j);
                    changed = true;
                }
            }
            if (row.isEmpty())
            {
                rows.remove(i);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Ends a batch of changes: drops the emptied slots and sorts the items into lines again, since
     * merged items may have grown.
     */
    public void commit()
    {
        purge();
        List<LayoutElement> all = new ArrayList<LayoutElement>();
        for (List<LayoutElement> row : rows)
        {
            all.addAll(row);
        }
        rows.clear();
        for (LayoutElement item : all)
        {
            add(item);
        }
    }

    /**
     * Orders the items of each line from left to right again (positions may have moved).
     */
    public void rebuild()
    {
        for (List<LayoutElement> row : rows)
        {
            // Items stay in their lines; only commit regroups the lines.
            List<LayoutElement> copy = new ArrayList<LayoutElement>(row);
            row.clear();
            for (LayoutElement item : copy)
            {
                insertSorted(row, item);
            }
        }
    }

    public RectF getBounds()
    {
        RectF result = new RectF();
        for (List<LayoutElement> row : rows)
        {
            RectF rowBox = boundsOf(row);
            // Empty lines are skipped so that an empty box is never united into the result.
            if (rowBox.isEmpty())
            {
                continue;
            }
            result = result.isEmpty() ? rowBox : RectF.union(result, rowBox);
        }
        return result;
    }

    /**
     * Total area covered by the items (their mass).
     */
    public double getWeight()
    {
        double weight = 0;
        for (List<LayoutElement> row : rows)
        {
            for (LayoutElement e : row)
            {
                if (!(e instanceof NullElement))
                {
                    // Summed in double, so the products of many large widths and heights keep
                    // their precision.
                    weight += (double) e.getBounds().getWidth() * e.getBounds().getHeight();
                }
            }
        }
        return weight;
    }

    static RectF boundsOf(List<LayoutElement> row)
    {
        RectF result = new RectF();
        for (LayoutElement e : row)
        {
            if (e instanceof NullElement || e.getBounds().isEmpty())
            {
                continue;
            }
            result = result.isEmpty() ? e.getBounds().copy() : RectF.union(result, e.getBounds());
        }
        return result;
    }

    public void rewind()
    {
        // -1 means before the first line; advance must come before hasCurrent.
        line = -1;
        position = -1;
    }

    /**
     * Moves to the start of the next line; false after the last one.
     */
    public boolean advance()
    {
        line++;
        position = -1;
        return line < rows.size();
    }

    /**
     * Moves to the next item of the current line; false at its end.
     */
    public boolean hasCurrent()
    {
        if (line < 0 || line >= rows.size())
        {
            return false;
        }
        // position stops at the line's size, so further calls past the end stay false.
        if (position < rows.get(line).size())
        {
            position++;
        }
        return position < rows.get(line).size();
    }

    public PlanePointer current()
    {
        if (line < 0 || line >= rows.size() || position < 0 || position >= rows.get(line).size())
        {
            return null;
        }
        // The pointer holds a line and a position, so it names this slot only while the lines keep
        // their layout.
        return new PlanePointer(line, position, this);
    }

    public void saveCursor()
    {
        savedCursors.add(new int[] { line, position });
    }

    public void restoreCursor()
    {
        // Each call must pair with an earlier saveCursor; restoring with none saved throws.
        int[] saved = savedCursors.remove(savedCursors.size() - 1);
        line = saved[0];
        position = saved[1];
    }
}
