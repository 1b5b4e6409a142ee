package com.aspose.note.internal.layout7;

import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.TableGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the tables of a table: the table itself and, when asked, the tables nested in it (at
 * every depth when deep).
 */
public class ElementCollector
{
    public static List<TableGroup> collect(TableGroup table, boolean nested, boolean deep)
    {
        List<TableGroup> found = new ArrayList<TableGroup>();
        // The given table is always first, even when nested is false.
        found.add(table);
        if (nested)
        {
            collectNested(table, deep, found);
        }
        return found;
    }

    private static void collectNested(TableGroup table, boolean deep, List<TableGroup> found)
    {
        // Only elements directly in this table's list are looked at; a table inside a non-table
        // element is not found.
        for (LayoutElement element : table.toList())
        {
            if (element instanceof TableGroup)
            {
                TableGroup inner = (TableGroup) element;
                // Added before its own nested tables, so the list comes out depth-first, parent
                // before children.
                found.add(inner);
                if (deep)
                {
                    collectNested(inner, true, found);
                }
            }
        }
    }
}
