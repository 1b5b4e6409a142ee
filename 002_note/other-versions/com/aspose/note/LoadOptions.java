package com.aspose.note;

/**
 * Represents a base class for specifying an additional options for loading files into OneNote documents.
 */
public class LoadOptions {
    private boolean loadHistory;
    /**
     * Null unless a password is set; it is needed only to open protected documents.
     */
    private String documentPassword;

    /**
     * Initializes a new instance of the {@link LoadOptions} class.
     */
    public LoadOptions() {
        // Loading history is on by default.
        this.setLoadHistory(true);
    }

    /**
     * Decide should history be loaded. Default is true.
     */
    public boolean getLoadHistory() {
        return loadHistory;
    }

    public void setLoadHistory(boolean value) {
        loadHistory = value;
    }

    /**
     * Gets and sets password for protected document.
     */
    public String getDocumentPassword() {
        return documentPassword;
    }

    public void setDocumentPassword(String value) {
        documentPassword = value;
    }
}
