/*
 * Registers two integer document-kind constants with EnumParser under the names Xhtml and Html5
 * when the class loads; the private constructor means no instances exist.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.core.EnumParser;

public final class DocumentType extends EnumParser {
    public final static int XHTML = 0;
    public final static int HTML5 = 1;

    static {
        EnumParser.register(new EnumParser.EnumDescriptor(DocumentType.class, Integer.class) {
            {
                addValue("Xhtml", XHTML);
                addValue("Html5", HTML5);
            }
        });
    }

    private DocumentType() {

    }
}
