package com.aspose.note.internal.grouping;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.system.collections.IEnumerable;
import com.aspose.note.system.collections.IEnumerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An ordered list of plane pointers. Its enumerator works like the groups' own: hasNext moves to the
 * next pointer and next returns the current one.
 */
public class PlanePointerList implements IEnumerable<PlanePointer>
{
    protected final List<PlanePointer> pointers = new ArrayList<PlanePointer>();

    public void add(PlanePointer pointer)
    {
        pointers.add(pointer);
    }

    /**
     * Puts the pointer in front of the others.
     */
    public void insert(PlanePointer pointer)
    {
        // Shifts every pointer one place, so it costs a pass over the list.
        pointers.add(0, pointer);
    }

    public void addAll(PlanePointerList other)
    {
        // other must not be null; appendAll is the form that accepts null.
        pointers.addAll(other.pointers);
    }

    public void appendAll(PlanePointerList other)
    {
        if (other != null)
        {
            pointers.addAll(other.pointers);
        }
    }

    public boolean remove(PlanePointer pointer)
    {
        // Matches by PlanePointer.equals (same slot of the same items) and drops only the first
        // match.
        return pointers.remove(pointer);
    }

    public void removeAll(PlanePointerList other)
    {
        if (other != null)
        {
            // Drops every pointer equal to one in other, including duplicates.
            pointers.removeAll(other.pointers);
        }
    }

    public void retainAll(PlanePointerList other)
    {
        pointers.retainAll(other.pointers);
    }

    public boolean contains(PlanePointer pointer)
    {
        return pointers.contains(pointer);
    }

    public void clear()
    {
        pointers.clear();
    }

    public boolean isEmpty()
    {
        return pointers.isEmpty();
    }

    public int size()
    {
        return pointers.size();
    }

    public PlanePointer get(int index)
    {
        return pointers.get(index);
    }

    public PlanePointer pointerAt(int index)
    {
        return pointers.get(index);
    }

    public LayoutElement elementAt(int index)
    {
        return pointers.get(index).getElement();
    }

    /**
     * Union of the bounds of the pointed elements.
     */
    public RectF getExtent()
    {
        // Starts empty, and empty boxes are skipped. The first non-empty box becomes the start, so
        // an empty list gives an empty rectangle.
        RectF result = new RectF();
        for (PlanePointer pointer : pointers)
        {
            RectF box = pointer.getElement().getBounds();
            if (box.isEmpty())
            {
                continue;
            }
            result = result.isEmpty() ? box.copy() : RectF.union(result, box);
        }
        return result;
    }

    /**
     * Sorts by one of the orders of PlanePointerComparers, the reverse order when asked.
     */
    public void sortBy(int order, boolean reverse)
    {
        // Collections.sort is stable, so pointers that compare equal keep their relative order.
        Collections.sort(pointers, reverse ? PlanePointerComparers.createReverseComparer(order) : PlanePointerComparers.createComparer(order));
    }

    public IEnumerator<PlanePointer> iterator()
    {
        // The enumerator reads the live list by index. Changes to the list show up during the walk
        // instead of failing.
        return new Enumerator(pointers);
    }

    /**
     * A cursor that sees the list as one line.
     */
    public ISequenceCursor<PlanePointer> cursor()
    {
        return new Enumerator(pointers);
    }

    static class Enumerator implements IEnumerator<PlanePointer>, ISequenceCursor<PlanePointer>
    {
        private final List<PlanePointer> items;
        /**
         * -1 means before the first pointer; the first hasNext moves onto index 0.
         */
        private int index = -1;
        private boolean lineStarted;

        Enumerator(List<PlanePointer> items)
        {
            this.items = items;
        }

        public boolean hasNext()
        {
            // The index stops at size, so further calls past the end keep returning false.
            if (index < items.size())
            {
                index++;
            }
            return index < items.size();
        }

        public PlanePointer next()
        {
            return getCurrent();
        }

        public void reset()
        {
            index = -1;
            lineStarted = false;
        }

        public void flush()
        {
            reset();
        }

        /**
         * Moves to the (only) line: true the first time.
         */
        public boolean isReady()
        {
            // The list counts as one line: only the first call on a non-empty list returns true,
            // until reset.
            boolean first = !lineStarted;
            lineStarted = true;
            return first && !items.isEmpty();
        }

        public boolean isDone()
        {
            return hasNext();
        }

        public boolean advance()
        {
            return hasNext();
        }

        public PlanePointer getCurrent()
        {
            // null before the first hasNext and after the end.
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }
    }
}
