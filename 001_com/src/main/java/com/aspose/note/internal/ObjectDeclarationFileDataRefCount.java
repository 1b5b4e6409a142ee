/*
 * Models a file node that declares an object by compact id and object header, carries a one-byte
 * reference count and names file data through two storage strings. Its layout matches
 * FileDataObjectDeclaration except that the count is a single byte, which shows in both getSize
 * and toBytes. ObjectDeclarationFileDataRefCountReader builds instances when parsing and
 * ObjectDeclarationFileDataRefCountBuilder builds them when writing. isEquivalentTo compares two
 * nodes field by field, and toString renders a tagged, indented dump.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.system.collections.Generic.List;

public class ObjectDeclarationFileDataRefCount extends AbstractFileNode<ObjectDeclarationFileDataRefCount>
{

    /**
     * Copied on set and on get, so the node keeps its own id instance.
     */
    private CompactId oid = new CompactId();
    public CompactId getOid() {
        return this.oid.copy();
    }
    private void setOid(CompactId value) {
        this.oid = value.copy();
    }

    private ObjectHeader jcid;
    public ObjectHeader getJcid()
    {
        return jcid;
    }

    private void setJcid(ObjectHeader value) {
        this.jcid = value;
    }

    /**
     * A signed Java byte: counts above 127 read back as negative, yet they go out as the same
     * single byte.
     */
    private byte refCount;
    public byte getRefCount() {
        return this.refCount;
    }

    private void setRefCount(byte value) {
        this.refCount = value;
    }

    private StringInStorage fileDataReference;
    public StringInStorage getFileDataReference() {
        return this.fileDataReference;
    }

    private void setFileDataReference(StringInStorage value) {
        this.fileDataReference = value;
    }

    private StringInStorage extension;
    public StringInStorage getExtension() {
        return this.extension;
    }

    private void setExtension(StringInStorage value) {
        this.extension = value;
    }

    public ObjectDeclarationFileDataRefCount(FileNodeHeader header,
                                           CompactId oid,
                                           ObjectHeader jcid,
                                           byte refCount,
                                           StringInStorage fileDataReference,
                                           StringInStorage extension)
    {
        super(header);
        setOid(oid.copy());
        setJcid(jcid);
        setRefCount(refCount);
        setFileDataReference(fileDataReference);
        setExtension(extension);
    }

    @Override
    public long getSize() {
        // Node type size plus 9 plus the sizes of both strings, each sum truncated to 32 bits;
        // type 4, reference 10 and extension 6 give 29.
        return Casts.toUInt32(Casts.toUInt32(Casts.toUInt32(Casts.toUInt32(getType().getSize(), Casts.UINT32) + 9L, Casts.UINT32) + Casts.toUInt32(getFileDataReference().getSize(), Casts.UINT32), Casts.UINT32) + Casts.toUInt32(getExtension().getSize(), Casts.UINT32), Casts.UINT32);
    }

    @Override
    public void accept(FileNodeVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public byte[] toBytes() {
        List<Byte> data = new List<Byte>();
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(getType().toBytes())));
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(getOid().toBytes())));
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(getJcid().toBytes())));
        // The count takes exactly one byte, placed between the object header and the data
        // reference.
        data.addItem(getRefCount());
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(getFileDataReference().toBytes())));
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(getExtension().toBytes())));
        return CollectionHelper.toByteArray(data);
    }

    public boolean isEquivalentTo(ObjectDeclarationFileDataRefCount other) {
        // Null is never equivalent and the same instance always is. Otherwise type, id, header,
        // count and both strings must all match.
        if (ObjectUtil.referenceEquals(other, null)) return false;
        if (ObjectUtil.referenceEquals(this, other)) return true;
        return getType().isEqualTo(other.getType())
               && (getOid().isEqualTo(other.getOid().copy()))
               && getJcid().isEqualTo(other.getJcid())
               && ByteHelper.valuesEqual(getRefCount(), other.getRefCount())
               && getFileDataReference().isEqualTo((other.getFileDataReference()))
                && getExtension().isEqualTo((other.getExtension()));
    }

    @Override public String toString() {
        StringBuilderWrapper result = new StringBuilderWrapper();
        // Each field renders as an opening tag, its value on a tab-indented line, and a closing
        // tag, each on its own line.
        String format = "\r\n<{0}>\r\n" + "\t{1}\r\n" + "</{0}>";
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"Oid", Casts.box(getOid())}));
        // Line breaks inside nested dumps get an extra tab so the nested lines sit under their
        // tag; the id on the line above is boxed without this step.
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"Header", StringHelper.replace(getType().toString(), "\r\n", "\r\n\t")}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"Jcid", StringHelper.replace(getJcid().toString(), "\r\n", "\r\n\t")}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"CountRef", Casts.box(Byte.valueOf(getRefCount()))}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"FileDataReference", StringHelper.replace(getFileDataReference().toString(), "\r\n", "\r\n\t")}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"Extension", StringHelper.replace(getExtension().toString(), "\r\n", "\r\n\t")}));
        format = "<ObjectDeclarationFileData3RefCountFND>{0}\r\n" + "</ObjectDeclarationFileData3RefCountFND>";
        // The whole body is indented once more and wrapped in the outer root tag.
        return StringHelper.format(CultureInfo.getDefault(), format, new Object[]{result.replace("\r\n", "\r\n\t")});
    }
}
