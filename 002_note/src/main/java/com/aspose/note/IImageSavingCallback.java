package com.aspose.note;

/**
 * This callback is called during saving OneNote documents.
 */
public interface IImageSavingCallback {
    /**
     * This method is called when an image is saved.
     *
     * @param args Arguments for the event.
     */
    void imageSaving(ImageSavingArgs args);
}
