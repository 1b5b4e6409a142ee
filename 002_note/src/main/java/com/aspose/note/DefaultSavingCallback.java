/*
 * Default callback for CSS, font, image and page saving that gives each resource a new in-memory
 * stream. Page saving keeps a stream that is already set and only fills in a missing one.
 */
package com.aspose.note;

import com.aspose.note.internal.io.MemoryStream;

class DefaultSavingCallback
        implements ICssSavingCallback
        , IFontSavingCallback
        , IImageSavingCallback
        , IPageSavingCallback {
    // region Infrastructure
    private void assignEmptyStream(ResourceSavingArgs args) {
        // Each call creates its own MemoryStream, so no two resources share one output.
        args.setStream(new MemoryStream().toOutputStream());
    }
    // endregion

    // region Callback implementation
    @Override
    public final void cssSaving(CssSavingArgs args) {
        assignEmptyStream(args);
    }

    @Override
    public final void imageSaving(ImageSavingArgs args) {
        assignEmptyStream(args);
    }

    @Override
    public final void fontSaving(FontSavingArgs args) {
        assignEmptyStream(args);
    }

    @Override
    public final void pageSaving(PageSavingArgs args) {
        if (args.getStream() == null)
            assignEmptyStream(args);
    }
    // endregion
}
