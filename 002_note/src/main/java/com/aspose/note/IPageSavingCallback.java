package com.aspose.note;

/**
 * This callback is called during saving OneNote documents.
 */
public interface IPageSavingCallback {
    /**
     * This method is called when a single page of document is saved.
     *
     * @param args Arguments for the event.
     */
    void pageSaving(PageSavingArgs args);
}
