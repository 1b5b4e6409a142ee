package com.aspose.note.internal.grouping;

/**
 * Text flowing through the regions of a page.
 */
public class TextFlow
{
    /**
     * A region of the flow that holds part of a text item (the item keeps its runs in lists of
     * these).
     */
    public static class TextRegion
    {
    }
}
