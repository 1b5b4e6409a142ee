package com.aspose.note;

/**
 * This callback is called during saving OneNote documents.
 */
public interface IFontSavingCallback {
    /**
     * This method is called when a font is saved.
     *
     * @param args Arguments for the event.
     */
    void fontSaving(FontSavingArgs args);
}
