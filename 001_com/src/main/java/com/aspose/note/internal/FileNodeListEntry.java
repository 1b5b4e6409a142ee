package com.aspose.note.internal;

import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.collections.Generic.IGenericList;

/**
 * One fragment of a file node list: its header, its nodes, the padding before the footer, the
 * reference to the next fragment and the closing magic. getHeader gives the next-fragment
 * reference, which tells RevisionWriter where the following fragment goes.
 */
public class FileNodeListEntry implements HeaderHolder {
    /** Magic value that closes every fragment. */
    public static final long FOOTER_MAGIC = -8376108427508467125L;

    private final ChunkReader listHeader;
    private final IGenericList<FileNode> nodes;
    private final byte[] padding;
    private final FileChunkReferenceSmall nextFragment;
    private final boolean terminated;

    /**
     * @param terminated whether a chunk terminator (id 255) ended the nodes before the footer
     */
    public FileNodeListEntry(ChunkReader listHeader, IGenericList<FileNode> nodes, byte[] padding,
                             FileChunkReferenceSmall nextFragment, boolean terminated) {
        this.listHeader = listHeader;
        this.nodes = nodes;
        this.padding = padding;
        this.nextFragment = nextFragment;
        this.terminated = terminated;
    }

    /**
     * A fragment built for writing: no padding and no terminator.
     */
    public FileNodeListEntry(ChunkReader listHeader, IGenericList<FileNode> nodes, FileChunkReferenceSmall nextFragment) {
        // The padding is empty, so the size and bytes hold only header, nodes, next reference and
        // magic.
        this(listHeader, nodes, new byte[0], nextFragment, false);
    }

    public ChunkReader getListHeader() {
        return listHeader;
    }

    public long getListId() {
        return listHeader.getListId();
    }

    public IGenericList<FileNode> getNodes() {
        return nodes;
    }

    public boolean isTerminated() {
        return terminated;
    }

    /**
     * The reference to the next fragment of the list; nil on the last one.
     */
    @Override
    public FileChunkReferenceSmall getHeader() {
        return nextFragment;
    }

    @Override
    public long getSize() {
        // 16 for the list header, plus the padding, the next reference and 8 for the footer magic.
        // An empty write fragment is 24 bytes plus the reference size.
        long size = listHeader.getSize() + padding.length + nextFragment.getSize() + 8L;
        for (FileNode node : nodes) {
            size += node.getSize();
        }
        // The terminator is not in nodes, so its header size is added separately.
        return terminated ? size + FileNodeHeader.headerSize : size;
    }

    @Override
    public byte[] toBytes() {
        byte[] result = listHeader.toBytes();
        for (FileNode node : nodes) {
            result = CollectionHelper.concat(result, node.toBytes());
        }
        if (terminated) {
            // This is a terminator node header with id 255. It goes after the nodes and before the
            // padding.
            result = CollectionHelper.concat(result, new FileNodeHeader(255L, 4L, (byte) 0, (byte) 0, (byte) 0).toBytes());
        }
        // The byte order is header, nodes, terminator, padding, next reference, footer magic.
        // getSize must sum the same parts.
        return CollectionHelper.concat(result, padding, nextFragment.toBytes(), BitConverter.getBytes(FOOTER_MAGIC));
    }
}
