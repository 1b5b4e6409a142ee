/*
 * Builds the key record for an encrypted write. It wraps the encoder's header in an
 * EncodedPayload, reserves a chunk large enough for the payload plus padding, and appends a single
 * KeyRecord carrying the payload bytes.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.EncodedPayload;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.Encoder;
import com.aspose.note.internal.records.KeyRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.system.collections.Generic.List;

public class BinaryNodeBuilder extends RecordWriterBase {

    private Encoder encoder;
    public Encoder getEncoder() {
        return encoder;
    }
    private void setEncoder(Encoder encoder) {
        this.encoder = encoder;
    }

    public BinaryNodeBuilder(RevisionContext context, Encoder encoder) {
        super(context);
        this.setEncoder(encoder);
    }

    @Override
    protected boolean isEncrypted() {
        return true;
    }

    @Override
    protected void appendExtra(List<VisitableNode> nodes) {
        EncodedPayload encodedPayload = new EncodedPayload(this.getEncoder().getHeader());

        // payload plus two 8-byte fields, padded to a multiple of 8
        FileChunkReference chunk = this.proxy.getStore().describe((int) (encodedPayload.getBytes().length
                + Casts.toUInt32((byte) 8, Casts.BYTE)
                + Casts.toUInt32((byte) 8, Casts.BYTE)
                + Casts.toInt64(Casts.toUInt64(Casts.toUInt64(8 - encodedPayload.getBytes().length, Casts.INT32), Casts.UINT32) % 8L, Casts.UINT32)));
        // Record size is 4 plus whatever size the described chunk reports.
        long recordSize = Casts.toUInt64((byte) 4, Casts.BYTE) + Casts.toUInt64(chunk.getSize(), Casts.UINT32);

        RecordHeader recordHeader = new RecordHeader(124L, recordSize, chunk.getStp().getFormatCode(), chunk.getCb().getFormatCode(), (byte) 1);
        nodes.addItem(new KeyRecord(recordHeader, chunk, encodedPayload.toBytes()));
    }
}
