package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Element;
import com.aspose.note.internal.content.Group;
import com.aspose.note.internal.content.Item;

/**
 * Group items are written as "RadioButton"; shared form-control handling comes from
 * CheckBoxHandler.
 */
public class RadioButtonSerializer extends CheckBoxHandler
{
    @Override
    protected String getName()
    {
        return "RadioButton";
    }

    @Override
    public boolean accepts(Item item)
    {
        return item instanceof Group;
    }

    @Override
    protected Element createControl()
    {
        return new Group();
    }
}
