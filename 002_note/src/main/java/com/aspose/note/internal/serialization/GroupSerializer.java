/*
 * Maps Block items to an empty "Group" element. Only the shared Id and attributes are written, and
 * reading always yields a new Block, so no missing value can make it return null.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Block;
import com.aspose.note.internal.content.Item;

public class GroupSerializer extends ElementSerializer
{
    @Override
    protected String getName()
    {
        return "Group";
    }

    @Override
    public boolean accepts(Item item)
    {
        return item instanceof Block;
    }

    @Override
    protected void writeAttributes(Item item, WriterContext context)
    {
    }

    @Override
    protected Item createElement(ReaderContext reader)
    {
        return new Block();
    }
}
