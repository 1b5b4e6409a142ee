package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;

// The mechanism for reading node groups in the file
class GroupReader3
{ 
    private final IRevisionLookup resolver;
    private final RevisionEntry source;

    public GroupReader3(IRevisionLookup resolver, RevisionEntry source)
    {
        this.resolver = resolver;
        this.source = source;
    }

    /**
     * Properties apply in file order, so when an id repeats, the later value wins.
     */
    public GroupNode readGroup()
    {
		// Create an empty node group
        GroupNode result = new GroupNode(source.getParent());
        // Metadata always comes from the resolver's session, not from the group's own properties.
        result.setMetadata(resolver.getSession());

		// Extract the content of the group from the file
        for (Property property : source.getContext().getProperties())
        {
            switch (property.getId().getIndex())
            {
                case 7414: /*ChildGraphSpaceElementNodes */
                {
                    // Children come from the source entry, not from the property value; a repeated
                    // 7414 adds every child again.
                    for (ObjectHandle childReference : source.getChildren())
                    {
                        RevisionEntry child = resolver.getValue(childReference);

                        // Create the child item reader
                        ItemReader childReader = new ItemReader(resolver, child);
						// Read item
                        ItemNode childItem = childReader.readItem();

						// Add item node to group
                        result.getChildren().addItem(childItem);
                    }
                    break;
                }
                case 7710:
                {
					// Group locking/unlocking
                    result.setLocked(PropertyConverter.getBool(property));
                    break;
                }
                case 7358:
                {
                    result.setProperties(PropertyConverter.getColor(property, Color2.EMPTY.copy()).copy());
                    break;
                }
            }
        }

        return result;
    }
}
