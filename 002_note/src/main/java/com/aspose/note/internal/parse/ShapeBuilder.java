/*
 * Turns one object group into an ObjectGroupData by walking its data items two at a time and
 * consuming data element packages in order. Each step takes two packages: a pair in which both
 * have length 4 is consumed and skipped. Otherwise one package is read as an object header and the
 * other as a property set. Reserved headers yield a file data entry plus a content node and
 * consume one metadata item, while other headers yield a content node with ID lists. build resets
 * the result but not the cursors, so a second call continues from where the first stopped.
 */
package com.aspose.note.internal.parse;

import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.data.FileDataEntry;
import com.aspose.note.internal.data.ObjectGroupData;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.layout2.IdPair;
import com.aspose.note.internal.layout2.DataElementPackage;
import com.aspose.note.internal.layout2.LinkedRange;
import com.aspose.note.internal.layout2.OffsetRange;
import com.aspose.note.internal.layout2.StyleBlock;
import com.aspose.note.internal.layout2.ObjectGroup;
import com.aspose.note.internal.nodes.PropertySetReader;
import com.aspose.note.internal.typed.TypedReaderImpl;
import com.aspose.note.internal.streamobject.HeaderReaderImpl;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

class ShapeBuilder {
    private final StyleBlock document;
    private final ObjectId rootId;
    private final ObjectGroup container;
    private ObjectGroupData result;
    /**
     * Cursor into the group's data element packages; it advances by two for each data-item pair.
     */
    private int dataIndex;
    /**
     * Cursor into the group's metadata items; it advances once for each reserved header.
     */
    private int blobIndex;

    public ShapeBuilder(StyleBlock document, ObjectId containerId, ObjectId rootId) {
        this.document = document;
        this.rootId = rootId;
        this.container = this.document.getStyle().getObjectGroups().get_Item(containerId);
        this.dataIndex = 0;
        this.blobIndex = 0;
    }

    public final ObjectGroupData build() {
        this.result = new ObjectGroupData();

        // Only the second item of each data-item pair is read, as an OffsetRange. For example,
        // with four data items, index 0 uses item 1 and index 2 uses item 3, consuming four
        // packages.
        for (int index = 0; index < container.getReadOnlyDataItems().size(); index += 2) {
            final OffsetRange offsetRange = container.getReadOnlyDataItems().get_Item(index + 1);
            DataElementPackage first = nextData();
            DataElementPackage second = nextData();

            // Enters when either package's length differs from 4; a pair where both lengths are 4
            // yields no entry.
            if (first.computeLength() != 4 || second.computeLength() != 4) {
                // packages come in pairs: one holds the object header, the other its property set
                if (offsetRange.getOffset() == 4) {
                    DataElementPackage temp = second;
                    second = first;
                    first = temp;
                }

                final ObjectHeader header = new HeaderReaderImpl(first.getData()).readObjectInfo();

                if (header.isReserved()) {
                    addBlobShape(header, offsetRange, second);
                } else {
                    addPlainShape(header, offsetRange, second);
                }
            }
        }

        return result;
    }

    private void addPlainShape(ObjectHeader header, OffsetRange offsetRange, DataElementPackage pkg) {
        final ObjectSpaceObjectPropSet props = new PropertySetReader().readValue(new TypedReaderImpl(pkg.getData()));

        // Both lists are presized to the number of ID pairs.
        List<ObjectId> firstIds = new List<ObjectId>(pkg.getIdPairs().size());
        List<ObjectId> secondIds = new List<ObjectId>(pkg.getIdPairs().size());

        // Splits the pairs into parallel lists. ContentNodeInfo receives the second IDs before the
        // first IDs.
        for (IdPair pair : pkg.getIdPairs()) {
            firstIds.addItem(pair.getFirst());
            secondIds.addItem(pair.getSecond());
        }

        result.add(new ContentNodeInfo(offsetRange.getParagraphId(), props.getBody(), header.getObjectId(), rootId, pkg.getObjectIds(), secondIds, firstIds));
    }

    private void addBlobShape(ObjectHeader header, OffsetRange offsetRange, DataElementPackage pkg) {
        final ObjectSpaceObjectPropSet props = new PropertySetReader().readValue(new TypedReaderImpl(pkg.getData()));
        // Declarations are consumed in order, so the n-th reserved header in this group pairs with
        // the n-th metadata item.
        final LinkedRange declaration = nextBlob();
        // Takes the first property whose type ID is 0x3424. When none matches, FileDataEntry
        // receives null.
        final Property property = CollectionHelper.firstOrDefault(props.getBody().getProperties(), new Predicate<Property>() {
            @Override
            public boolean test(Property p) {
                return p.getPropertyType().getId() == 0x3424;
            }
        });

        result.add(new FileDataEntry(declaration.getParagraphId(), declaration.getEnd(), header.getObjectId(), property));
        // Unlike addPlainShape, this content node gets null for both ID lists.
        result.add(new ContentNodeInfo(offsetRange.getParagraphId(), props.getBody(), header.getObjectId(), rootId, pkg.getObjectIds(), null, null));
    }

    /**
     * Throws an incorrect-structure error once packages run out. For example, two data-item pairs
     * but only three packages fail on the fourth call.
     */
    private DataElementPackage nextData() {
        if (dataIndex < container.getReadOnlyDataElementPackages().size()) {
            return container.getReadOnlyDataElementPackages().get_Item(dataIndex++);
        }

        throw ExceptionFactory.newIncorrectStructure("Expected ObjectData element is missed");
    }

    /**
     * Throws once more reserved headers appear than there are metadata items in the group.
     */
    private LinkedRange nextBlob() {
        if (blobIndex < container.getReadOnlyMetadataItems().size()) {
            return container.getReadOnlyMetadataItems().get_Item(blobIndex++);
        }

        throw ExceptionFactory.newIncorrectStructure("Expected ObjectDataBlobDeclaration element is missed");
    }
}
