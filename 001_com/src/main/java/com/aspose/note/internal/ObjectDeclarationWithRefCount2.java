/*
 * Models a file node that declares an object through a header, a block reference, a packed
 * declaration body and a reference count, and it also carries the object's property set. toBytes
 * serializes the header, reference, body and count, while writeTo writes the property set
 * separately at the offset named by the reference, so a full write needs both calls.
 * ObjectDeclarationWithRefCount2Reader builds instances from the reference range, the body reader
 * and the property list reader.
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
import com.aspose.note.system.collections.Generic.List;

public final class ObjectDeclarationWithRefCount2 extends ObjectBlockBase<ObjectDeclarationWithRefCount2>
{
    /**
     * Added into getSize as 4, after the header, block and body sizes.
     */
    public final static byte typeCode = 0x4;

    private ObjectDeclarationWithRefCountBody body;

    public ObjectDeclarationWithRefCountBody getBody() {
        return this.body;
    }

    private void setBody(ObjectDeclarationWithRefCountBody value) {
        this.body = value;
    }

    /**
     * Held as a long and compared as an unsigned 32-bit value, but serialized through
     * BitConverter.toBytes of a long.
     */
    private long countReferences;

    public long getCountReferences() {
        return this.countReferences;
    }

    private void setCountReferences(long value) {
        this.countReferences = value;
    }

    private ObjectSpaceObjectPropSet propSet;

    public ObjectSpaceObjectPropSet getPropSet() {
        return this.propSet;
    }

    private void setPropSet(ObjectSpaceObjectPropSet value) {
        this.propSet = value;
    }

    public ObjectDeclarationWithRefCount2(FileNodeHeader header, NodePair reference, ObjectDeclarationWithRefCountBody body, long countReferences, ObjectSpaceObjectPropSet propSet) {
        super(header, reference);

        setBody(body);
        setCountReferences(countReferences);
        setPropSet(propSet);
    }

    @Override
    public long getSize() {
        // Sum of header size, block size, body size and typeCode, truncated to 32 bits after each
        // step; header 4, block 8 and a body of 8 give 24.
        return Casts.toUInt32(Casts.toUInt32(Casts.toUInt32(Casts.toUInt32(getType().getSize(), Casts.UINT32) + Casts.toUInt32(getBlock().getSize(), Casts.UINT32), Casts.UINT32) + Casts.toUInt32(getBody().computeSize(), Casts.UINT32), Casts.UINT32) + Casts.toUInt32(typeCode, Casts.BYTE), Casts.UINT32);
    }

    @Override
    public void accept(FileNodeVisitor visitor) {
        ((visitor)).visit(this);
    }

    @Override
    public void writeTo(RevisionWriter writer) {
        // The property set bytes go to the writer at the reference's stp.
        writer.writeBytes(getPropSet().toBytes(), getBlock().getStpRef().getOffset());
    }

    @Override
    public byte[] toBytes() {
        List<Byte> data = new List<Byte>();
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(getType().toBytes())));
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(getBlock().toBytes())));
        // The body writes its own packed form. The property set is left out here and goes through
        // writeTo instead.
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(getBody().serialize())));
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(BitConverter.toBytes(getCountReferences()))));
        return CollectionHelper.toByteArray(data);
    }

    public boolean isEquivalentTo(ObjectDeclarationWithRefCount2 contentNode) {
        if (ObjectUtil.referenceEquals(contentNode, null)) return false;
        if (ObjectUtil.referenceEquals(this, contentNode)) return true;
        return getType().isEqualTo(contentNode.getType())
                && (getBlock() == null && contentNode.getBlock() == null || contentNode.getBlock().isEqualTo((getBlock())))
                && getBody().isEquivalentTo(contentNode.getBody())
                && UInt32Helper.isEqual(getCountReferences(), contentNode.getCountReferences())
                && getPropSet().isEqualTo((contentNode.getPropSet()));
    }

    @Override
    public String toString() {
        StringBuilderWrapper result = new StringBuilderWrapper();
        // Fields are dumped in this order: body, header, reference, count, property set. Each is a
        // tagged, tab-indented entry.
        String format = "\r\n<{0}>\r\n" + "\t{1}\r\n" + "</{0}>";
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"Body", StringHelper.replace(getBody().toString(), "\r\n", "\r\n\t")}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"Header", StringHelper.replace(getType().toString(), "\r\n", "\r\n\t")}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"Reference", StringHelper.replace(getBlock().toString(), "\r\n", "\r\n\t")}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"CountReferences", StringHelper.replace(UInt32Helper.format(getCountReferences(), CultureInfo.getDefault()), "\r\n", "\r\n\t")}));
        result.append(StringHelper.format(CultureInfo.getDefault(), format, new Object[]{"PropSet", StringHelper.replace(getPropSet().toString(), "\r\n", "\r\n\t")}));
        format = "<ObjectDeclarationWithRefCount2FNDX()>{0}\r\n" + "</ObjectDeclarationWithRefCount2FNDX()>";
        // The whole body is indented once more and wrapped in the root tag.
        return StringHelper.format(CultureInfo.getDefault(), format, new Object[]{result.replace("\r\n", "\r\n\t")});
    }
}
