package com.aspose.note;

/**
 * Allows to specify additional options (such as a password for a protected document) when loading a document into the {@link Document} object.
 */
public class LoadOptions {
    private boolean loadHistory;

    private String documentPassword;
    private String filePath;

    /**
     * Initializes a new instance of the LoadOptions class.
     */
    public LoadOptions() {
        setLoadHistory(true);
    }

    /**
     * A flag indicating whether to load the history of this document.
     * Default value is <c>true</c>.
     */
    public boolean getLoadHistory() {
        return loadHistory;
    }

    /**
     * A flag indicating whether to load the history of this document.
     * Default value is <c>true</c>.
     */
    public void setLoadHistory(boolean value) {
        loadHistory = value;
    }

    /**
     * Gets the password to be used for opening the document.
     * null if no password is required.
     */
    public String getDocumentPassword() {
        return documentPassword;
    }

    /**
     * Sets the password to be used for opening the document.
     * null if no password is required.
     */
    public void setDocumentPassword(String value) {
        documentPassword = value;
    }

    /**
     * Returns the filePath of the file
     */
    String getFilePath() {
        return filePath;
    }

    /**
     * Sets the filePath of the file.
     */
    void setFilePath(String value) {
        filePath = value;
    }
}
