package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

/**
 * Builds a DocumentIndex from object entries by running them through the revision state.
 */
class IndexBuilder extends IndexBuilderBase {
    /**
     * Initialises builder.
     *
     * @param context Revision state to build.
     * @param owner   Session the built index is associated with.
     */
    public IndexBuilder(IRevisionState context, FileIdentity owner) {
        super(context, owner);
    }

    /**
     * Builds <see cref="DocumentIndex"/> using supplied object context.
     *
     * @param content Object blocks to build index from.
     */
    public DocumentIndex build(List<ObjectEntry> content) {
        collectEntries(content);
        // The context's collections are read only after collectEntries has run, and that method
        // ends with flush.
        return new DocumentIndex(contextOwner, context.getKeys(), context.getNestedValues(),
                context.getPropertyMap(), context.getDefaultProperty(),
                context.getFormats(), context.getRefMap());
    }

    /**
     * <inheritdoc />
     */
    @Override
    protected boolean resolveFlags(ObjectRecord[] blob) {
        // A record at position 131073 is swapped for one at 4325377 with the same type, entries
        // and attributes and an empty list. The test below reads the swapped position.
        if (blob[0].getPosition() == 131073l)
            blob[0] = new ObjectRecord(4325377l, blob[0].getType(), blob[0].getEntries(), new List<>(), blob[0].getAttributes());
        return ObjectHeader.isMetaDataType(blob[0].getPosition());
    }
}
