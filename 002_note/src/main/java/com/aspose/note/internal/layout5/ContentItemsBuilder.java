/*
 * Appends a fixed sequence of revision records to the list. The sequence is: an object reference
 * to the options id, a bitmap record with a fresh id, a revision node, one property record per
 * entry of an id map built from the layout's pages, wrapper and reference records, and one built
 * node per page. After those come a node produced by serializing the list so far, one collection
 * record per size key, and a closing wrapper. The same id map feeds the property records, the
 * per-page builders and the collection records.
 */
package com.aspose.note.internal.layout5;

import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.records.BitmapRecord;
import com.aspose.note.internal.records.CollectionRecord;
import com.aspose.note.internal.records.ObjectRefRecord;
import com.aspose.note.internal.records.ObjectWrapper;
import com.aspose.note.internal.records.PropertyRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.ReferenceRecord;
import com.aspose.note.internal.records.RevisionNode;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.records.WrapperRecord;
import com.aspose.note.internal.records2.AbstractRevisionBuilder;
import com.aspose.note.internal.records2.BitfieldNodeBuilder;
import com.aspose.note.internal.records2.RevisionMaps;
import com.aspose.note.internal.records2.RevisionSerializer;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;

/**
 * Builds the revision records of a document context.
 */
public class ContentItemsBuilder extends AbstractRevisionBuilder<DocumentContext>
{
    /**
     * Id written into the first record; PackageBuilder passes the same id it emits this builder's
     * records under and declares afterwards.
     */
    private final ObjectId options;

    public ContentItemsBuilder(DocumentContext context, ObjectId options)
    {
        super(context);
        this.options = options;
    }

    @Override
    protected void populate(List<VisitableNode> list)
    {
        list.addItem(new ObjectRefRecord
                (
                        new RecordHeader(20L, 28L, (byte) 1, (byte) 0, (byte) 0),
                        options,
                        0L
                ));

        list.addItem(new BitmapRecord
                (
                        new RecordHeader(27L, 58L, (byte) 1, (byte) 0, (byte) 0),
                        ObjectId.create(),
                        ObjectId.Empty,
                        new byte[8],
                        1,
                        0
                ));

        list.addItem(new RevisionNode
                (
                        new RecordHeader(33L, 5L, (byte) 1, (byte) 0, (byte) 0),
                        (byte) 0
                ));

        // Layout maps reached through the context. Its pages feed the id map and the per-page
        // nodes, its flags go to every page builder, and its size keys drive the collection
        // records.
        RevisionMaps markers = context.getContext().getLayout();

        // The loop below reads entries as Guid keys with Long values, so any other key or value
        // type fails those casts with ClassCastException.
        IGenericDictionary dct = RevisionSerializer.buildIdMap
                (
                        (IGenericEnumerable) markers.getPages().getValues(),
                        null
                );

        // Adds one property record per map entry, in the map's iteration order; an empty map adds
        // none.
        for (KeyValuePair key : (Iterable<KeyValuePair>) dct)
        {
            list.addItem(new PropertyRecord
                    (
                            new RecordHeader(36L, 24L, (byte) 1, (byte) 0, (byte) 0),
                            (Long) key.getValue(),
                            (com.aspose.note.internal.core.Guid) key.getKey()
                    ));
        }

        list.addItem(new WrapperRecord
                (
                        new RecordHeader(40L, 4L, (byte) 1, (byte) 0, (byte) 0)
                ));

        list.addItem(new ReferenceRecord
                (
                        new RecordHeader(140L, 24L, (byte) 1, (byte) 0, (byte) 0),
                        ObjectId.create()
                ));

        // Builds one node per page, each with the shared id map and the layout flags, so page
        // order follows the values of the pages map.
        for (ContentNodeInfo info : markers.getPages().getValues())
        {
            list.addItem(new BitfieldNodeBuilder(context, dct, info, markers.getFlags()).build());
        }

        // Serializes every record appended so far through the context's digest provider, then
        // appends the result. Records added after this call are not part of its input, so moving
        // an append across it changes what is serialized.
        VisitableNode node = RevisionSerializer.serializeRecords(list, context.getWriter());

        list.addItem(node);

        // Adds one collection record per size key, each holding the id that makeEntry resolves
        // from the shared map for that key.
        for (ObjectId id : markers.getSizes().getKeys())
        {
            list.addItem(new CollectionRecord
                    (
                            new RecordHeader(89L, 12L, (byte) 1, (byte) 0, (byte) 0),
                            RevisionSerializer.makeEntry(dct, id).getId(),
                            1L
                    ));
        }

        list.addItem(new ObjectWrapper
                (
                        new RecordHeader(28L, 4L, (byte) 1, (byte) 0, (byte) 0)
                ));
    }

}
