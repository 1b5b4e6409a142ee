/*
 * Represents an object declaration made of an ObjectId, an ObjectHeader and two reference flags,
 * plus a reserved bit set that takes part only in equality and printing. toBytes lays out the
 * ObjectId bytes, the ObjectHeader bytes and one flag byte, and getSize (also reached through
 * computeSize) counts the same three parts. The flag byte is first appended as zero and then
 * overwritten in place from an 8-bit BitArray at index 8, so the layout relies on the ObjectId and
 * ObjectHeader together taking 8 bytes. ObjectDeclarationWithRefCount.toObjectDeclaration2 builds
 * instances through the four-argument constructor.
 */
package com.aspose.note.internal.binformat;

public class ObjectDeclaration2 implements com.aspose.note.internal.core.IEquatable<ObjectDeclaration2>, BinaryRecord {

    private ObjectId oid = new ObjectId();
    /**
     * Stored by reference, unlike oid; getSize, toBytes, isEqualTo and toString all dereference
     * it, so a null header fails at those calls rather than at construction.
     */
    private ObjectHeader jcid;
    private boolean hasOidReferences;
    private boolean hasOsidReferences;
    /**
     * Not written by toBytes; only compared in isEqualTo and printed by toString.
     */
    private com.aspose.note.system.collections.BitArray reserved2;

    public ObjectDeclaration2(ObjectId oid, ObjectHeader jcid, boolean hasOidReferences, boolean hasOsidReferences, com.aspose.note.system.collections.BitArray reserved2) {
        setOid(oid.copy());
        setJcid(jcid);
        setHasOidReferences(hasOidReferences);
        setHasOsidReferences(hasOsidReferences);
        setReserved2(reserved2);
    }

    public ObjectDeclaration2(ObjectId oid, ObjectHeader jcid, boolean hasOidReferences, boolean hasOsidReferences) {
        setOid(oid.copy());
        setJcid(jcid);
        setHasOidReferences(hasOidReferences);
        setHasOsidReferences(hasOsidReferences);
        // Defaults to a 6-bit array, which fits in the single byte toString copies it into.
        setReserved2(new com.aspose.note.system.collections.BitArray(6));        
    }

    public ObjectId getOid() {
        return oid.copy();
    }

    /**
     * Package-private, so same-package code can replace the ObjectId after construction; the value
     * is copied so the caller keeps no handle on the stored one.
     */
    void setOid(ObjectId value) {
        oid = value.copy();
    }

    public ObjectHeader getJcid() {
        return jcid;
    }

    private void setJcid(ObjectHeader value) {
        jcid = value;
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
    
    public long computeSize() {
        return getSize();
    }

    @Override
    public long getSize() {
        // Oid + Jcid + one byte holding the flags
        return com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(getOid().getSize(), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.toUInt32(getJcid().getSize(), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32) + 1L, com.aspose.note.internal.functional.Casts.UINT32);
    }

    @Override
    public byte[] toBytes() {
        // Capacity 9 is only an initial size hint, matching an 8-byte ObjectId-plus-header prefix
        // and the flag byte.
        com.aspose.note.system.collections.Generic.List<Byte> result = new com.aspose.note.system.collections.Generic.List<Byte>(9);
        result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(getOid().toBytes())));
        result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(getJcid().toBytes())));
        // Placeholder for the flag byte; it makes the array length equal getSize before the flags
        // overwrite it.
        result.addItem((byte)0);

        // Only bits 0 and 1 are set here, so whatever Reserved2 holds does not reach the output.
        com.aspose.note.system.collections.BitArray flags = new com.aspose.note.system.collections.BitArray(8);
        flags.set(0, getHasOidReferences());
        flags.set(1, getHasOsidReferences());

        byte[] bytes = com.aspose.note.internal.layout.CollectionHelper.toByteArray(result);
        // Index 8 is the placeholder byte only when the ObjectId and ObjectHeader bytes add up to
        // 8, which this layout relies on.
        flags.copyTo(com.aspose.note.internal.core.ArrayFactory.wrap(bytes), 8);
        return bytes;
    }

    public boolean isEqualTo(ObjectDeclaration2 another) {
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(another, null)) {
            return false;
        }
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(this, another)) {
            return true;
        }
        if (!com.aspose.note.internal.core.ReflectionHelper.getType(this).isEqualTo(com.aspose.note.internal.core.ReflectionHelper.getType(another))) {
            return false;
        }
        // Reserved2 is compared too, so two declarations that serialize to identical bytes can
        // still be unequal when only their reserved bits differ.
        return        
              getOid().isEqualTo(another.getOid().copy()) &&
              getJcid().isEqualTo(another.getJcid()) &&
              com.aspose.note.internal.core.BooleanParser.areEqual(getHasOidReferences(), another.getHasOidReferences()) &&
              com.aspose.note.internal.core.BooleanParser.areEqual(getHasOsidReferences(), another.getHasOsidReferences()) &&
              com.aspose.note.internal.layout.CollectionHelper.bitArraysEqual(getReserved2(), another.getReserved2());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectDeclaration2) {
            return isEqualTo((ObjectDeclaration2)obj);
        }
        return super.equals(obj);
    }

    @Override
    public String toString() {
        com.aspose.note.internal.text.TextBuilder builder = new com.aspose.note.internal.text.TextBuilder();
        final String elementFormat = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "Oid", com.aspose.note.internal.core.StringFormatter.replace(getOid().toString(), "\r\n", "\r\n\t") }));
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "Jcid", com.aspose.note.internal.core.StringFormatter.replace(getJcid().toString(), "\r\n", "\r\n\t") }));
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "FHasOidReferences", com.aspose.note.internal.functional.Casts.asString(Boolean.valueOf(getHasOidReferences())) }));
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "FHasOsidReferences", com.aspose.note.internal.functional.Casts.asString(Boolean.valueOf(getHasOsidReferences())) }));
        // Reserved2 is packed into one byte so bytesToString prints it as a byte value rather than
        // as separate bits.
        byte[] reservedBytes = new byte[1];
        getReserved2().copyTo(com.aspose.note.internal.core.ArrayFactory.wrap(reservedBytes), 0);
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "FReserved2", com.aspose.note.internal.layout.CollectionHelper.bytesToString(reservedBytes) }));

        // The outer replace indents every collected line one level under the root tag; element
        // values were already indented once by elementFormat and their own replace, so multi-line
        // Oid or Jcid text ends up two tabs deep.
        return com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), "<ObjectDeclaration2Body>{0}\r\n</ObjectDeclaration2Body>", new Object[] { builder.replace("\r\n", "\r\n\t") });
    }
}
