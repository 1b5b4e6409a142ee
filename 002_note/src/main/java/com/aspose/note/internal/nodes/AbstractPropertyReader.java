/*
 * Supplies parse-level parsers with the parser factory passed to the constructor. The setter is
 * private, so the factory stays fixed once the object is built. Subclasses reach it through
 * getContext and write parse themselves.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.typed.TypedReader;

abstract class AbstractPropertyReader<T> implements NodeParser<T> {
    private NodeParserFactory context;

    protected AbstractPropertyReader(NodeParserFactory context) {
        setContext(context);
    }

    protected NodeParserFactory getContext() {
        return context;
    }

    private void setContext(NodeParserFactory context) {
        this.context = context;
    }

    @Override
    public abstract T parse(TypedReader reader, ParseContext context);
}
