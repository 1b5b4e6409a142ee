package com.aspose.note.internal.foundation;

import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * A growable list of ints without boxing.
 */
public class IntList {
    private int[] items = new int[8];
    private int count;

    public void add(int value) {
        if (count == items.length) {
            // Capacity starts at 8, so doubling never gets stuck at zero.
            items = java.util.Arrays.copyOf(items, count * 2);
        }
        items[count++] = value;
    }

    public int get(int index) {
        if (index < 0 || index >= count) {
            // Checked against count, not capacity, so unused slots cannot be read.
            throw new ArgumentOutOfRangeException("index");
        }
        return items[index];
    }

    public int getCount() {
        return count;
    }

    public int[] toArray() {
        // Trimmed to count; later adds do not change the result.
        return java.util.Arrays.copyOf(items, count);
    }
}
