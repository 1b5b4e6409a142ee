/*
 * Describes an object declaration that carries Jci and Odcs values, reserved fields and two
 * reference flags, and serializes it as ObjectId bytes, a 16-bit value packing Jci and Odcs, and a
 * 4-byte flag word. toBytes first appends four zero bytes for the flag word and then overwrites
 * them from a 32-bit BitArray starting at index 6, so the ObjectId must serialize to 4 bytes for
 * that index to hit the zero block; getSize makes the same assumption by adding 6 to the ObjectId
 * size. Unlike its siblings it does not implement BinaryRecord. toObjectDeclaration2 converts the
 * record, keeping the ObjectId, Jci and flags but not Odcs or the reserved fields.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.convert.UInt32Helper;

public class ObjectDeclarationWithRefCount implements com.aspose.note.internal.core.IEquatable<ObjectDeclarationWithRefCount> {

    private ObjectId oid = new ObjectId();
    /**
     * Only the low 10 bits reach toBytes; toObjectDeclaration2 uses the full value.
     */
    private long jci;
    /**
     * Only the low 4 bits are serialized, landing at bits 10 to 13 of the packed value.
     */
    private long odcs;
    /**
     * Kept for equality and toString; toBytes never writes it, so bits 14 and 15 of the packed
     * value stay zero.
     */
    private long reserved1;
    private boolean hasOidReferences;
    private boolean hasOsidReferences;
    /**
     * Compared in isEqualTo and printed through its own string form, but not serialized.
     */
    private com.aspose.note.system.collections.BitArray reserved2;

    public ObjectDeclarationWithRefCount(ObjectId oid, 
                                         long jci, 
                                         long odcs, 
                                         long reserved1, 
                                         boolean hasOidReferences, 
                                         boolean hasOsidReferences, 
                                         com.aspose.note.system.collections.BitArray reserved2) {
        // No argument is range-checked; oversized Jci or Odcs values are truncated only when
        // serialized.
        setOid(oid.copy());
        setJci(jci);
        setOdcs(odcs);
        setReserved1(reserved1);
        setHasOidReferences(hasOidReferences);
        setHasOsidReferences(hasOsidReferences);
        setReserved2(reserved2);
    }

    public ObjectId getOid() {
        return oid.copy();
    }

    private void setOid(ObjectId value) {
        oid = value.copy();
    }

    public long getJci() {
        return jci;
    }

    private void setJci(long value) {
        jci = value;
    }

    public long getOdcs() {
        return odcs;
    }

    private void setOdcs(long value) {
        odcs = value;
    }

    public long getReserved1() {
        return reserved1;
    }

    private void setReserved1(long value) {
        reserved1 = value;
    }

    public boolean getHasOidReferences() {
        return hasOidReferences;
    }

    private void setHasOidReferences(boolean value) {
        hasOidReferences = value;
    }

    public boolean getHasOsidReferences() {
        return hasOsidReferences;
    }

    private void setHasOsidReferences(boolean value) {
        hasOsidReferences = value;
    }

    public com.aspose.note.system.collections.BitArray getReserved2() {
        return reserved2;
    }

    private void setReserved2(com.aspose.note.system.collections.BitArray value) {
        reserved2 = value;
    }

    public long getSize() {
        // The 6 covers the 2-byte packed Jci/Odcs value and the 4-byte flag word; with a 4-byte
        // ObjectId the total is 10, the capacity toBytes reserves.
        return com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(getOid().getSize(), com.aspose.note.internal.functional.Casts.UINT32) + 6L, com.aspose.note.internal.functional.Casts.UINT32);
    }
    
    public byte[] toBytes() {
        com.aspose.note.system.collections.Generic.List<Byte> result = new com.aspose.note.system.collections.Generic.List<Byte>(10);
        result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(getOid().toBytes())));
        // Jci fills the low 10 bits, Odcs the next 4 bits
        result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(com.aspose.note.internal.core.BinaryUtil.getBytes((short) com.aspose.note.internal.functional.Casts.toUInt16(Long.valueOf(com.aspose.note.internal.functional.Casts.toUInt32(Long.valueOf(com.aspose.note.internal.functional.Casts.toUInt32(Long.valueOf(com.aspose.note.internal.functional.Casts.toUInt32(Long.valueOf(com.aspose.note.internal.functional.Casts.toUInt32(Long.valueOf(getJci()), com.aspose.note.internal.functional.Casts.UINT32) & 0x3ffL), com.aspose.note.internal.functional.Casts.UINT32) << 0), com.aspose.note.internal.functional.Casts.UINT32) | 
                                                                                                                                              com.aspose.note.internal.functional.Casts.toUInt32(Long.valueOf(com.aspose.note.internal.functional.Casts.toUInt32(Long.valueOf(com.aspose.note.internal.functional.Casts.toUInt32(Long.valueOf(getOdcs()), com.aspose.note.internal.functional.Casts.UINT32) & 0xfL), com.aspose.note.internal.functional.Casts.UINT32) << 10), com.aspose.note.internal.functional.Casts.UINT32)), com.aspose.note.internal.functional.Casts.UINT32)), com.aspose.note.internal.functional.Casts.UINT32)))));
        // Example of the packing above: Jci 0x12 and Odcs 3 give 0x12 | (3 << 10) = 0xC12, while a
        // Jci of 0x412 loses bit 10 and packs like 0x12. The four zero bytes appended here reserve
        // the flag word that copyTo overwrites below.
        result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(new byte[4])));

        // Sized at 32 bits so the packed flags span all four reserved bytes; bits 2 to 31 are
        // never set here.
        com.aspose.note.system.collections.BitArray flags = new com.aspose.note.system.collections.BitArray(32);
        flags.set(0, getHasOidReferences());
        flags.set(1, getHasOsidReferences());

        byte[] bytes = com.aspose.note.internal.layout.CollectionHelper.toByteArray(result);
        // Index 6 is the start of the zero block only when the ObjectId contributes 4 bytes ahead
        // of the 2-byte packed value.
        flags.copyTo(com.aspose.note.internal.core.ArrayFactory.wrap(bytes), 6);
        return bytes;
    }

    public boolean isEqualTo(ObjectDeclarationWithRefCount another) {
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(another, null)) {
            return false;
        }
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(this, another)) {
            return true;
        }
        if (!com.aspose.note.internal.core.ReflectionHelper.getType(this).isEqualTo(com.aspose.note.internal.core.ReflectionHelper.getType(another))) {
            return false;
        }
        // Reserved1 and Reserved2 take part, so records that differ only in unserialized fields
        // compare unequal.
        return getOid().isEqualTo(another.getOid().copy()) &&
              UInt32Helper.areEqual(getJci(), another.getJci()) &&
              UInt32Helper.areEqual(getOdcs(), another.getOdcs()) && 
              UInt32Helper.areEqual(getReserved1(), another.getReserved1()) && 
              com.aspose.note.internal.core.BooleanParser.areEqual(getHasOidReferences(), another.getHasOidReferences()) && 
              com.aspose.note.internal.core.BooleanParser.areEqual(getHasOsidReferences(), another.getHasOsidReferences()) && 
              com.aspose.note.internal.layout.CollectionHelper.bitArraysEqual(getReserved2(), another.getReserved2());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectDeclarationWithRefCount) {
            return isEqualTo((ObjectDeclarationWithRefCount)obj);
        }
        return super.equals(obj);
    }

    @Override
    public String toString() {
        com.aspose.note.internal.text.TextBuilder builder = new com.aspose.note.internal.text.TextBuilder();
        final String elementFormat = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "Oid", com.aspose.note.internal.core.StringFormatter.replace(getOid().toString(), "\r\n", "\r\n\t") }));
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "Jci", com.aspose.note.internal.functional.Casts.asString(Long.valueOf(getJci())) }));
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "Odcs", com.aspose.note.internal.functional.Casts.asString(Long.valueOf(getOdcs())) }));
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "FReserved1", com.aspose.note.internal.functional.Casts.asString(Long.valueOf(getReserved1())) }));
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "FHasOidReferences", com.aspose.note.internal.functional.Casts.asString(Boolean.valueOf(getHasOidReferences())) }));
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "FHasOsidReferences", com.aspose.note.internal.functional.Casts.asString(Boolean.valueOf(getHasOsidReferences())) }));
        // Unlike the other elements, Reserved2 is passed as the BitArray itself, so its text comes
        // from the BitArray's own string conversion.
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "FReserved2", getReserved2() }));

        // The outer replace indents every collected element one level beneath the root tag.
        return com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), "<ObjectDeclarationWithRefCountBody>{0}\r\n</ObjectDeclarationWithRefCountBody>", new Object[] { builder.replace("\r\n", "\r\n\t") });
    }

    /**
     * Carries over the ObjectId and both reference flags; Odcs, Reserved1 and Reserved2 are
     * dropped, and the result gets the default 6-bit Reserved2 from the four-argument constructor.
     * Example: a Jci of 0x12 becomes an ObjectHeader built from 0x20012.
     */
    public ObjectDeclaration2 toObjectDeclaration2() {
        // the Jci value gets bit 17 (0x20000) set
        return new ObjectDeclaration2(getOid().copy(),
                                      new ObjectHeader(com.aspose.note.internal.functional.Casts.toUInt32(Long.valueOf(com.aspose.note.internal.functional.Casts.toUInt32(Long.valueOf(getJci()), com.aspose.note.internal.functional.Casts.UINT32) | 
                                                                                                    com.aspose.note.internal.functional.Casts.toUInt32(Integer.valueOf(131072), com.aspose.note.internal.functional.Casts.INT32)), com.aspose.note.internal.functional.Casts.UINT32)),
                                      getHasOidReferences(),
                                      getHasOsidReferences());
    }
}
