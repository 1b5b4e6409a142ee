package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.collections.Generic.List;

/**
 * File node holding a declaration body, a reference count byte and a property set. The property
 * set is written separately, at the location the nodes point to.
 */
public final class ObjectDeclarationWithRefCount extends ObjectBlockBase<ObjectDeclarationWithRefCount> {
    /**
     * Version of <see cref="ObjectDeclarationWithRefCount"/> file node.
     */
    public static final byte VERSION = 1;
    /**
     * Header of file node.
     */
    private ObjectDeclarationWithRefCountBody header;
    /**
     * Reference count byte of object declaration.
     */
    private byte flags;
    /**
     * Property set of file node.
     */
    private ObjectSpaceObjectPropSet propSet;

    /**
     * Initialises file node member instances.
     *
     * @param fileHeader File node header.
     * @param nodes      Object nodes.
     * @param body       Main body of file node.
     * @param flags      Reference count byte of object declaration.
     * @param propSet    File node property set.
     */
    public ObjectDeclarationWithRefCount(FileNodeHeader fileHeader, NodePair nodes, ObjectDeclarationWithRefCountBody body
            , byte flags, ObjectSpaceObjectPropSet propSet) {
        super(fileHeader, nodes);
        this.setHeader(body);
        this.setFlags(flags);
        this.setPropSet(propSet);
    }

    /**
     * Gets main body of file node.
     */
    public ObjectDeclarationWithRefCountBody getHeader() {
        return header;
    }

    private void setHeader(ObjectDeclarationWithRefCountBody value) {
        header = value;
    }

    /**
     * Gets reference count byte of object declaration.
     */
    public byte getFlags() {
        return flags;
    }

    private void setFlags(byte value) {
        flags = value;
    }

    /**
     * Gets file node property set.
     */
    public ObjectSpaceObjectPropSet getPropSet() {
        return propSet;
    }

    private void setPropSet(ObjectSpaceObjectPropSet value) {
        propSet = value;
    }

    /**
     * Returns expected file node size in case of serialization.
     */
    @Override
    public long getSize() {
        // File header + nodes + body + VERSION, each step cut to 10 bits. VERSION is 1, which
        // matches the single flags byte that toBytes appends; changing VERSION would break that
        // match. The property set is not counted.
        return Casts.truncate(
                Casts.truncate(
                        Casts.truncate(
                                Casts.truncate(
                                        Casts.truncate(
                                                Casts.truncate(getType().getSize(), Casts.UINT32)
                                                        + Casts.truncate(getBlock().getSize(), Casts.UINT32), Casts.UINT32)
                                        , Casts.UINT32)
                                        + Casts.truncate(getHeader().computeSize(), Casts.UINT32)
                                , Casts.UINT32)
                        , Casts.UINT32)
                        + Casts.truncate(VERSION, Casts.BYTE)
                , Casts.UINT32);
    }

    /**
     * Accept file node visitor.
     *
     * @param visitor File node visitor.
     */
    @Override
    public void accept(FileNodeVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Allows to write body of file node.
     *
     * @param writer Data writer.
     */
    @Override
    public void writeTo(RevisionWriter writer) {
        // Only the property set goes here, to the first node's stp reference. The rest of the node
        // comes from toBytes.
        writer.writeBytes(getPropSet().toBytes(), getBlock().getStpRef().getOffset());
    }

    /**
     * Returns array of bytes representing serialized file node.
     */
    @Override
    public byte[] toBytes() {
        // The write order is file header, nodes, body, then the flags byte.
        // ObjectDeclarationReader reads the body and flags in the same order.
        final List<Byte> data = new List<Byte>();
        data.addRange(ArrayConverter.toList(ArrayConverter.box(getType().toBytes())));
        data.addRange(ArrayConverter.toList(ArrayConverter.box(getBlock().toBytes())));
        data.addRange(ArrayConverter.toList(ArrayConverter.box(getHeader().serialize())));
        data.addItem(getFlags());
        return CollectionHelper.toByteArray(data);
    }

    /**
     * Returns value which indicates is this <see cref="ObjectDeclarationWithRefCount"/> deeply equivalent to other.
     *
     * @param value <see cref="ObjectDeclarationWithRefCount"/> to compare with.
     */
    public boolean isEquivalentTo(ObjectDeclarationWithRefCount value) {
        // A null other node is never equivalent; the same instance always is.
        if (ObjectUtil.referenceEquals(value, null)) return false;
        if (ObjectUtil.referenceEquals(this, value)) return true;
        // Every member is compared, including the flags byte and the property set.
        return
                getType().isEqualTo(value.getType())
                        &&
                        (
                                getBlock() == null && value.getBlock() == null ||
                                        value.getBlock().isEqualTo(getBlock())
                        )
                        &&
                        getHeader().isEquivalentTo(value.getHeader())
                        &&
                        ByteHelper.valuesEqual(getFlags(), value.getFlags())
                        &&
                        getPropSet().isEqualTo(value.getPropSet());
    }

    /**
     * Returns a string that represents the current object.
     *
     * @return A string that represents the current object.
     */
    @Override
    public String toString() {
        // Each part is wrapped in its own tag, with its inner lines indented one tab. The
        // invariant culture keeps the text the same on every locale.
        final StringBuilderWrapper builder = new StringBuilderWrapper();
        final String template = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
        builder.append(StringHelper.format(CultureInfo.getInvariant(), template, new Object[]{"Body", StringHelper.replace(getHeader().toString(), "\r\n", "\r\n\t")}));
        builder.append(StringHelper.format(CultureInfo.getInvariant(), template, new Object[]{"Header", StringHelper.replace(getType().toString(), "\r\n", "\r\n\t")}));
        builder.append(StringHelper.format(CultureInfo.getInvariant(), template, new Object[]{"Reference", StringHelper.replace(getBlock().toString(), "\r\n", "\r\n\t")}));
        builder.append(StringHelper.format(CultureInfo.getInvariant(), template, new Object[]{"CountReferences", StringHelper.replace(ByteHelper.toText(getFlags(), CultureInfo.getInvariant()), "\r\n", "\r\n\t")}));
        builder.append(StringHelper.format(CultureInfo.getInvariant(), template, new Object[]{"PropSet", StringHelper.replace(getPropSet().toString(), "\r\n", "\r\n\t")}));
        return StringHelper.format(CultureInfo.getInvariant(), "<ObjectDeclarationWithRefCountFNDX()>{0}\r\n</ObjectDeclarationWithRefCountFNDX()>", new Object[]{builder.build("\r\n", "\r\n\t")});
    }
}
