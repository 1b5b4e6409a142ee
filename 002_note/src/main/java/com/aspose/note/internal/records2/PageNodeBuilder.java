/*
 * Builds the encoded page record for one page node. It assembles the same declaration and property
 * set as PageEntryBuilder, then turns the property set into an encoded payload with
 * PayloadEncoder. It reserves a chunk of the payload's length and sizes the record from that chunk
 * and the declaration. Before returning, it registers the chunk with the payload's hash in the
 * proxy's node collector, so each build leaves one collector entry besides the returned
 * ByteImageRecord.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ObjectSpaceObjectStream;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.Encoder;
import com.aspose.note.internal.records.ByteImageRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class PageNodeBuilder extends RevisionBase {

    private final IGenericDictionary<Guid, Long> offsets;
    private final ContentNodeInfo page;
    private final IGenericDictionary<ObjectId, Byte> flags;
    /**
     * The encoder both encodes the body and is passed on with the record.
     */
    private Encoder encoder;

    public Encoder getEncoder() {
        return encoder;
    }

    private void setEncoder(Encoder encoder) {
        this.encoder = encoder;
    }

    public PageNodeBuilder(RevisionContext context, IGenericDictionary<Guid, Long> offsets, ContentNodeInfo page, IGenericDictionary<ObjectId, Byte> flags, Encoder encoder) {
        super(context);
        this.offsets = offsets;
        this.page = page;
        this.flags = flags;
        this.setEncoder(encoder);
    }

    public ByteImageRecord build() {
        ObjectSpaceObjectStream entries = RevisionSerializer.buildEntries(this.offsets, this.page);
        final ObjectSpaceObjectStream first = RevisionSerializer.buildFirstEntries(this.offsets, this.page);
        final ObjectSpaceObjectStream second = RevisionSerializer.buildSecondEntries(this.offsets, this.page);

        ObjectDeclaration2 objectDeclaration2 = new ObjectDeclaration2(
                RevisionSerializer.makeEntry(this.offsets, this.page.getPrimaryHandle()).getCompactId(),
                new ObjectHeader(this.page.getPosition()),
                entries.getObjects().size() > 0,
                this.page.getBranchHandles().size() > 0 || this.page.getTrailingHandles().size() > 0);

        ObjectSpaceObjectPropSet objectSpaceObjectPropSet = new ObjectSpaceObjectPropSet(
                entries,
                first,
                second,
                new PropertyList(Casts.toUInt16(this.page.getOwner().getPosition().size(), Casts.INT32), this.page.getOwner().getPosition())
        );

        // The payload holds the id streams, the encoded body and zero padding to a multiple of 8,
        // so its length, not the property set's size, decides the chunk.
        byte[] payload = PayloadEncoder.encodePayload(this.getEncoder(), objectSpaceObjectPropSet);

        FileChunkReference chunk = this.proxy.getStore().describe(payload.length);

        // Size is 4 + 1 + chunk size + declaration size, so a 48-byte chunk and a 12-byte
        // declaration give 65.
        long recordSize = Casts.toUInt64(Casts.toUInt64(
                                Casts.toUInt64(Casts.toUInt32((byte) 4, Casts.BYTE) + Casts.toUInt32((byte) 1, Casts.BYTE), Casts.INT32) +
                                        Casts.toUInt64(chunk.getSize(), Casts.UINT32), Casts.UINT32) +
                                Casts.toUInt64(objectDeclaration2.getSize(), Casts.UINT32), Casts.UINT32);

        RecordHeader recordHeader = new RecordHeader(164L, recordSize, chunk.getStp().getFormatCode(), chunk.getCb().getFormatCode(), (byte) 1);

        // The flag stays 0 unless the flags map has the page's primary handle.
        byte flags = (byte) 0;
        if(this.flags.containsKey(this.page.getPrimaryHandle()))
            flags = this.flags.get_Item(this.page.getPrimaryHandle());

        // The collector stores the hash of the payload for this chunk, not the payload itself, and
        // StreamNodeCollector builds the node's Guid from those bytes.
        this.proxy.getNodes().addNode(chunk, this.proxy.getWriter().computeHash(payload));
        return new ByteImageRecord(
                recordHeader,
                chunk,
                objectDeclaration2,
                flags,
                objectSpaceObjectPropSet,
                payload,
                this.getEncoder());
    }

    @Override
    public Object create() {
        return build();
    }
}
