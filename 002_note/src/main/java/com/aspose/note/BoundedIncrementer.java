package com.aspose.note;

import com.aspose.note.internal.layout.DocumentTree;

class BoundedIncrementer extends PageLayoutOperation {
    private final int offset;
    private final int limit;
    private int counter;

    /**
     * Initializes a new instance of the {@link BoundedIncrementer} class.
     *
     * @param modelBuilderFactory The {@link ModelBuilderFactory} instance.
     * @param documentTree        The {@link DocumentTree} instance.
     * @param document            The {@link Document} instance.
     * @param limit               The limit.
     * @param offset              The offset.
     */
    public BoundedIncrementer(ModelBuilderFactory modelBuilderFactory, DocumentTree documentTree, Document document, int limit, int offset) {
        super(modelBuilderFactory, documentTree, document);
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Gets the next value.
     *
     * @return The next value.
     */
    @Override
    protected int getPageType() {
        // The counter grows on every call. The first limit calls return offset + 1 and every later
        // call returns 0; with limit 2 and offset 4 the results are 5, 5, 0, 0.
        this.counter++;
        return this.counter <= this.limit ? this.offset + 1 : 0;
    }
}
