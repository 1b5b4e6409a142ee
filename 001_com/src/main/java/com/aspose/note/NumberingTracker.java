/*
 * Tracks list numbering while outline elements are rendered. A depth index selects a counter and a
 * format for each level, and writeNumbering advances or restarts the current level's counter
 * before drawing the list header. Callers must pair enterLevel and exitLevel around nested
 * content. Counters for deeper levels are not cleared on exit, so returning to a level with the
 * same format continues its count.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.SolidBrush;
import com.aspose.note.system.collections.Generic.Dictionary;

class NumberingTracker {
    /// <summary>
    /// Depth index starting at zero for the root.
    /// </summary>
    private int index;
    /// <summary>
    /// Index to counter.
    /// </summary>
    private final Dictionary<Integer, Integer> counts = new Dictionary<Integer, Integer>();
    /// <summary>
    /// Level to style.
    /// </summary>
    private final Dictionary<Integer, Byte> formats = new Dictionary<Integer, Byte>();

    /**
     * Height of the last drawn list mark, or null when the last element had no number list.
     */
    private Float lastSize;

    public Float getLastSize() {
        return lastSize;
    }

    private void setLastSize(Float value) {
        lastSize = value;
    }

    public void recordFormat(Byte format) {
        // A level seen for the first time, or one whose format has changed, restarts at 1, while
        // the same format increments the count. For example, formats 3, 3, 5 at one level give
        // counts 1, 2, 1.
        if (!counts.containsKey(index) || formats.get_Item(index) != format) {
            formats.set_Item(index, format);
            counts.set_Item(index, 1);
        } else counts.set_Item(index, counts.get_Item(index) + 1);
    }

    public void enterLevel() {
        index++;
    }

    public void exitLevel() {
        index--;
    }

    public int getLevel() {
        return index;
    }

    public void setFormatAndCount(int count, Byte format) {
        formats.set_Item(index, format);
        counts.set_Item(index, count);
    }

    public int recordFormatAndGetCount(Byte format) {
        recordFormat(format);
        return counts.get_Item(index);
    }

    public int getCount() {
        return counts.get_Item(index);
    }

    public void writeNumbering(OutlineElement element, IRenderer renderer) {
        NumberList list = element.getNumberList();

        if (list != null) {
            // A non-zero restart sets the count directly. Restart 5 gives 5, and a following item
            // with the same format and no restart gets 6.
            if (list.getRestart() != 0) {
                setFormatAndCount(list.getRestart(), list.getNumberFormat());
            } else {
                recordFormat(list.getNumberFormat());
            }

            int number = getCount();

            FontDescriptor formatting = new FontDescriptor(list
                    .getFont(), list.getFontSize(), 0);
            String text = list.getNumberedListHeader(number);
            RectF bounds = element.getListMarkArea(number).copy();
            SolidBrush brush = new SolidBrush(list.getFontColorInternal().copy());
            // The brush is disposed even if drawing throws.
            try {
                renderer.drawText(text, formatting, brush, bounds.getLocation().copy(), bounds.getSize().copy());
            } finally {
                if (brush != null)
                    brush.dispose();
            }
            setLastSize(bounds.getHeight());
        } else
            setLastSize((Float) null);
    }
}
