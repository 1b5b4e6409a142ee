package com.aspose.note;

import com.aspose.note.internal.ExceptionFactory;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.CultureInfo;
import com.aspose.note.internal.Casts;

/**
 * Defines basic Notebook save options.
 */
public abstract class NotebookSaveOptions {
    private boolean flatten;
    private boolean deferredSaving;
    private String filePath;

    /**
     * Constructs an instance of NotebookSaveOptions with default values.
     */
    protected NotebookSaveOptions() {
        setFlatten(false);
    }

    /**
     * Returns save format id.
     */
    public abstract int getSaveFormat();

    /**
     * Gets or sets a value which indicates whether to flatten the notebook on saving.
     */
    public boolean getFlatten() {
        return flatten;
    }

    public void setFlatten(boolean value) {
        flatten = value;
    }

    /**
     * Gets or sets a value which indicates whether to use deferred saving.
     */
    public boolean getDeferredSaving() {
        return deferredSaving;
    }

    public void setDeferredSaving(boolean value) {
        deferredSaving = value;
    }

    String getFilePath() {
        return filePath;
    }

    void setFilePath(String value) {
        filePath = value;
    }

    public abstract SaveOptions getDocumentSaveOptionsInternal();

    static NotebookSaveOptions fromFormat(int saveFormat) {
        switch (saveFormat) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return new NotebookImageSaveOptions(saveFormat);

            case 6:
                return new NotebookPdfSaveOptions();

            case 7:
                return new NotebookOneSaveOptions();

            default:
                throw ExceptionFactory.createUnsupportedSaveFormat(
                        StringHelper.format(
                                CultureInfo.getDefault(),
                                cC.a(new byte[]{}),
                                new Object[]{Casts.box(Integer.valueOf(saveFormat))}));
        }
    }
}
