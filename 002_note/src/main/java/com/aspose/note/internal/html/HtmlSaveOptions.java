/*
 * DocumentOptions whose constructor only passes code 1 to the base constructor.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.output.DocumentOptions;

public class HtmlSaveOptions extends DocumentOptions {
    public HtmlSaveOptions() {
        super(1);
    }
}
