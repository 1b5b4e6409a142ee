/*
 * Combines three optional ObjectSpaceObjectStream parts and an optional PropertyList body into one
 * record padded with zero bytes to a multiple of 8. toBytes concatenates the parts present in the
 * order Oids, Osids, ContextIds, Body and then pads; getSize adds the same parts' sizes and rounds
 * up by the same rule, so the two agree as long as each part's getSize equals its toBytes length.
 * A null part contributes nothing to size or bytes and prints as a null value in toString.
 * Structural comparison goes only through isEqualTo, since equals is not overridden and so
 * compares identity.
 */
package com.aspose.note.internal.binformat;

public class ObjectSpaceObjectPropSet implements com.aspose.note.internal.core.IEquatable<ObjectSpaceObjectPropSet>, BinaryRecord {

    private ObjectSpaceObjectStream oids;
    private ObjectSpaceObjectStream osids;
    private ObjectSpaceObjectStream contextIds;
    /**
     * Replaceable through the package-private setBody, which changes getSize and toBytes of the
     * same instance.
     */
    private PropertyList body;

    public ObjectSpaceObjectPropSet(ObjectSpaceObjectStream oids, ObjectSpaceObjectStream osids, ObjectSpaceObjectStream contextIds, PropertyList body) {
        setOids(oids);
        setOsids(osids);
        setContextIds(contextIds);
        setBody(body);
    }

    public ObjectSpaceObjectStream getOids() {
        return oids;
    }

    private void setOids(ObjectSpaceObjectStream value) {
        oids = value;
    }

    public ObjectSpaceObjectStream getOsids() {
        return osids;
    }

    private void setOsids(ObjectSpaceObjectStream value) {
        osids = value;
    }

    public ObjectSpaceObjectStream getContextIds() {
        return contextIds;
    }

    private void setContextIds(ObjectSpaceObjectStream value) {
        contextIds = value;
    }

    public PropertyList getBody() {
        return body;
    }

    void setBody(PropertyList value) {
        body = value;
    }

    @Override
    public long getSize() {
        // Example: Oids of 12 bytes and a Body of 18 bytes with the other parts null sum to 30; 30
        // % 8 = 6, so 2 is added below for 32.
        long size = com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(0L,
                com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.toUInt32(getOids() != null ? getOids().getSize() : 0L, com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32)
                + com.aspose.note.internal.functional.Casts.toUInt32(getOsids() != null ? getOsids().getSize() : 0L, com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32)
                + com.aspose.note.internal.functional.Casts.toUInt32(getContextIds() != null ? getContextIds().getSize() : 0L, com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32)
                + com.aspose.note.internal.functional.Casts.toUInt32(getBody() != null ? getBody().getSize() : 0L, com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32);
        // pad the size up to a multiple of 8 bytes
        long addition = com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(size, com.aspose.note.internal.functional.Casts.UINT32) % 8L, com.aspose.note.internal.functional.Casts.UINT32);
        // A remainder of zero means the sum is already aligned, so nothing is added; with every
        // part null the size stays 0.
        if (com.aspose.note.internal.functional.Casts.toUInt32(Long.valueOf(addition), com.aspose.note.internal.functional.Casts.UINT32) != 0L) {
            size = com.aspose.note.internal.functional.Casts.toUInt32(com.aspose.note.internal.functional.Casts.toUInt32(size, com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.toUInt32(8L - com.aspose.note.internal.functional.Casts.toUInt32(addition, com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32);
        }
        return size;
    }

    @Override
    public byte[] toBytes() {
        com.aspose.note.system.collections.Generic.List<Byte> result = new com.aspose.note.system.collections.Generic.List<Byte>();
        // Parts are appended in fixed order, and a null part is skipped without leaving a gap.
        if (getOids() != null) {
            result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(getOids().toBytes())));
        }
        if (getOsids() != null) {
            result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(getOsids().toBytes())));
        }
        if (getContextIds() != null) {
            result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(getContextIds().toBytes())));
        }
        if (getBody() != null) {
            result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(getBody().toBytes())));
        }
        // Same remainder rule as getSize: 30 collected bytes get 2 zero bytes, and an empty record
        // gets none.
        int padding = result.size() % 8;
        if (padding != 0) {
            result.addRange(com.aspose.note.internal.core.ArrayFactory.toEnumerable(com.aspose.note.internal.core.ArrayFactory.wrap(new byte[8 - padding])));
        }

        return com.aspose.note.internal.layout.CollectionHelper.toByteArray(result);
    }

    /**
     * equals(Object) is not overridden here, so this is the only structural comparison the record
     * offers.
     */
    public boolean isEqualTo(ObjectSpaceObjectPropSet another) {
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(another, null)) {
            return false;
        }
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(this, another)) {
            return true;
        }
        // No runtime-type check here, unlike the sibling records; stream parts go through
        // ReflectionHelper.areEqual and the body through PropertyList.areEqual.
        return com.aspose.note.internal.core.ReflectionHelper.areEqual(getOids(), another.getOids()) &&
               com.aspose.note.internal.core.ReflectionHelper.areEqual(getOsids(), another.getOsids()) &&
               com.aspose.note.internal.core.ReflectionHelper.areEqual(getContextIds(), another.getContextIds()) &&
               PropertyList.areEqual(getBody(), another.getBody());
    }

    @Override
    public String toString() {
        com.aspose.note.internal.text.TextBuilder builder = new com.aspose.note.internal.text.TextBuilder();
        String elementFormat = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
        // A null part is passed as a null format argument instead of having toString called on it.
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "Oids", getOids() == null ? null : com.aspose.note.internal.core.StringFormatter.replace(getOids().toString(), "\r\n", "\r\n\t") }));
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "Osids", getOsids() == null ? null : com.aspose.note.internal.core.StringFormatter.replace(getOsids().toString(), "\r\n", "\r\n\t") }));
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "ContextIds", getContextIds() == null ? null : com.aspose.note.internal.core.StringFormatter.replace(getContextIds().toString(), "\r\n", "\r\n\t") }));
        builder.append(com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), elementFormat, new Object[] { "Body", getBody() == null ? null : com.aspose.note.internal.core.StringFormatter.replace(getBody().toString(), "\r\n", "\r\n\t") }));
        // The outer replace indents every element line one level under the root tag.
        return com.aspose.note.internal.core.StringFormatter.format(com.aspose.note.internal.globalization.CultureInfo.getInvariantCulture(), "<ObjectSpaceObjectPropSet>{0}\r\n</ObjectSpaceObjectPropSet>", new Object[] { builder.replace("\r\n", "\r\n\t") });
    }
}
