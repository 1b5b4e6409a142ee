/*
 * Contract for writing objects, streams, named streams, raw bytes and declaration contexts to
 * storage, removing or replacing objects, flushing, closing and exposing the resulting
 * DocumentIndex. writeNamedWith takes the same arguments as writeNamed plus a FileContext.
 */
package com.aspose.note.internal;

interface StorageWriter {
    void writeObject(ObjectHandle handle);

    void writeStream(CompactId id);

    void flush();

    void writeAt(long buffer, ByteArrayWrapper2 offset);

    void removeObject(ObjectHandle handle);

    void replaceObject(ObjectHandle old, ObjectHandle handle);

    void writeContext(ObjectDeclarationBody body, ObjectSpaceObjectPropSet context);

    void writeNamed(CompactId id, String name, String extension, long rect);

    void writeNamedWith(CompactId id, String name, String extension, long rect, FileContext context);

    void close();

    void writeBytes(ByteArrayWrapper2 header, byte[] content);

    DocumentIndex getOutput();
}
