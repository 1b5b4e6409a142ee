package com.aspose.note;

import com.aspose.note.internal.Casts;

/**
 * Save operation for a document with its save options.
 */
class SaveOperation extends NodeWithText {
    private SaveOptions saveOptions;

    /**
     * Constructor for SaveOperation.
     *
     * @param document The document.
     * @param text The text to be set.
     * @param saveOptions The save options.
     */
    public SaveOperation(Document document, String text, SaveOptions saveOptions)
    {
        super(document, text);
        setSaveOptions(saveOptions);
    }

    /**
     * Gets document of the operation.
     *
     * @return The document of operation.
     */
    public Document getDocument()
    {
        return Casts.as(super.getNode(), Document.class);
    }

    /**
     * Operation save options.
     *
     * @return The operation save options.
     */
    public SaveOptions getSaveOptions()
    {
        return this.saveOptions;
    }

    /**
     * Operation save options.
     *
     * @param value The operation save options.
     */
    private void setSaveOptions(SaveOptions value)
    {
        this.saveOptions = value;
    }

}
