package com.aspose.note.internal.fixed2float;

/**
 * Receives the progress of a conversion, one call per converted page.
 */
public abstract class ProgressHandler
{
    /**
     * Called once for each converted page; info names that page and the page count.
     */
    public abstract void onProgress(Object sender, ProgressInfo info);
}
