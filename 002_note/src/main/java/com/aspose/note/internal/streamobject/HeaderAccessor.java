/*
 * Gets a StyleBlock by running the factory's root parser with the shared HeaderMarker.INSTANCE.
 * Each getDefinition call invokes the parser again; nothing is cached.
 */
package com.aspose.note.internal.streamobject;

import com.aspose.note.internal.layout2.StyleBlock;

public class HeaderAccessor {

    private final ParserFactory factory;

    public HeaderAccessor(ParserFactory factory) {
        this.factory = factory;
    }

    public final StyleBlock getDefinition() {
        return factory.getRootParser().parse(HeaderMarker.INSTANCE);
    }
}
