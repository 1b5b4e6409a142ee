/*
 * Reads an ObjectReferenceTable from a parse context: three 32-bit fields, then one entry per
 * counted reference, then one entry per counted guid.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

class ObjectReferenceTableReader extends AbstractReader
{
    public ObjectReferenceTableReader(IRecordReaderFactory factory)
    {
        super(factory);
    }

    public ObjectReferenceTable readTable(ParseContext context, FileChunkReference segment)
    {
        // These three reads must stay in this order, because toBytes writes the fields in the same
        // order.
        long referenceCount = context.readUInt32();
        long guidCount = context.readUInt32();
        long crc = context.readUInt32();

        List<ObjectInfoDependencyOverride8> references = new List<ObjectInfoDependencyOverride8>();
        List<ObjectInfoDependencyOverride32> guids = new List<ObjectInfoDependencyOverride32>();

        // Each reference entry pairs context.getNodeId().copy() with the next byte. A count of
        // zero leaves the list empty.
        for (int i = 0; i < Casts.maskLong(referenceCount, Casts.UINT32); i++)
        {
            references.addItem(new ObjectInfoDependencyOverride8(context.getNodeId().copy(), context.readByte()));
        }

        for (int i = 0; i < Casts.maskLong(guidCount, Casts.UINT32); i++)
        {
            // Guid entries are read only after all reference entries. Each one pairs the node id
            // with the next 32-bit value.
            guids.addItem(new ObjectInfoDependencyOverride32(context.getNodeId().copy(), context.readUInt32()));
        }

        // The counts are stored exactly as read, next to lists built with those lengths.
        return new ObjectReferenceTable(referenceCount, guidCount, crc, references, guids);
    }

    @Override
    public Object create(ParseContext context, FileChunkReference segment)
    {
        return this.readTable(context, segment);
    }
}
