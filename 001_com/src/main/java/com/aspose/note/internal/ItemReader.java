/*
 * Builds one ItemNode from a stored revision entry. readItem walks the entry's properties once,
 * maps four property ids to the item's type value, colour, name and reference, and ignores every
 * other id; if an id occurs more than once, the last occurrence wins.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;

// Reading mechanism for item nodes
class ItemReader
{
    private final IRevisionLookup resolver;

	// Entity representation in the original file format
    private final RevisionEntry source;

    public ItemReader(IRevisionLookup resolver, RevisionEntry source)
    {
        this.resolver = resolver;
        this.source = source;
    }

    public ItemNode readItem()
    {
        // Create the base object
        ItemNode result = new ItemNode(source.getParent());

        // Extract information from the source entity
        for (Property property : source.getContext().getProperties())
        {
            // Property ids not listed below are skipped without error.
            switch (property.getId().getIndex())
            {
                case 7353:
                {
                    result.setNodeType(PropertyConverter.getInt(property));
                    break;
                }
                case 7358:
                {
                    // Color2.EMPTY is the fallback colour handed to PropertyConverter.getColor.
                    result.setProperties(PropertyConverter.getColor(property, Color2.EMPTY.copy()).copy());
                    break;
                }
                case 7531:
                {
                    result.setName(PropertyConverter.getUnicodeString(property));
                    break;
                }
                case 7572:
                {
                    // The reference is copied before storing, and setReference copies again.
                    result.setReference(PropertyConverter.getByteArrayWrapper(property).copy());
                    break;
                }
            }
        }

        return result;
    }
}
