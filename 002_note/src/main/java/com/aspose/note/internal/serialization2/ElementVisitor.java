package com.aspose.note.internal.serialization2;

import com.aspose.note.internal.markup.ElementScope;

/**
 * Markup walk callbacks. One document begin/end pair encloses element begin/end pairs, with text
 * reported between them.
 */
interface ElementVisitor {
    /**
     Occurs when root element is about to be processed.
     */
    void beginDocument();

    /**
     Occurs when root element has been processed.
     */
    void endDocument();

    /**
     Occurs when opening element is processed.
     */
    void beginElement(ElementScope scope);

    /**
     Occurs when enclosing content of an element has been fully processed.
     */
    void endElement(ElementScope scope);

    /**
     Occurs when character data is processed.
     */
    void onText(String text);
}
