package com.aspose.note;

/**
 * This callback is called during saving OneNote documents.
 */
public interface ICssSavingCallback {
    /**
     * This method is called when a CSS stylesheet is saved.
     *
     * @param args Arguments for the event.
     */
    void cssSaving(CssSavingArgs args);
}
