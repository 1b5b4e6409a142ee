/*
 * A factory that takes the container built by another factory and trims it so its groups hold at
 * most count child keys in total.
 */
package com.aspose.note;

import com.aspose.note.internal.ContainerRecord2;
import com.aspose.note.internal.GroupShape;

class CountLimitedSource implements IFactory
{
    private final IFactory<ContainerRecord2> source;
    private final int count;

    public CountLimitedSource(IFactory<ContainerRecord2> source, int count)
    {
        this.source = source;
        this.count = count;
    }

    public ContainerRecord2 truncateAfterCount()
    {
        ContainerRecord2 container = source.create();

        int totalAtoms = 0;
        int index;
        // Example: count 5, groups of 3, 4 and 2 keys keep 3, then 2 of 4, and the third group is
        // removed.
        for (index = 0; index < container.getChildren().size(); index++)
        {
            if (totalAtoms == count) break;

            GroupShape grp = (GroupShape) container.getChildren().get_Item(index);
            // Keys and shapes are removed at the same index so the two lists stay aligned.
            for (int atomCount = count - totalAtoms, j = grp.getChildKeys().size() - 1;
                 j >= atomCount; j--)
            {
                grp.getChildKeys().removeAt(j);
                grp.getChildShapes().removeAt(j);
            }

            totalAtoms += grp.getChildKeys().size();
        }

        // Removes the group where the loop stopped and every later one; with count 0 all groups
        // go.
        for (int j = container.getChildren().size() - 1; j >= index; j--)
            container.getChildren().removeAt(j);
        return container;
    }

    @Override
    public Object create() {
        return truncateAfterCount();
    }
}
