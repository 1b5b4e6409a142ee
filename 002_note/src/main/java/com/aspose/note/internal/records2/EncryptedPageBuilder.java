/*
 * Produces an extended page record. It first builds the ordinary page record with an internal
 * PageNodeBuilder. It then copies that record's chunk, declaration, flags, property set and
 * payload into a ByteExtendedDataRecord, which also carries an extra value computed from the
 * property set bytes. Because the inner build registers its chunk with the proxy's node collector,
 * each call to build adds one collector entry.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.Encoder;
import com.aspose.note.internal.records.ByteImageRecord;
import com.aspose.note.internal.records.ByteExtendedDataRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class EncryptedPageBuilder extends RevisionBase {

    private final PageNodeBuilder pageBuilder;
    private Encoder encoder;

    public Encoder getEncoder() {
        return encoder;
    }

    private void setEncoder(Encoder encoder) {
        this.encoder = encoder;
    }

    public EncryptedPageBuilder(RevisionContext context, IGenericDictionary<Guid, Long> offsets, ContentNodeInfo page, IGenericDictionary<ObjectId, Byte> flags, Encoder fileDataEncoder) {
        super(context);
        this.pageBuilder = new PageNodeBuilder(context, offsets, page, flags, fileDataEncoder);
        this.setEncoder(fileDataEncoder);
    }

    public ByteExtendedDataRecord build() {
        ByteImageRecord byteImageRecord = this.pageBuilder.build();

        // Size is the page record's 4 + 1 + chunk + declaration sizes plus 16 more bytes, so chunk
        // 40 and declaration 12 give 73.
        long recordSize = Casts.toUInt64(Casts.toUInt64(Casts.toUInt64(
                                Casts.toUInt64(Casts.toUInt32((byte) 4, Casts.BYTE) + Casts.toUInt32((byte) 1, Casts.BYTE), Casts.INT32) +
                                        Casts.toUInt64(byteImageRecord.getChunk().getSize(), Casts.UINT32), Casts.UINT32) +
                                Casts.toUInt64(byteImageRecord.getDeclaration().getSize(), Casts.UINT32), Casts.UINT32) +
                                Casts.toUInt64(16L, Casts.UINT32), Casts.UINT32);

        RecordHeader recordHeader = new RecordHeader(196L, recordSize, byteImageRecord.getChunk().getStp().getFormatCode(), byteImageRecord.getChunk().getCb().getFormatCode(), (byte) 1);

        return new ByteExtendedDataRecord(
                recordHeader,
                byteImageRecord.getChunk(),
                byteImageRecord.getDeclaration(),
                byteImageRecord.getFlags(),
                byteImageRecord.getPropertySet(),
                byteImageRecord.getPayload(),
                this.encryptPayload(byteImageRecord.getPropertySet().toBytes()),
                this.getEncoder()
        );
    }

    /**
     * Zero-pads the input up to a multiple of 8 and returns the writer's computeHash of the padded
     * buffer. Five input bytes become an 8-byte buffer with 3 trailing zeros, while 16 bytes get
     * no padding.
     */
    private byte[] encryptPayload(byte[] rawData) {
        // pad to a multiple of 8 bytes
        long paddingSize = Casts.toInt64(Casts.toUInt64(Casts.toUInt64(
                8 - rawData.length, Casts.INT32), Casts.UINT32) % 8L, Casts.UINT32);
        // New Java arrays are zero-filled, so the padding needs no explicit write.
        byte[] src = new byte[(int) ((long) rawData.length + paddingSize)];

        ArrayFactory.wrap(rawData).copyTo(ArrayFactory.wrap(src), 0);
        return this.proxy.getWriter().computeHash(src);
    }

    @Override
    public Object create() {
        return build();
    }
}
