/*
 * Base writer for one block of page nodes and shared file references. write emits a fixed
 * prologue, one property record per entry of an id map built from all pages and files, and a
 * second fixed pair of records. It then emits one record per page and one per file from builders
 * chosen by subclasses, and ends with a closing declaration. Subclasses decide only which builder
 * handles each item; the record order is fixed here. All content builders in a block receive the
 * same id map.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.records.SimpleObjectDeclaration;
import com.aspose.note.internal.records.ObjectReferenceDeclaration;
import com.aspose.note.internal.records.PropertyRecord;
import com.aspose.note.internal.records.ProxyRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.ReferenceRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.records.WrapperRecord;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;

import java.util.Iterator;

abstract class RecordWriter implements PageWriter
{
    protected final RevisionContext context;
    
    protected RecordWriter(final RevisionContext context) {
        this.context = context;
    }
    
    @Override
    public void write(final List<VisitableNode> list, final ContentNodeInfo[] pages, final SharedFileReference[] files, final IGenericDictionary<ObjectId, Byte> flags) {
        // ObjectId.create is called on each write, so this declaration gets a new id every time.
        list.addItem((VisitableNode)new ObjectReferenceDeclaration(new RecordHeader(180L, 24L, (byte)1, (byte)0, (byte)0), ObjectId.create()));
        list.addItem((VisitableNode)new ProxyRecord(new RecordHeader(34L, 4L, (byte)1, (byte)0, (byte)0)));
        // The map is built before any content record so that its property records come first and
        // the same map can be given to every builder.
        final IGenericDictionary<Guid, Long> ids = RevisionSerializer.buildIdMap(ArrayFactory.toSequence(pages), files);
        final Iterator<KeyValuePair<Guid, Long>> iterator = ids.iterator();
        while (iterator.hasNext()) {
            final KeyValuePair<Guid, Long> pair = iterator.next();
            // One property record per map entry, in the map's iteration order, with the value
            // passed before the key.
            list.addItem((VisitableNode)new PropertyRecord(new RecordHeader(36L, 24L, (byte)1, (byte)0, (byte)0), pair.getValue(), pair.getKey()));
        }
        list.addItem((VisitableNode)new WrapperRecord(new RecordHeader(40L, 4L, (byte)1, (byte)0, (byte)0)));
        list.addItem((VisitableNode)new ReferenceRecord(new RecordHeader(140L, 24L, (byte)1, (byte)0, (byte)0), ObjectId.create()));
        // Content sits between the fixed records and the closing declaration; moving this call
        // changes the record order.
        this.writeContent(list, pages, files, flags, ids);
        list.addItem((VisitableNode)new SimpleObjectDeclaration(new RecordHeader(184L, 4L, (byte)1, (byte)0, (byte)0)));
    }
    
    /**
     * Called once per page node, in array order, to choose that node's builder.
     */
    protected abstract RevisionBuilder<? extends VisitableNode> createSectionWriter(final IGenericDictionary<Guid, Long> ids, final ContentNodeInfo node, final IGenericDictionary<ObjectId, Byte> flags);
    
    /**
     * Called once per shared file reference, after all page nodes.
     */
    protected abstract RevisionBuilder<? extends VisitableNode> createTableWriter(final IGenericDictionary<Guid, Long> ids, final SharedFileReference reference, final IGenericDictionary<ObjectId, Byte> flags);
    
    private void writeContent(final List<VisitableNode> list, final ContentNodeInfo[] pages, final SharedFileReference[] files, final IGenericDictionary<ObjectId, Byte> flags, final IGenericDictionary<Guid, Long> ids) {
        // Pages come first, then files, each in array order. For example, 2 pages and 1 file add
        // P0, P1, F0. Empty arrays add nothing, leaving only the fixed records.
        for (int length = pages.length, i = 0; i < length; ++i) {
            list.addItem((VisitableNode)this.createSectionWriter(ids, pages[i], flags).create());
        }
        for (int length2 = files.length, j = 0; j < length2; ++j) {
            list.addItem((VisitableNode)this.createTableWriter(ids, files[j], flags).create());
        }
    }
}
