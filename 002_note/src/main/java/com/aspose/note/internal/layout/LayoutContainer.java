package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.grouping.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * A box of the page that groups of text are laid out in; the groups placed in it attach themselves.
 */
public class LayoutContainer
{
    private final RectF bounds = new RectF();
    private final List<Group> groups = new ArrayList<Group>();

    public void attach(Group group)
    {
        // Groups are kept in the order they are attached. The same group attached twice is held
        // twice.
        groups.add(group);
    }

    public RectF getBounds()
    {
        // Returns the live bounds, so a caller that changes them changes this container.
        return bounds;
    }
}
