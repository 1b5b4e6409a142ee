package com.aspose.note.system.collections.Specialized;

import com.aspose.note.internal.aS.av;
import com.aspose.note.system.collections.CaseInsensitiveComparer;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.collections.SortedList;

/**
 * Each factory call builds a new collection.
 */
public class CollectionsUtil {
    public static Hashtable createCaseInsensitiveHashtable()
    {
        return new Hashtable(av.b());
    }

    public static Hashtable createCaseInsensitiveHashtable(Hashtable map)
    {
        return new Hashtable(map, av.b());
    }

    public static Hashtable createCaseInsensitiveHashtable(int capacity)
    {
        return new Hashtable(capacity, av.b());
    }

    /**
     * Non-string keys fall back to Comparer.Default, so only string keys ignore case.
     */
    public static SortedList createCaseInsensitiveSortedList()
    {
        return new SortedList(CaseInsensitiveComparer.getDefault());
    }
}
