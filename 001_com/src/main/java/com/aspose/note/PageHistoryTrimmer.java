package com.aspose.note;

class PageHistoryTrimmer implements ModelHolder
{
    private final ModelHolder<Document> source;
    private final int maxPages;

    /**
     * Initializes a trimmer for page history.
     *
     * @param source    The document.
     * @param maxPages  The maximum number of history entries kept per page.
     */
    public PageHistoryTrimmer(ModelHolder<Document> source, int maxPages)
    {
        this.source = source;
        this.maxPages = maxPages;
    }

    /**
     * Builds the trimmed document.
     *
     * @return The updated document.
     */
    public Document buildTrimmedDocument()
    {
        Document document = source.getModel();
        for (Page child : document.getChildNodes(Page.class))
        {
            PageHistory history = document.getPageHistory(child);
            if (history.size() > maxPages)
            {
                history.removeRange(0, history.size() - maxPages);
            }
        }
        return document;
    }

    @Override
    public Object getModel()
    {
        return buildTrimmedDocument();
    }
}
