/*
 * Lists the two child kinds, DOCUMENT = 0 and NOTEBOOK = 1, and registers their names with
 * EnumParser when the class loads. FileLoader sets these values and FileIndexNodeFactory switches
 * on them.
 */
package com.aspose.note;

import com.aspose.note.internal.core.EnumParser;

final class NotebookChildType extends EnumParser {
    public final static int DOCUMENT = 0;
    public final static int NOTEBOOK = 1;

    static {
        EnumParser.register(new EnumParser.ValueMap(NotebookChildType.class, Integer.class) {
            {
                addValue("Document", (long) DOCUMENT);
                addValue("Notebook", (long) NOTEBOOK);
            }
        });
    }

    private NotebookChildType() {
    }
}
