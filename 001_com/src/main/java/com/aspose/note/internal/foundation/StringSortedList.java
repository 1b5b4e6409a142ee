package com.aspose.note.internal.foundation;

import com.aspose.note.system.collections.SortedList;

/**
 * Class to represent a sorted list of strings values
 */
public class StringSortedList extends SortedList
{
    /**
     * Initializes a new instance of the {@link StringSortedList} class that uses ordinal sorting.
     */
    public StringSortedList()
    {
        // The default constructor uses ordinal (character code) ordering.
        this(true);
    }

    /**
     * Initializes a new instance of the {@link StringSortedList} class.
     *
     * @param isOrdinal
     *            The boolean value which indicates is ordinal sorting used.
     */
    public StringSortedList(boolean isOrdinal)
    {
        // true compares by character code, and false compares while ignoring letter case.
        super(isOrdinal ? OrdinalStringComparator.INSTANCE : LinguisticComparator.INSTANCE);
    }
}
