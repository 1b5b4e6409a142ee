/*
 * Carries the settings for loading a notebook: instant and deferred loading flags, both false by
 * default, and a package-private file path that Notebook.load sets to the given file name before
 * reading.
 */
package com.aspose.note;

public class NotebookLoadOptions {
    private boolean instantLoading;
    private boolean deferredLoading;
    private String filePath;

    public NotebookLoadOptions() {
        // Set default parameters;
        setInstantLoading(false);
        setDeferredLoading(false);
    }

    public boolean getInstantLoading() {
        return instantLoading;
    }

    public void setInstantLoading(boolean value) {
        instantLoading = value;
    }

    public boolean getDeferredLoading() {
        return deferredLoading;
    }

    public void setDeferredLoading(boolean value) {
        deferredLoading = value;
    }

    String getFilePath() {
        return filePath;
    }

    void setFilePath(String value) {
        filePath = value;
    }
}
