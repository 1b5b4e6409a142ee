/*
 * Builds a reference-counted object declaration record for one page node. It derives three object
 * streams from the offsets map and the page. It declares the page's compact id, the low bits of
 * its position, and whether the page has entries or branch or trailing handles. It then packs the
 * streams and the owner's position list into a property set, reserves a chunk for that set and
 * sizes the record header from it. The flag byte is looked up by the page's primary handle.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectDeclarationWithRefCount;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ObjectSpaceObjectStream;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.ContentNodeInfo;

import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.BitArray;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

public class BitfieldNodeBuilder extends RevisionBase {

    /**
     * Guid-keyed offsets handed to every RevisionSerializer call in build.
     */
    private final IGenericDictionary<Guid, Long> offsets;
    private final ContentNodeInfo page;
    /**
     * Per-object flag bytes keyed by object id; objects without an entry get 0.
     */
    private final IGenericDictionary<ObjectId, Byte> flags;

    public BitfieldNodeBuilder(RevisionContext context, IGenericDictionary<Guid, Long> offsets, ContentNodeInfo page, IGenericDictionary<ObjectId, Byte> flags) {
        super(context);
        this.offsets = offsets;
        this.page = page;
        this.flags = flags;
    }

    public com.aspose.note.internal.records.ObjectDeclarationWithRefCount build() {
        ObjectSpaceObjectStream entries = RevisionSerializer.buildEntries(this.offsets, this.page);
        final ObjectSpaceObjectStream first = RevisionSerializer.buildFirstEntries(this.offsets, this.page);
        final ObjectSpaceObjectStream second = RevisionSerializer.buildSecondEntries(this.offsets, this.page);

        ObjectDeclarationWithRefCount objectDeclaration = new ObjectDeclarationWithRefCount(
                RevisionSerializer.makeEntry(this.offsets, this.page.getPrimaryHandle()).getCompactId(),
                Casts.toUInt64(Casts.toUInt64(this.page.getPosition(), Casts.UINT32) & 0x3ffL, Casts.UINT32),
                0L,
                0L,
                entries.getObjects().size() > 0,
                this.page.getBranchHandles().size() > 0 || this.page.getTrailingHandles().size() > 0,
                new BitArray(30)
        );


        ObjectSpaceObjectPropSet objectSpaceObjectPropSet = new ObjectSpaceObjectPropSet(
                entries,
                first,
                second,
                new PropertyList(Casts.toUInt16(this.page.getOwner().getPosition().size(), Casts.INT32), this.page.getOwner().getPosition())
        );

        FileChunkReference chunk = this.proxy.getStore().describe(Casts.toInt32(objectSpaceObjectPropSet.getSize(), Casts.UINT32));

        // Size is 4 + 1 + chunk size + declaration size, so a 40-byte chunk and a 12-byte
        // declaration give 57.
        long recordSize = Casts.toUInt64(
                Casts.toUInt64(
                        Casts.toUInt64(Casts.toUInt32((byte) 4, Casts.BYTE) + Casts.toUInt32((byte) 1, Casts.BYTE), Casts.INT32) +
                                Casts.toUInt64(chunk.getSize(), Casts.UINT32), Casts.UINT32) +
                        Casts.toUInt64(objectDeclaration.getSize(), Casts.UINT32), Casts.UINT32);

        RecordHeader recordHeader = new RecordHeader(45L, recordSize, chunk.getStp().getFormatCode(), chunk.getCb().getFormatCode(), (byte) 1);

        // The flag defaults to 0 when the primary handle has no entry, so a missing key never
        // reaches get_Item.
        byte flags = 0;
        if(this.flags.containsKey(this.page.getPrimaryHandle()))
            flags = this.flags.get_Item(this.page.getPrimaryHandle());

        return new com.aspose.note.internal.records.ObjectDeclarationWithRefCount(recordHeader, chunk, objectDeclaration, flags, objectSpaceObjectPropSet);
    }

    @Override
    public Object create() {
        return build();
    }
}
