package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.List;

/**
 * Holds three object-id streams and a record body. Any of the four parts may be null; a null part
 * is skipped in size, bytes and equality.
 */
public class ObjectSpaceObjectPropSet implements BinaryConvertible, Copyable<ObjectSpaceObjectPropSet> {
    /**
     * Initializes a new instance of the {@link ObjectSpaceObjectPropSet} class.
     *
     * @param oids       the oids
     * @param osids      the osids
     * @param contextIds the context ids
     * @param body       the body
     */
    public ObjectSpaceObjectPropSet(ObjectSpaceObjectStream oids, ObjectSpaceObjectStream osids, ObjectSpaceObjectStream contextIds, RecordList body) {

        setOids(oids);
        setOsids(osids);
        setContextIds(contextIds);
        setBody(body);
    }

    /**
     * Gets the OIDs.
     *
     * @return the OIDs
     */
    public ObjectSpaceObjectStream getOids() {
        return oids;
    }

    private void setOids(ObjectSpaceObjectStream value) {
        this.oids = value;
    }

    private ObjectSpaceObjectStream oids;

    /**
     * Gets the OSIDs.
     *
     * @return the OSIDs
     */
    public ObjectSpaceObjectStream getOsids() {
        return osids;
    }

    private void setOsids(ObjectSpaceObjectStream value) {
        this.osids = value;
    }

    private ObjectSpaceObjectStream osids;

    /**
     * Gets the context ids.
     *
     * @return the context ids
     */
    public ObjectSpaceObjectStream getContextIds() {
        return contextIds;
    }

    private void setContextIds(ObjectSpaceObjectStream value) {
        this.contextIds = value;
    }

    private ObjectSpaceObjectStream contextIds;

    /**
     * Gets the body.
     *
     * @return the body
     */
    public RecordList getBody() {
        return body;
    }

    /**
     * Unlike the other setters, this one is package-visible, so the body can be replaced after
     * construction. Size and bytes always follow the current body.
     */
    void setBody(RecordList value) {
        this.body = value;
    }

    private RecordList body;

    @Override
    public long getSize() {
        long totalSize = 0;

        // A null part adds zero bytes. The parts are summed in the same order toBytes writes them.
        totalSize = Casts.truncate(Casts.truncate(totalSize, Casts.UINT32) + Casts.truncate((getOids() != null) ? getOids().getSize() : 0, Casts.UINT32), Casts.UINT32);
        totalSize = Casts.truncate(Casts.truncate(totalSize, Casts.UINT32) + Casts.truncate((getOsids() != null) ? getOsids().getSize() : 0, Casts.UINT32), Casts.UINT32);
        totalSize = Casts.truncate(Casts.truncate(totalSize, Casts.UINT32) + Casts.truncate((getContextIds() != null) ? getContextIds().getSize() : 0, Casts.UINT32), Casts.UINT32);
        totalSize = Casts.truncate(Casts.truncate(totalSize, Casts.UINT32) + Casts.truncate((getBody() != null) ? getBody().getSize() : 0, Casts.UINT32), Casts.UINT32);
        // pad the total size to a multiple of 8
        long mod = Casts.truncate(Casts.truncate(totalSize, Casts.UINT32) % 8, Casts.UINT32);
        // For example, 13 bytes give mod 5, so 3 bytes are added to reach 16. A total of 16 stays
        // 16.
        if (Casts.truncate(Long.valueOf(mod), Casts.UINT32) != 0)
            totalSize = Casts.truncate(Casts.truncate(totalSize, Casts.UINT32) + Casts.truncate(8 - Casts.truncate(mod, Casts.UINT32), Casts.UINT32), Casts.UINT32);
        // This must equal the length of toBytes, padding included.
        return totalSize;
    }

    /**
     * Returns a byte array representation of this instance.
     *
     * @return byte array.
     */
    @Override
    public byte[] toBytes() {
        List<Byte> result = new List<Byte>();
        // Parts are written as oids, osids, contextIds, then body. A null part is omitted with no
        // placeholder bytes.
        if (getOids() != null) {
            result.addRange(ArrayConverter.toEnumerable(ArrayConverter.toSigned(getOids().toBytes())));
        }
        if (getOsids() != null) {
            result.addRange(ArrayConverter.toEnumerable(ArrayConverter.toSigned(getOsids().toBytes())));
        }
        if (getContextIds() != null) {
            result.addRange(ArrayConverter.toEnumerable(ArrayConverter.toSigned(getContextIds().toBytes())));
        }
        if (getBody() != null) {
            result.addRange(ArrayConverter.toEnumerable(ArrayConverter.toSigned(getBody().toBytes())));
        }

        // Padding matches getSize: zero bytes are added up to the next multiple of 8, so 13 bytes
        // get 3 more.
        final int mod = result.size() % 8;
        if (mod != 0) {
            result.addRange(ArrayConverter.toEnumerable(ArrayConverter.toSigned(new byte[8 - mod])));
        }

        return CollectionHelper.toByteArray(result);
    }

    /**
     * Compares the current object with another object, and returns a value that indicates whether they are equal.
     *
     * @param other An object to compare with this object.
     * @return true if the current object is equal to the other parameter; otherwise, false.
     */
    public boolean isEqualTo(ObjectSpaceObjectPropSet other) {
        if (ObjectUtil.referenceEquals(other, null)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }

        // Each part is compared through a null-aware helper, so two null parts count as equal.
        return ObjectSpaceObjectStream.areEqual(getOids(), other.getOids())
                && ObjectSpaceObjectStream.areEqual(getOsids(), other.getOsids())
                && ObjectSpaceObjectStream.areEqual(getContextIds(), other.getContextIds())
                && RecordList.areEqual(getBody(), other.getBody());
    }

    /**
     * Returns a string that represents the current object.
     *
     * @return A string that represents the current object.
     */
    @Override
    public String toString() {

        StringBuilderWrapper resultBuilder = new StringBuilderWrapper();
        // Each part is indented by turning every line break into a break plus a tab. A null part
        // passes null to the format.
        resultBuilder.append(StringHelper.format(CultureInfo.getInvariant(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", "Oids", getOids() == null ? null : StringHelper.replace(getOids().toString(), "\r\n", "\r\n\t")));
        resultBuilder.append(StringHelper.format(CultureInfo.getInvariant(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", "Osids", getOsids() == null ? null : StringHelper.replace(getOsids().toString(), "\r\n", "\r\n\t")));
        resultBuilder.append(StringHelper.format(CultureInfo.getInvariant(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", "ContextIds", getContextIds() == null ? null : StringHelper.replace(getContextIds().toString(), "\r\n", "\r\n\t")));
        resultBuilder.append(StringHelper.format(CultureInfo.getInvariant(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", "Body", getBody() == null ? null : StringHelper.replace(getBody().toString(), "\r\n", "\r\n\t")));
        // The whole block is wrapped in an ObjectSpaceObjectPropSet element, with nested lines
        // indented once more.
        return StringHelper.format(CultureInfo.getInvariant(), "<ObjectSpaceObjectPropSet>{0}\r\n</ObjectSpaceObjectPropSet>", resultBuilder.indentLines("\r\n", "\r\n\t"));
    }
}
