/*
 * Base for readers that build a T from a parse context and a chunk reference, keeping the
 * IRecordReaderFactory passed at construction for subclasses to reach through getOwner.
 */
package com.aspose.note.internal;

abstract class AbstractReader<T> implements ObjectFactory<T> {
    private IRecordReaderFactory owner;


    protected AbstractReader(IRecordReaderFactory owner) {
        setOwner(owner);
    }

    protected IRecordReaderFactory getOwner() {
        return owner;
    }

    private void setOwner(IRecordReaderFactory value) {
        owner = value;
    }

    @Override
    public abstract T create(ParseContext context, FileChunkReference chunks);
}
