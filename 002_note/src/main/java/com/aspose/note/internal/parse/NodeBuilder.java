/*
 * Builds one RevisionData for a revision ID from the parsed StyleBlock. It looks up the revision
 * manifest section and turns each tail item into an ObjectGroupData through ShapeBuilder. It then
 * derives a type ID from storage index records whose cell manifests share the section head's
 * storage ID, and collects the second ID of each head item.
 */
package com.aspose.note.internal.parse;

import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.data.ObjectGroupData;
import com.aspose.note.internal.data.RevisionData;
import com.aspose.note.internal.layout2.CellManifest;
import com.aspose.note.internal.layout2.ObjectIdPair;
import com.aspose.note.internal.layout2.ObjectSpaceRecord;
import com.aspose.note.internal.layout2.Section;
import com.aspose.note.internal.layout2.StyleBlock;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.StoreConstants;
import com.aspose.note.system.collections.Generic.List;

class NodeBuilder {
    private final StyleBlock document;
    private final ObjectId rootId;
    private final ObjectId parentId;

    public NodeBuilder(StyleBlock document, ObjectId rootId, ObjectId parentId) {
        this.document = document;
        this.rootId = rootId;
        this.parentId = parentId;
    }

    public final RevisionData buildNode() {
        final Section section = document.getStyle().getRevisionManifests().get_Item(rootId);
        final List<ObjectGroupData> shapes = new List<ObjectGroupData>();

        for (ObjectId containerId : section.getTailItems()) {
            // The builder's parent ID is passed as each shape's root ID.
            shapes.addItem(new ShapeBuilder(document, containerId, parentId).build());
        }

        // The type ID stays empty when no record matches. The first matching record sets it, and a
        // later record can only replace it with ID_VERSION_1. For example, types A then
        // ID_VERSION_1 give ID_VERSION_1, and ID_VERSION_1 then A also keep ID_VERSION_1.
        ObjectId typeId = ObjectId.EMPTY;
        for (CellManifest cell : CollectionHelper.where(document.getStyle().getCellManifests(), new Predicate<CellManifest>() {
            @Override
            public boolean test(CellManifest m) {
                return m.getStorageId().isEqual(section.getHead());
            }
        })) {
            // A manifest whose object ID has no storage index record adds nothing to the type ID.
            final ObjectSpaceRecord record = CollectionHelper.firstOrDefault(document.getStyle().getStorageIndex().getItems(), new Predicate<ObjectSpaceRecord>() {
                @Override
                public boolean test(ObjectSpaceRecord r) {
                    return r.getObjectId().isEqual(cell.getId());
                }
            });

            if (record != null) {
                if (ObjectId.EMPTY.isEqual(typeId)) {
                    typeId = record.getStream().getFirst();
                } else {
                    if (record.getStream().getFirst().isEqual(StoreConstants.ID_VERSION_1)) {
                        typeId = StoreConstants.ID_VERSION_1;
                    }
                }
            }
        }

        final List<ObjectId> headIds = new List<ObjectId>();

        // Only the second ID of each head pair is kept, in the section's order.
        for (ObjectIdPair item : section.getHeadItems()) {
            headIds.addItem(item.getSecond());
        }

        return new RevisionData(parentId, section.getHead(), section.getTail(), typeId, headIds, shapes);
    }
}
