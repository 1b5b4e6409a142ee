/*
 * Holds the packed part of an object declaration: a compact id, a 10-bit jci, a 4-bit odcs, a
 * 2-bit reserved field, two reference flags and 30 reserved bits.
 * ObjectDeclarationWithRefCountBodyReader unpacks these fields from six bytes after the id, and
 * serialize packs them back after the id. computeSize reports the id plus those six bytes.
 * createReference turns the body into an ObjectDeclarationBody with a derived object header.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.system.collections.BitArray;
import com.aspose.note.system.collections.Generic.List;

public class ObjectDeclarationWithRefCountBody implements Copyable<ObjectDeclarationWithRefCountBody> {

    /**
     * Copied on set and on get, so the body keeps its own id instance.
     */
    private CompactId oid = new CompactId();

    public CompactId getOid() {
        return this.oid.copy();
    }

    private void setOid(CompactId value) {
        this.oid = value.copy();
    }

    /**
     * Unsigned 10-bit value as read; serialize keeps only the low 10 bits.
     */
    private long jci;

    public long getJci() {
        return this.jci;
    }

    private void setJci(long value) {
        this.jci = value;
    }

    /**
     * Unsigned 4-bit value as read; serialize keeps only the low 4 bits.
     */
    private long odcs;

    public long getOdcs() {
        return this.odcs;
    }

    private void setOdcs(long value) {
        this.odcs = value;
    }

    private long reserved1;

    public long getReserved1() {
        return this.reserved1;
    }

    private void setReserved1(long value) {
        this.reserved1 = value;
    }

    private boolean hasOidReferences;

    public boolean getHasOidReferences() {
        return this.hasOidReferences;
    }

    private void setHasOidReferences(boolean value) {
        this.hasOidReferences = value;
    }

    private boolean hasOsidReferences;

    public boolean getHasOsidReferences() {
        return this.hasOsidReferences;
    }

    private void setHasOsidReferences(boolean value) {
        this.hasOsidReferences = value;
    }

    private BitArray reserved2;

    public BitArray getReserved2() {
        return this.reserved2;
    }

    private void setReserved2(BitArray value) {
        this.reserved2 = value;
    }

    public ObjectDeclarationWithRefCountBody(CompactId oid, long jci, long odcs, long reserved1, boolean hasOidReferences, boolean hasOsidReferences, BitArray reserved2) {
        setOid(oid.copy());
        setJci(jci);
        setOdcs(odcs);
        setReserved1(reserved1);
        setHasOidReferences(hasOidReferences);
        setHasOsidReferences(hasOsidReferences);
        setReserved2(reserved2);
    }

    public long computeSize() {
        // The id's size plus six bytes, which are the 48 bits the reader takes for jci, odcs, the
        // reserved bits and both flags.
        return Casts.toUInt32(Casts.toUInt32(getOid().getSize(), Casts.UINT32) + 6L, Casts.UINT32);
    }

    public byte[] serialize() {
        List<Byte> data = new List<Byte>(10);
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(getOid().toBytes())));
        // jci in the low 10 bits, odcs in the next 4 bits
        int jciValue = (int) ((((getJci() & 0x3FF) << 0))
                | (((getOdcs() & 0xF) << 10)));
        // The packed int: jci 0x25 with odcs 3 gives 0x25 | 3 << 10 = 0xC25, and a jci of 0x425
        // would lose its 0x400 bit to the mask.
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(BitConverter.toBytes(jciValue))));
        // Four zero bytes follow the packed int.
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(new byte[4])));

        // A fresh 32-bit array with only bits 0 and 1 set from the flags; the stored reserved bits
        // are not used here.
        BitArray reserved2Copy = new BitArray(32);

        reserved2Copy.set(0, getHasOidReferences());
        reserved2Copy.set(1, getHasOsidReferences());

        byte[] bytes = CollectionHelper.toByteArray(data);
        // The flag bits are copied at index 6 into the array that ArrayConverter.toArray produces
        // from the serialized bytes.
        reserved2Copy.copyTo(ArrayConverter.toArray(bytes), 6);
        return bytes;
    }

    public boolean isEquivalentTo(ObjectDeclarationWithRefCountBody contentNode) {
        if (ObjectUtil.referenceEquals(contentNode, null)) return false;
        if (ObjectUtil.referenceEquals(this, contentNode)) return true;
        // Every field is compared, both reserved fields included; jci, odcs and reserved1 are
        // compared as unsigned 32-bit values.
        return getOid().isEqualTo(contentNode.getOid().copy())
                && UInt32Helper.isEqual(getJci(), contentNode.getJci())
                && UInt32Helper.isEqual(getOdcs(), contentNode.getOdcs())
                && UInt32Helper.isEqual(getReserved1(), contentNode.getReserved1())
                && BooleanHelper.valuesEqual(getHasOidReferences(), contentNode.getHasOidReferences())
                && BooleanHelper.valuesEqual(getHasOsidReferences(), contentNode.getHasOsidReferences())
                && CollectionHelper.equalsBits(getReserved2(), contentNode.getReserved2());
    }

    @Override
    public String toString() {
        StringBuilderWrapper result = new StringBuilderWrapper();
        String format = "\r\n<{0}>\r\n" + "\t{1}\r\n" + "</{0}>";
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"Oid", StringHelper.replace(getOid().toString(), "\r\n", "\r\n\t")}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"Jci", Casts.box(Long.valueOf(getJci()))}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"Odcs", Casts.box(Long.valueOf(getOdcs()))}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"FReserved1", Casts.box(Long.valueOf(getReserved1()))}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"FHasOidReferences", Casts.box(Boolean.valueOf(getHasOidReferences()))}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"FHasOsidReferences", Casts.box(Boolean.valueOf(getHasOsidReferences()))}));
        // The reserved bits are passed as the BitArray itself, so they render through its own
        // toString.
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"FReserved2", getReserved2()}));
        format = "<ObjectDeclarationWithRefCountBody>{0}\r\n" + "</ObjectDeclarationWithRefCountBody>";
        return StringHelper.format(CultureInfo.getDefault(), format, new Object[]{result.replace("\r\n", "\r\n\t")});
    }

    public ObjectDeclarationBody createReference() {

        // Sets bit 17 on top of jci for the object header, since the shift binds tighter than the
        // or: jci 0x25 gives 0x20025.
        return new ObjectDeclarationBody(getOid().copy(), new ObjectHeader(getJci() | 1 << 17), getHasOidReferences(), getHasOsidReferences());

    }
}
