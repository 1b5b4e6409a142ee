package com.aspose.note;

import com.aspose.note.internal.html.ExportOutput;

/**
 * Provides data for saving a CSS resource.
 */
public class CssSavingArgs extends ResourceSavingArgs {
    /**
     * Package-private, so only this package creates these arguments.
     */
    CssSavingArgs(Document document, ExportOutput src) {
        super(document, src);
    }
}
