package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.StringHelper;

import java.util.Comparator;

/**
 * Comparator that compares strings by their ordinal values.
 */
public class OrdinalStringComparator implements Comparator
{
    /**
     * Static instance of the {@link OrdinalStringComparator}
     */
    public static final Comparator INSTANCE = new OrdinalStringComparator();

    /**
     * There is no state, so the shared INSTANCE is used instead of new instances.
     */
    private OrdinalStringComparator()
    {
    }

    /**
     * Compares two strings and returns a value indicating whether one is less than, equal to, or greater than the other.
     */
    @Override
    public int compare(Object object1, Object object2)
    {
        // Both arguments are cast to String, so a key of any other type throws ClassCastException.
        return StringHelper.compareOrdinal((String)object1, (String)object2);
    }
}
