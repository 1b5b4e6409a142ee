/*
 * Appends the fixed record sequence for one proxy revision to a node list. In order, it adds a
 * manifest start at the given position, a paired reference under a new handle, a formula node, id
 * map records built from the style table values, and an id map end. After those come a composite
 * key under a new handle, one declaration per value, a revision record built from the list so far,
 * one object space record per offset map key, and an end marker.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;

class ProxyRecordWriter extends CommandBuilderBase<ProxyNodeBuilder> {
    private final ObjectHandle position;

    public ProxyRecordWriter(ProxyNodeBuilder proxy, ObjectHandle position) {
        super(proxy);
        this.position = position;
    }

    @Override
    protected void build(List<FileNode> stream) {
        stream.addItem(new RevisionManifestListStartRecord(new FileNodeHeader(20L, 28L, (byte) 1, (byte) 0, (byte) 0), position, 0L));

        stream.addItem(new PairedRefRecord(new FileNodeHeader(27L, 58L, (byte) 1, (byte) 0, (byte) 0), ObjectHandle.createNew(), ObjectHandle.EMPTY, new byte[8], 1, 0));

        stream.addItem(new FormulaNode(new FileNodeHeader(33L, 5L, (byte) 1, (byte) 0, (byte) 0), (byte) 0));

        IStyleTables tables = proxy.getProxyContext().getTree();

        // The map is built once, and the declarations and object space records below all use this
        // same dictionary, so their indexes agree.
        IGenericDictionary<ByteArrayWrapper2, Long> dictionary = RevisionSerializer.buildIdMap(tables.getValueMap().getValues(), null);


        // One LongRefRecord per map pair carries the index as value and a copy of the key.
        for (KeyValuePair<ByteArrayWrapper2, Long> pair : dictionary) {
            stream.addItem(new LongRefRecord(new FileNodeHeader(36L, 24L, (byte) 1, (byte) 0, (byte) 0), pair.getValue(), pair.getKey().copy()));
        }

        stream.addItem(new IdMapEndRecord(new FileNodeHeader(40L, 4L, (byte) 1, (byte) 0, (byte) 0)));

        stream.addItem(new CompositeKey(new FileNodeHeader(140L, 24L, (byte) 1, (byte) 0, (byte) 0), ObjectHandle.createNew()));

        // Iterates the same value collection that fed buildIdMap, so every declaration can find
        // its ids in the dictionary.
        for (RevisionEntry entry : tables.getValueMap().getValues()) {
            stream.addItem(new ObjectDeclarationWithRefCountBuilder(proxy, dictionary, entry, tables.getFlagMap()).build());
        }

        // Receives the stream as filled so far, so it has to come after the declarations and
        // before the object space records.
        stream.addItem(RevisionSerializer.buildRevision(stream, proxy.getDataStore()));

        for (ObjectHandle id : tables.getOffsetMap().getKeys()) {
            // Each offset map key becomes a reference through the dictionary built above.
            stream.addItem(new ObjectSpaceRecord(new FileNodeHeader(89L, 12L, (byte) 1, (byte) 0, (byte) 0), RevisionSerializer.buildIdReference(dictionary, id).copy(), 1L));
        }

        stream.addItem(new EndOfRevisionRecord(new FileNodeHeader(28L, 4L, (byte) 1, (byte) 0, (byte) 0)));
    }
}
