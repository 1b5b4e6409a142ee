/*
 * Builds a reduced output by copying selected entries from the proxy's store and writing only
 * those through the record reader. Entries with file node id 393223 or 131121, the ids
 * ContainerWriter and ShapeWriter use, are kept as they are. Entries with id 393224 are rebuilt
 * without property 13378. Every other entry is dropped.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

class ContentFilter extends CommandBuilderBase<DefaultRevisionProxy> {
    public ContentFilter(DefaultRevisionProxy proxy) {
        super(proxy);
    }

    @Override
    protected void build(List<FileNode> fileNodes) {
        final RevisionEntry[] entries = collectObjects();
        // Writes only the filtered entries, with no store references, with the store's reference
        // counts.
        proxy.getRecordReader().writeAll(fileNodes, entries, new StoreReferenceInfo[0], proxy.getProxyContext().getStore().getFlagMap());
    }

    /**
     * Iterates the store's value map in its own order, so the output follows that order.
     */
    private RevisionEntry[] collectObjects() {
        final List<RevisionEntry> entries = new List<RevisionEntry>();
        for (final RevisionEntry entry : proxy.getProxyContext().getStore().getValueMap().getValues()) {
            if (entry.getFileNodeId() == 393223L || entry.getFileNodeId() == 131121L) {
                entries.addItem(entry);
            }
            if (entry.getFileNodeId() == 393224L) {
                // copies the node without property 13378
                final List<Property> content = new List<Property>();
                for (final Property property : entry.getContext().getProperties()) {
                    if (property.getId().getIndex() != 13378) {
                        content.addItem(property);
                    }
                }
                // The property count of the rebuilt list is the filtered size narrowed to 16 bits.
                final RecordList list = new RecordList(Casts.toUInt16(content.size(), Casts.INT32), content);
                // The new entry keeps the original parent, id, child, children, references and
                // extras; only the property list changes.
                final RevisionEntry node = new RevisionEntry(entry.getParent(), list, entry.getFileNodeId(), entry.getChild(), entry.getChildren(), entry.getReferences(), entry.getExtras());
                entries.addItem(node);
            }
        }
        return entries.toArray(new RevisionEntry[0]);
    }
}
