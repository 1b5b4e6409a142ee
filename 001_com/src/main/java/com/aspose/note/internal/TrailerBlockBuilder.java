/*
 * Always-enabled revision writer that appends one reference declaration with id 0x7c, wrapping the
 * FileContext's bytes, to the node list it is given. The node size is 4 plus the handle's size.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

class TrailerBlockBuilder extends RevisionWriterBase {

    private FileContext context;

    public TrailerBlockBuilder(IDocumentContext proxy, FileContext context) {
        super(proxy);
        setContext(context);
    }

    @Override
    protected boolean isEnabled() {
        return true;
    }

    public FileContext getContext() {
        return context;
    }

    private void setContext(FileContext value) {
        context = value;
    }

    @Override
    protected void writeRecords(List<FileNode> fileNodes) {
        byte[] data = getContext().getBytes();
        ByteArrayWrapper fileChunkReference = new ByteArrayWrapper(data);
        // The handle covers 8 + 8 bytes plus the data rounded up to a multiple of 8: 20 data bytes
        // give 16 + 20 + 4 = 40.
        NodePair output1 = proxy.getParts().createHandle(Casts.toInt((byte) 8, Casts.BYTE) + Casts.toInt((byte) 8, Casts.BYTE) + data.length + Casts.toUnsignedLong(Casts.toLong(Casts.toLong(8 - data.length, Casts.INT32), Casts.UINT32) % 8, Casts.UINT32));
        // Header size is 4 plus the size of the reference to the reserved block.
        long size = Casts.toLong((byte) 4, Casts.BYTE) + Casts.toLong(output1.getSize(), Casts.UINT32);
        FileNodeHeader fileNodeHeader = new FileNodeHeader(0x7c, size, output1.getStpRef().getFormatId(), output1.getCbRef().getFormatId(), (byte) 1);
        // The node is appended; nodes already in the list are left untouched.
        fileNodes.addItem(new ObjectDeclarationRef(fileNodeHeader, output1, fileChunkReference));
    }
}
