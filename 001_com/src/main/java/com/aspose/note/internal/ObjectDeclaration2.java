/*
 * Holds one object declaration node: the header and node pair passed to the base class (read
 * through getType and getBlock), the declaration body, a reference-count byte, the object's
 * property set and a hash. ObjectDeclaration2Reader builds it through the constructor, and within
 * the package only the property set can be replaced afterwards. The node and its property set are
 * serialized separately: toBytes emits header, block, body, count and hash, while writeTo places
 * the property-set bytes at the offset the block reference points to.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.system.collections.Generic.List;

/**
 * Represents object declaration node
 */
public class ObjectDeclaration2 extends ObjectBlockBase<ObjectDeclaration2> {

    /**
     * getSize adds these two constants after the header, block and body sizes. Together they cover
     * the 1 + 16 = 17 bytes that toBytes writes for the reference-count byte and a 16-byte hash.
     */
    public static final byte FORMAT_VERSION = 1;

    public static final long HEADER_SIZE = 16L;

    private ObjectDeclarationBody body;
    private byte refCount;
    private ObjectSpaceObjectPropSet propertySet;
    private byte[] md5Hash;


    /**
     * Initializes a new instance of the {@link ObjectDeclaration2} class.
     *
     * @param header           The header.
     * @param nodePair         The node pair.
     * @param objectBody       The object body.
     * @param countReferences  The count references.
     * @param objectSpaceProps The object space properties.
     * @param md5hash          The MD5 hash.
     */
    public ObjectDeclaration2(FileNodeHeader header, NodePair nodePair, ObjectDeclarationBody objectBody,
                              byte countReferences, ObjectSpaceObjectPropSet objectSpaceProps, byte[] md5hash) {
        super(header, nodePair);
        setBody(objectBody);
        setRefCount(countReferences);
        setPropertySet(objectSpaceProps);
        setMd5Hash(md5hash);
    }

    /**
     * Gets object body
     */
    public ObjectDeclarationBody getBody() {
        return this.body;
    }

    private void setBody(ObjectDeclarationBody value) {

        this.body = value;
    }

    /**
     * Gets count references
     */
    public byte getRefCount() {
        return this.refCount;
    }

    private void setRefCount(byte value) {

        this.refCount = value;
    }

    /**
     * Gets object space properties
     */
    public ObjectSpaceObjectPropSet getPropertySet() {
        return this.propertySet;
    }

    void setPropertySet(ObjectSpaceObjectPropSet value) {

        this.propertySet = value;
    }

    /**
     * Gets md5 hash
     */
    public byte[] getMd5Hash() {
        return this.md5Hash;
    }

    private void setMd5Hash(byte[] value) {

        this.md5Hash = value;
    }

    @Override
    public long getSize() {

        // Sums the header, block reference and body sizes, then adds 1 and 16, passing each
        // partial sum through castToUInt32. For example, sizes of 4, 8 and 20 give 4 + 8 + 20 + 1
        // + 16 = 49.
        return Casts.castToUInt32(Casts.castToUInt32(Casts.castToUInt32(Casts.castToUInt32(Casts.castToUInt32(Casts.castToUInt32(Casts.castToUInt32(Casts.castToUInt32(getType().getSize(), Casts.UINT32) + Casts.castToUInt32(getBlock().getSize(), Casts.UINT32), Casts.UINT32), Casts.UINT32) + Casts.castToUInt32(getBody().getSize(), Casts.UINT32), Casts.UINT32), Casts.UINT32) + Casts.castToUInt32(FORMAT_VERSION, Casts.BYTE), Casts.UINT32), Casts.UINT32) + Casts.castToUInt32(HEADER_SIZE, Casts.UINT32), Casts.UINT32);
    }


    @Override
    public void accept(FileNodeVisitor visitor) {
        visitor.visit(this);
    }


    @Override
    public void writeTo(RevisionWriter writer) {
        // Writes only the property set, at the offset held by the block reference. The
        // declaration's own bytes come from toBytes, so both calls are needed to persist the
        // object.
        writer.writeBytes(getPropertySet().toBytes(), getBlock().getStpRef().getOffset());
    }


    @Override
    public byte[] toBytes() {
        // The list starts with a capacity equal to getSize. Parts are appended as header, block,
        // body, count byte, hash; the property set is not among them because writeTo emits it on
        // its own.
        List<Byte> result = new List<Byte>(Casts.castToInt32(Long.valueOf(getSize()), Casts.UINT32));
        result.addRange(ArrayConverter.toArray(
                ArrayConverter.toList(getType().toBytes())));
        result.addRange(ArrayConverter.toArray(
                ArrayConverter.toList(getBlock().toBytes())));
        result.addRange(ArrayConverter.toArray(
                ArrayConverter.toList(getBody().toBytes())));
        result.addItem(getRefCount());
        result.addRange(ArrayConverter.toArray(ArrayConverter.toList(getMd5Hash())));
        return CollectionHelper.toByteArray(result);
    }

    public boolean isEqualTo(ObjectDeclaration2 other) {
        if (ObjectUtil.referenceEquals(other, null)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }
        // After the null and identity checks, every part is compared in turn, and two null block
        // references count as equal.
        return getType().isEqualTo(other.getType()) &&
                ((getBlock() == null && other.getBlock() == null) || (other.getBlock().isEqualTo(getBlock()))) &&
                getBody().isEqualTo(other.getBody()) &&
                ByteHelper.valuesEqual(getRefCount(), other.getRefCount()) &&
                getPropertySet().isEqualTo(other.getPropertySet()) &&
                CollectionHelper.equalsBytes(getMd5Hash(), other.getMd5Hash());
    }


    @Override
    public String toString() {
        StringBuilderWrapper formatter = new StringBuilderWrapper();
        // Each part is wrapped in an opening and closing tag with its own lines indented by one
        // tab. The final format indents the whole body one more level, so nested dumps keep their
        // structure.
        final String formattableString = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";

        formatter.append(
                StringHelper.format(CultureInfo.getCurrent(), formattableString,
                        new Object[]{"Body", StringHelper.replace(getBody().toString(), "\r\n", "\r\n\t")}));

        formatter.append(
                StringHelper.format(CultureInfo.getCurrent(), formattableString,
                        new Object[]{"Header", StringHelper.replace(getType().toString(), "\r\n", "\r\n\t")}));

        formatter.append(
                StringHelper.format(CultureInfo.getCurrent(), formattableString,
                        new Object[]{"Reference", StringHelper.replace(getBlock().toString(), "\r\n", "\r\n\t")}));

        formatter.append(StringHelper.format(CultureInfo.getCurrent(), formattableString,
                new Object[]{"CountReferences",
                        StringHelper.replace(ByteHelper.toText(getRefCount(), CultureInfo.getCurrent()), "\r\n", "\r\n\t")}));

        formatter.append(
                StringHelper.format(CultureInfo.getCurrent(), formattableString,
                        new Object[]{"PropSet", StringHelper.replace(getPropertySet().toString(), "\r\n", "\r\n\t")}));

        formatter.append(StringHelper.format(CultureInfo.getCurrent(), formattableString,
                new Object[]{"Md5Hash",
                        StringHelper.replace(ArrayConverter.toList(getMd5Hash()).toString(), "\r\n", "\r\n\t")}));

        return StringHelper.format(CultureInfo.getCurrent(),
                "<ReadOnlyObjectDeclaration2RefCountFND()>{0}\r\n</ReadOnlyObjectDeclaration2RefCountFND()>",
                new Object[]{formatter.replace("\r\n", "\r\n\t")});
    }
}
