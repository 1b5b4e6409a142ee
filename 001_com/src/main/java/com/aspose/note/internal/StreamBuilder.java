/*
 * Collects node pairs with their bytes as file nodes of id 194 and packs them into a file node
 * list with a single entry. TypedNodeCreator reads id 194 nodes back through a hashed record
 * reader. Call build only after the last addEntry, because the chunk id is looked up from the
 * entry count.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class StreamBuilder {
    private final IDocumentContext context;
    private final IGenericList<FileNode> entries = new List<>();

    public StreamBuilder(IDocumentContext context) {
        this.context = context;
    }

    public void addEntry(NodePair nodePair, byte[] bytes) {
        long prefixSize = 16L;
        // The size is 4 plus the pair's size plus the 16 of prefixSize, so a pair of size 20 gives
        // 40. The two format ids come from the pair's stp and cb references.
        entries.addItem(new NodePairFileNode(
                new FileNodeHeader(
                        194,
                        4L + nodePair.getSize() + Casts.convert(prefixSize, Casts.UINT32),
                        nodePair.getStpRef().getFormatId(),
                        nodePair.getCbRef().getFormatId(),
                        (byte) 1),
                nodePair,
                new ByteArrayWrapper2(bytes)));
    }

    public FileNodeList build() {
        FileNodeList fileNodeList = new FileNodeList(new List<>());
        // The chunk reader's id is context.getIdAt(entries.size()), so three collected entries
        // give getIdAt(3).
        fileNodeList.getItems().addItem(new FileNodeListEntry(
                new ChunkReader(context.getIdAt(entries.size()), 0),
                entries,
                FileChunkReferenceSmall.maxValue()));
        return fileNodeList;
    }
}
