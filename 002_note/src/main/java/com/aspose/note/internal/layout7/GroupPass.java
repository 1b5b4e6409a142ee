package com.aspose.note.internal.layout7;

import com.aspose.note.internal.grouping.DirectedGroup;
import com.aspose.note.internal.grouping.Group;
import com.aspose.note.internal.grouping.LayoutElement;

/**
 * One pass of simplification over a directed group; each step reports whether it changed the
 * group's shape (its lines and items).
 */
public class GroupPass
{
    private final DirectedGroup group;

    public GroupPass(DirectedGroup group)
    {
        this.group = group;
    }

    /**
     * Hands out the group with its empty groups removed, deeply simplified first when asked.
     */
    public void prepare(boolean deep, DirectedGroup[] result)
    {
        if (deep)
        {
            GroupSimplifier.simplifyDeep(group);
        }
        // Runs after simplifyDeep, so groups emptied by it are dropped as well.
        group.removeEmptyGroups();
        // The same group is always handed back through result[0]; callers pass an array of at
        // least one element.
        result[0] = group;
    }

    public boolean reduce(DirectedGroup[] result)
    {
        String before = shapeOf(group);
        GroupSimplifier.simplifyAll(group);
        result[0] = group;
        // True only when the shape string differs; see shapeOf for what counts as a change.
        return !before.equals(shapeOf(group));
    }

    public boolean refine(DirectedGroup[] result)
    {
        String before = shapeOf(group);
        GroupSimplifier.simplifyDeep(group);
        result[0] = group;
        return !before.equals(shapeOf(group));
    }

    private static String shapeOf(Group group)
    {
        StringBuilder shape = new StringBuilder();
        shape.append('(');
        for (LayoutElement element : group.toList())
        {
            if (element instanceof Group)
            {
                shape.append(shapeOf((Group) element));
            }
            else
            {
                // Leaves are recorded by identity, so the shape changes when leaves are reordered,
                // moved between groups or replaced, not when a leaf changes its own content.
                // Example: leaves a and b inside group g give "((ha,hb,))".
                shape.append(System.identityHashCode(element)).append(',');
            }
        }
        return shape.append(')').toString();
    }
}
