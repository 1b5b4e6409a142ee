package com.aspose.note;

class RevisionTrimmer implements IFactory
{
    private final IFactory<com.aspose.note.internal.DocumentModel> source;
    private final int startIndex;

    /**
     * Initializes a trimmer for revisions.
     *
     * @param source      The document model factory.
     * @param startIndex  The number of leading entries to keep.
     */
    public RevisionTrimmer(IFactory<com.aspose.note.internal.DocumentModel> source, int startIndex)
    {
        this.source = source;
        this.startIndex = startIndex;
    }

    /**
     * Builds the trimmed revision set.
     *
     * @return The updated document model.
     */
    public com.aspose.note.internal.DocumentModel buildTrimmedRevision()
    {
        com.aspose.note.internal.DocumentModel model = source.create();
        for (int i = model.getRelations().count() - 1; i >= startIndex; i--)
        {
            model.getRelations().removeAt(i);
        }
        return model;
    }

    @Override
    public Object create()
    {
        return buildTrimmedRevision();
    }
}
