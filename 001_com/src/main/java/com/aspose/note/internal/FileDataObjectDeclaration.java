/*
 * Models a file node that declares one object by compact id and object header and points at file
 * data through two storage strings. The constructor copies the id and getOid hands out copies.
 * getSize and toBytes follow the same field order: node type, id, header, the count field, the
 * data reference and the extension. FileDataObjectDeclarationReaderBase builds instances while
 * parsing, and accept passes them to a FileNodeVisitor.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.NotImplementedException;

public class FileDataObjectDeclaration extends AbstractFileNode<FileDataObjectDeclaration>
{

    /**
     * Every read and write of the id goes through copy, so callers can't change this node's id in
     * place.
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
     * Passed in as size but exposed by getObjectReferenceCount; the reader fills it from a 32-bit
     * read.
     */
    private long size;
    public long getObjectReferenceCount() {
        return this.size;
    }

    private void setSize(long value) {
        this.size = value;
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

    public FileDataObjectDeclaration(FileNodeHeader header,
                                     CompactId oid,
                                     ObjectHeader jcid,
                                     long size,
                                     StringInStorage fileDataReference,
                                     StringInStorage extension
    )
    {
        super(header);
        setOid(oid.copy());
        setJcid(jcid);
        setSize(size);
        setFileDataReference(fileDataReference);
        setExtension(extension);
    }

    @Override
    public long getSize() {
        // Node type size plus 13 plus both string sizes, truncated to 32 bits after every
        // addition; type 4, reference 10 and extension 6 give 33.
        return Casts.toUInt32(Casts.toUInt32(Casts.toUInt32(Casts.toUInt32(getType().getSize(), Casts.UINT32) + 13L, Casts.UINT32) + Casts.toUInt32(getFileDataReference().getSize(), Casts.UINT32), Casts.UINT32) + Casts.toUInt32(getExtension().getSize(), Casts.UINT32), Casts.UINT32);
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
        // The count is written through BitConverter.toBytes of a long, after the object header and
        // before both strings.
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(BitConverter.toBytes(getObjectReferenceCount()))));
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(getFileDataReference().toBytes())));
        data.addRange(ArrayConverter.toEnumerable(ArrayConverter.toArray(getExtension().toBytes())));
        return CollectionHelper.toByteArray(data);
    }

    public boolean isEquivalentTo(FileDataObjectDeclaration contentNode) {
        throw new NotImplementedException();
    }
}
