package com.aspose.note.internal.layout7;

import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.internal.grouping.DirectedGroup;
import com.aspose.note.internal.grouping.Group;
import com.aspose.note.internal.grouping.PlanePointer;
import com.aspose.note.internal.grouping.PlanePointerList;

/**
 * Merges the directed groups of a group that overlap each other: the items of the later one move
 * into the earlier one. Pointers in filtered are left alone.
 */
public class GroupMerger
{
    public static boolean merge(Group group, PlanePointerList filtered)
    {
        if (group == null)
        {
            return false;
        }
        boolean merged = false;
        PlanePointerList groups = new PlanePointerList();
        for (PlanePointer pointer : group.selectFrom(1, false))
        {
            // filtered must not be null; its pointers never take part in a merge, on either side.
            if (pointer.getElement() instanceof DirectedGroup && !filtered.contains(pointer))
            {
                groups.add(pointer);
            }
        }
        // A pair that only overlaps after a later merge is not revisited in this call; a true
        // result means another call may merge more.
        for (int i = 0; i < groups.size(); i++)
        {
            for (int j = i + 1; j < groups.size(); j++)
            {
                if (!(groups.get(i).getElement() instanceof DirectedGroup) || !(groups.get(j).getElement() instanceof DirectedGroup))
                {
                    continue;
                }
                DirectedGroup first = (DirectedGroup) groups.get(i).getElement();
                DirectedGroup second = (DirectedGroup) groups.get(j).getElement();
                // first keeps growing as it takes in later groups, so each later j is tested
                // against the merged extent.
                if (FloatComparison.overlaps(first, second))
                {
                    first.addAll(second);
                    groups.get(j).remove();
                    merged = true;
                }
            }
        }
        if (merged)
        {
            // Run only after at least one merge.
            group.removeEmptyGroups();
        }
        return merged;
    }
}
