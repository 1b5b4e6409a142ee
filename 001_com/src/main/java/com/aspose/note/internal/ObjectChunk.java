package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericList;

// The representation of the substructure of the file entity; Metadata used in parsing the contents of an object
class ObjectChunk {
    
	// Creating a description of a piece of an object
    public ObjectChunk(FileReference reference, RecordList stream, long offset, IGenericList<FileReference> children, int start, int length) {
        // Every field is set here; only start and length can be changed afterwards.
        setReference(reference);
        setStream(stream);
        setOffset(offset);
        setChildren(children);
        setStart(start);
        setLength(length);
    }

    // Object identification
    private FileReference reference;

	// The stream in which the chunk is located
    private RecordList stream;

	// Chunk offset in the data stream
    private long offset;

	// Object child links
    private IGenericList<FileReference> children;

	// Block starting position
    private int start;

	// The size of the chunk data
    private int length;

    public FileReference getReference() {
        return reference;
    }

    private void setReference(FileReference value) {
        reference = value;
    }

    public RecordList getStream() {
        return stream;
    }

    private void setStream(RecordList value) {
        stream = value;
    }

    public long getOffset() {
        return offset;
    }

    private void setOffset(long value) {
        offset = value;
    }

    public IGenericList<FileReference> getChildren() {
        return children;
    }

    private void setChildren(IGenericList<FileReference> value) {
        children = value;
    }

    public int getStart() {
        return start;
    }

    /**
     * start and length have public setters, so they may differ from the values given at
     * construction.
     */
    public void setStart(int value) {
        start = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        length = value;
    }
}
