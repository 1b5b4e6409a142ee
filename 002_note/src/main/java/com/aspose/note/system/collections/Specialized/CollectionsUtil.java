/*
 * Static factories for case-insensitive keyed collections: three CaseInsensitiveHashtable
 * constructors returned as Hashtable, and a SortedList ordered by a CaseInsensitiveComparer.
 */
package com.aspose.note.system.collections.Specialized;

import com.aspose.note.system.collections.CaseInsensitiveComparer;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.collections.SortedList;

public class CollectionsUtil {
    public static Hashtable createCaseInsensitiveHashtable()
    {
        return new CaseInsensitiveHashtable();
    }

    public static Hashtable createCaseInsensitiveHashtable(Hashtable map)
    {
        return new CaseInsensitiveHashtable(map);
    }

    public static Hashtable createCaseInsensitiveHashtable(int capacity)
    {
        return new CaseInsensitiveHashtable(capacity);
    }

    public static SortedList createCaseInsensitiveSortedList()
    {
        // getDefault reads the current culture at this call, so the list's ordering follows the
        // culture in force when the list is created.
        return new SortedList(CaseInsensitiveComparer.getDefault());
    }
}
