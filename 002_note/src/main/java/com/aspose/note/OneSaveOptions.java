package com.aspose.note;

/**
 * Represents options that specify additional properties for document to *.one format saving.
 */
public final class OneSaveOptions extends SaveOptions
{
    /**
     * Initializes new instance of {@link OneSaveOptions} class
     */
    public OneSaveOptions()
    {
        // The format code 7 identifies *.one output to the base options.
        super(SaveFormat.One);
    }

    /**
     * Gets document password.
     *
     * @return Document password.
     */
    public String getDocumentPassword()
    {
        return documentPassword;
    }

    /**
     * Sets document password.
     *
     * @param value New document password.
     */
    public void setDocumentPassword(String value)
    {
        documentPassword = value;
    }

    /**
     * Kept as given, with no check; null is stored as is.
     */
    private String documentPassword;
}
