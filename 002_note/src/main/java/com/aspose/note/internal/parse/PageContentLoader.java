/*
 * Loads the root property list for a revision manifest ID. The revision's first tail item is taken
 * as an object group ID. That group's single data element package is decoded as an object-space
 * property set, and the set's body is returned.
 */
package com.aspose.note.internal.parse;

import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.layout2.ObjectGroup;
import com.aspose.note.internal.layout2.StyleBlock;
import com.aspose.note.internal.nodes.PropertySetReader;
import com.aspose.note.internal.typed.TypedReaderImpl;
import com.aspose.note.internal.store.ObjectId;

class PageContentLoader {
    private final StyleBlock document;
    private final ObjectId objectId;

    public PageContentLoader(StyleBlock document, ObjectId objectId) {
        this.document = document;
        this.objectId = objectId;
    }

    public final PropertyList load() {
        // Only the first tail item is used here; any later object groups of this revision are not
        // read by this loader.
        final ObjectId groupId = CollectionHelper.first(document.getStyle().getRevisionManifests().get_Item(objectId).getTailItems());

        final ObjectGroup group = document.getStyle().getObjectGroups().get_Item(groupId);

        final ObjectSpaceObjectPropSet props = new PropertySetReader().readValue(new TypedReaderImpl(CollectionHelper.single(group.getReadOnlyDataElementPackages()).getData()));

        return props.getBody();
    }
}
