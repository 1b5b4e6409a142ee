/*
 * Builds a record whose padding is settled once, at construction. The caller either passes the
 * padding in, has it derived so the record reaches a target size with a trailer, or has it derived
 * to round the total to the 8-byte alignment. getSize and toBytes both read that stored padding,
 * and the items stay editable through collection methods that delegate to the internal list.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.CbChunkReference;
import com.aspose.note.internal.binformat.ExtendedRecord;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.IEquatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.common.ValueComparer;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IEnumerator;

/**
 * A record made of a header, a list of child records, an optional trailer, zero padding,
 * a checksum and a signature.
 */
public class ObjectList implements IEquatable<ObjectList>, ExtendedRecord, IGenericCollection
{
    public static final long signature = -8376108427508467125L;

    /**
     * Both padding formulas also use this as the length of the 8-byte signature that getSize
     * counts.
     */
    private final static long alignment = 8;

    /**
     * Fixed at construction, it decides whether toBytes writes a trailer record and whether
     * getSize counts 4 more bytes.
     */
    private final boolean hasTrailer;
    private final List<VisitableNode> items;
    private ObjectHeader header;
    private long padding;
    private CbChunkReference checksum;

    /**
     * Uses the caller's padding exactly as given, without any alignment or target-size arithmetic.
     */
    public ObjectList(
            ObjectHeader header,
            IGenericEnumerable<VisitableNode> elements,
            long padding,
            CbChunkReference checksum,
            boolean hasTrailer)
    {
        this(header, elements, checksum, hasTrailer);

        this.setPadding(padding);
    }

    /**
     * Builds a record with no trailer, whose padding is derived so the total size lands on an
     * 8-byte boundary.
     */
    public ObjectList(ObjectHeader header, IGenericEnumerable<VisitableNode> elements, CbChunkReference checksum)
    {
        this(header, elements, checksum, false, 0);
    }

    /**
     * Adds a trailer and derives padding so that getSize equals targetSize, provided the other
     * parts fit within it.
     */
    public ObjectList(ObjectHeader header, IGenericEnumerable<VisitableNode> elements, CbChunkReference checksum, long targetSize)
    {
        this(header, elements, checksum, true, targetSize);
    }

    private ObjectList(ObjectHeader header, IGenericEnumerable<VisitableNode> elements, CbChunkReference checksum,
                       boolean hasTrailer, long targetSize)
    {
        this(header, elements, checksum, hasTrailer);

        int i = 8;
        long sum =  header.getSize();
        for (VisitableNode item : items)
            sum = Casts.castToLong(Casts.castToLong(sum, Casts.UINT32) + Casts.castToLong(item.getSize(), Casts.UINT32), Casts.UINT32);

        // all sizes are handled as unsigned 32-bit values
        if (hasTrailer)
        {
            // Example: targetSize 100, header plus items 72, trailer 4, checksum 4 gives
            // 100 - 72 - 4 - 8 - 4 = 12 bytes of padding. If the rest is already larger than
            // targetSize, the unsigned subtraction wraps to a huge value.
            long remains = ((targetSize & 0xFFFFFFFFL) - (sum & 0xFFFFFFFFL) - 4) & 0xFFFFFFFFL;
            remains = (remains - ObjectList.alignment) & 0xFFFFFFFFL;
            remains = (remains - (checksum.getSize() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            // With a trailer this makes targetSize = sum + 4 + padding + checksum + 8, which is
            // exactly what getSize adds up.
            this.setPadding(remains);
        }else
        {
            long remains;
            // Example: sum 72 and checksum size 4 give (72 + 8 + 4) % 8 = 4, so padding is 8 - 4 =
            // 4 and the total is 88. An already aligned total gives remainder 0 and a full 8 bytes
            // of padding, so here padding always falls between 1 and 8.
            remains = ((sum & 0xFFFFFFFFL) + ObjectList.alignment) & 0xFFFFFFFFL;
            remains = (remains + (checksum.getSize() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            remains = (remains % ObjectList.alignment) & 0xFFFFFFFFL;
            remains = (ObjectList.alignment - remains) & 0xFFFFFFFFL;
            this.setPadding(remains);
        }
    }

    private ObjectList(ObjectHeader header, IGenericEnumerable<VisitableNode> elements, CbChunkReference checksum,
                       boolean hasTrailer)
    {
        this.setHeader(header);

        // The derived-padding constructor iterates this list right after this call returns, so the
        // list must be filled here first.
        this.items = new List<>(elements);
        this.setChecksum(checksum);

        this.hasTrailer = hasTrailer;
    }


    public ObjectHeader getHeader()
    {
        return this.header;
    }

    private void setHeader(ObjectHeader value)
    {
        this.header = value;
    }

    /**
     * The id of the list this fragment belongs to.
     */
    public long getSignature()
    {
        return this.header.getLow();
    }

    public IGenericList<VisitableNode> getItems()
    {
        return this.items;
    }

    public final long getPadding()
    {
        return this.padding;
    }

    private void setPadding(long value)
    {
        this.padding = value;
    }

    @Override
    public CbChunkReference getChild()
    {
        return this.checksum;
    }

    private void setChecksum(CbChunkReference checksum)
    {
        this.checksum = checksum;
    }

    /**
     * Changing items after construction does not recompute padding, so getSize shifts by the
     * item's size and the alignment or target size may no longer hold.
     */
    public void add(VisitableNode item) {
        this.items.addItem(item);
    }

    @Override
    public void clear() {
        this.items.clear();
    }

    public boolean contains(VisitableNode item) {
        return this.items.containsItem(item);
    }

    public void copyTo(VisitableNode[] array, int index) {
        this.items.copyToTArray(array, index);
    }

    public boolean remove(VisitableNode item) {
        return this.items.removeItem(item);
    }

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    public VisitableNode get(int index)
    {
        return this.items.get_Item(index);
    }

    public IEnumerator getEnumerator()
    {
        return iterator();
    }

    @Override
    public IGenericEnumerator<VisitableNode> iterator() {
        return this.items.iterator();
    }

    @Override
    public long getSize()
    {
        // Adds the parts in plain long arithmetic, unlike the 32-bit wrapped sum in the
        // constructor, and counts the trailer as 4 bytes and the signature as 8.
        long length = 0;
        length += this.getHeader().getSize();
        length += this.getPadding();
        length += this.getChild().getSize();
        if (this.hasTrailer)
            length += 4;
        length += 8; // signature
        for (VisitableNode item : this.items) {
            length += item.getSize();
        }
        return length;
    }

    @Override
    public byte[] toBytes()
    {
        List stream = new List<>();

        // The layout order is header, items, trailer, zero padding, checksum and signature. This
        // differs from the order getSize adds the parts in, but the total is the same.
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(this.getHeader().toBytes())));
        for (VisitableNode item : this.items)
        {
            stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(item.toBytes())));
        }

        if (this.hasTrailer)
        {
            // A new trailer record is built on every call, and getSize assumes it takes 4 bytes.
            PlainRecord trailer = new PlainRecord(new RecordHeader(255, 4, (byte)0, (byte)0, (byte)0));
            stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(trailer.toBytes())));
        }

        // padding
        for (int i = 0; i < (this.getPadding() & 0xFFFFFFFFL); i++)
        {
            stream.addItem((byte) 0);
        }

        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(this.getChild().toBytes())));
        stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.asByteList(BinaryUtil.signatureToBytes(ObjectList.signature))));

        if (stream.size() != Casts.castToLong(Long.valueOf(this.getSize()), Casts.UINT32))
        {
        }

        return CollectionHelper.toByteArray(stream);
    }

    public boolean sameAs(ObjectList other)
    {
        // Null gives false and the same instance gives true before any field is read; otherwise
        // header, item sequence, padding and checksum must all match.
        if (ReflectionHelper.referenceEquals(other, null))
        {
            return false;
        }

        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }

        return this.getHeader().sameAs(other.getHeader()) && CollectionHelper.sequenceEqual(this.items,
                other.getItems()) && this.getPadding() == other.getPadding() && this.getChild().isEqualTo(other.getChild());
    }

    @Override
    public boolean removeItem(Object item) {
        return remove((VisitableNode) item);
    }

    @Override
    public void copyToTArray(Object[] array, int index) {
        // The array's runtime type must be VisitableNode[] or a subtype, since a plain Object[]
        // throws ClassCastException here, and the single-item methods below cast the same way.
        copyTo((VisitableNode[]) array, index);
    }

    @Override
    public boolean containsItem(Object item) {
        return contains((VisitableNode) item);
    }

    @Override
    public void addItem(Object item) {
        add((VisitableNode) item);
    }
}
