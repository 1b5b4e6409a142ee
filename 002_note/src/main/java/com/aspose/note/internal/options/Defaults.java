package com.aspose.note.internal.options;

import com.aspose.note.internal.layout.Margin;

/**
 * The settings a page layout starts from: the margins of every output page.
 */
public class Defaults {
    private final Margin margin;

    public Defaults(Margin margin) {
        // A null margin throws here, because copy() is called on it.
        this.margin = margin.copy();
    }

    public Margin getMargin() {
        return margin.copy();
    }
}
